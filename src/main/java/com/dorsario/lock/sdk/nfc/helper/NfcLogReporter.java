/*
 * Turns a KeyBean's NFC door-open attempt into a KeyLogBean and queues it with ReportManager.
 * report ignores a null key and does nothing unless enableDBReport is true. Otherwise buildKeyLog
 * fills lock, timing, radio, channel and user fields from the key, its decoded cipher, the
 * manifest meta-data and TSLPreference. report then sets the result code and stores the record as
 * Gson JSON inside a DBKeyLogBean. Any exception while building or reporting is caught and logged,
 * so the caller never sees it.
 */
package com.dorsario.lock.sdk.nfc.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.domain.CipherToKeyEntity;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.domain.KeyLogBean;
import com.dorsario.lock.library.report.ReportManager;
import com.dorsario.lock.library.util.GsonFactory;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.net.Logger;

public class NfcLogReporter {
    public static void report(Context context, KeyBean key, boolean enableDBReport) {
        if (key == null) {
            return;
        }

        TextUtils.isEmpty(key.mNfcState.errorMessage);
        if (enableDBReport) {
            try {
                KeyLogBean bean = buildKeyLog(key, context);
                // Success maps to 2003 and any failure to 4001; buildKeyLog never sets result, so
                // this must come after it.
                bean.result = key.mNfcState.openDoorSuccess ? 2003 : 4001;
                // createTime and result are passed beside the JSON, so the stored entry carries
                // both outside the payload as well.
                ReportManager.getInstance(context).report(new DBKeyLogBean(bean.createTime, bean.result,
                        GsonFactory.getDefault().toJson(bean)));
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger.e("NfcLibrary", "report error", exception);
            }
        }
    }

    private static KeyLogBean buildKeyLog(KeyBean keyBean, Context context)
    {
        KeyLogBean bean = new KeyLogBean();
        bean.lockMac = keyBean.mac;
        bean.isRemote = 1;
        final CipherToKeyEntity cipherToKey = Utils.resolveRemoteCipher(keyBean.cipher);
        bean.lockCode = keyBean.id;
        // Integer.parseInt throws NumberFormatException on a non-numeric category; the catch in
        // report absorbs it, and no log is queued.
        bean.lockType = Integer.parseInt(cipherToKey.getLockCategory());

        bean.isAdmin = 0;
        bean.optionType = "0";
        bean.spendTime = keyBean.mNfcState.openDoorEndTime - keyBean.mNfcState.openDoorStartTime;
        bean.createTime = System.currentTimeMillis() / 1000;
        // Checked before the colons are stripped below, so isBLEDevice sees the MAC exactly as
        // stored in the key.
        boolean isBleDevice = Utils.isBLEDevice(context, bean.lockMac);
        bean.blueToothChip = isBleDevice ? "4.0" : "3.0";
        bean.bluetoothProtocol = isBleDevice ? "BLE" : "SPP";
        bean.bluetoothintensity = 0;
        bean.protocol = "NFC";

        try {
            // Channel id comes from the application's manifest meta-data
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String productKey = metaData == null ? null : metaData.getString("TERMINUS_PRODCUTKEY");
            // Missing meta-data, a missing entry or an empty value all fall back to tsl_official;
            // a NameNotFoundException leaves channelId unset.
            if (TextUtils.isEmpty(productKey)) {
                bean.channelId = "tsl_official";
            } else {
                bean.channelId = productKey;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }

        bean.mobileNo = TSLPreference.getPhone(context);
        bean.userId = TSLPreference.getUserId(context);
        bean.latitude = TSLPreference.getLatitude(context);
        bean.longitude = TSLPreference.getLongitude(context);

        if (!TextUtils.isEmpty(bean.lockMac)) {
            // For example AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
            bean.lockMac = bean.lockMac.replaceAll(":", "");
        }
        return bean;
    }
}
