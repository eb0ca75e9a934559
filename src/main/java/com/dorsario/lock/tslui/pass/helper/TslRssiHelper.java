/*
 * Decides whether a Bluetooth signal strength is close enough to open a lock, using per-lock
 * suggestions kept in a local file. The file rssi.json holds a 10-character yyyy-MM-dd date
 * followed by JSON; on first use it is seeded from a bundled asset under the asset's fixed date
 * prefix. The constructor copies the asset if needed, loads the file, and asks the server for
 * fresh data when the stored date is before today. The network callback rewrites the file with
 * today's date and raises the refresh flag, and the next rssiavailable call reloads the file. The
 * context and the error value are static, so all instances share them and updateFromNetwork works
 * only after a constructor has set mContext.
 */
package com.dorsario.lock.tslui.pass.helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.network.service.TslServiceFactory;
import com.dorsario.lock.tslui.pass.domain.TslRssiSuggest;
import com.dorsario.lock.tslui.rx.TslSchedulersHelper;
import com.dorsario.lock.tslui.rx.bean.TslTResponse;
import com.dorsario.lock.tslui.utils.TslPathManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Action1;

/**
 * RssiHelper
 */
public class TslRssiHelper {
    private static final String TAG = "TslRssiHelper";
    public static final String FILE_NAME = "rssi.json";
    public static final String ASSERT_FILE_NAME = "rssi_sugguest.json";

    private static Context mContext;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//SimpleDateFormat是线程不安全的
    /**
     * refresh is set by the network callback on a background thread and consumed by rssiavailable;
     * isRequestDate keeps at most one server request in flight.
     */
    private static final AtomicBoolean refresh = new AtomicBoolean(false);
    private static final AtomicBoolean isRequestDate = new AtomicBoolean(false);

    /**
     * Default until a loaded file supplies defaultX.error; static, so the last file any instance
     * loaded decides what getError returns.
     */
    private static int error = 10;
    /**
     * Fallback threshold used when neither the MAC list nor the lock-type table has an entry;
     * replaced by defaultX.BlueAvg when present.
     */
    private int BlueAvg = 120;
    private Date updateDate;
    private TslRssiSuggest rssiSuggest;

    public TslRssiHelper(Context context) throws TerminusCheckException {
        mContext = context.getApplicationContext();
        rcopyAssert(mContext, false);
        readFromFile();
        checkUpdate();
    }

    private void checkUpdate() throws TerminusCheckException {
        try {
            // Formatting and reparsing strips the time of day, so currentDate is midnight today.
            // The file is refreshed when its stored day is earlier, or when no date was read.
            Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
            if (updateDate == null || currentDate.after(updateDate)) {
                updateFromNetwork();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /*
     *  True 表示 测量精度可以接受
     */
    public boolean rssiavailable(String mac, int locktype, int rssi) {
        // getAndSet clears the flag while reading it, so one finished download triggers exactly
        // one reload.
        if (refresh.getAndSet(false)) {
            readFromFile();
        }
        boolean result;
        // Normalises the MAC to match stored entries, e.g. "aa:bb:cc" becomes "AABBCC".
        mac = mac.replaceAll(":", "").toUpperCase();
        int suggest = findWithList(mac);
        // Zero means not found, so the lookup falls back from the per-MAC list to the lock-type
        // table and then to BlueAvg. A stored value of 0 therefore also falls through.
        if (suggest == 0) {
            suggest = findWithType(locktype);
        }
        if (suggest == 0) {
            suggest = BlueAvg;
        }
        // Compares magnitudes, so sign does not matter. With suggest -90, rssi -80 passes (80 <
        // 90) while rssi -95 fails and is logged.
        result = Math.abs(rssi) < Math.abs(suggest);
        if (!result) {
            Log.d(TAG, mac + " rssi: " + rssi + " suggest: " + suggest);
        }
        return result;
    }

    /**
     * Unless overwite is true, an existing file is kept. Otherwise the asset is copied in 1 KB
     * chunks after a date prefix so it has the same layout as downloaded files. IO errors are only
     * logged and can leave a partial file.
     */
    public static void rcopyAssert(Context context, boolean overwite) {
        File file = new File(TslPathManager.APP_PATH, FILE_NAME);
        if (file.exists() && !overwite) {
            return;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(ASSERT_FILE_NAME);
            os = new FileOutputStream(file);
            os.write("1970-01-01".getBytes());
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first entry whose MAC equals the normalised one, or 0 when nothing is loaded or
     * nothing matches.
     */
    int findWithList(String mac) {
        if (rssiSuggest != null && rssiSuggest.list != null) {
            for (TslRssiSuggest.ListBean listBean : rssiSuggest.list) {
                if (mac.equals(listBean.mac)) {
                    return (int) listBean.rssi;
                }
            }
        }
        return 0;
    }

    /**
     * Returns BlueAvg of the first suggestion with this lock type, or 0 when there is none.
     */
    int findWithType(int locktype) {
        if (rssiSuggest != null && rssiSuggest.suggest != null) {
            for (TslRssiSuggest.SuggestBean suggestBean : rssiSuggest.suggest) {
                if (locktype == suggestBean.LockType) {
                    return (int) suggestBean.BlueAvg;
                }
            }
        }
        return 0;
    }

    /**
     * Errors are only logged. If the date prefix fails to parse, rssiSuggest and the thresholds
     * keep their previous values.
     */
    void readFromFile() {
        InputStreamReader inputReader = null;
        try {
            File file = new File(TslPathManager.APP_PATH, FILE_NAME);
            if (!file.exists()) {
                // With no stored file, the bundled asset is read behind the default date prefix.
                InputStream assertInput = mContext.getAssets().open(ASSERT_FILE_NAME);
                inputReader = new InputStreamReader(new SequenceInputStream(
                        new ByteArrayInputStream("1970-01-01".getBytes()), assertInput));
            } else {
                inputReader = new FileReader(file);
            }
            initConfig(inputReader);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initConfig(InputStreamReader inputReader) throws IOException, ParseException {
        char[] datestr = new char[10];
        // Reads the date prefix; if fewer than 10 characters come back, updateDate is left
        // unchanged. The reader then points at the JSON that follows.
        if (inputReader.read(datestr) == 10) {
            updateDate = dateFormat.parse(new String(datestr));
        }
        Gson gson = new Gson();
        // A null result, such as from an empty body, makes both lookups return 0, so BlueAvg
        // decides.
        rssiSuggest = gson.fromJson(gson.newJsonReader(inputReader), TslRssiSuggest.class);
        if (rssiSuggest != null && rssiSuggest.defaultX != null) {
            BlueAvg = (int) rssiSuggest.defaultX.BlueAvg;
            error = rssiSuggest.defaultX.error;
        }
    }

    public static void updateFromNetwork() throws TerminusCheckException {
        // A second call while a request is pending returns at once; each exit path below clears
        // the flag again.
        if (isRequestDate.getAndSet(true)) {
            return;
        }
        StringBuilder pids = new StringBuilder();
        List<KeyBean> keyBeans;
        String token;
        try {
            keyBeans = TerminusSDK.getInstance(mContext).getPersonalKeys();
            token = TerminusSDK.getInstance(mContext).getAccessToken();
        } catch (Throwable e) {
            // Resets the guard before rethrowing an SDK check failure, so a later call can try
            // again.
            isRequestDate.set(false);
            throw e;
        }
        String macs = "";
        if (keyBeans != null) {
            for (KeyBean keyBean : keyBeans) {
                pids.append(keyBean.mac.replaceAll(":", "").toUpperCase()).append(",");
            }
        }
        // Drops the trailing comma, e.g. "AABB,CCDD," becomes "AABB,CCDD". With no keys, macs
        // stays empty.
        if (pids.length() > 1) {
            macs = pids.toString().substring(0, pids.length() - 1);
        }

        Observable<TslTResponse<JsonElement>> observable = TslServiceFactory
                .getInstance()
                .lockService()
                .GetBluetooth(macs, "0",token);

        // No observeOn, so the callbacks run on the background scheduler, which is why only atomic
        // flags connect them to rssiavailable.
        observable
                .subscribeOn(TslSchedulersHelper.background())
                .subscribe(new Action1<TslTResponse<JsonElement>>() {
                               @Override
                               public void call(TslTResponse<JsonElement> response) {
                                   try {
                                       // An unsuccessful or JSON-null response leaves the current
                                       // file untouched.
                                       if (!response.isSuccess()
                                               || response.data.isJsonNull()) {
                                           return;
                                       }
                                       FileWriter writer = null;
                                       try {
                                           writer = new FileWriter(new File(TslPathManager.APP_PATH, FILE_NAME));
                                           // Writes today's date first so the file keeps the
                                           // date-then-JSON layout; this static method has no
                                           // instance formatter, so it builds its own.
                                           writer.write(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                                           Gson gson = new Gson();
                                           gson.toJson(response.data, gson.newJsonWriter(writer));
                                           writer.flush();
                                           // Raised only after a successful write, so the reload
                                           // in rssiavailable always sees a complete file.
                                           refresh.set(true);
                                       } catch (IOException e) {
                                           e.printStackTrace();
                                       } finally {
                                           try {
                                               if (writer != null) {
                                                   writer.close();
                                               }
                                           } catch (IOException e) {
                                               e.printStackTrace();
                                           }
                                       }
                                   } finally {
                                       isRequestDate.set(false);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                isRequestDate.set(false);
                                e.printStackTrace();
                            }
                        });
    }

    public static int getError() {
        return error;
    }
}
