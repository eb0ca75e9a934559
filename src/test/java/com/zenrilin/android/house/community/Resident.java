package com.zenrilin.android.house.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.main.MainAct;

/**
 * The seeded user at the app's start with community 1001, once home has fetched the related id of
 * the property system (20001: two rooms, two unpaid bills, one paid).
 */
public final class Resident {

    private Resident() {
    }

    public static MainAct start() {
        MainAct main = AppDriver.startSignedIn();
        AppDriver.await(() -> "20001".equals(UserUtil.getRelatedId()));
        return main;
    }

    /** Opens a route the way the app does when it names no context, and returns its screen. */
    public static <T extends Activity> T route(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return AppDriver.next(type);
    }

    /** The list once its rows are laid out. */
    public static RecyclerView rows(Activity act, int id) {
        final RecyclerView list = act.findViewById(id);
        AppDriver.await(() -> list.getChildCount() > 0);
        return list;
    }
}
