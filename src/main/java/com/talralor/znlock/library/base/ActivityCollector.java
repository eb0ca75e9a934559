package com.talralor.znlock.library.base;

import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The open BaseActivity screens, first opened first.
 */
public class ActivityCollector {
    private static final List<BaseActivity> activities = new ArrayList<>();

    public static void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * exitApp closes every screen. Otherwise the first screen (the main one) stays, unless it was
     * marked with setExitApp, and is asked through RxBus code MAINTAB to show the given tab.
     */
    public static void finishAll(boolean exitApp, int tab) {
        for (int i = 0; i < activities.size(); i++) {
            BaseActivity activity = activities.get(i);
            if (exitApp || i > 0 || activity.isExitApp()) {
                activity.finish();
            }
        }
        if (!exitApp) {
            RxBus.getInstance().post(BaseEvents.MAINTAB, tab);
        }
    }
}
