/*
 * A Robolectric test of the club screen, reached through Resident's route. It checks the two news
 * rows and that a row's button opens a BaseWebActivity whose text includes the expected name.
 */
package com.zenrilin.android.house.home;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.webview.BaseWebActivity;
import com.zenrilin.android.house.community.Resident;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClubActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void clubNewsAndARowsButtonOpensItsPage() {
        Resident.start();
        // Opens the club screen through the app's route path rather than by its class.
        ClubAct clubs = Resident.route("/community/clubact", ClubAct.class);
        RecyclerView list = Resident.rows(clubs, R.id.hcl_recycleview);
        // The list shows the server's two club items, the first being the pool opening.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("游泳馆开放", ((TextView) list.getChildAt(0).findViewById(R.id.item_hc_title_tv)).getText().toString());

        list.getChildAt(0).findViewById(R.id.item_hc_btn).performClick();
        BaseWebActivity page = AppDriver.next(BaseWebActivity.class);
        // The web page fills in asynchronously, so the test waits until its text includes the
        // expected name.
        AppDriver.await(() -> AppDriver.texts(page.getWindow().getDecorView()).contains("健身会所"));
    }
}
