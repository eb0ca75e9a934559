/*
 * Network configuration request sent either as a text payload or as a protobuf body. buildPayload
 * joins the base type code, access key and secret, a fresh timestamp, the server code, the data
 * code and the phone. It then adds 00 or 01 for the lock flag, the '#'-padded device name and the
 * device number as at least four hex digits. getPlainBody encodes the device name, decimal device
 * number and server code instead. The server code is stored and read back as the request's extra
 * value.
 */
package com.dorsario.lock.library.request;

import android.text.TextUtils;

import com.dorsario.lock.TSLDeviceSet;
import com.dorsario.lock.library.LockRequest;

import java.util.Date;

/**
 * 网络配置请求
 */

public class NetConfigRequest2 extends LockRequest {

    private String deviceNumber;
    /**网络名称，不足50位时以#补齐*/
    private String deviceName;
    /**true 对应 00，false 对应 01*/
    private boolean isLocked;
    private String phone;
    private String serverCode;

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(120);
        sb.append(getTypeCode())
                .append(getAccessKey())
                .append(getSecret())
                .append(formatTimestamp())
                .append(getExtra())
                .append(getDataCode())
                .append(getPhone())
                .append(isLocked ? "00" : "01")
                .append(padDeviceName())
                .append(formatHexCode());
        return sb.toString();
    }

    /**
     * 采用TSLDeviceSet.TSLServerNetConfigRequest
     */
    @Override
    protected byte[] getPlainBody() {
        // deviceNumber and the server code must be decimal strings here, or Integer.valueOf throws
        // NumberFormatException.
        return TSLDeviceSet.TSLServerNetConfigRequest.newBuilder()
                .setDeviceName(deviceName)
                .setDeviceNumber(Integer.valueOf(deviceNumber))
                .setExtra(Integer.valueOf(getExtra()))
                .build()
                .toByteArray();
    }

    /**
     * 网络名称补齐到50位
     */
    private String padDeviceName(){
        // Writes the padded name back into deviceName, so later reads of the field see it. A
        // 4-character name gets 46 '#'; null, empty or 50+ character names are left as they are.
        if(!TextUtils.isEmpty(deviceName) && deviceName.length()<50){//deviceName is not empty
            int len = deviceName.length();
            for (int i = 0; i < (50 - len ); i++) {
                deviceName += "#";
            }
        }

        return deviceName;
    }

    private String formatHexCode(){
        //先把十进制数转为16进制
        try{
            // Converts the decimal string to lowercase hex and stores it back in deviceNumber: 300
            // becomes 12c, then 012c after left-padding with zeros. If parsing fails, the value is
            // padded as it stands.
            deviceNumber = "" + Integer.toHexString(Integer.parseInt(deviceNumber));
        }catch (Exception e){}

        //deviceNumber
        if(!TextUtils.isEmpty(deviceNumber) && deviceNumber.length()<4){//deviceNumber is not empty
            int len = deviceNumber.length();
            for (int i = 0; i < (4 - len ); i++) {
                deviceNumber = "0" + deviceNumber;
            }
        }
        return deviceNumber;
    }

    @Override
    public String getExtra() {
        return serverCode;
    }

    @Override
    protected String formatTimestamp() {
        // Formats the current time with the base class's dateFormat, so each payload gets a fresh
        // timestamp.
        return dateFormat.format(new Date());
    }

    @Override
    public void setExtra(String extra) {
        this.serverCode = extra;
    }

    public String getPhone() {
        return phone;
    }

    protected NetConfigRequest2() {
        super(null, null);
    }
}
