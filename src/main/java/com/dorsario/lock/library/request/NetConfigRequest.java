/*
 * Sends a network setting to the lock: a DHCP flag, IP, mask, gateway and DNS. buildPayload writes
 * the base-class fields, a long-format timestamp, the sequence, the data code and the phone. It
 * follows them with the DHCP flag as "01" or "00" and each address as hex digits from ipToHex.
 * getPlainBody carries the addresses as the dotted strings they were set as, in a protobuf message
 * with the sequence as uid index.
 */
package com.dorsario.lock.library.request;

import android.text.TextUtils;

import com.dorsario.lock.TSLDeviceSet;
import com.dorsario.lock.library.LockRequest;

import java.util.Date;

public class NetConfigRequest extends LockRequest {

    private boolean dhcp;
    private String ip;
    private String mask;
    private String gateway;
    private String dns;
    private String phone;
    private String sequence;

    protected NetConfigRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(98);

        sb.append(getTypeCode()).
                append(getAccessKey()).
                append(getSecret()).
                append(formatTimestamp()).
                append(getExtra()).
                append(getDataCode()).
                append(getPhone()).
                append(dhcp ? "01" : "00").
                append(ipToHex(getIp())).
                append(ipToHex(getMask())).
                append(ipToHex(getGateway())).
                append(ipToHex(getDns()));

        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {
        // Protobuf string setters throw NullPointerException on null, so ip, mask, gateway and dns
        // must all be set before the body is built.
        TSLDeviceSet.TSLNetConfigRequest netConfigRequest = TSLDeviceSet.TSLNetConfigRequest.newBuilder()
                .setUidIndex(Integer.valueOf(getExtra()))
                .setDhcp(dhcp ? 0x01 : 0x00)
                .setIp(ip)
                .setMask(mask)
                .setGateway(gateway)
                .setDns(dns)
                .build();
        return netConfigRequest.toByteArray();
    }

    public String getPhone() {
        return phone;
    }

    public String getIp() {
        return ip;
    }

    public String getMask() {
        return mask;
    }

    public String getGateway() {
        return gateway;
    }

    public String getDns() {
        return dns;
    }

    private String ipToHex(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return "00000000";
        }

        String[] num = domain.split("\\.");

        StringBuffer hexStr = new StringBuffer();
        for (String data : num) {
            String str = "";
            try {
                str = str + Integer.toHexString(new Integer(data));
            } catch (Exception e) {
            }

            int length = str.length();
            if (length < 2) {
                for (int i = 0; i < 2 - length; ++i) {
                    str = "0" + str;
                }
            }
            hexStr.append(str);
        }
        return hexStr.toString();
    }

    /**
     * The sequence replaces the base-class extra for both the payload and the uid index.
     */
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
