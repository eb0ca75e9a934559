/*
 * Turns the lock's text replies to an add-fingerprint command into result codes. A success frame
 * maps to one of four negative codes, or to 0, depending on the marker in front of "SUCC". A
 * failure frame maps to a fixed code for each failure marker.
 */
package com.dorsario.lock.library.response;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.Response;
import com.dorsario.lock.library.util.LogUtils;

/**
 * 添加指纹处理类
 */

public class AddFingerPrintResponse extends Response {

    @Override
    protected int doParse(String data) {

        if (AppConfig.DEBUG_LOG()) {
            LogUtils.e("AddFingerPrintResponse", "doParse Data:" + data);
        }

        // 解析数据
        if (data.indexOf("00SUCC") >= 0) {

            // All four markers below contain "00SUCC", so they are only reached inside this
            // branch. A frame with "00SUCC" but none of them returns 0.
            if (data.contains("000300SUCC")) {
                return -3003;
            } else if (data.contains("000200SUCC")) {
                return -3002;

            } else if (data.contains("000100SUCC")) {
                return -3001;

            } else if (data.contains("000000SUCC")) {
                return -3000;

            } else {
                return 0;
            }

        } else if (data.contains("02FAIL")) {
            // "02FAIL" is checked before "01FAIL". A lowercase "fail" ends the exchange in doIsEnd
            // but parses here as ERROR_DATA_FORMAT.
            return 4011;
        } else if (data.contains("01FAIL")) {
            return 7004;
        } else {
            return ERROR_DATA_FORMAT;
        }

    }

    @Override
    protected boolean doIsEnd(String data) {
        // "00SUCC" must match in exact case, while "FAIL" matches in any case.
        return data.contains("00SUCC") || data.toUpperCase().contains("FAIL");
    }

    protected AddFingerPrintResponse() {
        super(null);
    }
}
