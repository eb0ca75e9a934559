/*
 * Sends RSA text to the lock. buildPayload ends with the phone and the rsa text padded with '#'
 * toward 250 characters. getPlainBody sends the sequence as uid index along with the rsa field.
 * getRsa writes its padding back into rsa, so the protobuf carries padded text when buildPayload
 * runs first.
 */
package com.dorsario.lock.library.request;

import android.text.TextUtils;

import com.dorsario.lock.TSLDeviceSet;
import com.dorsario.lock.library.LockRequest;

import java.util.Date;

public class SetRsaRequest extends LockRequest {

    private String phone;
    private String rsa;
    private String sequence;

    protected SetRsaRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(314);

        sb.append(getTypeCode()).
                append(getAccessKey()).
                append(getSecret()).
                append(formatTimestamp()).
                append(getExtra()).
                append(getDataCode()).
                append(getPhoneValue()).
                append(getRsa());
        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {
        TSLDeviceSet.TSLSetRsaRequest rsaRequest = TSLDeviceSet.TSLSetRsaRequest.newBuilder()
              .setUidIndex(Integer.valueOf(getExtra()))
              .setRsa(rsa)
              .build();
        return rsaRequest.toByteArray();
    }

    private String getPhoneValue() {
        return phone;
    }

    /**
     * The guard counts characters, but the pad count uses the UTF-8 byte length. So "abc" gains
     * 247 '#', and multi-byte text gains fewer. Empty text becomes 250 '#', and text of 250 or
     * more characters gets 250 more '#' appended. A null rsa makes getBytes throw, which is caught
     * here, and null is returned.
     */
    private String getRsa() {
        int length;
        try {
            byte[] bytes = rsa.getBytes("UTF-8");

            if (!TextUtils.isEmpty(rsa) && rsa.length() < 250) {
                length = bytes.length;
                for (int i = 0; i < 250 - length; ++i) {
                    rsa += "#";
                }
            } else {
                for (int i = 0; i < 250; ++i) {
                    rsa += "#";
                }
            }

        } catch (Exception e) {

        }

        return rsa;
    }

    @Override
    public String getExtra() {
        return sequence;
    }

    @Override
    protected String formatTimestamp() {
        return longDateFormat.format(new Date());
    }

    @Override
    public void setExtra(String sequence) {
        this.sequence = sequence;
    }

}
