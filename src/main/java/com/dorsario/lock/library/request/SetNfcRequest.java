/*
 * Sends NFC settings to the lock. buildPayload joins the base-class fields, the reserved field, a
 * day-time timestamp, the extra value and the data code. After them come channel, level as two hex
 * digits, delay, start and end hours, mode, tail and a closing "00". getPlainBody replaces each
 * "##" placeholder with a default, parses the values and nests the hours in a community model
 * inside the NFC protobuf. The defaults are written back into the fields, so a later buildPayload
 * shows them instead of "##".
 */
package com.dorsario.lock.library.request;

import com.dorsario.lock.TSLDeviceSet;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.LockRequest;
import com.dorsario.lock.library.util.LogUtils;

import java.util.Date;

public class SetNfcRequest extends LockRequest {

    private String channel;
    private String level;
    private String delayTime;
    private String startHour;
    private String endHour;
    private String mode;

    private String tail;

    private String reserved;

    protected SetNfcRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(64);

        sb.append(getTypeCode()).
                append(getAccessKey()).
                append(getSecret()).
                append(reserved).
                append(formatTimestamp()).
                append(getExtra()).
                append(getDataCode()).
                append(channel).
                append(toPaddedHex()).
                append(delayTime).
                append(startHour).
                append(endHour).
                append(mode).
                append(tail).
                append("00");

        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {

        // "##" marks an unset value. Hours, channel, delay and mode are parsed as hex, while level
        // is parsed as decimal. For example, startHour "0A" gives 10.
        if (startHour.equals("##")) {
            startHour = "0";
        }

        if (endHour.equals("##")) {
            endHour = "0";
        }

        TSLPublic.TSLCommunityModel communityModel = TSLPublic.TSLCommunityModel.newBuilder()
                .setStartHour(Integer.parseInt(startHour,16))
                .setEndHour(Integer.parseInt(endHour,16))
                .build();

        // An unset level becomes 255, and an unset delay becomes "FF", which also parses to 255.
        if (level.equals("##")) {
            level = "255";
        }

        if (channel.equals("##")) {
            channel = "0";
        }

        if (delayTime.equals("##")) {
            delayTime = "FF";
        }

        if (mode.equals("##")) {
            mode = "1";
        }

        LogUtils.i("BluetoothGatt", "delayTime=" + Integer.parseInt(delayTime,16));

        TSLDeviceSet.TSLSetNFCRequest setNFCRequest = TSLDeviceSet.TSLSetNFCRequest.newBuilder()
              .setUidIndex(Integer.valueOf(getExtra()))
              .setLevel(Integer.parseInt(level))
              .setChannel(Integer.parseInt(channel,16))
              .setCommunity(communityModel)
              .setDelayTime(Integer.parseInt(delayTime,16))
              .setMode(Integer.parseInt(mode,16))
              .build();

        return setNFCRequest.toByteArray();
    }

    /**
     * Turns a decimal level into lower-case hex of at least two digits: "5" gives "05" and "200"
     * gives "c8". A level that does not parse, such as "##", is returned unchanged.
     */
    private String toPaddedHex() {
        String hex = level;

        try {
            hex = Integer.toHexString(Integer.valueOf(level));

            if (hex.length() < 2) {
                for (int i = 0; i < 2 - hex.length(); ++i) {
                    hex = "0" + hex;
                }
            }
        } catch (Exception e) {

        }

        return hex;
    }

    @Override
    protected String formatTimestamp() {
        return dayTimeFormat.format(new Date());
    }
}
