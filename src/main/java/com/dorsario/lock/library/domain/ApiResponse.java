/*
 * Generic Gson envelope for backend replies: an error code, a message and a payload of the
 * caller's chosen type.
 */
package com.dorsario.lock.library.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 后台回调的基础数据
 */
public class ApiResponse<Data> {
    @SerializedName("ErrorCode")
    public int errorCode;

    /**
     * 错误消息
     */
    @SerializedName("Message")
    public String message;

    /**
     * 响应数据
     */
    @SerializedName("Data")
    public Data data;

    /**
     * 判断后台是否处理成功
     */
    public boolean isSuccess() {
        // Zero and any positive code count as success; only negative codes mean failure.
        return errorCode >= 0;
    }
}
