/*
 * Builds a request whose payload is the base-class fields, a long-format timestamp, the extra
 * value, the data code and the phone. getPlainBody is not overridden, so the body comes from the
 * base class.
 */
package com.dorsario.lock.library.request;

import com.dorsario.lock.library.LockRequest;

import java.util.Date;

public class PhoneRequest extends LockRequest {

    private String phone;

    protected PhoneRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        // If phone is null, StringBuilder appends the text "null".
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
    protected String formatTimestamp() {
        return longDateFormat.format(new Date());
    }

}
