/*
 * Reports an open-door attempt: success, or an error code and message.
 */
package com.dorsario.lock.sdk;

public interface OpenDoorCallBack {
    void onSuccess();

    void onFail(int errorCode, String msg);
}
