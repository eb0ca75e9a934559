/*
 * Links the quick-open preference stored by TslUIPreference to the shared scan in
 * TslBootstrapSacnHelper, and picks the key to open. resume and pause start or stop the scan only
 * while the preference is on. switchQuickOpen writes the preference first and then starts or stops
 * the scan. checkQuickOpen matches the SDK's current scan results against all keys by MAC address.
 */
package com.dorsario.lock.tslui.pass.quickopen;

import android.content.Context;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.utils.TslUIPreference;

import java.util.List;

public class TslQuickOpenHelper {

    private Context mContext;

    public TslQuickOpenHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public void resume() {
        if (isQuickOpen()) {
            TslBootstrapSacnHelper.getInstance(mContext).start();
        }
    }

    public void pause() {
        if (isQuickOpen()) {
            TslBootstrapSacnHelper.getInstance(mContext).stop();
        }
    }

    /**
     * Returns a key only when exactly one scanned-device and key pair has equal MACs. For example,
     * one device matching one key returns that key, but two devices, or two keys sharing a MAC,
     * return null as soon as the second match is found. It also returns null when quick open is
     * off, nothing matches, or the SDK throws.
     */
    public KeyBean checkQuickOpen() {
        if (isQuickOpen()) {
            try {
                List<KeyBean> allKeys = TerminusSDK.getInstance(mContext).getAllKeys();
                List<ScanDevice> scanDevices = TerminusSDK.getInstance(mContext).getScanDevices();
                KeyBean keyBean = null;
                int count = 0;
                for (ScanDevice scanDevice : scanDevices) {
                    for (KeyBean keyTemp : allKeys) {
                        if (scanDevice.getAddress().equals(keyTemp.mac)) {
                            count++;
                            if (count > 1) {
                                return null;
                            }
                            keyBean = keyTemp;
                        }
                    }
                }
                if (count == 1) {
                    return keyBean;
                }
            } catch (TerminusCheckException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean isQuickOpen() {
        return TslUIPreference.getQuickOpen(mContext);
    }

    public void switchQuickOpen(boolean isOpen) {
        if (isOpen) {
            TslUIPreference.setQuickOpen(mContext, true);
            TslBootstrapSacnHelper.getInstance(mContext).start();
        } else {
            TslUIPreference.setQuickOpen(mContext, false);
            TslBootstrapSacnHelper.getInstance(mContext).stop();
        }
    }


}
