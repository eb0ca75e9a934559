/*
 * Reads an open reply into chip id, battery level, authorization count, lock category, key id and
 * device index. Input is either a text frame or a TSLOpenKeyResponse protobuf message. The text
 * path passes the fixed 56-character block in front of "PSUCC" to parseKeyInfo. The protobuf path
 * fills only battery, count and category.
 */
package com.dorsario.lock.library.response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dorsario.lock.TSLLocalResponse;
import com.dorsario.lock.library.Response;
import com.dorsario.lock.library.util.LogUtils;

public class OpenLockBasicResponse extends Response {
    private String chipId; //锁id

    private int batteryLife; //电量

    private int authCount; //已授权给用户的数量

    private String lockCategory; //锁类型

    private String authId; //钥匙id

    private String macAddressIndex; //设备锁的索引

    private int localAuthCount; // 本机在服务器授权数量



    @Override
    protected int doParse(String data) {
        int index = data.indexOf("PSUCC");
        // "PSUCC" at position 0 is rejected. With 1 to 56 characters before it, 0 is returned
        // without filling any field.
        if (index > 0) {
            if (index > 56) {
                // The block starts 56 characters before "PSUCC". With "PSUCC" at 60, keyInfo is
                // data.substring(4), and its characters 0-55 are data 4-59.
                parseKeyInfo(data.substring(index - 56));
            }
            return 0;
        }

        return ERROR_DATA_FORMAT;
    }

    @Override
    protected int doParseProtobuf(byte[] data) {
        TSLLocalResponse.TSLOpenKeyResponse response;
        try {
            response = TSLLocalResponse.TSLOpenKeyResponse.parseFrom(data);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return ERROR_PARSING_FAILURE;
        }
        if (response != null) {
            LogUtils.d("BluetoothScanner", "doParseProtobuf: response_code=" + response.getResponseCode());
            // chipId, authId and macAddressIndex keep whatever a text frame last set.
            batteryLife = response.getKeyBatV();
            authCount = response.getKeyAuthorise();
            lockCategory = response.getKeyCate() +"";
        }
        return response.getResponseCode();
    }

    @Override
    protected boolean doIsEnd(String data) {
        return data.contains("PSUCC") || data.toUpperCase().contains("FAIL");
    }

    public OpenLockBasicResponse(String blueMacAddress) {
        super(blueMacAddress);

    }

    @Override
    public String toString() {
        return "OpenLockResponse{" +
                "mChipId='" + chipId + '\'' +
                ", mBatteryLife=" + batteryLife +
                ", mAuthCount=" + authCount +
                ", mLockCategory='" + lockCategory + '\'' +
                ", mAuthId='" + authId + '\'' +
                ", mMacAddressIndex='" + macAddressIndex + '\'' +
                ", mLocalAuthCount=" + localAuthCount +
                "} " + super.toString();
    }

    protected void parseKeyInfo(String keyInfo) {
        // Block layout: chip id 0-23, battery 24, auth count 25-26, index lead 27, category 28,
        // key id 29-52, index tail 53-55.
        chipId = strSub(keyInfo, 0, 24);

        // A single decimal digit. Any other character throws NumberFormatException out of doParse.
        batteryLife = Integer.parseInt(strSub(keyInfo, 24, 25));
        // Two hex digits, so "1A" gives 26 and the range is 0-255.
        authCount = Integer.parseInt(strSub(keyInfo, 25, 27), 16);
        lockCategory = strSub(keyInfo, 28, 29);
        authId = strSub(keyInfo, 29, 53);
        // Joins character 27 with characters 53-55 into a four-character index, e.g. "0" + "012"
        // gives "0012".
        macAddressIndex = strSub(keyInfo, 27, 28) + strSub(keyInfo, 53, 56);
    }

    // 从第begin个开始，到end-1结束，将longStr中符合此条件的字符串返回。
    private String strSub(String longStr, int begin, int end) {
        return longStr.substring(begin, end);
    }


    public String getChipId() {
        return chipId;
    }


    /**
     * Reads the stored category as hex, so "A" gives 10. Returns -1 when the category is null or
     * not hex.
     */
    public int getLockCategoryValue() {
        try {
            return Integer.parseInt(lockCategory, 16);
        } catch (Exception e) {
        }
        return -1;
    }


}
