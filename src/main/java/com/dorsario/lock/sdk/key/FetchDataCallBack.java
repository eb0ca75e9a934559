/*
 * Delivers fetched data of type T, or an error code and message.
 */
package com.dorsario.lock.sdk.key;

public interface FetchDataCallBack<T> {
    void onSuccess(T data);

    void onFailed(int errorCode, String errorMessage);
}
