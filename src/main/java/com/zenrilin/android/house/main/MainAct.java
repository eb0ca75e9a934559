/*
 * Hosts HomeFrag, KeeperFrag and MineFragment in one container, showing one and hiding the rest.
 * Tabs switch from the bottom bar or from MAINTAB events on RxBus. initData first checks sign-in,
 * then either reuses fragments the FragmentManager restored under their tags or adds new ones. It
 * then wires the bottom bar and starts MainPre with any JPush payload and an update check. The
 * RxBus subscription also handles logout, reloading after LOGIN and room changes, while
 * onActivityResult passes a picked community or a notice refresh to the home tab. fragments stays
 * null until initData gets past the sign-in check, and the handlers that touch fragments test it
 * first.
 */
package com.zenrilin.android.house.main;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.jpush.JPushInfo;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.BottomBarView;
import com.zenrilin.android.house.community.CommunityAct;
import com.zenrilin.android.house.community.CommunityDTO;
import com.zenrilin.android.house.community.RoomDTO;
import com.zenrilin.android.house.util.presenter.MainPre;

import rx.functions.Action1;

/**
 * The launcher: home, butler and mine tabs over a bottom bar. Opens the login screen instead when
 * nobody is signed in.
 */
public class MainAct extends BaseActivity<MainPre> {

    /**
     * These are indexes into fragments and bottom bar positions; index 1 is the keeper tab, which
     * has no constant.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_MINE = 2;

    private HomeFrag homeFrag;
    private KeeperFrag keeperFrag;
    private MineFragment mineFragment;
    private Fragment[] fragments;
    private BottomBarView bottomBar;
    /**
     * -1 until initData selects home; switchTab indexes fragments with it, so it must hold a valid
     * index once fragments is set.
     */
    private int currentTab = -1;

    @Override
    protected int getLayout() {
        return R.layout.act_main_layout;
    }

    @Override
    protected MainPre createPresenter() {
        return new MainPre(this);
    }

    @Override
    protected void initData() {
        // With nobody signed in, the activity closes without building tabs and fragments stays
        // null.
        if (!AppUtil.checkLogin()) {
            finish();
            return;
        }
        // After a restore, the FragmentManager already holds the tagged fragments. Adding new ones
        // would stack duplicates in the container, so they are looked up by tag instead.
        Fragment restoredHome = getSupportFragmentManager().findFragmentByTag("tab_home");
        // instanceof is false for null, so a fresh start takes the else branch.
        if (restoredHome instanceof HomeFrag) {
            homeFrag = (HomeFrag) restoredHome;
            keeperFrag = (KeeperFrag) getSupportFragmentManager().findFragmentByTag("tab_keeper");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("tab_mine");
            fragments = new Fragment[]{homeFrag, keeperFrag, mineFragment};
            // Restored visibility is reset to match currentTab, which starts at home.
            getSupportFragmentManager().beginTransaction()
                    .show(homeFrag).hide(keeperFrag).hide(mineFragment)
                    .commit();
        } else {
            homeFrag = new HomeFrag();
            keeperFrag = new KeeperFrag();
            mineFragment = MineFragment.newInstance();
            fragments = new Fragment[]{homeFrag, keeperFrag, mineFragment};
            // The tags are what the restore branch looks up. All three are added at once, with the
            // non-home tabs hidden, so switching only toggles visibility and each fragment keeps
            // its state.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, homeFrag, "tab_home")
                    .add(R.id.main_container, keeperFrag, "tab_keeper").hide(keeperFrag)
                    .add(R.id.main_container, mineFragment, "tab_mine").hide(mineFragment)
                    .commit();
        }
        bottomBar = (BottomBarView) findViewById(R.id.main_bottom_bar);
        // Normal icons, then selected icons, each array in tab order: home, keeper, mine.
        bottomBar.setIcon(new int[]{R.mipmap.main_tab_home_n, R.mipmap.main_tab_keeper_n, R.mipmap.main_tab_mine_n},
                new int[]{R.mipmap.main_tab_home_s, R.mipmap.main_tab_keeper_s, R.mipmap.main_tab_mine_s});
        bottomBar.setTextColor(UIUtils.getColor(R.color.main_tab_text_n), UIUtils.getColor(R.color.main_tab_text_s));
        bottomBar.setOnItemClickListener(new BottomBarView.BottomButtonListener() {
            @Override
            public void onBottomClick(int position) {
                switchTab(position);
            }
        });
        // Set together with the bar, so switchTab hides the fragment that is actually shown.
        currentTab = TAB_HOME;
        bottomBar.changeFragment(TAB_HOME);
        // When the extra is absent, getSerializableExtra gives null and that is passed on.
        mPresenter.start((JPushInfo) getIntent().getSerializableExtra("jpushinfo"));
        mPresenter.checkUpdate();
    }

    @Override
    protected void initListener() {
    }

    private void switchTab(int tab) {
        // Returns early before the tabs exist or when the tab is already shown, so no empty
        // transaction is committed.
        if (fragments == null || tab == currentTab) {
            return;
        }
        // Example: going from home (0) to mine (2) hides fragments[0], shows fragments[2], then
        // records 2.
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[currentTab]).show(fragments[tab]).commit();
        currentTab = tab;
        bottomBar.changeFragment(tab);
    }

    @Override
    protected void initSubscrip() {
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class)
                .subscribe(new Action1<BaseEvents>() {
                    @Override
                    public void call(BaseEvents event) {
                        // content is cast to Integer for MAINTAB and to RoomDTO for
                        // KEEPER_ROOM_CHANGE, so posters must send those types.
                        if (event.code == BaseEvents.MAINTAB) {
                            switchTab((Integer) event.content);
                        } else if (event.code == BaseEvents.LOGOUT) {
                            // Logout is handled even when no tabs were built.
                            AppUtil.logout(MainAct.this);
                        } else if (event.code == BaseEvents.LOGIN && fragments != null) {
                            // After a login, the existing tabs reload in place instead of being
                            // recreated.
                            homeFrag.initData();
                            keeperFrag.refreshData();
                            mineFragment.refreshData();
                        } else if (event.code == BaseEvents.KEEPER_ROOM_CHANGE && fragments != null) {
                            keeperFrag.refreshRoom((RoomDTO) event.content);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        L.i(TAG, throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments == null) {
            return;
        }
        // Request 1 with result 2 and data carries a CommunityDTO under CommunityAct's INTENT_TAG.
        // Every other result, including NotiAct's RESULT_OK, reloads the home notices.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            homeFrag.refreshCommunity((CommunityDTO) data.getSerializableExtra(CommunityAct.Companion.getINTENT_TAG()));
        } else {
            homeFrag.refreshNoti();
        }
    }
}
