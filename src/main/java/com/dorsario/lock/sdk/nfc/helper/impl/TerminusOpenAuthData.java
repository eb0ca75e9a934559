/*
 * Builds NfcOpenData for a MAC from its stored TerminusOpenAuthBean, or returns null. A record
 * with NumberLimit 1 and TimeLimit 0 also yields null. Any other pair yields data built from the
 * decoded device cipher, and only NumberLimit 0 with TimeLimit 1 runs TslOpenHelper.checkAuthTime
 * to set nfcState bits.
 */
package com.dorsario.lock.sdk.nfc.helper.impl;

import android.content.Context;
import android.util.Log;

import com.dorsario.lock.library.domain.CipherToKeyEntity;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.TslOpenHelper;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.nfc.data.NfcOpenData;
import com.dorsario.lock.sdk.nfc.helper.OpenDataProvider;

public class TerminusOpenAuthData implements OpenDataProvider{

    @Override
    public NfcOpenData createOpenData(Context context, KeyDatabase database, String mac) {
        // The lookup uses the MAC without colons, for example AA:BB:CC becomes AABBCC; a null mac
        // throws NullPointerException here.
        TerminusOpenAuthBean authBean = database.getOpenKeyByMac(mac.replace(":", ""));
        if (authBean != null) {
            int numberLimit = authBean.mAuthInfo.NumberLimit;
            int timeLimit = authBean.mAuthInfo.TimeLimit;
            // This pair is treated the same as having no record: the caller gets no open data.
            if (numberLimit == 1 && timeLimit == 0) {
                return null;
            } else {
                NfcOpenData result = new NfcOpenData();
                final CipherToKeyEntity entity = Utils.resolveRemoteCipher(authBean.mDeviceInfo.Cipher);
                result.password = entity.getPassword();
                result.uuid = entity.getPairAddress();
                result.index = entity.getAddressIndex();
                result.type = authBean.mDeviceInfo.Type;
                result.cipher = authBean.mDeviceInfo.Cipher;
                if (authBean.mDeviceInfo.Type == 99 || authBean.mDeviceInfo.Type == 100) {
                    result.floor = entity.getPairAddress();
                }
                // Other pairs, such as 0 and 0 or 1 and 1, return with nfcState left at its
                // initial value.
                if (numberLimit == 0 && timeLimit == 1) {
                    // The current time is passed in seconds.
                    int time = TslOpenHelper.checkAuthTime(authBean, System.currentTimeMillis() / 1000);
                    // 0 means usable, and 2000001, 2000002 and -1 map to bits 2, 4 and 1. Any other nonzero
                    // code sets no bit.
                    if (time != 0) {
                        if (time == 2000001) {
                            //尚未生效
                            result.nfcState |= 2;
                            Log.e("NfcOpenDataImpl", "NfcOpenDataImpl: this key is overdue");
                        }

                        if (time == 2000002) {
                            //已经失效了
                            result.nfcState |= 4;
                            Log.e("NfcOpenDataImpl", "NfcOpenDataImpl: this key is expire");
                        }

                        if (time == -1) {
                            //已被禁用
                            result.nfcState |= 1;
                            Log.e("NfcOpenDataImpl", "NfcOpenDataImpl: this key is disable");
                        }
                    }
                }
                // Returned even when nfcState has bits set, so a non-null result alone does not
                // separate usable keys from flagged ones.
                return result;
            }
        }
        return null;
    }
}
