/*
 * Holds what the lock reports for an open request, parsed from a text frame with a 56-character
 * key block before "PSUCC", or from a TSLOpenKeyResponse protobuf message. Setters let callers and
 * PairLockResponse fill the same fields directly. Manager status comes from comparing the parsed
 * key id with ownerAuthId on the text path, and from isAdmin on the protobuf path. chipId and
 * minAdminPassword are protected so PairLockResponse can assign them from its pairing message.
 */
package com.dorsario.lock.library.response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dorsario.lock.TSLLocalResponse;
import com.dorsario.lock.library.Response;
import com.dorsario.lock.library.util.LogUtils;

public class OpenLockResponse extends Response {
    /**
     * Must be set through setOwnerAuthId before a text frame is parsed; otherwise parseKeyInfo
     * compares against null and records "00".
     */
    private String ownerAuthId;

    protected String chipId; //锁id

    private int batteryLife; //电量

    private int authCount; //已授权给用户的数量

    private String lockCategory; //锁类型

    private String authId; //钥匙id

    private String macAddressIndex; //设备锁的索引

    private String manager; //是否管理员

    /**
     * Only ever "00", "01" or null. PairLockResponse declares its own private statusFlag, so what
     * it stores there does not reach this field.
     */
    private String statusFlag;

    private int localAuthCount; // 本机在服务器授权数量

    /**
     * Assigned by the protobuf path only; text frames leave it unchanged.
     */
    protected String minAdminPassword;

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
            if(com.dorsario.lock.library.AppConfig.DEBUG_LOG())
            	LogUtils.i("BluetoothGatt", "doParseProtobuf: response_code=" + response.getResponseCode());
            batteryLife = response.getKeyBatV();
            authCount = response.getKeyAuthorise();
            // Uses the same "01"/"00" form that parseKeyInfo writes, so isManager reads both paths
            // alike.
            manager = response.getIsAdmin() ? "01" : "00";   // 是否管理员
            lockCategory = response.getKeyCate() + "";
            minAdminPassword = response.getMinAdminPassword();
        }
        return response.getResponseCode();
    }

    @Override
    protected int doParse(String data) {
        int index = data.indexOf("PSUCC");
        // A frame starting with "PSUCC" is rejected. With 1 to 56 characters in front, 0 is
        // returned and no field is filled.
        if (index > 0) {
            if (index > 56) {
                parseKeyInfo(data.substring(index - 56));
                // The flag is the last two characters, read only when the frame runs more than 10
                // characters past the start of "PSUCC". E.g. "PSUCC" at 60 needs a length of 71 or
                // more.
                if (data.length() > index + 10) {
                    String tmpStatusFlag = data.substring(data.length() - 2);
                    if ("00".equals(tmpStatusFlag) || "01".equals(tmpStatusFlag))
                        statusFlag = tmpStatusFlag;
                }
            }

            return 0;
        }
        return ERROR_DATA_FORMAT;
    }

    @Override
    protected boolean doIsEnd(String data) {
        return data.contains("PSUCC") || data.toUpperCase().contains("FAIL");
    }

    public OpenLockResponse(String blueMacAddress) {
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
                ", mManager='" + manager + '\'' +
                ", mLocalAuthCount=" + localAuthCount +
                ", minAdminPassword=" + minAdminPassword +
                "} " + super.toString();
    }

    protected void parseKeyInfo(String keyInfo) {
        // Layout: chip id 0-23, battery digit 24, hex auth count 25-26, category 28, key id 29-52,
        // and an index built from character 27 plus 53-55.
        chipId = strSub(keyInfo, 0, 24);
        batteryLife = Integer.parseInt(strSub(keyInfo, 24, 25));
        authCount = Integer.parseInt(strSub(keyInfo, 25, 27), 16);
        lockCategory = strSub(keyInfo, 28, 29);
        authId = strSub(keyInfo, 29, 53);
        macAddressIndex = strSub(keyInfo, 27, 28) + strSub(keyInfo, 53, 56);
        // equals is called on the parsed key id, so a null ownerAuthId yields "00" rather than an
        // exception.
        manager = authId.equals(ownerAuthId) ? "01" : "00";
    }

    // 从第begin个开始，到end-1结束，将longStr中符合此条件的字符串返回。
    private String strSub(String longStr, int begin, int end) {
        return longStr.substring(begin, end);
    }

    public String getOwnerAuthId() {
        return ownerAuthId;
    }

    public void setOwnerAuthId(String ownerAuthId) {
        this.ownerAuthId = ownerAuthId;
    }

    public void setChipId(String chipId) {
        this.chipId = chipId;
    }

    public void setBatteryLife(int batteryLife) {
        this.batteryLife = batteryLife;
    }

    public void setAuthCount(int authCount) {
        this.authCount = authCount;
    }

    public void setLockCategory(String lockCategory) {
        // Takes a decimal string and stores it as lowercase hex: "10" becomes "a", and
        // getLockCategoryValue then returns 10. Non-numeric input throws NumberFormatException.
        lockCategory = Integer.toHexString(Integer.parseInt(lockCategory));
        this.lockCategory = lockCategory;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setMacAddressIndex(String macAddressIndex) {
        this.macAddressIndex = macAddressIndex;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getChipId() {
        return chipId;
    }

    public int getBatteryLife() {
        return batteryLife;
    }

    public int getAuthCount() {
        return authCount;
    }

    public String getAuthId() {
        return authId;
    }

    public String getMacAddressIndex() {
        return macAddressIndex;
    }

    public int getLockCategoryValue() {
        try {
            // Gives -1 for both a null category and one that is not valid hex.
            return Integer.parseInt(lockCategory, 16);
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 本机在服务器授权数量
     */
    public int getLocalAuthCount() {
        return localAuthCount;
    }

    public void setLocalAuthCount(int localAuthCount) {
        // No parse path assigns localAuthCount, so this setter is its only source.
        this.localAuthCount = localAuthCount;
    }

    public boolean isManager() {
        // Any set value other than "00" counts as manager.
        return manager != null && !manager.equals("00");
    }

    public String getMinAdminPassword() {
        return minAdminPassword;
    }

    public void setMinAdminPassword(String minAdminPassword) {
        this.minAdminPassword = minAdminPassword;
    }
}
