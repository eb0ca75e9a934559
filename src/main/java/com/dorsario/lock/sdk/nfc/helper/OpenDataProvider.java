/*
 * A single callback that builds NFC reply data from a context, the key database and a device MAC.
 */
package com.dorsario.lock.sdk.nfc.helper;

import android.content.Context;

import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.nfc.data.NfcOpenData;

public interface OpenDataProvider {
    NfcOpenData createOpenData(Context context, KeyDatabase database, String mac);
}
