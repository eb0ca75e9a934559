/*
 * Sends a server address to the lock. buildPayload joins the base-class fields, a long-format
 * timestamp, the sequence, the data code and the phone. It then adds the product key fixed to 32
 * characters, the padded host and the port as four hex digits. getPlainBody sends the host, the
 * port as a number, the sequence and the product key in a protobuf message. The padding helpers
 * write their results back into the fields, so what getPlainBody receives depends on whether
 * buildPayload ran first.
 */
package com.dorsario.lock.library.request;

import android.text.TextUtils;

import com.dorsario.lock.TSLDeviceSet;
import com.dorsario.lock.library.LockRequest;

import java.util.Date;

public class ServerNetConfigRequest extends LockRequest {

    private String phone;
    private String productKey;
    private String serverHost;
    private String serverPort;
    private String sequence;

    protected ServerNetConfigRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(132);

        sb.append(getTypeCode()).
                append(getAccessKey()).
                append(getSecret()).
                append(formatTimestamp()).
                append(getExtra()).
                append(getDataCode()).
                append(getPhone()).
                append(getProductKey()).
                append(padServerHost()).
                append(padServerPort());
        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {
        // serverPort must parse here as a decimal integer, and so must getExtra.
        TSLDeviceSet.TSLServerNetConfigRequest serverNetConfigRequest = TSLDeviceSet.TSLServerNetConfigRequest.newBuilder()
              .setServerHost(serverHost)
              .setServerPort(Integer.valueOf(serverPort))
              .setUidIndex(Integer.valueOf(getExtra()))
              .setProductKey(productKey)
              .build();
        return serverNetConfigRequest.toByteArray();
    }

    /**
     * A key shorter than 32 characters is padded with '#', and a longer one is cut to 32. An empty
     * key gets 32 '0' appended.
     */
    private String getProductKey() {
        if (!TextUtils.isEmpty(productKey)) {
            if (productKey.length() < 32) {
                int length = productKey.length();
                for (int i = 0; i < 32 - length; ++i) {
                    productKey = productKey + "#";
                }
            } else {
                productKey = productKey.substring(0, 32);
            }
        } else {
            for (int i = 0; i < 32; ++i) {
                productKey = productKey + "0";
            }
        }

        return productKey;
    }

    /**
     * A host under 32 characters is padded with '#'. In every other case, 32 '0' are appended to
     * the current value. An empty host becomes 32 '0', while a 40-character host grows to 72.
     */
    private String padServerHost() {
        if (!TextUtils.isEmpty(serverHost) && serverHost.length() < 32) {
            int length = serverHost.length();
            for (int i = 0; i < 32 - length; ++i) {
                serverHost = serverHost + "#";
            }
        } else {
            for (int i = 0; i < 32; ++i) {
                serverHost = serverHost + "0";
            }
        }

        return serverHost;
    }

    /**
     * A decimal port becomes lower-case hex, left-padded to four digits: "8080" gives "1f90" and
     * "80" gives "0050". An unparsable value stays as written, and an empty one becomes "0000".
     * Because the result is stored back, a second call reads the hex as decimal, so "0050" becomes
     * "0032".
     */
    private String padServerPort() {
        try {
            serverPort = "" + Integer.toHexString(Integer.parseInt(serverPort));
        } catch (Exception e) {
            // do nothing...
        }

        if (!TextUtils.isEmpty(serverPort) && serverPort.length() < 4) {
            int length = serverPort.length();
            for (int i = 0; i < (4 - length); ++i) {
                serverPort = "0" + serverPort;
            }
        } else if (TextUtils.isEmpty(serverPort)) {
            for (int i = 0; i < 4; ++i) {
                serverPort = serverPort + "0";
            }
        }

        return serverPort;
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

    public String getPhone() {
        return phone;
    }

}
