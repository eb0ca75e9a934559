/*
 * Tests the shop front in both of its forms: FairActivity opened from home through
 * IntentUtil.gotoFair, and FairFrag hosted in CommonActivity through the "intent-fragment-type"
 * extra. awaitContent waits until the asynchronous loads have filled three classes, six
 * recommended goods and three section views. The tests then check the banner pages, opening a
 * class list, pull-to-refresh rebuilding the sections, and a section's "more" button.
 */
package com.zenrilin.android.house.fair;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talralor.znlock.library.base.CommonActivity;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.webview.BaseWebActivity;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.util.IntentUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FairActivityTest {

    @Rule
    public final AppDriver app = new AppDriver();

    private static void awaitContent(final View root) {
        // All three counts must hold in the same check, since the three lists load separately.
        AppDriver.await(() -> Shop.items(root, R.id.type_recycleview) == 3
                && Shop.items(root, R.id.recommand_recycleview) == 6
                && ((LinearLayout) root.findViewById(R.id.type_layout)).getChildCount() == 3);
    }

    @Test
    public void shopFrontShowsBannerClassesAndGoodsAndOpensThem() {
        MainAct main = AppDriver.startSignedIn();
        IntentUtil.gotoFair(main);
        FairActivity fair = AppDriver.next(FairActivity.class);
        View root = fair.getWindow().getDecorView();
        awaitContent(root);
        // The empty banner image is hidden, which means the banner has pages.
        assertEquals(View.GONE, root.findViewById(R.id.roll_empty_iv).getVisibility());

        RollPagerView banner = (RollPagerView) root.findViewById(R.id.home_rollPage);
        // Page 0 opens goods detail for goods 1. Page 1, reached through the view pager, opens a
        // web page with its URL under "webview_url".
        Shop.tap(banner);
        assertEquals(1L, AppDriver.next(GoodsDetailAct.class).getIntent().getSerializableExtra(GoodsDetailAct.INTENT_TAG));
        banner.getViewPager().setCurrentItem(1);
        Shop.tap(banner);
        assertEquals("https://example.com/activity.html", AppDriver.next(BaseWebActivity.class).getIntent().getStringExtra("webview_url"));

        // Class row 1 opens the "日用" goods list, which loads three goods.
        Shop.row(root, R.id.type_recycleview, 1).performClick();
        GoodsListAct list = AppDriver.next(GoodsListAct.class);
        AppDriver.await(() -> Shop.items(list.getWindow().getDecorView(), R.id.list_recycleview) == 3);
        assertEquals("日用", Shop.text(list.getWindow().getDecorView(), R.id.base_header_title_tv));
    }

    @Test
    public void fragmentFormRefreshesAndOpensAClassWithMore() {
        CommonActivity host = AppDriver.launch(CommonActivity.class,
                new Intent().putExtra("intent-fragment-type", FairFrag.class.getName()));
        View root = host.getWindow().getDecorView();
        awaitContent(root);

        // pull to refresh builds the sections anew, once each
        final LinearLayout sections = (LinearLayout) root.findViewById(R.id.type_layout);
        // The old first section is kept so the test can check, after refresh, that it is gone
        // while the count is still 3. That shows the sections were built again rather than added
        // to.
        final View before = sections.getChildAt(0);
        ((SmartRefreshLayout) root.findViewById(R.id.home_refresh)).autoRefresh();
        AppDriver.await(() -> sections.getChildCount() == 3 && sections.indexOfChild(before) < 0);
        // The section is found by its left title rather than by position.
        View third = null;
        for (int i = 0; i < sections.getChildCount(); i++) {
            if ("家政".equals(Shop.text(sections.getChildAt(i), R.id.type_title_left))) {
                third = sections.getChildAt(i);
            }
        }
        // The "more" button of the "家政" section opens its goods list, which holds one goods.
        third.findViewById(R.id.more_btn).performClick();
        GoodsListAct list = AppDriver.next(GoodsListAct.class);
        AppDriver.await(() -> Shop.items(list.getWindow().getDecorView(), R.id.list_recycleview) == 1);
        assertEquals("家政", Shop.text(list.getWindow().getDecorView(), R.id.base_header_title_tv));
    }
}
