/*
 * Holds an authorization reply: whether the app key is available, and each service's key with its
 * end time.
 */
package com.dorsario.lock.sdk.check.bean;

import java.util.List;

public class CheckAuthBean {
    public AppKeyBean AppKey;
    public List<ServicesBean> Services;

    public static class AppKeyBean {
        public boolean IsAvailable;
    }

    public static class ServicesBean {
        public String ServiceKey;
        /**
         * Seconds since the epoch.
         */
        public long EndTime;
    }
}
