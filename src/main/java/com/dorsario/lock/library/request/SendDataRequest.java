/*
 * Builds a request whose getBody is overridden to return the text payload itself, followed by a
 * four-character end marker. The result is encoded in the platform default charset. The payload
 * ends with the MAC address without colons and then "####".
 */
package com.dorsario.lock.library.request;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.LockRequest;
import com.dorsario.lock.library.util.LogUtils;

import java.util.Date;

public class SendDataRequest extends LockRequest {

    private String mac;

    protected SendDataRequest() {
        super(null, null);
    }

    @Override
    public byte[] getBody() {
        String str = buildPayload();
        // add end flag  eg:0x0b  0x7C 0x7D 0x7E
        char c = (char) 0x0B;
        str = str + String.valueOf(c) + "|}~";

        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothGatt", "sendData after encode: " + str);
        }
        return str.getBytes();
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
                append(mac.replace(":", "")).
                append("####");

        return sb.toString();
    }


    @Override
    protected String formatTimestamp() {
        return longDateFormat.format(new Date());
    }

    /**
     * Returns the MAC as stored, with colons; only the payload strips them.
     */
    @Override
    public String getMacAddress() {
        return mac;
    }

}
