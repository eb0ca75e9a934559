/*
 * Receives one exchange's outcome: the parsed response, or an error code.
 */
package com.dorsario.lock.library;

public interface DataCallback {
    void onSuccess(Response response);

    void onFail(int errorCode);
}
