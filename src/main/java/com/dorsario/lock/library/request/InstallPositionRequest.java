/*
 * Carries an install position, made of four ids, a phone and a sequence, to the lock in two forms.
 * buildPayload joins the base-class fields, a long-format timestamp, the sequence, the data code
 * and the phone. It then adds each id padded with '#' to 32 characters. getPlainBody puts the
 * sequence as an integer and each id, empty or null ones as "", into a protobuf message. The
 * padding getters write their results back into the fields, so the protobuf ids depend on whether
 * buildPayload ran first.
 */
package com.dorsario.lock.library.request;

import android.text.TextUtils;

import com.dorsario.lock.TSLDeviceSet;
import com.dorsario.lock.library.LockRequest;

import java.util.Date;

public class InstallPositionRequest extends LockRequest {

    private String villageId;
    private String buildingId;
    private String floorId;
    private String houseId;
    private String phone;
    private String sequence;

    protected InstallPositionRequest() {
        super(null, null);
    }

    @Override
    protected String buildPayload() {
        StringBuilder sb = new StringBuilder(192);

        sb.append(getTypeCode()).
                append(getAccessKey()).
                append(getSecret()).
                append(formatTimestamp()).
                append(getExtra()).
                append(getDataCode()).
                append(getPhone()).
                append(getVillageId()).
                append(getBuildingId()).
                append(getFloorId()).
                append(getHouseId());

        return sb.toString();
    }

    @Override
    protected byte[] getPlainBody() {
        TSLDeviceSet.TSLInstallPositionRequest positionRequest = TSLDeviceSet.TSLInstallPositionRequest.newBuilder()
                .setUidIndex(Integer.valueOf(getExtra()))
                .setVillageId(TextUtils.isEmpty(villageId) ? "" : villageId)
                .setBuildingId(TextUtils.isEmpty(buildingId) ? "" : buildingId)
                .setFloorId(TextUtils.isEmpty(floorId) ? "" : floorId)
                .setHouseId(TextUtils.isEmpty(houseId) ? "" : houseId)
                .build();
        return positionRequest.toByteArray();
    }

    public String getPhone() {
        return phone;
    }

    /**
     * An empty or null id becomes 32 '#'. A shorter id is padded with '#', and one of 32 or more
     * characters is left as is, not cut. The guard counts characters, but the loop counts bytes in
     * the platform default charset, so multi-byte text gets fewer '#'. For example "abc" gains 29
     * '#', while two characters that encode to 6 bytes gain only 26.
     */
    private String getVillageId() {
        try {
            if (TextUtils.isEmpty(villageId)) {
                villageId = "";
                for (int i = 0; i < 32; ++i) {
                    villageId += "#";
                }
            }

            byte[] bytes = villageId.getBytes();
            if (villageId.length() < 32) {
                for (int i = 0; i < 32 - bytes.length; ++i) {
                    villageId += "#";
                }
            }
        } catch (Exception e) {

        }

        return villageId;
    }

    /**
     * Same padding rule as getVillageId, stored back into buildingId.
     */
    private String getBuildingId() {
        try {
            if (TextUtils.isEmpty(buildingId)) {
                buildingId = "";

                for (int i = 0; i < 32; ++i) {
                    buildingId += "#";
                }
            }

            byte[] bytes = buildingId.getBytes();
            if (buildingId.length() < 32) {

                for (int i = 0; i < 32 - bytes.length; ++i) {
                    buildingId += "#";
                }
            }
        } catch (Exception e) {

        }

        return buildingId;
    }

    /**
     * Same padding rule as getVillageId, stored back into floorId.
     */
    private String getFloorId() {
        try {
            if (TextUtils.isEmpty(floorId)) {
                floorId = "";

                for (int i = 0; i < 32; ++i) {
                    floorId += "#";
                }
            }

            byte[] bytes = floorId.getBytes();
            if (floorId.length() < 32) {

                for (int i = 0; i < 32 - bytes.length; ++i) {
                    floorId += "#";
                }
            }
        } catch (Exception e) {

        }

        return floorId;
    }

    /**
     * Same padding rule as getVillageId, stored back into houseId.
     */
    private String getHouseId() {
        try {
            if (TextUtils.isEmpty(houseId)) {
                houseId = "";

                for (int i = 0; i < 32; ++i) {
                    houseId += "#";
                }
            }

            byte[] bytes = houseId.getBytes();
            if (houseId.length() < 32) {

                for (int i = 0; i < 32 - bytes.length; ++i) {
                    houseId += "#";
                }
            }
        } catch (Exception e) {

        }

        return houseId;
    }

    /**
     * Returns the sequence set through setExtra in place of the base-class value. That sequence
     * feeds both the payload and the protobuf uid index.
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
