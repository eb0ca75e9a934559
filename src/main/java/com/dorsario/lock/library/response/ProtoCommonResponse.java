/*
 * Maps replies that carry a text status or a TSLCommonResponse protobuf message to result codes.
 * It is built directly on Response and has no state of its own, so every call depends only on the
 * frame it is given.
 */
package com.dorsario.lock.library.response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.Response;
import com.dorsario.lock.library.util.LogUtils;

/**
 * Protobuf 通用的 response
 */

public class ProtoCommonResponse extends Response {

    /**
     * Same parsing rules as BaseProtoResponse but extends Response directly: "SUCC" gives 0,
     * otherwise ERROR_DATA_FORMAT, and bad protobuf bytes give ERROR_PARSING_FAILURE.
     */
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
            return ERROR_PARSING_FAILURE;
        }

        return response.getResponseCode();
    }

    @Override
    protected boolean doIsEnd(String data) {
        // "SUCC" ends the exchange only in uppercase, while "FAIL" matches any case. So a
        // lowercase "fail" ends it, and doParse then returns ERROR_DATA_FORMAT.
        return data.contains("SUCC") || data.toUpperCase().contains("FAIL");
    }

    protected ProtoCommonResponse() {
        super(null);
    }

}
