/*
 * Supplies the report framework with an uploader for key log records, which stores them in
 * KeyLogDatabase and sends batches to a signed endpoint. The context given to the constructor is
 * kept in a static field that every uploader reads, so the most recently constructed adapter's
 * context is the one used. Upload builds one parameter map from device, app key, token and phone
 * data, posts it, treats a non-negative ErrorCode as success and broadcasts any Data object
 * returned. shouldSync and isImmediate tell the framework when batches may be sent.
 */
package com.dorsario.lock.sdk.logreport;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.db.KeyLogDatabase;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.report.ReportAdapter;
import com.dorsario.lock.library.report.ReportAdapterFactory;
import com.dorsario.lock.sdk.TslConfig;
import com.dorsario.lock.sdk.net.SignedHttpClient;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KeyLogReportAdapter implements ReportAdapterFactory<DBKeyLogBean> {
    /**
     * Static and overwritten by each constructor; uploaders read it when created and again on
     * every upload, so it must be set before createAdapter is called.
     */
    private static Context mContext;

    public KeyLogReportAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ReportAdapter<DBKeyLogBean> createAdapter() {
        // Each call returns a new uploader bound to the shared KeyLogDatabase instance.
        return new KeyLogUploader();
    }

    private static class KeyLogUploader implements ReportAdapter {
        private KeyLogDatabase keyLogDb;

        KeyLogUploader() {
            this.keyLogDb = KeyLogDatabase.getInstance(KeyLogReportAdapter.mContext);
        }

        @Override
        public void add(Parcelable data) {
            // Any Parcelable other than DBKeyLogBean fails here with a ClassCastException.
            addLog((DBKeyLogBean) data);
        }

        public void addLog(DBKeyLogBean log) {
            if (AppConfig.DEBUG_LOG()) {
                Log.i("OpenLockLogReportAdapter", "begin add");
            }
            keyLogDb.insert(log);
        }

        @Override
        public List<DBKeyLogBean> loadRecent(int count) {
            return keyLogDb.loadRecent(count);
        }

        @Override
        public List<DBKeyLogBean> loadPending() {
            return keyLogDb.loadPending();
        }

        @Override
        public List<DBKeyLogBean> loadAllImport() {
            List<DBKeyLogBean> logList = keyLogDb.loadAllImport();
            if (AppConfig.DEBUG_LOG()) {
                // The null check only protects the log message; the list is returned exactly as
                // loaded, possibly null.
                Log.i("OpenLockLogReportAdapter", "loadAllImport size: " + (logList == null ? 0 : logList.size()));
            }
            return logList;
        }

        @Override
        public void delete(List data) {
            if (AppConfig.DEBUG_LOG()) {
                Log.i("OpenLockLogReportAdapter", "delete LoginBean size: " + data.size());
            }
            List<DBKeyLogBean> deleteData = data;
            keyLogDb.delete(deleteData);
        }

        @Override
        public boolean upload(List data) {
            if (AppConfig.DEBUG_LOG()) {
                Log.i("OpenLockLogReportAdapter", "begin upload lock log count: " + data.size());
            }
            try {
                // Only each record's data field is sent, and Items is the list's toString form,
                // e.g. two records give "[a, b]" built from each element's own toString.
                List uploadArray = new ArrayList();
                for (DBKeyLogBean uploadData : (List<DBKeyLogBean>) data) {
                    uploadArray.add(uploadData.data);
                }
                String url;
                String appKey = SdkPreferences.getAppKey(mContext);
                Map<String, String> params = new HashMap<>();
                params.put("SystemVersion", android.os.Build.VERSION.RELEASE);
                params.put("EquipmentModel", android.os.Build.MODEL);
                params.put("CountryCode", "86");
                params.put("Items", uploadArray.toString());
                // SDKSource is sent only when TslConfig is initialised, falling back to tsl_sdk
                // when no app key is stored; the same flag also picks the endpoint below.
                if (TslConfig.getInstance(mContext).isInitialized()) {
                    if (!TextUtils.isEmpty(appKey)) {
                        params.put("SDKSource", appKey);
                    } else {
                        params.put("SDKSource", "tsl_sdk");
                    }
                }
                params.put("AccessToken", SdkPreferences.getAccessToken(mContext));

                params.put("SDKVersion", "2.1.0");
                String userPhone = TSLPreference.getPhone(mContext);
                if (!TextUtils.isEmpty(userPhone)) {
                    params.put("MobileNo", userPhone);
                }
                params.put("Device", android.os.Build.MODEL);
                params.put("SysVersion", "" + android.os.Build.VERSION.SDK_INT);

                // An initialised TslConfig posts to the general lock log endpoint, otherwise to
                // the open-API log endpoint.
                if (TslConfig.getInstance(mContext).isInitialized()) {
                    url = "/v0/Lock/UploadLog";
                } else {
                    url = "/OpenApi/Upload/OpenLog";
                }
                SignedHttpClient httpClient = new SignedHttpClient(url, true);
                String response = httpClient.post(mContext, params);
                // An empty or null response is reported as failure without being parsed.
                if (TextUtils.isEmpty(response)) {
                    return false;
                }
                if (AppConfig.DEBUG_LOG()) {
                    Log.d("OpenLockLogReportAdapter", "server response :" + response);
                }
                JSONObject jsonObject = new JSONObject(response);
                // Zero and positive ErrorCode values count as success; a body without ErrorCode,
                // or one that is not valid JSON, throws and ends in the catch below, returning
                // false.
                boolean uploadSuccess = jsonObject.getInt("ErrorCode") >= 0;
                if (AppConfig.DEBUG_LOG()) {
                    if (uploadSuccess) {
                        Log.i("OpenLockLogReportAdapter", "upload success size: " + data.size());
                    } else {
                        Log.i("OpenLockLogReportAdapter", "upload lock log fail");
                    }
                }
                if (uploadSuccess) {
                    // On success the Data object, if present, is broadcast as a JSON string in the
                    // data extra; a response without Data sends nothing.
                    final JSONObject resultData = jsonObject.optJSONObject("Data");
                    if (resultData != null) {
                        Intent intent = new Intent("com.dorsario.lock.library.report.RESULT");
                        intent.putExtra("data", resultData.toString());
                        mContext.sendBroadcast(intent);
                    } else {
                        if (AppConfig.DEBUG_LOG()) {
                            Log.d("OpenLockLogReportAdapter", "no valid data, do not send broadcast");
                        }
                    }
                }
                return uploadSuccess;
            } catch (Exception e) {
                if (AppConfig.DEBUG_LOG()) {
                    Log.w("OpenLockLogReportAdapter", "upload lock log fail", e);
                }
                return false;
            }
        }

        /**
         * Allows a sync only when dayOfWeek is 1 and more than 600000 ms (10 minutes) have passed
         * since lastSync, or when it is 4 and more than 300000 ms (5 minutes) have passed; any
         * other day returns false. Example: with lastSync 400000 ms ago, day 4 returns true and
         * day 1 returns false.
         */
        @Override
        public boolean shouldSync(long lastSync, int dayOfWeek) {
            long now = System.currentTimeMillis();
            if (dayOfWeek != 1) {
                if (dayOfWeek != 4) {
                    return false;
                }
                if (now - lastSync > 300000) {
                    return true;
                }
                return false;
            } else if (now - lastSync > 600000) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean isImmediate() {
            return true;
        }
    }
}
