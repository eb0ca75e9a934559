package com.zenrilin.android.house.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.community.CommunityAct;
import com.zenrilin.android.house.community.CommunityDTO;
import com.zenrilin.android.house.login.LoginActivity;
import com.zenrilin.android.house.login.UserUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    private MainAct main;

    @Before
    public void setUp() {
        main = AppDriver.startSignedInFirstTime();
    }

    static View find(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static int rows(Fragment fragment, int id) {
        RecyclerView list = (RecyclerView) find(fragment, id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static Fragment tab(MainAct main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The community picker's answer, as CommunityAct returns it to MainAct.
     */
    static void pickCommunity(MainAct main, String id, String name) {
        Intent picked = new Intent().putExtra(CommunityAct.Companion.getINTENT_TAG(), new CommunityDTO(id, name));
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(main).getNextStartedActivityForResult();
        } while (!CommunityAct.class.getName().equals(request.intent.getComponent().getClassName()));
        shadowOf(main).receiveResult(request.intent, 2, picked);
    }

    @Test
    public void homeTabShowsTheServersContent() {
        final Fragment home = tab(main, HomeFrag.class);
        AppDriver.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(home, R.id.fhl_news_ll).getVisibility() == View.VISIBLE
                        && find(home, R.id.fhl_activity_ll).getVisibility() == View.VISIBLE
                        && find(home, R.id.fhl_welfare_ll).getVisibility() == View.VISIBLE
                        && find(home, R.id.fhl_noti_layout).getVisibility() == View.VISIBLE;
            }
        });

        assertTrue(home.isVisible());
        assertEquals(View.VISIBLE, find(home, R.id.fhl_rollPage).getVisibility());
        assertEquals(2, ((ViewGroup) find(home, R.id.fhl_noti_marquee)).getChildCount());
        assertEquals(8, rows(home, R.id.fhl_function_tab));
        assertEquals(2, rows(home, R.id.fhl_goods_recycleview));
        assertTrue(rows(home, R.id.fhl_activity_recycleview) > 0);
        assertTrue(rows(home, R.id.fhl_news_recycleview) > 0);
        assertEquals(View.VISIBLE, find(home, R.id.fhl_recipe_ll).getVisibility());
        assertEquals(View.VISIBLE, find(home, R.id.fhl_rubbish_ll).getVisibility());

        // two communities and none chosen: the picker opens, and its answer reaches the home tab
        pickCommunity(main, "1001", "阳光花园");
        assertEquals("阳光花园", ((TextView) find(home, R.id.fhl_community_tv)).getText().toString());
        AppDriver.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "20001".equals(UserUtil.getRelatedId());
            }
        });
    }

    @Test
    public void bottomBarAndBusSwitchTabs() {
        Fragment home = tab(main, HomeFrag.class);
        Fragment keeper = tab(main, KeeperFrag.class);
        Fragment mine = tab(main, MineFragment.class);

        main.findViewById(R.id.mMainBtn3).performClick();
        AppDriver.await(() -> keeper.isVisible());
        assertTrue(home.isHidden());

        RxBus.getInstance().post(1, MainAct.TAB_MINE);
        AppDriver.await(() -> mine.isVisible());
        assertTrue(keeper.isHidden());
        assertEquals(main.getResources().getColor(R.color.main_tab_text_s),
                ((TextView) main.findViewById(R.id.mMainIconTitle5)).getCurrentTextColor());
    }

    @Test
    public void logoutEventClosesMainAndOpensLogin() {
        RxBus.getInstance().post(3);

        assertTrue(main.isFinishing());
        assertEquals(null, UserUtil.getUserToken());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
