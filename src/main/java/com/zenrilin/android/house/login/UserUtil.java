/*
 * A static front over BufferUtil for the signed-in session: the token, the UserInfo, the chosen
 * community and the related ids. It also keeps a notification switch, stored as a string in
 * CacheUtils. Both related getters read the same stored RelateIdDTO and return null when none is
 * saved. clear calls only BufferUtil.clear.
 */
package com.zenrilin.android.house.login;

import com.talralor.znlock.library.utils.CacheUtils;
import com.zenrilin.android.house.base.util.BufferUtil;
import com.zenrilin.android.house.community.CommunityDTO;
import com.zenrilin.android.house.community.RelateIdDTO;

/**
 * The signed-in user: token, user info, chosen community and its related id, kept by BufferUtil.
 */
public class UserUtil {

    /**
     * Cache key of the notification switch.
     */
    private static final String NOTIFICATION = "notification";

    public static String getUserToken() {
        return BufferUtil.getInstance().getToken();
    }

    public static void saveUserToken(String token) {
        BufferUtil.getInstance().saveToken(token);
    }

    public static UserInfo getUserInfo() {
        return BufferUtil.getInstance().getUserInfo();
    }

    public static void saveUserInfo(UserInfo info) {
        BufferUtil.getInstance().saveUserInfo(info);
    }

    public static CommunityDTO getCommunity() {
        return BufferUtil.getInstance().getCommunity();
    }

    public static void saveCommunity(CommunityDTO dto) {
        BufferUtil.getInstance().saveCommunity(dto);
    }

    public static String getRelatedId() {
        RelateIdDTO dto = BufferUtil.getInstance().getRelated();
        // Null when no related record is saved; otherwise its Java id, which may itself be null.
        return dto == null ? null : dto.getJavaId();
    }

    public static String getRelatedToken() {
        RelateIdDTO dto = BufferUtil.getInstance().getRelated();
        return dto == null ? null : dto.getJavaToken();
    }

    public static void saveRelated(RelateIdDTO dto) {
        BufferUtil.getInstance().saveRelated(dto);
    }

    /**
     * Notifications are on unless the user turned them off.
     */
    public static boolean getNotication() {
        // Any stored value other than exactly "false" counts as on; for example, nothing saved yet
        // gives true, because equals(null) is false.
        return !"false".equals(CacheUtils.getInstance().getString(NOTIFICATION));
    }

    public static void setNotification(boolean enable) {
        // Stored as "true" or "false" through String.valueOf, the form getNotication compares
        // against.
        CacheUtils.getInstance().put(NOTIFICATION, String.valueOf(enable));
    }

    /**
     * Forgets the signed-in user.
     */
    public static void clear() {
        BufferUtil.getInstance().clear();
    }
}
