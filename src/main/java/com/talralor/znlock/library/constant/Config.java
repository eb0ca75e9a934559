/*
 * Holds a mutable debug flag and the string keys used for Intent extras.
 */
package com.talralor.znlock.library.constant;

/**
 * 配置类
 */
public class Config {

    /**
     * Not final, so code can switch it at runtime. It defaults to off.
     */
    public static boolean isDebug = false;
    public static final String EXTRA_DATE = "intent-date";
    public static final String EXTRA_FRAGMENT_TYPE = "intent-fragment-type";
    public static final String EXTRA_TITLE = "intent-title";
    public static final String EXTRA_TYPE = "intent-type";
    public static final String EXTRA_ID = "intent-id";
    public static final String EXTRA_KEY = "intent-key";
    public static final String EXTRA_Exit_Transition = "intent-exit-transition";
}
