/*
 * Formats epoch-millisecond times as date strings and durations as counts of days, hours, minutes
 * and seconds.
 */
package com.talralor.znlock.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * e.g. 2019-05-28
     */
    public static String formatYMD(long time) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; the
        // time zone is the device default.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * e.g. 2019-05-28 12:22:05
     */
    public static String formatFullData(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * A duration in milliseconds as days, hours, minutes and seconds, e.g. 90061000 gives
     * "1天1小时1分1秒".
     */
    public static String formatDuring(long millis) {
        // Negative input counts as zero. For example, 3661000 ms gives 3661 s, which is 0 days, 1
        // hour, 1 minute and 1 second.
        long seconds = Math.max(0, millis) / 1000;
        return seconds / 86400 + "天" + seconds % 86400 / 3600 + "小时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }
}
