package com.dorsario.lock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.LockConnector;
import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.db.KeyLogDatabase;
import com.dorsario.lock.library.manager.DeviceManager;
import com.dorsario.lock.library.report.ReportManager;
import com.dorsario.lock.library.scan.BluetoothScanner;
import com.dorsario.lock.library.util.TslHttpUtils;
import com.dorsario.lock.sdk.TerminusOpenSDK;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.TslConfig;
import com.dorsario.lock.sdk.check.SdkCheckManager;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.SearchBluetoothDeviceManager;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

import com.dorsario.lock.sdk.key.FetchDataCallBack;
import com.dorsario.lock.sdk.key.FetchKeysManager;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import lock.LockServer;

/**
 * Shared by the lock SDK's tests: a fresh SDK per test, the vendor stand-in, bounded waits.
 */
public final class LockTests {

    /**
     * The SDK keeps its state in singletons; each test starts from a new process's state and a
     * freshly seeded vendor server.
     */
    public static Application freshSdk() {
        settle();
        LockServer.start();
        LockServer.reset();
        Object[][] fields = {
                {TerminusSDK.class, "sInstance", null}, {TerminusSDK.class, "INIT", false},
                {TerminusSDK.class, "DEBUG_LOG", true}, {TerminusSDK.class, "ONLINE_SERVER", false},
                {TerminusOpenSDK.class, "sInstance", null}, {TerminusOpenSDK.class, "INIT", false},
                {AppConfig.class, "instance", null}, {AppConfig.class, "INIT", false},
                {AppConfig.class, "DEBUG_LOG", true}, {AppConfig.class, "ONLINE_SERVER", false},
                {TslConfig.class, "instance", null}, {SdkCheckManager.class, "instance", null},
                {KeyDatabase.class, "mKeysDB", null}, {SdkPreferences.class, "sPrefs", null},
                {TSLPreference.class, "sPrefs", null}, {ReportManager.class, "instance", null},
                {BluetoothScanner.class, "instance", null}, {SearchBluetoothDeviceManager.class, "sInstance", null},
                {DeviceManager.class, "instance", null}, {KeyLogDatabase.class, "instance", null},
        };
        try {
            Field keyDb = KeyDatabase.class.getDeclaredField("mKeysDB");
            keyDb.setAccessible(true);
            if (keyDb.get(null) != null) {
                Field db = KeyDatabase.class.getDeclaredField("db");
                db.setAccessible(true);
                ((SQLiteDatabase) db.get(keyDb.get(null))).close();
            }
            Field logDb = KeyLogDatabase.class.getDeclaredField("instance");
            logDb.setAccessible(true);
            if (logDb.get(null) != null) {
                ((KeyLogDatabase) logDb.get(null)).close();
            }
            for (Object[] f : fields) {
                Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, f[2]);
            }
            for (String name : new String[]{"connectionsByAddress", "protocolBufferCache"}) {
                Field field = LockConnector.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Waits for the SDK's threads that the last test or this test's Application started (licence
     * checks, key fetches) and runs what they posted, so none of it reaches the fresh state.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 10000;
        for (Thread busy = busySdkThread(); busy != null; busy = busySdkThread()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("SDK work still running in " + busy.getName());
            }
            try {
                busy.join(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A thread, other than this one and the scanner's lifelong one, that runs the SDK's code.
     */
    private static Thread busySdkThread() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread == Thread.currentThread() || thread.getClass().getName().endsWith("BluetoothScanner$GcThread")) {
                continue;
            }
            for (StackTraceElement frame : entry.getValue()) {
                if (frame.getClassName().startsWith("com.dorsario.lock.")) {
                    return thread;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper until done holds; false after 10 s.
     */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.yield();
        }
        return false;
    }

    /**
     * The SDK as HouseApp starts it, from a new process's state.
     */
    public static Application startSdk() {
        Application app = freshSdk();
        TerminusSDK.getInstance(app).init(false, true);
        return app;
    }

    /**
     * Begins behind the licence check: stores the granted check answer (the app key and NFC open
     * until tomorrow) as the SDK keeps it when the licence server grants. The licence stand-in
     * still refuses every call, and a refusal leaves a stored answer in place.
     */
    public static void grantLicence(Context context) {
        SdkPreferences.setCheckJson(context, "{\"AppKey\":{\"IsAvailable\":true},\"Services\":[{\"ServiceKey\":\"NFC_OPEN\",\"EndTime\":"
                + (System.currentTimeMillis() / 1000 + 86400) + "}]}");
    }

    /**
     * Signs the phone in at the vendor and stores the session token as a host app does.
     */
    public static String signIn(Context context, String phone) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("AppKey", "house-app");
        params.put("AppSecret", "house-secret");
        params.put("Phone", phone);
        String json = new TslHttpUtils("/v0/Auth/GetAccessToken").post(context, params);
        String token = new JSONObject(json).getJSONObject("Data").getString("access_token");
        SdkPreferences.setAccessToken(context, token);
        return token;
    }

    public interface Call {
        void start(FetchDataCallBack callBack);
    }

    /**
     * Runs a manager's call; returns its data, or "<code>:<message>" when it fails.
     */
    @SuppressWarnings("unchecked")
    public static <T> T call(Call call) {
        final AtomicReference<Object> result = new AtomicReference<>();
        call.start(new FetchDataCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                result.set(errorCode + ":" + errorMessage);
            }
        });
        if (!await(() -> result.get() != null)) {
            throw new AssertionError("no answer");
        }
        return (T) result.get();
    }

    /**
     * Signs the phone in and fetches its keys into the key store; returns the villages fetched.
     */
    public static ArrayList<VillageBean> fetchKeys(Context context, String phone) throws Exception {
        signIn(context, phone);
        Object villages = call(cb -> FetchKeysManager.fetchKeys(context, cb));
        if (villages instanceof String) {
            throw new AssertionError(villages);
        }
        @SuppressWarnings("unchecked")
        ArrayList<VillageBean> list = (ArrayList<VillageBean>) villages;
        return list;
    }
}
