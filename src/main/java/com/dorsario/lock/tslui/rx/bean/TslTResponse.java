/*
 * Server response envelope mapped by Gson, holding an error code, a message, a payload and the
 * server time. It also keeps a process-wide clock offset derived from that server time.
 */
package com.dorsario.lock.tslui.rx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 返回结果基类
 */
public class TslTResponse<Data> {
    private static long deltaTime;

    @SerializedName("ErrorCode")
    public int errorCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public Data data;
    @SerializedName("Location")
    public String location;

    @SerializedName("RefreshTime")
    public long refreshTime;

    public boolean isSuccess() {
        // Zero and positive codes count as success.
        return errorCode >= 0;
    }

    public void setDeltaTime() {
        if (refreshTime > 0) {
            // RefreshTime is in seconds. For example, a RefreshTime of 1000 with a local clock of
            // 999,500 ms gives an offset of +500 ms.
            deltaTime = (refreshTime * 1000) - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + deltaTime;
    }
}
