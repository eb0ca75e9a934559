/*
 * Collects the bytes a lock sends back in an 8 KB buffer and turns them into an error code.
 * Callers put() each notified packet, ask isEnd() whether a whole reply has arrived, then call
 * parse(); subclasses supply doIsEnd and doParse for text replies and may override doParseProtobuf
 * for binary ones. Binary replies are framed as the two header bytes 0x43 0x59, a length byte, one
 * further byte, the payload and a two-byte CRC16, and the payload is AES-decrypted with a key
 * built from the lock MAC address and the password. getErrorDescription maps codes to localized
 * strings.
 */
package com.dorsario.lock.library;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dorsario.lock.TSLLocalKey;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.crypto.AesCrypto;
import com.dorsario.lock.library.crypto.HexUtils;
import com.dorsario.lock.library.crypto.Crc16Util;
import com.dorsario.lock.library.response.NfcUserListResponse;
import com.dorsario.lock.library.response.OpenLockResponse;
import com.dorsario.lock.library.response.ProtoCommonResponse;
import com.dorsario.lock.library.response.SimpleSuccResponse;
import com.dorsario.lock.library.util.ByteArrayUtil;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.Utils;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class Response {

    /**
     * Success code for binary replies only; text replies count 0 as success, see isSuccess.
     */
    public static final int ERROR_SUCCESS = 1001;

    /**
     * 版本不支持该操作
     */
    public static final int ERROR_UNSUPPORTED_REQUEST = 5001;

    /**
     * admin  existed
     */
    public static final int ERROR_ADMIN_EXIST = 4012;
    
    /**
     * 没有操作权限
     */
    public static final int ERROR_NO_PERMISSION = 4010;

    /**
     * 密码错误
     */
    public static final int ERROR_PASSWORD = 4001;

    /**
     * 密钥已被清空
     */
    public static final int ERROR_OPEN_LOCK_KEY_DELETED = 4002;

    /**
     * 内侧已上锁
     */
    public static final int ERROR_OPEN_LOCK_BEHIND_CLOSE = 4003;

    /**
     * 该钥匙被禁用
     */
    public static final int ERROR_OPEN_LOCK_KEY_DISABLE = 4004;

    /**
     * 配对数量满了
     */
    public static final int ERROR_PAIR_COUNT_FULL = 4005;

    /**
     * 请按动设置键
     */
    public static final int ERROR_PAIR_PRESS_SETTING_KEY = 4009;

    /**
     * 密码格式错误
     */
    public static final int ERROR_PAIR_PASSWORD_FORMAT = 6001;

    /**
     * 错误信息丢包
     */
    public static final int ERROR_LOSE_PACKAGE = 3008;

    public static final int ERROR_PWD_ADMIN_NOT_EXIST = 4013;
    
    public static final int ERROR_U_R_ONLY_ADMIN = 4014;
    
    /**
     * 蓝牙没有打开
     */
    public static final int ERROR_BLUETOOTH_IS_NOT_ENABLED = 8001;

    /**
     * 解析错误
     */
    public static final int ERROR_PARSING_FAILURE = 3002;

    /**
     * 当前手机不支持ble蓝牙
     */
    public static final int ERROR_NOT_SUPPORT_BLE = 3006;

    public static final int ERROR_KEY_NOT_IN_DABABASE = 7003;

    /**
     * 设备mac地址不合法
     */
    public static final int ERROR_DEVICE_ADDRESS_ILLEGAL = 7001;

    /**
     * 远程开门密码格式错误
     */
    public static final int ERROR_REMOTE_PASSWORD_FORMAT = 7002;

    /**
     * 已经开锁
     */
    public static final int ERROR_OPENED = 100001;

    /**
     * 尝试重试
     */
    public static final int ERROR_RETRYING = 110000;
    
    /**
     * 当前操作正在进行，请等待
     */
    public static final int ERROR_OPENING = 100002;
    
    /**
     * 不支持该操作
     */
    public static final int ERROR_UNSUPPORT_OPERATOR = 100003;

    /**
     * 设备返回数据格式错误
     */
    public static final int ERROR_DATA_FORMAT = 100004;

    /**
     * 连接超时
     */
    public static final int ERROR_CONN_TIMEOUT = 110001;

    public static final int ERROR_WAIT_TIMEOUT = 110002;
    
    public static final int ERROR_SCAN_TIMEOUT = 110003;
    
    /**
     * Starting value until parse or parseToken sets a code; it matches neither success value, so
     * isSuccess is false before parsing.
     */
    private int mErrCode = -10000;
    
    /**
     * Chooses binary framing or text marker matching in put, parse, isEnd and isSuccess.
     */
    private boolean isProtocolBuffer = false;
    
    /**
     * Shared by put, isEnd and parse; the latter two leave position at the end of the data so
     * later puts append after it.
     */
    protected ByteBuffer buffer = ByteBuffer.allocate(8 * 1024);
    private String mLockMacAddress;
    /**
     * Holds the raw reply text only when parse found no fail marker and handed it to doParse.
     */
    private String ret;
    /**
     * Joined to the MAC address to build the AES key in decryptKey.
     */
    private String mPassword;

    public Response(String lockMacAddress) {
        mLockMacAddress = lockMacAddress;
    }

    /**
     * clear resets position and limit; the old bytes stay in the backing array until later puts
     * overwrite them.
     */
    protected void resetData() {
        buffer.clear();
    }

    public void put(byte[] value, int offset, int length) {
        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothGatt", "Response.put offset=" + offset + ", length=" + length + ", limit=" + buffer.limit() + ", position=" + buffer.position() + ", remaining=" + buffer.remaining());
        }

        boolean protocolBuffer = isProtocolBuffer();

        // When the new packet does not fit, everything buffered so far is discarded instead of
        // growing the buffer, so a reply longer than 8192 bytes loses its start.
        if (buffer.remaining() < length) {
            LogUtils.i("BluetoothGatt", "buffer reset");
            buffer.clear();
        }

        // A single packet longer than the whole buffer still throws BufferOverflowException after
        // the clear.
        buffer.put(value, offset, length);

        if (AppConfig.DEBUG_LOG()) {
            // 打印日志
            if (protocolBuffer) {
                LogUtils.i("BluetoothGatt", "onCharacteristicChanged read data packet value: " + HexUtils.bytesToHex(value,value.length));
            } else {
                String readLine = null;
                readLine = new String(value);
                LogUtils.i("BluetoothGatt", "onCharacteristicChanged read data packet value: " + readLine);
            }
        }

    }

    /**
     * Appends the whole array; a null array throws NullPointerException when its length is read.
     */
    public void put(byte[] value) {
        put(value, 0, value.length);
    }

    /**
     * Unlock callback parsing; the result is stored as the error code
     */
    public void parse() {
        boolean protocolBuffer = isProtocolBuffer();


        // flip sets limit to the count written and position to zero, so the copy below holds
        // exactly the received bytes.
        buffer.flip();

        String tmp = "";

        int length = buffer.limit();
        byte[] array = new byte[length];
        buffer.get(array);

        // clear then position(length) restores the write position with the data kept, so a later
        // put appends and the whole reply can be parsed again.
        buffer.clear();
        buffer.position(length);

        //start to parse
        if (protocolBuffer) {

            // search {0x43, 0x59} from all bytes;
            int headLocation = Utils.searchDataFromByteArray(array, new byte[]{0x43, 0x59});
            // The header must be followed by the length byte and one more byte; a header found at
            // index 3 of a 6-byte array fails because 3 + 4 > 6.
            if (headLocation < 0 || headLocation + 4 > array.length) {
                LogUtils.e("BluetoothGatt", "parse: head or length missing");
                mErrCode = ERROR_DATA_FORMAT;
                return;
            }
            // The length is one unsigned byte, 0 to 255, and the byte after it is skipped; a
            // header at 0 with length 0x10 gives payload indices 4 to 19.
            int data_Length = array[headLocation + 2] & 0xFF;
            int dataStart = headLocation + 2 + 2;
            if (dataStart + data_Length > array.length) {
                LogUtils.e("BluetoothGatt", "parse: data length exceeds received bytes");
                mErrCode = ERROR_DATA_FORMAT;
                return;
            }
            // The copy stops before the two CRC bytes, which isEnd already checked.
            byte[] bytes = Arrays.copyOfRange(array, dataStart, dataStart + data_Length);

            // decryptKey is protected; an override returning null makes the payload parse without
            // decryption.
            byte[] keyBytes = decryptKey();
            byte[] decrypt = bytes;

            if (keyBytes != null) {
                if (AppConfig.DEBUG_LOG()) {
                    LogUtils.i("BluetoothGatt", "Aes decrypt key:" + HexUtils.bytesToHex(keyBytes, keyBytes.length));
                }
                decrypt = AesCrypto.decrypt(bytes, keyBytes);
            }

            // When decryption fails, the undecrypted bytes are read as a TSLCommonResponse, and a
            // failure there gives -1.
            if (keyBytes != null && decrypt == null) {
                LogUtils.e("BluetoothGatt", "parse: aes decrypt exception");
                mErrCode = handleCommonResponse(bytes);
            } else {
                LogUtils.i("BluetoothGatt", "parse data:" + HexUtils.bytesToHex(decrypt, decrypt.length));
                mErrCode = doParseProtobuf(decrypt);
            }
        } else {
              // Markers are tested in this order and the first match wins; text holding both LOSE
              // and fails gives ERROR_LOSE_PACKAGE.
              tmp = new String(array);
            if (tmp.contains("LOSE")) {
                mErrCode = ERROR_LOSE_PACKAGE;
            } else if (tmp.contains("fails") || tmp.contains("FAILELSE")) {
                mErrCode = ERROR_PASSWORD;
            } else if (tmp.contains("faila")) {
                mErrCode = ERROR_OPEN_LOCK_KEY_DELETED;
            } else if (tmp.contains("failm")) {
                mErrCode = ERROR_OPEN_LOCK_BEHIND_CLOSE;
            } else if (tmp.contains("faild")) {
                mErrCode = ERROR_OPEN_LOCK_KEY_DISABLE;
            } else if (tmp.contains("failf")) {
                mErrCode = ERROR_PAIR_COUNT_FULL;
            } else if (tmp.contains("failk")) {
                mErrCode = ERROR_PAIR_PRESS_SETTING_KEY;
            } else if (tmp.contains("failb")) {
                mErrCode = ERROR_PAIR_PASSWORD_FORMAT;
            }  else if (tmp.contains("failx")) {
                mErrCode = ERROR_NO_PERMISSION;
            }  else {
                // Only text without any fail marker reaches the subclass's doParse and is kept for
                // getRet.
                ret = tmp;
                mErrCode = doParse(tmp);
            }
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("BluetoothGatt", getClass().getSimpleName() + " ret: " + toString());
            }
        }

    }

    /**
     * check receive all data
     *
     * @return true when the whole response has been received
     */
    protected boolean isEnd() {
        boolean protocolBuffer = isProtocolBuffer();

        // Same flip, copy and restore as in parse, so checking for the end leaves the buffered
        // bytes and write position unchanged.
        buffer.flip();

        int length = buffer.limit();
        byte[] array = new byte[length];
        buffer.get(array);

        buffer.clear();
        buffer.position(length);

        boolean isEnd;
        String readLine;
        if (protocolBuffer) {
            int headLocation = Utils.searchDataFromByteArray(array, new byte[]{0x43, 0x59});
            // No header, or a header with no length byte after it, means more packets are needed.
            if (headLocation == -1 || headLocation + 2 >= array.length) {
                LogUtils.d("BluetoothGatt", "isEnd: not have head{0x43, 0x59} or length");
                return false;
            }
            int data_Length = array[headLocation + 2] & 0xFF;            // Length
            // Length 10 gives a 16-byte package: 2 header, 2 length, 10 payload and 2 CRC bytes.
            int packageLength = data_Length + 4 + 2;                     // head + length + data + crc

            // Bytes after the package are ignored; fewer bytes than the package needs means keep
            // waiting.
            if (array.length < headLocation + packageLength) {

                LogUtils.d("BluetoothGatt", "isEnd: \n Length not available");
                return false;
            }

            byte[] packageBytes = Arrays.copyOfRange(array, headLocation, headLocation + packageLength);

            // The CRC16 covers header through payload and is compared with the final two bytes,
            // masked to 0 to 65535.
            int crc = Crc16Util.getCrc16(packageBytes, packageLength - 2);// calculate crc
            int readedcrc = ByteArrayUtil.getShort(packageBytes, packageLength - 2) & 0xFFFF;// crc sent by the device

            // A CRC mismatch returns false, so a corrupted frame keeps waiting for more bytes
            // instead of reporting an error.
            isEnd = crc == readedcrc;


            LogUtils.i("BluetoothGatt", "crc16 value: " + crc + ", check " + readedcrc);
        } else {
            readLine = new String(array);
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("BluetoothGatt", "onCharacteristicChanged readed value: " + readLine);
            }

            // Any fail marker ends the reply at once, whatever the subclass.
            if ((readLine.contains("LOSE") || readLine.contains("fails") || readLine.contains("FAILELSE")
                    || readLine.contains("faila") || readLine.contains("failm")
                    || readLine.contains("faild") || readLine.contains("failk") || readLine.contains("failb") ||readLine.contains("failx")
                    )  || readLine.contains("failf")
                    ) {
                isEnd = true;
            } else {
                isEnd = doIsEnd(readLine);
            }

        }

        if (protocolBuffer) {
            LogUtils.i("BluetoothGatt", "onCharacteristicChanged read data packet value: " + HexUtils.bytesToHex(array, array.length));
            if (!isEnd) {
                LogUtils.i("BluetoothGatt", "isEnd: CRC not available ");
            }
        } else {
            LogUtils.i("BluetoothGatt", "onCharacteristicChanged read data packet value: " + new String(array));
            boolean f = isEnd;
            // These four response types rely on doIsEnd alone; every other type also keeps waiting
            // while the text ends in "00".
            if (this instanceof NfcUserListResponse || this instanceof ProtoCommonResponse || this instanceof SimpleSuccResponse || this instanceof OpenLockResponse) {
                isEnd = f;
            } else {
                isEnd = f && !(array[array.length - 1] == '0' && array[array.length - 2] == '0');
            }

        }

        return isEnd;
    }

    /**
     * Returns the response code from a TSLCommonResponse, or -1 when the bytes do not decode as
     * one.
     */
    private int handleCommonResponse(byte[] content) {
        TSLPublic.TSLCommonResponse response = null;
        try {
            response = TSLPublic.TSLCommonResponse.parseFrom(content);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return -1;
        }
        return response.getResponseCode();
    }

    protected byte[] decryptKey() {
        // The key is the last 16 bytes of the upper-cased MAC without colons followed by the
        // password; a 12-digit MAC and a 6-character password give 18 bytes, of which bytes 2 to
        // 17 are used.
        byte[] datas = (mLockMacAddress.replace(":", "") + mPassword).toUpperCase().getBytes();
        byte[] bytes = new byte[16];
        // A combined string shorter than 16 bytes makes the source offset negative and arraycopy
        // throws; a null password is appended as the text NULL.
        System.arraycopy(datas, datas.length - 16, bytes, 0, 16);
        return bytes;
    }

    /**
     * Decides completion for text replies that carry no fail marker.
     */
    protected abstract boolean doIsEnd(String readLine);

    public boolean isSuccess() {
        // Binary replies succeed on 1001, text replies on 0; the starting -10000 is neither.
        return isProtocolBuffer() ? getErrCode() == ERROR_SUCCESS : getErrCode() == 0;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public String getLockMacAddress() {
        return mLockMacAddress;
    }

    /**
     * null unless parse reached the doParse path.
     */
    public String getRet() {
        return ret;
    }

    public void setLockMacAddress(String lockMacAddress) {
        this.mLockMacAddress = lockMacAddress;
    }

    /**
     * 解析返回的数据
     *
     * @return error code
     */
    protected abstract int doParse(String value);

    /**
     *
     * @return error code
     */
    protected int doParseProtobuf(byte[] value) {
        return 0;
    }

    @Override
    public String toString() {
        return "Response{" +
                "mErrCode=" + mErrCode +
                '}';
    }

    public static String getErrorDescription(Context context, int errCode) {
        // Codes with no case keep the unknown_error string and are logged in debug builds; 4011
        // and 7004 are matched as bare numbers with no named constant.
        String error = context.getString(R.string.unknown_error);
        switch (errCode) {
            case ERROR_PAIR_COUNT_FULL:
                error = context.getString(R.string.key_matching_is_full);
                break;
            case ERROR_PAIR_PRESS_SETTING_KEY:
                error = context.getString(R.string.please_press_set_key);
                break;
            case Response.ERROR_PAIR_PASSWORD_FORMAT:
                error = context.getString(R.string.password_format_error);
                break;
            case Response.ERROR_PASSWORD:
                error = context.getString(R.string.key_error_password_error);
                break;
            case Response.ERROR_PARSING_FAILURE:
                error = context.getString(R.string.error_parsing_error);
                break;
            case Response.ERROR_OPEN_LOCK_KEY_DELETED:
                error = context.getString(R.string.the_door_lock_has_been_cleared);
                break;
            case Response.ERROR_OPEN_LOCK_BEHIND_CLOSE:
                error = context.getString(R.string.the_interior_has_been_locked);
                break;
            case Response.ERROR_NO_PERMISSION:
                error = context.getString(R.string.error_no_permission);
                break;
            case Response.ERROR_NOT_SUPPORT_BLE:
                error = context.getString(R.string.device_error_not_ble);
                break;
            case Response.ERROR_UNSUPPORTED_REQUEST:
                error = context.getString(R.string.unsupported_request);
                break;
            case Response.ERROR_OPEN_LOCK_KEY_DISABLE:
                error = context.getString(R.string.the_key_is_disabled);
                break;
            case Response.ERROR_BLUETOOTH_IS_NOT_ENABLED:
                error = context.getString(R.string.bluetooth_is_not_available);
                break;
            case ERROR_UNSUPPORT_OPERATOR:
                error = context.getString(R.string.unsupported_operation);
                break;
            case ERROR_DATA_FORMAT:
                error = context.getString(R.string.device_returns_data_format_error);
                break;
            case ERROR_RETRYING:
                error = context.getString(R.string.retrying);
                break;
            case ERROR_OPENED:
                error = context.getString(R.string.successfully_opened_the_door);
                break;
            case Response.ERROR_CONN_TIMEOUT:
                error = context.getString(R.string.connection_timed_out);
                break;
            case Response.ERROR_WAIT_TIMEOUT:
                error = context.getString(R.string.connection_timed_out_);
                break;
            case Response.ERROR_OPENING:
                error = context.getString(R.string.try_again_late);
                break;
            case 4011:
                error = context.getString(R.string.error_time_out);
                break;
            case Response.ERROR_ADMIN_EXIST:
                error = context.getString(R.string.admin_exist);
                break;
            case Response.ERROR_SCAN_TIMEOUT:
                error = context.getString(R.string.scan_timed_out);
                break;
            case 7004:
                error = context.getString(R.string.error_finger_print_count_overflow);
                break;
            default:
                if (AppConfig.DEBUG_LOG()) {
                    LogUtils.e("BluetoothGatt", "unknown code: " + errCode);
                }
        }
        return error;
    }

    /**
     * Unlike parse, this scans the whole backing array, not just the bytes put so far, and does
     * not decrypt the payload.
     */
    protected TSLLocalKey.TSLGenerateTokenRequest parseToken() {
        TSLLocalKey.TSLGenerateTokenRequest tokenRequest = null;
        byte[] array = buffer.array();

        int headLocation = Utils.searchDataFromByteArray(array, new byte[]{0x43, 0x59});
        // Same frame bounds as parse: the header must be followed by the length byte and one more
        // byte.
        if (headLocation < 0 || headLocation + 4 > array.length) {
            LogUtils.e("BluetoothGatt", "parseToken: head or length missing");
            mErrCode = ERROR_DATA_FORMAT;
            return null;
        }
        int i = headLocation + 2;
        int data_Length = array[i] & 0xFF;
        i += 2;
        if (i + data_Length > array.length) {
            LogUtils.e("BluetoothGatt", "parseToken: data length exceeds received bytes");
            mErrCode = ERROR_DATA_FORMAT;
            return null;
        }
        byte[] dataByte = new byte[data_Length];
        System.arraycopy(array, i, dataByte, 0, data_Length);

        // The payload is decoded as a token request only when doParseProtobuf returns 0; otherwise
        // null is returned and that code is kept.
        mErrCode = doParseProtobuf(dataByte);
        if (mErrCode == 0) {
            try {
                tokenRequest = TSLLocalKey.TSLGenerateTokenRequest.parseFrom(dataByte);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        if (tokenRequest != null) {
            LogUtils.d("BluetoothGatt", "parseToken: " + tokenRequest.toString());
        }
        return tokenRequest;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * Must be set before a binary parse, since decryptKey reads it to build the key.
     */
    protected void setPassword(String password) {
        mPassword = password;
    }

    protected boolean isProtocolBuffer() {
        return isProtocolBuffer;
    }

    /**
     * Set by subclasses to pick binary framing; it changes put's logging and the behaviour of
     * parse, isEnd and isSuccess.
     */
    protected void setProtocolBuffer(boolean protocolBuffer) {
        isProtocolBuffer = protocolBuffer;
    }
}
