/*
 * Key strings for Intent extras used when starting an activity: target activity name, URL,
 * fragment class, title and an animation switch.
 */
package com.dorsario.lock.tslui.utils;

/**
 * 启动新Activity的常量
 */
public class TslComponentConstants {
    public static final String EXTRA_ACTIVITY_NAME = "extra.activityname";
    public static final String EXTRA_URL = "extra.url";

    public static final String EXTRA_FRAGMENT_CLASS = "extra.fragcls";
    public static final String EXTRA_TITLE = "extra.title";

    public static final String EXTRA_DISABLE_ANIM = "extra.disable_anim";
}
