// NFC reader stand-in: a door's reader that presents its lock address to a card and checks the key the card answers with.
package lock;

import com.dorsario.lock.library.crypto.AesCrypto;
import com.dorsario.lock.library.util.Unit8;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.nfc.protocol.NfcTagConstants;

import java.util.Arrays;

public class NfcReader {
    private static final byte[] SELECT = {0x00, (byte) 0xA4, 0x04, 0x00, 0x07, (byte) 0xF0, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06};
    private static final byte[] WAIT = {11, 11, 11, 11, 11, 11};

    public interface Card {
        byte[] transceive(byte[] apdu);
    }

    private final String mac;
    private final String password;
    private final String uuid;
    private final int type;

    /**
     * The reader knows its lock's address and, per key type, what a right key answers.
     */
    public NfcReader(String mac, String password, String uuid, int type) {
        this.mac = mac.replace(":", "");
        this.password = password;
        this.uuid = uuid;
        this.type = type;
    }

    /**
     * True when the card answered with the right key and was told the door opened (command 4);
     * a wrong key is echoed back as a key error (command 6). No answer to the selection gives false.
     */
    public boolean present(Card card) {
        if (card.transceive(SELECT) == null) {
            return false;
        }
        byte[] address = Utils.stringToHex(mac);
        byte[] reply = payload(card.transceive(command(1, address)));
        long end = System.currentTimeMillis() + 5000;
        while (Arrays.equals(reply, WAIT) && System.currentTimeMillis() < end) {
            reply = payload(card.transceive(command(2, address)));
        }
        boolean right = Arrays.equals(reply, expected());
        card.transceive(right ? command(4, address) : command(6, reply));
        return right;
    }

    private byte[] expected() {
        if (type == 0) {
            String data = "00" + password + uuid.substring(uuid.length() - 8);
            return Utils.stringToHex(Unit8.EncryStrHex(data.toUpperCase(), password + password + password.substring(0, 4)));
        }
        return AesCrypto.encrypt(NfcTagConstants.getTagBytes(), Utils.stringToHex(password));
    }

    private static byte[] command(int cmd, byte[] data) {
        byte[] apdu = new byte[7 + data.length];
        apdu[0] = (byte) 0x80;
        apdu[1] = 0x10;
        apdu[4] = 0x10;
        apdu[5] = (byte) cmd;
        apdu[6] = (byte) data.length;
        System.arraycopy(data, 0, apdu, 7, data.length);
        return apdu;
    }

    private static byte[] payload(byte[] response) {
        return Arrays.copyOfRange(response, 3, 3 + response[2]);
    }
}
