/*
 * Parses a pairing reply into the open-key fields inherited from OpenLockResponse, plus secret,
 * versions, lock type, feature and extra flags, model, device id, lock code and an immediate
 * value. A text frame holds a 63-character block just before "SUCC", then version and type, then
 * sections marked "***", "$$$" and "@@@". A TSLPairingResponse protobuf message supplies most of
 * the same values through typed fields. The protobuf path uses inherited setters to reach
 * OpenLockResponse's private fields.
 */
package com.dorsario.lock.library.response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dorsario.lock.TSLLocalResponse;
import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.Utils;

public class PairLockResponse extends OpenLockResponse {
    private String mName;

    private String secret; //通信秘钥

    private String lockType; //锁型号

    private String lockSoftwareVersion;

    private String hardwareVersion;

    /**
     * Only the protobuf path or setExtraFlag changes it from 0.
     */
    private long extraFlag = 0;

    /**
     * Separate from OpenLockResponse's statusFlag. Set from the last two characters of a long
     * enough text frame, when they are "00" or "01".
     */
    private String statusFlag;

    private String flagHex;

    private String sdkVersion;

    private int featureFlag;// 锁型号对应的feature

    private String model;

    private String deviceId; //设备id

    private String lockCode; //锁的特征码

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    /**
     * On the text path, the hex value between "$$$" and the first "@@@"; on the protobuf path, the
     * message's immediate field. It is 0 until set.
     */
    private int immediate;

    @Override
    protected int doParse(String data) {

        int index = data.indexOf("SUCC");

        // At least 63 characters must precede the first "SUCC": 56 for the key block, 6 for the
        // secret and 1 that is not read.
        if (index >= 63) {

            String from = data.substring(index - 63);

            parseKeyInfo(from);

            // E.g. with "SUCC" at 63, from is the whole frame, the secret is characters 56-61, and
            // character 62 is skipped.
            secret = from.substring(56, 62);

            try {
                // The version is 67-68, right after "SUCC" at 63-66, and the type is 69-71. A
                // short frame lands in the catch, which also overwrites a version already read: a
                // 70-character from gives "UnKnow" and "0".
                lockSoftwareVersion = from.substring(67, 69);
                lockType = from.substring(69, 72);
            }catch (Exception e) {
                lockSoftwareVersion = "UnKnow";
                lockType = "0";
            }

            // This and the two section parsers below scan the whole frame, not from, and each
            // locates its markers by first occurrence.
            parseFeatureFlag(data);

            if (data.length() > index + 10) {
                String tmpStatusFlag = data.substring(data.length() - 2);
                if ("00".equals(tmpStatusFlag) || "01".equals(tmpStatusFlag))
                    statusFlag = tmpStatusFlag;
            }

            parseImmediate(data);

            parseLockCode(data);

            return 0;

        }

        return ERROR_DATA_FORMAT;
    }

    // 解析 "@@@" 后8位十六进制的 feature 标志
    private void parseFeatureFlag(String data) {
        // Expects "@@@", eight hex digits, then a closing "@@@"; e.g. "@@@0000000A@@@" gives 10.
        // Fewer than 11 characters after the first "@@@" make substring throw
        // StringIndexOutOfBoundsException out of doParse.
        if (data.length() >= 81) {

            int start = data.indexOf("@@@");

            if (start >= 0) {

                String tmp = data.substring(start + 3, start + 14);

                if (tmp.endsWith("@@@")) {

                    flagHex = tmp.substring(0, 8);

                    // Parsed as a long, then cast to int, which keeps the low 32 bits: "FFFFFFFF"
                    // gives -1.
                    featureFlag = (int) Long.parseLong(flagHex, 16);

                }
            }
        }
    }

    // 解析 "$$$" 与 "@@@" 之间的十六进制值
    private void parseImmediate(String data) {
        if (data.length() >= 84) {

            int start = data.indexOf("$$$");

            // The first "@@@" is also the opening marker of the feature block, so e.g. "$$$1F@@@"
            // gives 31.
            int end = data.indexOf("@@@");

            if (start >= 0 && end >0 && end > start) {

                String tmp = data.substring(start + 3, end);

                // An empty or non-hex span throws NumberFormatException out of doParse.
                immediate = Integer.parseInt(tmp, 16);

            }
        }
    }

    // 取 "***" 与 "$$$" 之间的内容
    private void parseLockCode(String data) {
        if (data.length() >= 84) {

            int start = data.indexOf("***");

            int end = data.indexOf("$$$");

            // The lock code is kept as raw text, and only when "***" comes before the first "$$$".
            if (start >= 0 && end >0 && end > start) {

                String tmp = data.substring(start + 3, end);

                lockCode = tmp;

            }
        }
    }

    @Override
    protected int doParseProtobuf(byte[] data) {

        TSLLocalResponse.TSLPairingResponse response;

        try {
            response = TSLLocalResponse.TSLPairingResponse.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return ERROR_PARSING_FAILURE;
        }

        if (response != null) {
            if(AppConfig.DEBUG_LOG())
            	LogUtils.i("BluetoothGatt", "doParseProtobuf: response_code=" + response.getResponseCode());
            // This path leaves secret and lockCode unchanged.
            chipId = Utils.encodeHexString(response.getChipId().toByteArray());// 十六进制显示

            immediate = response.getImmediate();
            lockSoftwareVersion = response.getVersion() + "";
            hardwareVersion = response.getHardwareVersion() + "";
            lockType = response.getKeyIdentifier() + "";
            featureFlag = response.getFeatureFlag();
            setManager(response.getIsAdmin() ? "01" : "00");// 是否管理员
            // The index is zero-padded to four digits, e.g. 7 gives "0007", the same width
            // parseKeyInfo builds.
            setMacAddressIndex(String.format("%04d", response.getIndex()));
            // Goes through setLockCategory, so keyCate 10 is stored as "a".
            setLockCategory(response.getKeyCate() + "");
            setBatteryLife(response.getKeyBatV());
            extraFlag = response.getExtraFlag();
            sdkVersion = response.getSdkVersion() + "";
            model = response.getModel();
            deviceId = response.getDeviceId();
            minAdminPassword = response.getMinAdminPassword();
        }

        return response.getResponseCode();
    }

    @Override
    protected boolean doIsEnd(String data) {
        // Only "MSUCC" or "USUCC" ends the exchange, while doParse accepts any "SUCC"; "FAIL"
        // matches in any case.
        return data.contains("MSUCC") || data.contains("USUCC") || data.toUpperCase().contains("FAIL");
    }


    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }


    public PairLockResponse(String blueMacAddress) {
        super(blueMacAddress);
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public String getLockType() {
        return lockType;
    }

    public String getSecret() {
        return secret;
    }

    public long getExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(long extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return "PairLockResponse{" +
                "mName='" + mName + '\'' +
                ", mSecret='" + secret + '\'' +
                ", mLockSoftwareVersion='" + lockSoftwareVersion + '\'' +
                ", mLockType='" + lockType + '\'' +
                ", mFlag='" + featureFlag + '\'' +
                ", mExtraFlag='" + extraFlag + '\'' +
                "} " + super.toString();
    }

    public int getFeatureFlag() {
        return featureFlag;
    }

    public void setFeatureFlag(int featureFlag) {
        this.featureFlag = featureFlag;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
