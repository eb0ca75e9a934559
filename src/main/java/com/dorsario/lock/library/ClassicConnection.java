/*
 * Carries out one lock request over an RFCOMM socket on the shared executor, so every callback
 * fires on an executor thread rather than the caller's. connect opens the socket and then runs the
 * exchange, reconnect runs the exchange again over the socket already held, and disconnect closes
 * and drops it. The socket field is shared between these calls, so reconnect works only after a
 * successful connect and before disconnect.
 */
package com.dorsario.lock.library;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.UUID;

/**
 * Runs a lock request over classic Bluetooth (RFCOMM, SPP): 200001 when the link cannot be made,
 * 200004 when it drops during the exchange.
 */
class ClassicConnection extends BaseConnection {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /**
     * Set by connect, read by exchange and cleared by disconnect; it may be touched from both the
     * executor thread and the caller's thread.
     */
    private BluetoothSocket socket;

    public ClassicConnection(Context context, LockConnector deviceInfo) {
        super(context, deviceInfo);
    }

    @Override
    public void connect(final DataCallback callback) {
        AppConfig.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // An insecure socket needs no authenticated link key for the connection.
                    socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                } catch (IOException e) {
                    callback.onFail(200001);
                    // Returning here keeps exchange from running on a socket that never connected.
                    return;
                }
                exchange(callback);
            }
        });
    }

    @Override
    public void reconnect(final DataCallback callback) {
        AppConfig.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                exchange(callback);
            }
        });
    }

    private void exchange(DataCallback callback) {
        Response response = deviceInfo.getResponse();
        try {
            OutputStream out = socket.getOutputStream();
            Iterator<byte[]> frames = deviceInfo.getLockRequest().iterator();
            while (frames.hasNext()) {
                // Every request frame is written back to back before any reply is read.
                out.write(frames.next());
            }
            out.flush();
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[256];
            do {
                int n = in.read(buffer);
                // End of stream before the response is complete counts as a dropped link, the same
                // as any other read error.
                if (n < 0) {
                    throw new IOException("closed");
                }
                // Reads repeat until the response reports its end, because a reply may arrive
                // split over several reads of up to 256 bytes.
                response.put(buffer, 0, n);
            } while (!response.isEnd());
        } catch (IOException e) {
            callback.onFail(200004);
            return;
        }
        // Parsing waits until the whole reply has arrived; a reply that is not a success goes to
        // onFail with the lock's own error code.
        response.parse();
        if (response.isSuccess()) {
            callback.onSuccess(response);
        } else {
            callback.onFail(response.getErrCode());
        }
    }

    @Override
    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // A failed close is only logged, and the socket is dropped either way.
            e.printStackTrace();
        }
        socket = null;
    }
}
