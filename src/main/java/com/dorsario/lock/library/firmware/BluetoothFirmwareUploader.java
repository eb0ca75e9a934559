/*
 * Uploads firmware to a Bluetooth device over an RFCOMM socket. startUpload checks its input,
 * turns the adapter on if needed, creates a socket and runs transferFirmware. The transfer
 * connects and sends a command header, then waits for a handshake reply. After that it sends each
 * EEPROM packet and then each code packet, waiting after every packet for a text acknowledgement
 * and posting progress or failure codes to the caller's Handler. The senders and readers share
 * lazily opened stream fields, the packetIndex cursor and responseBuffer; adapter and socket are
 * static, so all instances share them.
 */
package com.dorsario.lock.library.firmware;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

public class BluetoothFirmwareUploader {
    /**
     * Service UUID passed to createSocket to open the insecure RFCOMM socket; it is the standard
     * Serial Port Profile UUID.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /**
     * Static, so every instance uses the same adapter and socket; reset clears both for all of
     * them.
     */
    protected static BluetoothAdapter adapter;
    protected static BluetoothSocket socket;
    /**
     * Taken lazily from the socket by the first send method that needs it, then reused for every
     * later frame until close or reset.
     */
    OutputStream outputStream = null;
    InputStream inputStream = null;
    BluetoothDevice device;
    List<String> eepromPackets;
    List<String> codePackets;
    /**
     * Index of the next packet in the list being sent; it moves on only after an acknowledgement,
     * so an unacknowledged packet is sent again at the same index.
     */
    int packetIndex = 0;
    /**
     * Holds all text read by the latest wait call, so transferFirmware can see whether a finish
     * marker came in with the last packet acknowledgement.
     */
    private String responseBuffer = "";
    /**
     * Set when a packet read returns no data or throws; it lets the EEPROM loop stop instead of
     * resending.
     */
    private boolean linkLost = false;
    /**
     * Maps internal status 1, 2 and 3 to codes 0xFB, 0xFD and 0xFF on mHandler and ignores other
     * values; the no-argument constructor binds it to the looper of the thread that creates the
     * uploader.
     */
    private Handler statusHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mHandler.sendEmptyMessage(0XFB);
                    break;
                case 2:
                    mHandler.sendEmptyMessage(0XFD);
                    break;
                case 3:
                    mHandler.sendEmptyMessage(0XFF);
                    break;
            }
        }

    };
    private Handler mHandler;
    private String header;

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Returns 0x00FA when there are no EEPROM packets, the command is empty or there is no
     * adapter, 0x0001 when the transfer succeeds and 0x00FF otherwise. A null or empty codeList
     * only skips the code section. The call blocks for the whole transfer because every read and
     * write is synchronous.
     */
    public int startUpload(String command, BluetoothDevice mDevice, List<String> eepromList, List<String> codeList) {
        if (eepromList == null || eepromList.size() <= 0)
            return 0X00FA;
        if (TextUtils.isEmpty(command))
            return 0X00FA;

        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null)
            return 0X00FA;
        if (!adapter.isEnabled())
            enableAdapter();

        header = command;
        this.codePackets = codeList;
        this.eepromPackets = eepromList;
        this.device = mDevice;
        // A running discovery scan is cancelled here because it slows down RFCOMM connections.
        if (adapter.isDiscovering())
            adapter.cancelDiscovery();

        // If socket creation fails, socket keeps its earlier static value (null after reset) and
        // statusHandler gets status 3.
        createSocket();
        if (transferFirmware())
            return 0X0001;
        return 0X00FF;
    }

    private void enableAdapter() {
        // Polls every 50 ms until the adapter reports enabled. It stops early if enable() refuses,
        // which leaves the adapter off. An interrupt is only printed, and the polling goes on.
        while (!adapter.isEnabled()) {
            if (!adapter.enable())
                break;
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        adapter.cancelDiscovery();
    }

    private void createSocket() {
        try {
            socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
        } catch (IOException e) {
            statusHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Returns true only after every section is acknowledged and 0x03E9 is posted. Any exception
     * not handled inside, such as a failed connect or a failed command write, closes the socket
     * and posts 0x7D1.
     */
    private boolean transferFirmware() {
        try {
            if (socket == null)
                return false;
            // Cleared so the finish checks below see only replies from this run.
            responseBuffer = "";
            linkLost = false;
            socket.connect();
            // 发送命令
            sendCommand(header);
            // 等待回应
            boolean isCheck = waitForHandshake("UPDATASUCC", "FAILELSE");
            // The handshake succeeds on UPDATASUCC and fails on FAILELSE in any of three casings;
            // status 2 then reports the rejection and status 1 reports the start.
            if (!isCheck) {
                statusHandler.sendEmptyMessage(2);
                return false;
            }
            statusHandler.sendEmptyMessage(1);
            if (eepromPackets != null && eepromPackets.size() > 0) {
                packetIndex = 0;
                // On a failed acknowledgement, i-- cancels the loop increment, so the same packet
                // is sent again. Example with three packets: after the first is acknowledged
                // packetIndex is 1; if the second fails, i goes back to 1 and index 1 is resent.
                // Only a lost link ends the loop early.
                for (int i = 0; i < eepromPackets.size(); i++) {
                    sendEepromPacket();
                    boolean result = waitForPacketAck("upeesucc", "upeefail");
                    if (result) {
                        packetIndex++;
                        // Progress message 0x2329 carries, as a string, the count of acknowledged
                        // EEPROM packets, e.g. "3" after the third.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0X2329;
                        msg.obj = "" + packetIndex;
                        if (AppConfig.DEBUG_LOG())
                            LogUtils.d("BluetoothGatt", "当前发送eeprom的包数：" + packetIndex + "----eeprom 总包数：" + eepromPackets.size());
                        mHandler.sendMessage(msg);
                    } else if (linkLost) {
                        mHandler.sendEmptyMessage(0x7D1);
                        return false;
                    } else {
                        i--;
                    }
                }
                // The last acknowledgement read may already hold upeefinish, because
                // waitForPacketAck keeps all it read. With an empty buffer it waits here, and the
                // next check waits again if the buffer still lacks the marker.
                if (TextUtils.isEmpty(responseBuffer)) {
                    boolean result = waitForPacketAck("upeefinish", "upeetifail");
                    if (!result) {
                        mHandler.sendEmptyMessage(0x7D1);
                        return false;
                    }
                }
                if (!responseBuffer.contains("upeefinish")) {
                    boolean result = waitForPacketAck("upeefinish", "upeetifail");
                    if (!result) {
                        mHandler.sendEmptyMessage(0x7D1);
                        return false;
                    }
                }

            }
            if (codePackets != null && codePackets.size() > 0) {
                packetIndex = 0;
                // Here a failed acknowledgement is retried even when linkLost is set; only an
                // IOException from sendCodePacket ends the loop early.
                for (int i = 0; i < codePackets.size(); i++) {
                    try {
                        sendCodePacket();
                    } catch (IOException e) {
                        mHandler.sendEmptyMessage(0X7D1);
                        return false;
                    }
                    boolean result = waitForPacketAck("upcosucc", "upcofail");
                    if (result) {
                        packetIndex++;
                        Message msg = mHandler.obtainMessage();
                        // 0x232A reports the count of acknowledged code packets, counted from 1
                        // again because packetIndex was reset to 0.
                        msg.what = 0X232A;
                        msg.obj = "" + packetIndex;
                        if (AppConfig.DEBUG_LOG())
                            LogUtils.d("BluetoothGatt", "当前发送code的包数：" + (eepromPackets.size() + packetIndex) + "----code 总包数：" + codePackets.size());
                        mHandler.sendMessage(msg);
                    } else {
                        i--;
                    }
                }
                // Same finish-marker logic as the EEPROM section, using upcofinish and upcotifail.
                if (TextUtils.isEmpty(responseBuffer)) {
                    boolean result = waitForPacketAck("upcofinish", "upcotifail");
                    if (!result) {
                        mHandler.sendEmptyMessage(0x7D1);
                        return false;
                    }
                }
                if (!responseBuffer.contains("upcofinish")) {
                    boolean result = waitForPacketAck("upcofinish", "upcotifail");
                    if (!result) {
                        mHandler.sendEmptyMessage(0x7D1);
                        return false;
                    }
                }
            }
            // 0x03E9 reports that the whole upload finished.
            mHandler.sendEmptyMessage(0X03E9);
            return true;
        } catch (Exception e) {
            // Closing the socket here ends the transfer on any unexpected error; a failure to
            // close is only printed and skips the 0x7D1 message.
            try {
                socket.close();
                mHandler.sendEmptyMessage(0X7D1);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Closes the input stream, the output stream and then the socket. Any exception is only
     * printed, and it also skips the closes that follow it.
     */
    public void close() {
        try {
            if (inputStream != null)
                inputStream.close();
            inputStream = null;
            if (outputStream != null)
                outputStream.close();
            outputStream = null;
            inputStream = null;
            if (socket != null)
                socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops references without closing anything; because adapter and socket are static, this
     * affects every instance.
     */
    public void reset() {
        socket = null;
        outputStream = null;
        inputStream = null;
        adapter = null;
    }

    /**
     * 发送一包EEPROM数据
     */
    public void sendEepromPacket() throws IOException {
        if (socket == null) {
            return;
        }
        // If the stream cannot be obtained, outputStream stays null and the write below throws
        // NullPointerException, which transferFirmware's outer catch handles.
        try {
            if (outputStream == null) {
                outputStream = socket.getOutputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            outputStream = null;
        }
        // packetIndex picks the packet, so transferFirmware sets it before each send; an index
        // past the end of the list throws IndexOutOfBoundsException.
        String result = eepromPackets.get(packetIndex);
        if (AppConfig.DEBUG_LOG())
            LogUtils.d("BluetoothGatt", "Send data:" + result);
        // The frame is the packet text encoded with the platform default charset, followed by four
        // trailer bytes; e.g. a 20-byte packet gives a 24-byte frame with the trailer at indexes
        // 20 to 23.
        byte[] b = new byte[result.getBytes().length + 4];
        byte[] bytes = result.getBytes();
        for (int i = 0; i < b.length - 4; i++) {
            b[i] = bytes[i];
        }
        // 帧尾标记
        b[b.length - 4] = 11;
        b[b.length - 3] = 124;
        b[b.length - 2] = 125;
        b[b.length - 1] = 126;
        try {
            outputStream.write(b);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so transferFirmware's outer catch closes the socket and posts 0x7D1.
            throw e;
        }
    }

    /**
     * 发送一包代码数据
     */
    public void sendCodePacket() throws IOException {
        if (socket == null) {
            return;
        }
        // No catch here: a failure to get the stream leaves as an IOException, and
        // transferFirmware's loop turns it into 0x7D1.
        if (outputStream == null) {
            outputStream = socket.getOutputStream();
        }
        String result = codePackets.get(packetIndex);
        if (AppConfig.DEBUG_LOG())
            LogUtils.d("BluetoothGatt", "Send data:" + result);
        byte[] b = new byte[result.getBytes().length + 4];
        byte[] bytes = result.getBytes();
        for (int i = 0; i < b.length - 4; i++) {
            b[i] = bytes[i];
        }
        // 帧尾标记
        b[b.length - 4] = 11;
        b[b.length - 3] = 124;
        b[b.length - 2] = 125;
        b[b.length - 1] = 126;
        outputStream.write(b);
        outputStream.flush();
    }

    /**
     * 等待应答
     */
    public boolean waitForPacketAck(String tag, String tag2) {
        // Each read is decoded with the default charset and appended to responseStr, so a marker
        // split across two reads still matches.
        byte[] mBuffer = new byte[512];
        if (socket == null)
            return false;
        try {
            if (inputStream == null)
                inputStream = socket.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            inputStream = null;
        }
        boolean isAck = false;
        String responseStr = "";
        boolean isRun = true;
        // Blocks on read until a marker appears, the stream ends or a read fails; there is no
        // timeout.
        while (isRun) {
            try {
                int len = inputStream.read(mBuffer);
                if (len > 0) {
                    byte[] b = new byte[len];
                    for (int i = 0; i < len; i++) {
                        b[i] = mBuffer[i];
                    }
                    String result = new String(b);
                    if (AppConfig.DEBUG_LOG())
                        LogUtils.d("BluetoothGatt", "Reciver data:" + result);
                    responseStr += result;
                    responseBuffer = responseStr;
                    // Checks run in order: tag beats tag2, and tag2 matches as given, in upper
                    // case or in lower case. Either finish marker also counts as success. Either
                    // of upeetifail or upcotifail counts as failure and posts 0x7D2.
                    if (tag != null && responseStr.contains(tag)) {
                        isRun = false;
                        isAck = true;
                    } else if (responseStr.contains(tag2) || responseStr.contains(tag2.toUpperCase()) || responseStr.contains(tag2.toLowerCase())) {
                        isRun = false;
                        isAck = false;
                    } else if (responseStr.contains("upeefinish") || responseStr.contains("upcofinish")) {
                        isRun = false;
                        isAck = true;
                    } else if (responseStr.contains("upeetifail") || responseStr.contains("upcotifail")) {
                        isRun = false;
                        isAck = false;
                        mHandler.sendEmptyMessage(0x7D2);
                    } else if (responseStr.contains("upcotifail") || responseStr.contains("upeetifail")) {
                        isRun = false;
                        isAck = false;
                        mHandler.sendEmptyMessage(0x7D3);
                    }
                } else {
                    // A read of zero or -1 bytes ends the wait and marks the link lost; the same
                    // marker checks then decide the result from what was received.
                    isRun = false;
                    linkLost = true;
                    responseBuffer = responseStr;
                    if (tag != null && responseStr.contains(tag)) {
                        isAck = true;
                    } else if (responseStr.contains(tag2) || responseStr.contains(tag2.toUpperCase()) || responseStr.contains(tag2.toLowerCase())) {
                        isAck = false;
                    } else if (responseStr.contains("upeefinish") || responseStr.contains("upcofinish")) {
                        isAck = true;
                    } else if (responseStr.contains("upeetifail") || responseStr.contains("upcotifail")) {
                        isAck = false;
                        mHandler.sendEmptyMessage(0x7D2);
                    } else if (responseStr.contains("upcotifail") || responseStr.contains("upeetifail")) {
                        isAck = false;
                        mHandler.sendEmptyMessage(0x7D3);
                    }
                    break;
                }

            } catch (IOException e) {
                // A failed read marks the link lost and returns false, because isAck is set only
                // where the loop is also stopped.
                isRun = false;
                linkLost = true;
            }
        }
        return isAck;
    }

    /**
     * 发送命令
     */
    public void sendCommand(String hex) throws IOException {
        // Frames the command the same way as a packet. If the output stream cannot be obtained, it
        // posts status 3 and returns without sending, and waitForHandshake decides the outcome.
        if (socket == null)
            return;
        try {
            if (outputStream == null) {
                outputStream = socket.getOutputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            outputStream = null;
            statusHandler.sendEmptyMessage(3);
            return;
        }
        byte[] b = new byte[hex.getBytes().length + 4];
        byte[] bytes = hex.getBytes();
        for (int i = 0; i < b.length - 4; i++) {
            b[i] = bytes[i];
        }
        // 帧尾标记
        b[b.length - 4] = 11;
        b[b.length - 3] = 124;
        b[b.length - 2] = 125;
        b[b.length - 1] = 126;
        try {
            outputStream.write(b);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so transferFirmware's outer catch closes the socket and posts 0x7D1.
            throw e;
        }
    }

    /**
     * 等待握手
     */
    public boolean waitForHandshake(String tag, String tag2) {
        // Gathers replies like waitForPacketAck but with a 256-byte buffer and only the two given
        // markers. End of stream returns true only if tag was already seen. A read error returns
        // false without setting linkLost.
        byte[] mBuffer = new byte[256];
        if (socket == null)
            return false;
        try {
            if (inputStream == null)
                inputStream = socket.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            inputStream = null;
            // If the stream is still null, the read below throws NullPointerException. The
            // IOException catch does not catch it, so it reaches transferFirmware's outer catch.
            statusHandler.sendEmptyMessage(3);
        }
        boolean isAck = false;
        String responseStr = "";
        boolean isRun = true;
        while (isRun) {
            try {
                int len = inputStream.read(mBuffer);
                if (len > 0) {

                    byte[] b = new byte[len];
                    for (int i = 0; i < len; i++) {
                        b[i] = mBuffer[i];
                    }
                    String result = new String(b);
                    responseStr += result;
                    responseBuffer = responseStr;
                    if (tag != null && responseStr.contains(tag)) {
                        isRun = false;
                        isAck = true;
                        break;
                    } else if (responseStr.contains(tag2) || responseStr.contains(tag2.toUpperCase()) || responseStr.contains(tag2.toLowerCase())) {
                        isRun = false;
                        isAck = false;
                        break;
                    }
                } else {
                    isRun = false;
                    responseBuffer = responseStr;
                    if (tag != null && responseStr.contains(tag)) {
                        isAck = true;
                    } else {
                        isAck = false;
                    }
                    break;
                }

            } catch (IOException e) {
                isRun = false;
            }
        }
        return isAck;
    }
}
