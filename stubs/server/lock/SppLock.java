// Classic (SPP) lock stand-in: a shadow of BluetoothDevice whose RFCOMM socket reaches a lock that takes a firmware upload.
package lock;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames end in 0x0B 0x7C 0x7D 0x7E. The first is the version command, then Intel HEX records for
 * the EEPROM and then the code region; a region is finished when its records fill it.
 */
@Implements(BluetoothDevice.class)
public class SppLock extends ShadowBluetoothDevice {
    public static int eepromSize = 8;
    public static int codeSize = 2;
    /**
     * How many version commands the lock still refuses (FAILELSE) before it takes an upload.
     */
    public static volatile int refusals = 0;
    /**
     * Whether the lock stops taking frames after the version handshake while its link stays up.
     */
    public static volatile boolean deaf = false;
    public static final List<String> received = new CopyOnWriteArrayList<>();

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        final ShadowBluetoothSocket shadow = Shadow.extract(socket);
        Thread lock = new Thread(() -> serve(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder()), "spp-lock");
        lock.setDaemon(true);
        lock.start();
        return socket;
    }

    private static void serve(InputStream in, OutputStream out) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        int stage = 0;
        int filled = 0;
        try {
            int b;
            while ((b = in.read()) != -1) {
                frame.write(b);
                byte[] f = frame.toByteArray();
                int n = f.length;
                if (n < 4 || f[n - 4] != 0x0B || f[n - 3] != 0x7C || f[n - 2] != 0x7D || f[n - 1] != 0x7E) {
                    continue;
                }
                String text = new String(f, 0, n - 4, StandardCharsets.US_ASCII);
                frame.reset();
                received.add(text);
                String answer;
                if (stage == 0 && refusals > 0) {
                    refusals--;
                    answer = "FAILELSE";
                } else if (stage == 0) {
                    answer = text.startsWith("V") ? "UPDATASUCC" : "FAILELSE";
                    stage = text.startsWith("V") ? 1 : 0;
                } else {
                    String region = stage == 1 ? "upee" : "upco";
                    int length = recordLength(text);
                    if (length < 0) {
                        answer = region + "fail";
                    } else {
                        filled += length;
                        answer = region + "succ";
                        if (filled >= (stage == 1 ? eepromSize : codeSize)) {
                            answer += region + "finish";
                            stage++;
                            filled = 0;
                        }
                    }
                }
                if (deaf && stage == 1) {
                    in.close();
                }
                out.write(answer.getBytes(StandardCharsets.US_ASCII));
                out.flush();
                if (deaf && stage == 1) {
                    Thread.sleep(30000);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the phone closed the link
        }
    }

    /**
     * The data length of a valid Intel HEX record (its bytes sum to 0 mod 256), else -1.
     */
    private static int recordLength(String record) {
        if (!record.startsWith(":") || record.length() < 11 || record.length() % 2 == 0) {
            return -1;
        }
        int sum = 0;
        for (int i = 1; i < record.length(); i += 2) {
            sum += Integer.parseInt(record.substring(i, i + 2), 16);
        }
        int length = Integer.parseInt(record.substring(1, 3), 16);
        return (sum & 0xFF) == 0 && record.length() == 11 + length * 2 ? length : -1;
    }
}
