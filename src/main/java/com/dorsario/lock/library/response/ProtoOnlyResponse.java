/*
 * Keeps BaseProtoResponse's text parsing and end rule, and overrides doParseProtobuf with the same
 * steps: decode a TSLCommonResponse, log it, then return its code, or ERROR_PARSING_FAILURE when
 * the bytes don't decode.
 */
package com.dorsario.lock.library.response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.util.LogUtils;

public class ProtoOnlyResponse extends BaseProtoResponse{


    @Override
    protected int doParseProtobuf(byte[] data) {
        TSLPublic.TSLCommonResponse response;
        try {
            response = TSLPublic.TSLCommonResponse.parseFrom(data);
            if (response != null) {
                LogUtils.i("BluetoothGatt", "doParseProtobuf: " + response.toString());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return ERROR_PARSING_FAILURE;
        }

        return response.getResponseCode();
    }
}
