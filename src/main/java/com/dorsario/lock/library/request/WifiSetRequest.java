/*
 * Request that sets a lock's Wi-Fi network. buildPayload joins the base type code, access key and
 * secret, a fresh timestamp, the extra value and the data code. After them come the SSID padded to
 * 30 characters, the password padded to 14 and a trailing 00. getPlainBody sends the unpadded SSID
 * and password with the extra value as a protobuf message.
 */
package com.dorsario.lock.library.request;

import android.text.TextUtils;

import com.dorsario.lock.TSLDeviceSet;
import com.dorsario.lock.library.LockRequest;

import java.util.Date;

/**
 * WIFI设置请求
 *
 */
public class WifiSetRequest extends LockRequest {


    private String ssid; //WifiName
    private String mPassword; //WifiPassword
    protected WifiSetRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(94);
        // 上传数据组合
        sb.append(this.getTypeCode())
                .append(getAccessKey())
                .append(getSecret())
                .append(formatTimestamp())
                .append(getExtra())
                .append(this.getDataCode())
                .append(getSsid())
                .append(getPassword())
                .append("00");
        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {

        // getExtra must return a decimal string, or Integer.valueOf throws; SSID and password go
        // in without padding.
        return TSLDeviceSet.TSLWIFISetRequest.newBuilder()
                .setExtra(Integer.valueOf(getExtra()))
                .setPassword(mPassword)
                .setSsid(ssid)
                .build()
                .toByteArray();
    }


    public String getSsid() {
        // SSIDs of 1 to 29 characters are right-padded with '#' to 30, so "home" gets 26; null,
        // empty or 30+ character SSIDs are returned as they are.
        if(!TextUtils.isEmpty(ssid) && ssid.length() < 30){//ssid is not empty

            StringBuilder builder = new StringBuilder(30);
            builder.append(ssid);
            while (builder.length() < 30){
                builder.append("#");
            }
            return builder.toString();
        }
        return ssid;
    }

    /**
     * Passwords of 14 or more characters come back unchanged. Shorter ones, and null, which is
     * treated as empty, are padded with '#' to exactly 14, so null yields fourteen '#'.
     */
    public String getPassword() {
        if(!TextUtils.isEmpty(mPassword)&& mPassword.length()>=14)
        {
            return mPassword;
        }

        StringBuilder builder = new StringBuilder(14);

        if (mPassword!=null)
        {
            builder.append(mPassword);
        }
        while (builder.length()<14)
        {
            builder.append("#");
        }

        return builder.toString();
    }

    @Override
    protected String formatTimestamp() {
        return dateFormat.format(new Date());
    }
}
