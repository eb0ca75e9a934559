/*
 * Base for replies with a text status or a TSLCommonResponse protobuf message. Text containing
 * "SUCC" gives 0, and anything else gives ERROR_DATA_FORMAT. The protobuf path returns the decoded
 * response code. The exchange ends on "SUCC" or on "FAIL" in any case. The subclasses shown
 * override at most one of these methods.
 */
package com.dorsario.lock.library.response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.Response;
import com.dorsario.lock.library.util.LogUtils;

public abstract class BaseProtoResponse extends Response {
    @Override
    protected int doParse(String data) {
        return data.indexOf("SUCC") >= 0 ? 0 : ERROR_DATA_FORMAT;
    }

    @Override
    protected int doParseProtobuf(byte[] data) {
        TSLPublic.TSLCommonResponse response;
        try {
            response = TSLPublic.TSLCommonResponse.parseFrom(data);
            if (response != null) {
                // Logs the whole decoded message at info level on every call, with no DEBUG_LOG
                // check.
                LogUtils.i("BluetoothGatt", "doParseProtobuf: " + response.toString());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            // ERROR_PARSING_FAILURE is returned for bytes that are not a valid TSLCommonResponse.
            return ERROR_PARSING_FAILURE;
        }

        return response.getResponseCode();
    }

    @Override
    protected boolean doIsEnd(String data) {
        return data.contains("SUCC") || data.toUpperCase().contains("FAIL");
    }

    protected BaseProtoResponse() {
        super(null);
    }
}
