/*
 * Request that resets an NFC credential on a lock. buildPayload joins the base type code, access
 * key and secret with the device code, NFC data, data code, user index, NFC UID, key and a closing
 * '##'. getPlainBody instead sends the server extra value, the current Unix time, the user index,
 * UID and key as a protobuf message.
 */
package com.dorsario.lock.library.request;

import com.dorsario.lock.TSLDeviceSet;
import com.dorsario.lock.library.LockRequest;

import java.util.Date;

/**
 * NFC重置请求
 *
 */
public class NfcResetRequest extends LockRequest {


    private String nfcData;
    private String deviceCode;
    private String userIndex;
    private String nfcUid;
    private String nfcKey;

    protected NfcResetRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(84);
        // 上传数据组合
        sb.append(this.getTypeCode())
                .append(getAccessKey())
                .append(getSecret())
                .append(deviceCode)
                .append(nfcData)
                .append(this.getDataCode())
                .append(userIndex)
                .append(nfcUid)
                .append(nfcKey)
                .append("##");
        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {
        // Current time in whole seconds since the epoch, cast to int.
        int cuttetTimestamp = (int) (System.currentTimeMillis() / 1000L);

        // '##' stands for an empty user index and becomes 0; this rewrites the field, so a payload
        // built afterwards shows 0. A non-numeric index also falls back to 0, but only inside this
        // message.
        if (userIndex.equals("##")){
                userIndex = "0";
        }

        int index;
        try {
            index = Integer.valueOf(userIndex);
        } catch (NumberFormatException e) {
            index = 0;
            e.printStackTrace();
        }

        // getExtra must return a decimal string, or Integer.valueOf throws.
        return TSLDeviceSet.TSLFUKAIResetNFCRequest.newBuilder()
                .setExtra(Integer.valueOf (getExtra()))
                .setCurrentTime(cuttetTimestamp)
                .setUserIndex(index)
                .setNfcUid(nfcUid)
                .setNfcKey(nfcKey)
                .build()
                .toByteArray();
    }

    @Override
    protected String formatTimestamp() {
        return dateFormat.format(new Date());
    }
}
