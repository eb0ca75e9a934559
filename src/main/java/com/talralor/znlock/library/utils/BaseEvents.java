/*
 * A generic event wrapper that pairs an int code, limited at compile time by @EventCode to the
 * listed constants, with an arbitrary payload.
 */
package com.talralor.znlock.library.utils;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseEvents<T> {

    public @EventCode
    int code;

    public T content;

    /**
     * Sets only the payload. The code stays 0, which is not one of the EventCode values, so
     * callers must assign code themselves.
     */
    public static <O> BaseEvents<O> setContent(O content) {
        BaseEvents<O> baseEvents = new BaseEvents<>();
        baseEvents.content = content;
        return baseEvents;
    }

    /**
     * Unchecked cast to whatever type the caller expects. A mismatch fails with ClassCastException
     * at the caller's assignment, not here.
     */
    public <T> T getContent() {
        return (T) content;
    }

    public static final int MAINTAB = 1;//切换到首页
    public static final int FINISH = 2;//关闭多个页面
    public static final int LOGOUT = 3;//退出登录
    public static final int REGET_TICKET = 4;//登录成功后重新获取票据
    public static final int ADDRESS_AREA_CHANGE = 5;// 地区改变
    public static final int GOODS_STYLE_CHANGE = 6;// 菜品风格变化
    public static final int ORDER_PAY = 7;//订单支付成功
    public static final int LOGIN = 8;//用户登录成功
    public static final int KEYS_LOGIN = 9;
    public static final int KEEPER_ROOM_CHANGE = 10;
    public static final int BILLLIST_REFRESH = 11;//账单状态改变，有新的账单等
    public static final int DOOR_SHAREKEY_CHANGE = 12;//门锁的共享码列表有更改

    /**
     * SOURCE retention means the constraint is only a compile-time and lint check, with nothing
     * enforced at runtime.
     */
    @IntDef({MAINTAB, FINISH, LOGOUT, REGET_TICKET, ADDRESS_AREA_CHANGE, GOODS_STYLE_CHANGE, ORDER_PAY, LOGIN, KEYS_LOGIN, KEEPER_ROOM_CHANGE, BILLLIST_REFRESH, DOOR_SHAREKEY_CHANGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventCode {
    }

}
