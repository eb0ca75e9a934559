/*
 * Tests the signed-in main screen, given as app.main by the AppDriver.signedIn rule, and holds
 * static helpers that other tests in this package reuse. find looks a view up inside a fragment's
 * view, rows counts a RecyclerView's adapter items, and tab picks an attached fragment by class.
 * The tests cover the home tab's content, tab switching through RxBus, and the fragment count
 * after the activity is recreated.
 */
package com.zenrilin.android.house.main;

import android.app.Instrumentation;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.login.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    @Rule
    public final AppDriver app = AppDriver.signedIn();



    static View find(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static int rows(Fragment fragment, int id) {
        RecyclerView list = (RecyclerView) find(fragment, id);
        // Gives 0 while no adapter is set, so it can be used inside a wait before data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Returns the first attached fragment of the given class, subclasses included. When none is
     * attached it fails the test with an AssertionError naming the class.
     */
    static Fragment tab(MainAct main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void homeTabShowsTheServersContent() {
        final Fragment home = tab(app.main, HomeFrag.class);
        // Waits for all four home sections to become visible and for related id 20001 to be saved,
        // so the counts below are read only after the server's answers have been applied.
        AppDriver.await(() -> find(home, R.id.fhl_news_ll).getVisibility() == View.VISIBLE
                && find(home, R.id.fhl_activity_ll).getVisibility() == View.VISIBLE
                && find(home, R.id.fhl_welfare_ll).getVisibility() == View.VISIBLE
                && find(home, R.id.fhl_noti_layout).getVisibility() == View.VISIBLE
                && "20001".equals(UserUtil.getRelatedId()));

        assertTrue(home.isVisible());
        assertEquals(View.VISIBLE, find(home, R.id.fhl_rollPage).getVisibility());
        assertEquals(2, ((ViewGroup) find(home, R.id.fhl_noti_marquee)).getChildCount());
        assertEquals(8, rows(home, R.id.fhl_function_tab));
        assertEquals(2, rows(home, R.id.fhl_goods_recycleview));
        assertTrue(rows(home, R.id.fhl_activity_recycleview) > 0);
        assertTrue(rows(home, R.id.fhl_news_recycleview) > 0);
        assertEquals(View.VISIBLE, find(home, R.id.fhl_recipe_ll).getVisibility());
        assertEquals(View.VISIBLE, find(home, R.id.fhl_rubbish_ll).getVisibility());
        assertEquals("阳光花园", ((TextView) find(home, R.id.fhl_community_tv)).getText().toString());
    }

    @Test
    public void busSwitchesTabs() {
        Fragment home = tab(app.main, HomeFrag.class);
        Fragment mine = tab(app.main, MineFragment.class);

        // Posting MainAct.TAB_MINE with code 1 must switch tabs as a tap does: mine shown, home
        // hidden, and the fifth tab title in the selected colour.
        RxBus.getInstance().post(1, MainAct.TAB_MINE);
        AppDriver.await(() -> mine.isVisible());
        assertTrue(home.isHidden());
        assertEquals(app.main.getResources().getColor(R.color.main_tab_text_s),
                ((TextView) app.main.findViewById(R.id.mMainIconTitle5)).getCurrentTextColor());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneHomeTab() {
        // The monitor is added before recreate so that it catches the new MainAct instance. It is
        // removed afterwards so it does not keep collecting later starts.
        Instrumentation.ActivityMonitor monitor =
                ShadowInstrumentation.getInstrumentation().addMonitor(MainAct.class.getName(), null, false);
        app.main.recreate();
        AppDriver.await(() -> monitor.getLastActivity() != null);
        MainAct recreated = (MainAct) monitor.getLastActivity();
        ShadowInstrumentation.getInstrumentation().removeMonitor(monitor);
        // Exactly one HomeFrag must be attached after recreation, so a restored fragment plus a
        // newly added one would fail the test.
        int homes = 0;
        for (Fragment f : recreated.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFrag) {
                homes++;
            }
        }
        assertEquals(1, homes);
    }
}
