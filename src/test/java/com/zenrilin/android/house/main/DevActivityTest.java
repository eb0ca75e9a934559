/*
 * A Robolectric test that signs in, taps the last of the home screen's eight function tiles, and
 * checks that DevActivity opens with that tile's title and the feature-in-progress text.
 */
package com.zenrilin.android.house.main;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DevActivityTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void lastHomeTileOpensTheFeatureInProgressScreen() {
        MainAct main = AppDriver.startSignedIn();
        // Position 7 is the last of the eight home tiles.
        AppDriver.clickRow((RecyclerView) main.findViewById(R.id.fhl_function_tab), 7);
        // AppDriver.follow takes the screen that main started from the tile.
        DevActivity dev = AppDriver.follow(main);

        assertEquals("健身会所", ((TextView) dev.findViewById(R.id.base_header_title_tv)).getText().toString());
        assertTrue(AppDriver.texts(dev.getWindow().getDecorView()).contains("该功能正在开发中，敬请期待"));
    }
}
