/*
 * Builds the request that sets a boolean flag for one user index. buildPayload appends the
 * base-class fields, a short-format timestamp, the getExtra value, the flag as "01" or "00" and
 * the data code. getPlainBody sends the same index and flag in a protobuf message.
 */
package com.dorsario.lock.library.request;

import com.dorsario.lock.TSLDeviceSet;
import com.dorsario.lock.library.LockRequest;

import java.util.Date;

public class EmployeeSetRequest extends LockRequest {

    private boolean enabled;

    protected EmployeeSetRequest() {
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
                append(enabled ? "01" : "00").
                append(getDataCode());

        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {
        // getExtra must hold a decimal integer, or Integer.valueOf throws NumberFormatException
        // before any body is built.
        return TSLDeviceSet.TSLTKEmployeeSetRequest.newBuilder()
                .setUidIndex(Integer.valueOf(getExtra()))
                .setEnabled(enabled)
                .build()
                .toByteArray();
    }

    @Override
    protected String formatTimestamp() {
        return shortDateFormat.format(new Date());
    }


}
