/*
 * Builds a remote open-key request for another user, reading most values from the base class's
 * cipher key. The constructor passes source and "05" to the base class. It then fixes the target
 * phone, the address index used as the sequence, and the lock category. getAccessKey is overridden
 * to return the key's pair address, which feeds both the payload and the floor bytes. getPlainBody
 * builds a protobuf with the remote open type, current time, end time and, for four categories, a
 * user floor field.
 */
package com.dorsario.lock.library.request;

import com.google.protobuf.ByteString;
import com.dorsario.lock.TSLLocalKey;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.LockRequest;
import com.dorsario.lock.library.util.ByteArrayUtil;
import com.dorsario.lock.library.util.LogUtils;

import java.util.Date;

public class RemoteOpenKeyRequest extends LockRequest {

    private final String phone;
    private final String sequence;
    private final String keyType;
    private long expireTime;

    /**
     * An expireTime of zero or less lets getPlainBody choose the end time when the body is first
     * built.
     */
    public RemoteOpenKeyRequest(String source, String target, long expireTime) {
        super(source, "05");
        phone = target;
        // getCipherKey is called right after the base constructor, so it must return a non-null
        // key by then.
        sequence = getCipherKey().getAddressIndex();
        keyType = getCipherKey().getLockCategory();
        this.expireTime = expireTime;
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
              append(phone);

        // The payload is logged only when AppConfig.DEBUG_LOG() is true.
        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothGatt", "genSendString:" + sb.toString());
        }

        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {
        int time = (int) (System.currentTimeMillis() / 1000);

        // The default is stored in the field, so a second body build reuses the first computed end
        // time instead of computing a new one.
        if (expireTime <= 0) {
            expireTime = time + 1000;
        }

        TSLLocalKey.TSLOpenKeyRequest.Builder builder = TSLLocalKey.TSLOpenKeyRequest.newBuilder();
        builder.setOpenType(TSLPublic.TSLOpenType.TSLREMOTE)
              .setEndTime((int) (expireTime & 0xFFFFFFFF))
              .setUidIndex(Integer.valueOf(getExtra()))
              .setCurrentTime(time);

        // The category is read again from the cipher key, and this local shadows the keyType
        // field. It must be a decimal integer.
        int keyType = Integer.valueOf(getCipherKey().getLockCategory());
        // For these four category values, the bytes that ByteArrayUtil.get returns from the access
        // key at offset length - 16 are sent as the user floor.
        if (keyType == 99 || keyType == 100 || keyType == 11 || keyType == 12) {
            byte[] bytes = getAccessKey().getBytes();
            byte[] floor = ByteArrayUtil.get(bytes, bytes.length - 16);
            builder.setUserFloor(ByteString.copyFrom(floor));
        }

        TSLLocalKey.TSLOpenKeyRequest keyRequest = builder.build();

        return keyRequest.toByteArray();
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
    public String getAccessKey() {
        return getCipherKey().getPairAddress();
    }

    @Override
    protected String getFrameCommand() {
        return "16";
    }

    public String getKeyType() {
        return keyType;
    }
}
