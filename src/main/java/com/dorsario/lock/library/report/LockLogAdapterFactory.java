/*
 * Stores lock-log records in KeyLogDatabase and uploads them to the server for the report
 * framework. ReportManager gets a LockLogAdapter through createAdapter. The adapter forwards add,
 * load and delete calls to the database and builds the HTTP upload itself. The Context passed to
 * the factory constructor is kept in a static field that every adapter reads: to open the
 * database, to read the manifest meta-data and stored phone number, and to send the result
 * broadcast. A factory must therefore be constructed before createAdapter is called.
 */
package com.dorsario.lock.library.report;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.db.KeyLogDatabase;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.TslHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LockLogAdapterFactory implements ReportAdapterFactory<DBKeyLogBean> {

    /**
     * Because this field is static, the Context from the most recently constructed factory is the
     * one every adapter uses, including adapters created earlier when they later upload.
     */
    private static Context mContext = null;

    public LockLogAdapterFactory(Context context) {
        mContext = context;
    }

    @Override
    public ReportAdapter<DBKeyLogBean> createAdapter() {
        return new LockLogAdapter();
    }

    /**
     * One adapter per createAdapter call; each fetches the shared store from KeyLogDatabase.getInstance.
     */
    private static class LockLogAdapter implements ReportAdapter<DBKeyLogBean> {

        private KeyLogDatabase dao = null;

        public LockLogAdapter() {
            dao = KeyLogDatabase.getInstance(mContext);
        }

        @Override
        public void add(DBKeyLogBean dbKeyLogBean) {
            this.addLog(dbKeyLogBean);
        }

        public void addLog(DBKeyLogBean dbKeyLogBean) {
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("LockLogReportAdapter", "begin add");
            }
            dao.insert(dbKeyLogBean);
        }

        @Override
        public List<DBKeyLogBean> loadRecent(int limit) {
            return dao.loadRecent(limit);
        }

        @Override
        public List<DBKeyLogBean> loadPending() {
            return dao.loadPending();
        }

        @Override
        public List<DBKeyLogBean> loadAllImport() {
            // May return null; the debug log counts null as size 0 and passes the null on to the
            // caller, which ReportManager checks before uploading.
            List<DBKeyLogBean> dbKeyLogBeanList = dao.loadAllImport();
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("LockLogReportAdapter", "loadAllImport size: "
                        + (dbKeyLogBeanList == null ? 0 : dbKeyLogBeanList.size()));
            }
            return dbKeyLogBeanList;
        }

        @Override
        public void delete(List<DBKeyLogBean> dbKeyLogBeanList) {
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("LockLogReportAdapter", "delete LoginBean size: " + dbKeyLogBeanList.size());
            }
            dao.delete(dbKeyLogBeanList);
        }

        /**
         * 上传锁门日志至服务器
         */
        @Override
        public boolean upload(List<DBKeyLogBean> uploadDBKeyLogBeanList) {
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("LockLogReportAdapter", "begin upload lock log count: "
                        + uploadDBKeyLogBeanList.size());
            }
            try {
                //获取产品key
                ApplicationInfo appInfo = null;
                // If the package lookup fails, appInfo stays null and the metaData read below
                // throws; the outer catch then makes upload return false.
                try {
                    appInfo = mContext.getPackageManager().getApplicationInfo(
                        mContext.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                List<String> jsonObjectList = new ArrayList<>();
                // Each record's data string is collected as is, and List.toString below joins them
                // with brackets and commas, so records with data a and b give Items = [a, b].
                for (DBKeyLogBean dbKeyLogBean : uploadDBKeyLogBeanList) {
                    jsonObjectList.add(dbKeyLogBean.data);
                }


                String ProductKey = appInfo.metaData.getString("TERMINUS_PRODCUTKEY");
                Map<String, String> param = new HashMap<>();
                param.put("SystemVersion", Build.VERSION.RELEASE);
                param.put("EquipmentModel", Build.MODEL);
                param.put("CountryCode", "86");
                param.put("Items", jsonObjectList.toString());
                // A null or empty product key falls back to the fixed source tag.
                if (!TextUtils.isEmpty(ProductKey)) {
                    param.put("SDKSource", ProductKey);
                } else {
                    param.put("SDKSource", "tsl");
                }
                param.put("SDKVersion", "2.2.7");
                String phone = TSLPreference.getPhone(mContext);
                // MobileNo is sent only when a phone number is stored.
                if (!TextUtils.isEmpty(phone)) {
                    param.put("MobileNo", phone);
                }
                String result = new TslHttpUtils("/LockOpenLog/Upload").post(mContext, param);
                // A null or empty response counts as failure and skips JSON parsing.
                if (!TextUtils.isEmpty(result)) {
                    if (AppConfig.DEBUG_LOG()) {
                        LogUtils.d("LockLogReportAdapter", "server response :" + result);
                    }
                    JSONObject serverData = new JSONObject(result);
                    // Any non-negative ErrorCode counts as success, so 0 succeeds and -1 fails; a
                    // missing or non-numeric ErrorCode throws JSONException, which the catch below
                    // turns into false.
                    boolean success = serverData.getInt("ErrorCode") >= 0;
                    if (AppConfig.DEBUG_LOG()) {
                        if (success) {
                            LogUtils.i("LockLogReportAdapter", "upload success size: " + uploadDBKeyLogBeanList.size());
                        } else {
                            LogUtils.i("LockLogReportAdapter", "upload lock log fail");
                        }
                    }
                    if (success) {
                        // The broadcast carries the Data object as a JSON string in the "data"
                        // extra; a success without a Data object still returns true, just without
                        // a broadcast.
                        JSONObject data = serverData.optJSONObject("Data");
                        if (data == null) {
                            if (AppConfig.DEBUG_LOG()) {
                                LogUtils.d("LockLogReportAdapter", "no valid data, do not send broadcast");
                            }
                        } else {
                            Intent it = new Intent("com.dorsario.lock.library.report.RESULT");
                            it.putExtra("data", data.toString());
                            mContext.sendBroadcast(it);
                        }
                    }
                    return success;
                }
                return false;
            } catch (Exception e) {
                if (AppConfig.DEBUG_LOG()) {
                    LogUtils.w("LockLogReportAdapter", "upload lock log fail", e);
                }
                return false;
            }
        }

        @Override
        public boolean shouldSync(long previousSyncTime, int currentNetworkType) {
            // ReportManager passes the current network type.
            long now = System.currentTimeMillis();
            // Only types 1 and 4 ever allow a sync: type 1 needs more than 600000 ms since
            // previousSyncTime, type 4 more than 300000 ms, and every other type returns false.
            // For a sync 6 minutes ago, type 4 gives true and type 1 false; with previousSyncTime
            // 0, both give true.
            switch (currentNetworkType) {
                case 1:
                    return now - previousSyncTime > 10 * 60 * 1000;
                case 4:
                    return now - previousSyncTime > 5 * 60 * 1000;
                default:
                    return false;
            }
        }

        @Override
        public boolean isImmediate() {
            // Returning true makes syncPending always load something: loadPending on type 1 or
            // when shouldSync allows, and the loadAllImport set otherwise.
            return true;
        }
    }
}
