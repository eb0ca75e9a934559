/*
 * Decides how a key's authorization limits apply. One method routes a key to a callback by its
 * number and time limit flags; the other tests a given time against the key's validity windows and
 * returns 0 or a status code.
 */
package com.dorsario.lock.sdk;

import android.util.Log;

import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;

import java.util.List;

/**
 * 开门辅助类
 */
public class TslOpenHelper {

    /**
     * 根据钥匙的次数限制和时间限制分发对应的回调
     *
     * @param bean
     * @param callBack
     */
    public static void dispatchAuthMode(TerminusOpenAuthBean bean, OpenHelperCall callBack) {
        // Only the values 0 and 1 are matched, so any other combination, such as limit 2, calls no
        // callback; no limits and both limits share onNoneOrBothLimit.
        int limit = bean.mAuthInfo.NumberLimit;
        int off = bean.mAuthInfo.TimeLimit;

        if (limit == 1 && off == 0) {
            callBack.onNumberLimit();// key有的情况下次数是有限的
        }
        if (limit == 0 && off == 1) {
            callBack.onTimeLimit(); // key有的情况下次数是无线的，始终是时间限制的
        }
        if (limit == 0 && off == 0) {
            callBack.onNoneOrBothLimit();// key既没有次数限制也没有时间限制
        }
        if (limit == 1 && off == 1) {
            callBack.onNoneOrBothLimit();// key是有次数限制和时间限制的
        }
    }

    /**
     * 检验钥匙的有效时间段与给定的时间是否有交集
     *
     * @param keyBean
     * @param currentTime 用于匹配有效期的时间
     */
    public static int checkAuthTime(TerminusOpenAuthBean keyBean, long currentTime) {

        List<TerminusOpenAuthBean.AuthTime> times = keyBean.mAuthInfo.Time;
        // A null list returns -1, while an empty list leaves timeOver true and returns 2000002.
        if (times == null) {
            Log.e("TslOpenHelper", "checkTime exception :" + times);
            return -1;
        }

        boolean timeOver = true; // 有效期是否结束
        boolean timeStart = true; // 有效期是否开始
        boolean startAndEnd = false; // 有效期时间段是否在现在的时间中
        for (TerminusOpenAuthBean.AuthTime time : times) {
            // Any window with EndTime 0 returns 0 at once, whatever the earlier windows gave.
            if (time.EndTime == 0) {
                return 0; // 时间是无限的
            }
            if (currentTime < time.EndTime) {
                timeOver = false;
            }
            if (currentTime >= time.StartTime) {
                timeStart = false;
            }
            if (currentTime < time.EndTime && currentTime >= time.StartTime) {
                startAndEnd = true;
            }
        }
        // With windows [100,200) and [300,400): time 450 gives 2000002, time 50 gives 2000001,
        // time 150 gives 0, and time 250 has started and is not over but lies in no window, so it
        // gives 2000001.
        if (timeOver) return 2000002;
        if (timeStart) return 2000001;
        else if (startAndEnd) return 0;
        else return 2000001;
    }

    public interface OpenHelperCall {

        /**
         * 按照次数有效期计算
         */
        void onNumberLimit();

        /**
         * 按照时间有效期计算
         */
        void onTimeLimit();

        /**
         * 如果是常开或者是包含以上两种都有的话，可以借助其他功能展示使用方式
         */
        void onNoneOrBothLimit();
    }
}
