/*
 * Signs in, taps the fifth tab button and waits for the mine fragment to be visible. It then
 * checks that the user name shows the phone number masked in the middle and that the tab's list
 * has four rows, using the find, rows and tab helpers from MainActTest.
 */
package com.zenrilin.android.house.main;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void mineTabShowsTheSignedInPhoneAndItsList() {
        MainAct main = AppDriver.startSignedIn();
        main.findViewById(R.id.mMainBtn5).performClick();
        Fragment mine = MainActTest.tab(main, MineFragment.class);
        AppDriver.await(() -> mine.isVisible());

        assertEquals("138****0000", ((TextView) MainActTest.find(mine, R.id.user_name)).getText().toString());
        assertEquals(4, MainActTest.rows(mine, R.id.tab_list));
    }
}
