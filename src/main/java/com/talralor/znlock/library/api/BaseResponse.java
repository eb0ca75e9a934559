package com.talralor.znlock.library.api;

/**
 * The app server's envelope: code 200 is success, any other code an error whose msg is shown.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
