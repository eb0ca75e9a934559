/*
 * Collects the settings for calling the Wojia cloud service along with static helpers: a request
 * signature, getters and setters that keep a ticket, a token and a community value in the shared
 * CacheUtils store under the three key constants, and image helpers that Base64-encode a file and
 * pick its type from its name.
 */
package com.zenrilin.android.house.wojia;

import android.text.TextUtils;
import android.util.Base64;

import com.talralor.znlock.library.utils.CacheUtils;
import com.talralor.znlock.library.utils.Util;

import java.io.FileInputStream;
import java.io.IOException;

public class WojiaUtil {
    public static final String APP_ID = "YOUR_WOJIA_APP_ID";
    public static final String APP_KEY = "YOUR_WOJIA_APP_KEY";
    public static final String APP_SECRET = "YOUR_WOJIA_APP_SECRET";
    public static final String APP_VERSION = "V1.0";
    public static final String URL = "https://api.wojiacloud.com";
    public static final String WOJIA_H5 = "https://wj.wojiacloud.com";
    public static final String WOJIA_H5_TEST = "https://wj.wojiacloud.cn";
    public static final String WOJIA_TICKET = "Wojia_Ticket";
    public static final String WOJIA_TOKEN = "Wojia_Token";
    public static final String WOJIA_PID = "Wojia_Pid";

    /**
     * Joins the inputs into one query-like string, hashes it with Util.encodeMD5 and passes that
     * result to Util.encryptToSHA. For key "k", t 1000, version "V1.0" and secret "s", the hashed
     * input is "appKey=k&clientTime=1000&version=V1.0&s", so every value and its order must match
     * what the server signs.
     */
    public static String signature(String key, String sercet, long t, String version) {
        StringBuffer sb = new StringBuffer();
        sb.append("appKey=").append(key)
                .append("&clientTime=").append(t)
                .append("&version=").append(version)
                .append("&").append(sercet);
        String md5Str = Util.encodeMD5(sb.toString());
        return Util.encryptToSHA(md5Str);
    }

    public static String getWojiaTicket() {
        // Returns null when nothing is cached under the key; otherwise the value comes back
        // through String.valueOf.
        Object object = CacheUtils.getInstance().getString(WOJIA_TICKET);
        if (object == null) {
            return null;
        }
        return String.valueOf(object);
    }


    public static void saveWojiaTicket(String ticket) {
        CacheUtils.getInstance().put(WOJIA_TICKET, ticket);
    }

    public static String getWojiaToken() {
        Object object = CacheUtils.getInstance().getString(WOJIA_TOKEN);
        if (object == null) {
            return null;
        }
        return String.valueOf(object);
    }


    public static void saveWojiaToken(String ticket) {
        CacheUtils.getInstance().put(WOJIA_TOKEN, ticket);
    }

    public static void clearWojiaToken() {
        CacheUtils.getInstance().remove(WOJIA_TOKEN);
    }


    public static void saveWojiaCommunity(String ticket) {
        CacheUtils.getInstance().put(WOJIA_PID, ticket);
    }

    public static String getWojiaCommunity() {
        return CacheUtils.getInstance().getString(WOJIA_PID);
    }

    /**
     * Returns null for a null or empty path, and also when opening or reading fails, because the
     * IOException is only printed. The buffer is sized by available() and filled by a single read.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getBase64TypeByFileName(String fileName) {
        // Takes the lowercased text after the last dot, so "photo.JPEG" gives "jpg". With no dot,
        // lastIndexOf gives -1 and the whole name is used, and a null name throws.
        String type = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        if (type.equals("jpg") || type.equals("jpeg")) {
            return "jpg";
        } else if (type.equals("png")) {
            return "png";
        } else if (type.equals("gif")) {
            return "gif";
        }
        // Any extension other than jpg, jpeg, png or gif, such as "scan.bmp", falls back to "jpg".
        return "jpg";
    }


}
