/*
 * Changes a key password. buildPayload places the password right after the secret, followed by a
 * long-format timestamp and the data code, and includes no extra value. getPlainBody turns the
 * password into bytes through Utils.stringToHex. It sends them with the uid index from getExtra
 * and a reserved value of 0.
 */
package com.dorsario.lock.library.request;

import com.google.protobuf.ByteString;
import com.dorsario.lock.TSLLocalKey;
import com.dorsario.lock.library.LockRequest;
import com.dorsario.lock.library.util.Utils;

import java.util.Date;

public class UpdateKeyPasswordRequest extends LockRequest {

    private String password;

    protected UpdateKeyPasswordRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(48);

        sb.append(getTypeCode()).
                append(getAccessKey()).
                append(getSecret()).
                append(getPassword()).
                append(formatTimestamp()).
                append(getDataCode());

        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {
        // getExtra must still parse as a decimal integer here, even though the payload leaves it
        // out.
        byte[] hexStr = Utils.stringToHex(getPassword());
        TSLLocalKey.TSLUpdateKeyPasswordRequest updateKeyPasswordRequest = TSLLocalKey.TSLUpdateKeyPasswordRequest.newBuilder()
                .setUidIndex(Integer.valueOf(getExtra()))
                .setPassword(ByteString.copyFrom(hexStr))
                .setReserved(0)
                .build();

        return updateKeyPasswordRequest.toByteArray();
    }

    public String getPassword() {
        return password;
    }

    @Override
    protected String formatTimestamp() {
        return longDateFormat.format(new Date());
    }

}
