/*
 * Builds a local open-key request. The text payload ends with the phone, and the protobuf body
 * carries the local open type, the uid index from getExtra, the current time and an end time. When
 * the base class holds a tokenRequest, the AES key is built from that token rather than by the
 * base class.
 */
package com.dorsario.lock.library.request;

import com.dorsario.lock.TSLLocalKey;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.LockRequest;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.Utils;

import java.util.Date;

public class LocalOpenKeyRequest extends LockRequest {

    private String phone;

    protected LocalOpenKeyRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(64);

        sb.append(getTypeCode()).
                append(getAccessKey()).
                append(getSecret()).
                append(formatTimestamp()).
                append(getExtra()).
                append(getDataCode()).
                append(phone);

        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {
        // The time is Unix seconds cut to int. For example, 1,700,000,000 gives an end time of
        // 1,700,001,000, which is 1000 seconds later.
        int time = (int) (System.currentTimeMillis() / 1000);

        TSLLocalKey.TSLOpenKeyRequest keyRequest = TSLLocalKey.TSLOpenKeyRequest.newBuilder()
                .setOpenType(TSLPublic.TSLOpenType.TSLLOCAL)
                .setEndTime(time + 1000)
                .setUidIndex(Integer.valueOf(getExtra()))
                .setCurrentTime(time)
                .build();

        return keyRequest.toByteArray();
    }

    @Override
    protected byte[] buildAesKey() {
        if (tokenRequest == null) {
            // With no token, key derivation is left entirely to the base class.
            return super.buildAesKey();
        } else {
            // the request token is the key, with its last three bytes taken from the secret
            byte[] secretBytes = Utils.stringToHex(getSecret());
            byte[] bytes = tokenRequest.getReqToken().toByteArray();
            bytes[bytes.length - 3] = secretBytes[secretBytes.length - 3];
            bytes[bytes.length - 2] = secretBytes[secretBytes.length - 2];
            bytes[bytes.length - 1] = secretBytes[secretBytes.length - 1];

            LogUtils.i("BluetoothGatt", "encryptKey " + " key length: " + bytes.length);
            return bytes;
        }
    }

    @Override
    protected String formatTimestamp() {
        return longDateFormat.format(new Date());
    }

}
