// BLE lock stand-in: a protobuf lock on Robolectric's Bluetooth/GATT shadows (service 0x18f0, notify 0x2af0, write 0x2af1/0x2af8) answering the SDK's open frames.
package lock;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dorsario.lock.TSLLocalKey;
import com.dorsario.lock.TSLLocalResponse;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.crypto.AesCrypto;
import com.dorsario.lock.library.util.Utils;
import com.google.protobuf.InvalidProtocolBufferException;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Construction switches the adapter on, marks the device as LE, queues one scan result at RSSI -60
 * and registers attach as the GATT connection interceptor. attach builds the service with one
 * notify and two write characteristics, puts a Link in place of the phone's callback and reports
 * the connection at once. Link collects written chunks until the frame is complete, which takes
 * the value of its third byte plus six bytes. It passes that frame to reply and sends the answer
 * back as notifications of at most 20 bytes. opens counts only opens that answer 1001 and have not
 * expired.
 */
public class BleLock {
    private static final UUID SERVICE = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_PROTOBUF = UUID.fromString("00002af8-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String mac;
    private final String secret;
    /**
     * The code the lock answers an open with; 1001 opens the door.
     */
    public volatile int answer = 1001;
    public final AtomicInteger opens = new AtomicInteger();

    /**
     * Switches the phone's Bluetooth on and puts the lock in range: it advertises under name and
     * accepts GATT connections.
     */
    public BleLock(Context context, String mac, String name, String secret) {
        this.mac = mac;
        this.secret = secret;
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::attach);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
    }

    private void attach(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        for (UUID uuid : new UUID[]{WRITE, WRITE_PROTOBUF}) {
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        shadow.addDiscoverableService(service);
        Link link = new Link(shadow.getGattCallback(), notify);
        shadow.setGattCallback(link);
        link.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * Sits between the GATT and the phone's callback: collects written chunks into frames and
     * notifies the replies.
     */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback phone;
        private final BluetoothGattCharacteristic notify;
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();

        Link(BluetoothGattCallback phone, BluetoothGattCharacteristic notify) {
            this.phone = phone;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            phone.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            phone.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame;
            synchronized (this) {
                received.write(characteristic.getValue(), 0, characteristic.getValue().length);
            }
            phone.onCharacteristicWrite(gatt, characteristic, status);
            synchronized (this) {
                byte[] data = received.toByteArray();
                if (data.length < 4 || data.length < (data[2] & 0xFF) + 6) {
                    return;
                }
                frame = Arrays.copyOf(data, (data[2] & 0xFF) + 6);
                received.reset();
            }
            byte[] reply = reply(frame);
            for (int i = 0; i < reply.length; i += 20) {
                notify.setValue(Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20)));
                phone.onCharacteristicChanged(gatt, notify);
            }
        }
    }

    /**
     * An open (command 0x16) that decrypts with the lock's key gets the lock's answer, encrypted;
     * anything else gets a plain common response: 4001 wrong key, 3002 bad frame, 5001 unsupported.
     */
    private byte[] reply(byte[] frame) {
        String cmd = String.format("%02X", frame[3]);
        byte[] body = Arrays.copyOfRange(frame, 4, frame.length - 2);
        if (!Arrays.equals(frame, Utils.genFrameData(body, cmd))) {
            return common(3002, cmd);
        }
        if (!cmd.equals("16")) {
            return common(5001, cmd);
        }
        byte[] key = key();
        byte[] plain = AesCrypto.decrypt(body, key);
        if (plain == null) {
            return common(4001, cmd);
        }
        try {
            TSLLocalKey.TSLOpenKeyRequest request = TSLLocalKey.TSLOpenKeyRequest.parseFrom(plain);
            int code = request.getEndTime() < request.getCurrentTime() ? 4011 : answer;
            if (code == 1001) {
                opens.incrementAndGet();
            }
            byte[] response = TSLLocalResponse.TSLOpenKeyResponse.newBuilder().setResponseCode(code)
                    .setKeyBatV(90).setKeyCate(5).setKeyAuthorise(1).build().toByteArray();
            return Utils.genFrameData(AesCrypto.encrypt(response, key), cmd);
        } catch (InvalidProtocolBufferException e) {
            return common(3002, cmd);
        }
    }

    private byte[] common(int code, String cmd) {
        return Utils.genFrameData(TSLPublic.TSLCommonResponse.newBuilder().setResponseCode(code).build().toByteArray(), cmd);
    }

    /**
     * The last 16 bytes of the address without colons followed by the secret, upper-cased.
     */
    private byte[] key() {
        byte[] source = (mac.replace(":", "") + secret).toUpperCase().getBytes();
        return Arrays.copyOfRange(source, source.length - 16, source.length);
    }
}
