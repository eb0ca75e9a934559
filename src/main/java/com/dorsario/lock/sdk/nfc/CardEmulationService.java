/*
 * Android host card emulation entry point that forwards each incoming APDU and every deactivation
 * to the NfcKeyManager singleton.
 */
package com.dorsario.lock.sdk.nfc;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

public class CardEmulationService extends HostApduService {
    @Override
    public byte[] processCommandApdu(byte[] apdu, Bundle extras) {
        return NfcKeyManager.getInstance().processApdu(apdu);
    }

    @Override
    public void onDeactivated(int reason) {
        NfcKeyManager.getInstance().onDeactivated(this, reason);
    }
}
