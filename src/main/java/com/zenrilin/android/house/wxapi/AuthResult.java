/*
 * Turns the raw map from an Alipay authorisation into two fields: the resultStatus entry, and the
 * result_code value parsed out of the ampersand-separated result string.
 */
package com.zenrilin.android.house.wxapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay authorisation; its result string carries "result_code".
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * A null map leaves both fields null. An empty result keeps resultStatus but leaves resultCode
     * null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Every pair is scanned and later matches overwrite earlier ones, so the last result_code
        // wins. For example, result_code="200" yields 200 with removeBrackets true, and "200" with
        // its quotes otherwise.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replace("\"", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
