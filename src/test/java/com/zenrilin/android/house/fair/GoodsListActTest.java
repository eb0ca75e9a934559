/*
 * A Robolectric test of the goods list reached from the home screen's fifth function tile. It
 * checks the screen title, the two-column grid, and paging: a first page of ten goods, then a
 * second request through the load-more row that brings in the server's last two goods.
 */
package com.zenrilin.android.house.fair;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.fair.widget.GoodsListAdapter;
import com.zenrilin.android.house.main.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void homeTileFourListsAllGoodsInPagesOfTen() {
        // This rule is a plain AppDriver, so the test signs in itself through startSignedIn.
        final MainAct main = AppDriver.startSignedIn();
        // The home function list is ready once it shows eight tiles; position 4 is the fifth.
        AppDriver.await(() -> Shop.rows(main.getWindow().getDecorView(), R.id.fhl_function_tab) == 8);
        AppDriver.clickRow(Shop.list(main.getWindow().getDecorView(), R.id.fhl_function_tab), 4);
        GoodsListAct list = AppDriver.next(GoodsListAct.class);
        final View root = list.getWindow().getDecorView();

        // The first page holds ten goods.
        AppDriver.await(() -> Shop.items(root, R.id.list_recycleview) == 10);
        assertEquals("生鲜优选", Shop.text(root, R.id.base_header_title_tv));
        assertEquals(2, ((GridLayoutManager) Shop.list(root, R.id.list_recycleview).getLayoutManager()).getSpanCount());
        // the load-more row asks for page 1, which brings the last two of the server's 12
        Shop.row(root, R.id.list_recycleview, 10);
        // Ten from page 0 plus the last two gives 12 items.
        AppDriver.await(() -> Shop.items(root, R.id.list_recycleview) == 12);
        GoodsListAdapter adapter = (GoodsListAdapter) Shop.list(root, R.id.list_recycleview).getAdapter();
        // Item index 10 is the first goods of the second page.
        assertEquals("厨房纸巾", adapter.getData().get(10).getTitle());
    }
}
