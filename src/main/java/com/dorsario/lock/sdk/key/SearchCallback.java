/*
 * Receives the outcome of a scan search: the matched device, or failure.
 */
package com.dorsario.lock.sdk.key;

import com.dorsario.lock.library.scan.ScanDevice;

public interface SearchCallback {
    void onSuccess(ScanDevice device);

    void onFail();
}
