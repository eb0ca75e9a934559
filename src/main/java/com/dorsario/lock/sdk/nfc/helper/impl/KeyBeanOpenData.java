/*
 * Builds NfcOpenData for a MAC from the matching KeyBean in KeyDatabase, or returns null when no
 * key is found or IsLimitOpen is zero or more. Credentials come from the decoded cipher, and
 * nfcState collects flag bits: 1 for disabled, 2 for not yet valid and 4 for expired.
 */
package com.dorsario.lock.sdk.nfc.helper.impl;

import android.content.Context;
import android.util.Log;

import com.dorsario.lock.library.domain.CipherToKeyEntity;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.nfc.data.NfcOpenData;
import com.dorsario.lock.sdk.nfc.helper.OpenDataProvider;

public class KeyBeanOpenData implements OpenDataProvider {

    @Override
    public NfcOpenData createOpenData(Context context, KeyDatabase database, String mac) {
        KeyBean keyBean = database.getKeyByMac(mac);
        NfcOpenData result = null;
        if (keyBean != null) {
            if (keyBean.IsLimitOpen < 0) {
                result = new NfcOpenData();
                final CipherToKeyEntity entity = Utils.resolveRemoteCipher(keyBean.cipher);
                result.password = entity.getPassword();
                result.uuid = entity.getPairAddress();
                result.index = entity.getAddressIndex();
                result.type = keyBean.type;
                result.cipher = keyBean.cipher;
                if (keyBean.type == 99 || keyBean.type == 100) {
                    result.floor = entity.getPairAddress();
                }

                // && binds tighter, so this reads (authType 2 and type above 90) or type 13, and a
                // type 13 key gets the time check whatever its authType; the disabled bit is only
                // set when this test fails, so a type 13 key with authType 0 is never marked
                // disabled.
                if (keyBean.authType == 2 && keyBean.type > 90 || keyBean.type == 13) {
                    // Seconds, so startTime and endTime are compared as seconds; the bits are
                    // ORed, so both 2 and 4 are set when startTime lies after endTime.
                    long now = System.currentTimeMillis() / 1000;
                    if (keyBean.startTime > now) {
                        //尚未生效
                        result.nfcState |= 2;
                        Log.e("NfcOpenDataImpl", "NfcOpenDataImpl: this key is overdue");
                    }
                    if (keyBean.endTime < now) {
                        //已经失效了
                        result.nfcState |= 4;
                        Log.e("NfcOpenDataImpl", "NfcOpenDataImpl: this key is expire");
                    }
                } else if (keyBean.authType == 0) {
                    //已被禁用
                    result.nfcState |= 1;
                    Log.e("NfcOpenDataImpl", "NfcOpenDataImpl: this key is disable");
                }
            }
        }
        return result;
    }
}
