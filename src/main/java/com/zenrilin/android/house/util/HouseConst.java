package com.zenrilin.android.house.util;

/**
 * App-wide constants.
 */
public class HouseConst {

    /**
     * Secret of this app at the lock vendor, sent with the phone to get a lock access token.
     */
    public static final String TSL_SECRET = "YOUR_TSL_SECRET";
}
