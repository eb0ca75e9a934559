/*
 * Builds the log record uploaded after a Bluetooth lock operation, with Gson names for the JSON
 * keys. The context constructor fills it from the finished LockConnector: the request gives the
 * MAC, operation type and start time. A remote opening takes lock code and type from the
 * connector's response, and a local opening takes them from the stored pairing. App meta-data,
 * stored preferences and the scanner's RSSI fill in the rest. setResult then stamps outcome,
 * elapsed time and creation time. The Parcelable members carry every JSON field but skip recordId
 * and startOpenTime.
 */
package com.dorsario.lock.library.domain;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.LockConnector;
import com.dorsario.lock.library.LockRequest;
import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.manager.DeviceManager;
import com.dorsario.lock.library.request.RemoteOpenKeyRequest;
import com.dorsario.lock.library.response.OpenLockBasicResponse;
import com.dorsario.lock.library.response.PairLockResponse;
import com.dorsario.lock.library.scan.BluetoothScanner;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.Utils;

import java.util.TimeZone;

/**
 * 开门日誌参数
 */

public class KeyLogBean implements Parcelable {

    /**
     * Negative marker outside the 2xxx to 4xxx ranges below; getResultCode passes it through
     * unchanged.
     */
    public static final int RESULT_CANCELED = -1;// 操作取消

    /**
     * Values for optionType; getOperationType turns request type codes into these, e.g. request
     * code 05 becomes 0.
     */
    public static final String OPTION_OPEN_DOOR = "0";// 开门
    public static final String OPTION_PAIR = "10";  //配对
    public static final String OPTION_UPDATE_PAIR_PWD = "11";//  更改配对密码
    public static final String OPTION_RESET = "90";  // 重置门锁
    public static final String OPTION_OPEN_RECORD = "21";  // 获取日志
    public static final String OPTION_GET_USER = "20";  // 获取用户

    @SerializedName("LockCode")
    public String lockCode;

    @SerializedName("LockType")
    public int lockType;//门锁类型

    @SerializedName("Result")
    public int result;//开锁结果

    @SerializedName("IsAdmin")
    public int isAdmin = 0; //是否有管理员权限

    @SerializedName("IsRemote")
    public int isRemote = 0; //是否远程开门

    @SerializedName("SpendTime")
    public long spendTime; //操作耗时

    @SerializedName("TimeZone")
    public long timeZone = TimeZone.getDefault().getRawOffset() / 60000 * 60; //时区


    @SerializedName("BlueToothProtocol")
    public String bluetoothProtocol; //蓝牙协议

    @SerializedName("BlueToothChip")
    public String blueToothChip; //蓝牙芯片

    @SerializedName("ChannelId")
    public String channelId; //产品ID

    @SerializedName("Protocol")
    public String protocol; //协议

    @SerializedName("CreateTime")
    public long createTime;// 操作结果创建时间


    @SerializedName("OperationType")
    public String optionType; //操作类型

    @SerializedName("IsOneButton")
    public int isOneButton ; //是否一键开门

    @SerializedName("Longitude")
    public String longitude; //经度

    @SerializedName("Latitude")
    public String latitude; //纬度

    @SerializedName("LockMAC")
    public String lockMac; // 门锁MAC

    @SerializedName("MobileNo")
    public String mobileNo; //手机号码

    @SerializedName("UserId")
    public String userId; //用户ID
    @SerializedName("BlueToothIntensity")
    public int bluetoothintensity;//RSSI值

    /* =========== 内部参数 =========== */
    public transient int recordId; // 日志表_id

    /**
     * Like recordId, it is transient, so Gson leaves it out of the JSON, and writeToParcel skips
     * it too. Holds the request's creation time in milliseconds; setResult measures spendTime from
     * it, so with the no-arg constructor it stays 0.
     */
    public transient long startOpenTime = 0l;

    /**
     * Bluetooth 3.0 and SPP defaults; the context constructor replaces chip and protocol once it
     * knows whether the lock is BLE.
     */
    public KeyLogBean() {
        bluetoothProtocol = "SPP";
        blueToothChip = "3.0";
        protocol = "bluetooth";
        isOneButton = 0;
        startOpenTime = 0;
    }


    public KeyLogBean(Context context, LockConnector lockConnector) {
        bluetoothProtocol = "SPP";
        blueToothChip = "3.0";
        protocol = "bluetooth";
        isOneButton = 0;
        startOpenTime = 0;

        // The request supplies the MAC, type code and creation time that the rest of this
        // constructor depends on.
        LockRequest request = lockConnector.getLockRequest();

        lockMac = request.getLockMacAddress();

        // Remote opening: the connector's response must be an OpenLockBasicResponse, or the cast
        // below throws ClassCastException.
        if (request instanceof RemoteOpenKeyRequest) {//云开锁
            isRemote = 1;
            OpenLockBasicResponse response = (OpenLockBasicResponse) lockConnector.getResponse();
            lockCode = response.getChipId();
            try {
                // Key type arrives as a numeric string; if it does not parse, the response's lock
                // category value is used instead.
                lockType = Integer.parseInt(((RemoteOpenKeyRequest) request).getKeyType());
            } catch (NumberFormatException e) {
                lockType = response.getLockCategoryValue();
                e.printStackTrace();
            }

            isAdmin = 0;
            //设置门锁号码
            String serialNo = response.getChipId();
            // Prefers the chip id and falls back to the response's MAC when the id is null or
            // empty; this replaces the lockCode set just above.
            if(TextUtils.isEmpty(serialNo)){
                lockCode = response.getLockMacAddress();
            }else{
                lockCode = serialNo;
            }

        } else {//本地开锁
            isRemote = 0;

            // Local opening: the stored pairing is looked up by the MAC in its original form,
            // before colons are stripped. With no match, lockCode stays null, lockType and isAdmin
            // stay 0, and the miss is only logged when debug logging is on.
            PairLockResponse pairLockResponse = DeviceManager.getInstance(context).findByLockAddress(lockMac);
            if (pairLockResponse != null) {
                lockCode = pairLockResponse.getChipId();
                lockType = pairLockResponse.getLockCategoryValue();
                isAdmin = pairLockResponse.isManager() ? 1 : 0;
            } else if (AppConfig.DEBUG_LOG()) {
                LogUtils.w("LockLogReportAdapter", "query local key database fail mac is: " + lockMac);

            }

        }


        optionType = getOperationType(request);

        // spendTime in setResult is measured from when the request was created.
        startOpenTime = request.getCreateTime();

        // BLE locks report chip 4.0 and protocol BLE; any other lock keeps 3.0 and SPP.
        boolean isBLE = Utils.isBLEDevice(context, lockMac);
        blueToothChip = isBLE ? "4.0" : "3.0";
        bluetoothProtocol = isBLE ? "BLE" : "SPP";

        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Channel id comes from a manifest meta-data string; missing package info, missing
        // meta-data or an empty value all fall back to a fixed default channel.
        String channel = appInfo != null && appInfo.metaData != null
                ? appInfo.metaData.getString("TERMINUS_PRODCUTKEY") : null;
        if (TextUtils.isEmpty(channel)) {
            channelId = "tsl_official";
        } else {
            channelId = channel;
        }

        // Phone, user id and coordinates are copied from stored preferences without checks.
        mobileNo = TSLPreference.getPhone(context);
        userId = TSLPreference.getUserId(context);
        latitude = TSLPreference.getLatitude(context);
        longitude = TSLPreference.getLongitude(context);
        // Signal strength the scanner holds for this MAC, still looked up in colon form.
        bluetoothintensity = BluetoothScanner.getInstance(context).deviceRssi(lockMac);

        // Colons are stripped last because every lookup above uses the original form;
        // AA:BB:CC:DD:EE:FF is stored as AABBCCDDEEFF. lockMac must be non-null by now.
        lockMac = lockMac.replace(":", "");

    }


    /**
     * Returns this so it can be chained with setResult.
     */
    public KeyLogBean setIsOneButtonOpen(boolean isOneButtonOpen) {
        isOneButton = isOneButtonOpen ? 1 : 0;
        return this;
    }

    /**
     * 记录操作结果及耗时
     */
    public KeyLogBean setResult(int result) {
        // spendTime is in milliseconds since startOpenTime and createTime is in whole seconds:
        // with startOpenTime 10000 and now 12500, spendTime is 2500 and createTime is 12.
        long now = System.currentTimeMillis();
        spendTime = now - startOpenTime;
        createTime = now / 1000;
        this.result = getResultCode(result);
        return this;
    }

    /**
     * 根据请求类型得到操作类型
     */
    private String getOperationType(LockRequest request){
        // Maps request codes to OPTION_* values: 08 or 09 to 10, 05 to 0, 01 or 22 to 11, 03 to
        // 21, 17 to 20, 89 to 90. Any other code, null included, comes back unchanged; calling
        // equalsIgnoreCase on the literal keeps null from throwing.
        String lockTyp =request.getLockType();
        if("08".equalsIgnoreCase(lockTyp) || "09".equalsIgnoreCase(lockTyp)){//配对
            lockTyp = KeyLogBean.OPTION_PAIR;
        }else if("05".equalsIgnoreCase(lockTyp)){//开门
            lockTyp = KeyLogBean.OPTION_OPEN_DOOR;
        }else if("01".equalsIgnoreCase(lockTyp) || "22".equalsIgnoreCase(lockTyp)){//更改密码
            lockTyp = KeyLogBean.OPTION_UPDATE_PAIR_PWD;
        }else if("03".equalsIgnoreCase(lockTyp)){//获取日志
            lockTyp = KeyLogBean.OPTION_OPEN_RECORD;
        }else if("17".equalsIgnoreCase(lockTyp)){//获取用户
            lockTyp = KeyLogBean.OPTION_GET_USER;
        }else if("89".equalsIgnoreCase(lockTyp)) {//恢复出厂
            lockTyp = KeyLogBean.OPTION_RESET; // 恢复出厂
        }

        return lockTyp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field; a new field has to go in at the
        // same position in both.
        dest.writeString(lockCode);
        dest.writeInt(lockType);
        dest.writeInt(result);
        dest.writeInt(isAdmin);
        dest.writeInt(isRemote);
        dest.writeLong(spendTime);
        dest.writeLong(timeZone);
        dest.writeString(bluetoothProtocol);
        dest.writeString(blueToothChip);
        dest.writeString(channelId);
        dest.writeString(protocol);
        dest.writeLong(createTime);
        dest.writeString(optionType);
        dest.writeInt(isOneButton);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(lockMac);
        dest.writeString(mobileNo);
        dest.writeString(userId);
        dest.writeInt(bluetoothintensity);
    }


    /**
     * Reads in writeToParcel order. The timeZone initialiser runs before this body, and its value
     * is then replaced by the one read from the parcel.
     */
    protected KeyLogBean(Parcel in) {
        lockCode = in.readString();
        lockType = in.readInt();
        result = in.readInt();
        isAdmin = in.readInt();
        isRemote = in.readInt();
        spendTime = in.readLong();
        timeZone = in.readLong();
        bluetoothProtocol = in.readString();
        blueToothChip = in.readString();
        channelId = in.readString();
        protocol = in.readString();
        createTime = in.readLong();
        optionType = in.readString();
        isOneButton = in.readInt();
        longitude = in.readString();
        latitude = in.readString();
        lockMac = in.readString();
        mobileNo = in.readString();
        userId = in.readString();
        bluetoothintensity = in.readInt();

    }

    public static final Creator<KeyLogBean> CREATOR = new Creator<KeyLogBean>() {
        @Override
        public KeyLogBean createFromParcel(Parcel in) {
            return new KeyLogBean(in);
        }

        @Override
        public KeyLogBean[] newArray(int size) {
            return new KeyLogBean[size];
        }
    };


    //   ===== 返回码 =======

    public final static int RESULT_CONNECT_SUCCESS            = 2001;    //连接成功
    public final static int RESULT_OPERATION_SUCCESS          = 2002;    //操作成功
    public final static int RESULT_OPEN_SUCCESS               = 2003;    //开锁成功


    /**
     * 3xxx codes cover connection, Bluetooth availability and data transfer failures.
     */
    public final static int RESULT_CONNECT_FAIL               = 3001;    //连接失败
    public final static int RESULT_COMMUNICATON_ID_FAIL       = 3002;    //通信错误
    public final static int RESULT_RECEIVE_ERROR              = 3003;    //通信错误

    public final static int RESULT_DATA_ERROR_MAC             = 3004;    //MAC地址为空
    public final static int RESULT_ERROR_NO_BLUE_TOOTH        = 3005;    //您当前手机蓝牙不可用
    public final static int RESULT_ERROR_IS_NOT_BLE_DEVICE    = 3006;    //无法识别该蓝牙设备
    public final static int RESULT_ERROR_BLUETOOTH_DISABLED   = 3007;    //蓝牙不可用
    public final static int RESULT_SEND_DATA_ERROR            = 3008;    //请求数据异常
    public final static int RESULT_READ_DATA_ERROR            = 3009;    //响应数据异常


    /**
     * 4xxx codes cover data rejections plus key validity and pairing failures.
     */
    public final static int RESULT_DATA_ERROR_FAILS           = 4001;
    public final static int RESULT_DATA_ERROR_FAILA           = 4002;
    public final static int RESULT_DATA_ERROR_FAILM           = 4003;
    public final static int RESULT_DATA_ERROR_FAILD           = 4004;
    public final static int RESULT_DATA_ERROR_FAILF           = 4005;
    public final static int RESULT_KEY_ERROR_VALIDATE         = 4006;    //钥匙未生效
    public final static int RESULT_KEY_ERROR_OVERDUE          = 4007;    //钥匙已过期
    public final static int RESULT_KEY_ERROR_COLLECT          = 4008;    //钥匙已达最大次数
    public final static int RESULT_ERROR_SET_MODEL            = 4009;    //无效配对

    /**
     * Each listed case assigns the code it matched, so any input, listed or not, is returned
     * unchanged and stored by setResult.
     */
    private int getResultCode(int result){
        switch (result){
            case KeyLogBean.RESULT_READ_DATA_ERROR:
                result = KeyLogBean.RESULT_READ_DATA_ERROR;
                break;
            case KeyLogBean.RESULT_ERROR_SET_MODEL:
                result = KeyLogBean.RESULT_ERROR_SET_MODEL;
                break;
            case KeyLogBean.RESULT_DATA_ERROR_FAILS:
                result = KeyLogBean.RESULT_DATA_ERROR_FAILS;
                break;
            case KeyLogBean.RESULT_DATA_ERROR_FAILA:
                result = KeyLogBean.RESULT_DATA_ERROR_FAILA;
                break;
            case KeyLogBean.RESULT_DATA_ERROR_FAILM:
                result = KeyLogBean.RESULT_DATA_ERROR_FAILM;
                break;
            case KeyLogBean.RESULT_DATA_ERROR_FAILD:
                result = KeyLogBean.RESULT_DATA_ERROR_FAILD;
                break;
            case KeyLogBean.RESULT_DATA_ERROR_FAILF:
                result = KeyLogBean.RESULT_DATA_ERROR_FAILF;
                break;
        }
        return result;
    }

}
