/*
 * Sends signed POST requests to the lock service off the main thread and hands every outcome to a
 * FetchDataCallBack on the main thread. Each method fills a parameter map with the stored app key
 * and access token, adds KeyBean fields and caller arguments for the key methods, posts it through
 * SignedHttpClient, and parses the JSON into an ApiResponse with the shared Gson instance. A
 * successful response goes to onSuccess. An unsuccessful one goes to onFailed with the server's
 * errorCode and message. An exception reaches onFailed as -1 through postFailed. Only fetchKeys
 * writes to KeyDatabase and then notifies the SDK's UserKeysChangedListeners.
 */
package com.dorsario.lock.sdk.key;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorsario.lock.library.domain.ApiResponse;
import com.dorsario.lock.library.util.GsonFactory;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.UserKeysChangedListener;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.dorsario.lock.sdk.net.SignedHttpClient;
import com.dorsario.lock.sdk.preferences.SdkPreferences;
import com.dorsario.lock.sdk.task.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members; the one piece of shared state is the main-looper handler that every
 * method uses to deliver results.
 */
public class FetchKeysManager {
    public static final String TAG = "FetchKeysManager";
    /**
     * Created against the main looper when the class loads, so each posted Runnable, and with it
     * every callback and listener call, runs on the main thread in the order it was posted.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Downloads the village list and caches it. Unlike the other methods here, it starts a new
     * Thread on every call instead of using BackgroundExecutor, so concurrent calls can finish in
     * any order. If the request or parsing throws, the stack trace is printed and onFailed is
     * called.
     */
    public static void fetchKeys(final Context context, final FetchDataCallBack<ArrayList<VillageBean>> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client is built for each request, and every method in this class
                    // passes false as the second argument.
                    final SignedHttpClient client = new SignedHttpClient("/v0/Lock/GetLockList", false);
                    Map<String, String> params = new HashMap<String, String>();
                    // Credentials are read when the thread runs, not when fetchKeys is called, so
                    // they reflect SdkPreferences at that moment.
                    params.put("AppKey", SdkPreferences.getAppKey(context));
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    // Blocks this worker thread until the reply arrives; if it throws, nothing
                    // below runs and the catch reports -1.
                    final String json = client.post(context, params);
                    // The raw reply is logged only while the SDK's debug flag is on.
                    if (TerminusSDK.getInstance(context).DEBUG_LOG()) {
                        Log.d(TAG, "fetchKeys: " + json);
                    }
                    // The anonymous TypeToken subclass keeps the generic type that erasure would
                    // drop, so Gson builds VillageBean elements instead of maps. For a null or
                    // empty reply Gson returns null, the isSuccess call then throws, and the
                    // caller gets -1.
                    final ApiResponse<ArrayList<VillageBean>> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<ArrayList<VillageBean>>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        // Saved on the worker thread before anything is posted, so onSuccess and
                        // the listeners run only after the villages are stored; if saving throws,
                        // neither runs and the caller gets -1.
                        KeyDatabase.getInstance(context).saveVillages(result.data);
                        // One Runnable carries both steps, so the callback runs before the
                        // listeners and both receive the same list instance.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess(result.data);
                                }
                                // Sits outside the null check, so listeners hear of every
                                // successful fetch even when the caller passed no callback.
                                notifyKeyChanged(context, result.data);
                            }
                        });
                    } else {
                        // With a null callBack a server-side failure goes nowhere; listeners are
                        // told only of successes.
                        if (callBack != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailed(result.errorCode, result.message);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Covers only the work on this thread: an exception thrown later by onSuccess
                    // or a listener happens inside the posted Runnable on the main thread and is
                    // not caught here.
                    e.printStackTrace();
                    postFailed(callBack);
                }
            }
        }).start();
    }

    /**
     * Exception path for every method in this class. A null callBack makes it a no-op; otherwise
     * onFailed(-1, "Error !") is posted, so even this failure reaches the caller on the main
     * thread rather than the worker. Package-private, so other classes in this package can call it
     * too.
     */
    static void postFailed(final FetchDataCallBack<?> callBack) {
        if (callBack == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(-1, "Error !");
            }
        });
    }

    /**
     * Called only from the main-thread Runnable after a successful fetchKeys. Hands the same list
     * to each listener in the order getKeysChangedListeners returns them; a null list means there
     * is nothing to notify. If one listener throws, the loop ends and later listeners are not
     * called.
     */
    private static void notifyKeyChanged(Context context, ArrayList<VillageBean> data) {
        List<UserKeysChangedListener> listeners = TerminusSDK.getInstance(context).getKeysChangedListeners();
        if (listeners == null) {
            return;
        }
        for (UserKeysChangedListener l : listeners) {
            l.onChanged(data);
        }
    }

    /**
     * Asks the server to open the lock remotely. On success the callback gets result.message, not
     * result.data. Exceptions are printed and reported through onFailed.
     */
    public static void openRemoteDevice(final Context context, final KeyBean keyBean, final int openToken, final FetchDataCallBack<String> callBack){
        // Queued on the shared BackgroundExecutor rather than on a new thread, and the callback is
        // also given to execute as its second argument.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final SignedHttpClient client = new SignedHttpClient("/v0/Lock/RemoteOpen", false);
                    Map<String, String> params = new HashMap<>();
                    params.put("AppKey", SdkPreferences.getAppKey(context));
                    // Colons are stripped, so "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF". A
                    // null mac throws here and ends in the catch below, which calls onFailed.
                    params.put("MacAddress", keyBean.mac.replace(":", ""));
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    // Sent as a decimal string, e.g. 42 becomes "42" and -7 becomes "-7".
                    params.put("opentoken", openToken + "");
                    final String json = client.post(context, params);

                    // Parsed as ApiResponse<String>, though this method reads only isSuccess,
                    // errorCode and message.
                    final ApiResponse<String> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    // Both branches check callBack before posting, so with a null callBack the
                    // request is still sent and its result dropped.
                    if (result.isSuccess()) {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(result.message);
                                }
                            });
                        }
                    } else {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailed(result.errorCode, result.message);
                                }
                            });
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    postFailed(callBack);
                }
            }
        }, callBack);
    }

    /**
     * Posts the key's id as AuthId and its mac to the OncePassword endpoint, and gives result.data
     * to onSuccess. Here the mac is sent as stored, colons included, unlike in openRemoteDevice. A
     * null keyBean throws inside run and reaches the caller as -1.
     */
    public static void authorOneTimeKey(final Context context, final KeyBean keyBean, final FetchDataCallBack<String> callBack){
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Authorization/OncePassword", false);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("AppKey", SdkPreferences.getAppKey(context));
                    params.put("AuthId", keyBean.id);
                    params.put("Mac", keyBean.mac);
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    final String json = client.post(context, params);

                    final ApiResponse<String> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(result.data);
                                }
                            });
                        }
                    } else {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailed(result.errorCode, result.message);
                                }
                            });
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    postFailed(callBack);
                }
            }
        }, callBack);
    }

    /**
     * One of three methods posting to the SecondAuth endpoint; it differs from the other two only
     * in sending Times instead of a time range or the fixed endtime. On success the callback gets
     * result.data.
     */
    public static void authorFrequencyKey(final Context context, final KeyBean keyBean, final String phone, final int times, final FetchDataCallBack<String> callBack) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Authorization/SecondAuth", false);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("AppKey", SdkPreferences.getAppKey(context));
                    params.put("AuthId", keyBean.id);
                    params.put("Mobile", phone);
                    // Converted by string concatenation, e.g. 3 becomes "3"; there is no range
                    // check, so 0 or a negative count reaches the server unchanged.
                    params.put("Times", times+"");
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    final String json = client.post(context, params);

                    final ApiResponse<String> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(result.data);
                                }
                            });
                        }
                    } else {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailed(result.errorCode, result.message);
                                }
                            });
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    postFailed(callBack);
                }
            }
        }, callBack);
    }

    /**
     * Sends StartTime and EndTime in place of Times, otherwise matching authorFrequencyKey.
     */
    public static void authorTimeSegmentsKey(final Context context, final KeyBean keyBean, final String phone, final long startTime, final long endTime, final FetchDataCallBack<String> callBack) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Authorization/SecondAuth", false);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("AppKey", SdkPreferences.getAppKey(context));
                    params.put("AuthId", keyBean.id);
                    params.put("Mobile", phone);
                    // Both longs pass through as decimal strings with no unit conversion and no
                    // check that startTime is before endTime, e.g. 1000 and 2000 become "1000" and
                    // "2000".
                    params.put("StartTime", startTime+"");
                    params.put("EndTime", endTime+"");
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    final String json = client.post(context, params);

                    final ApiResponse<String> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(result.data);
                                }
                            });
                        }
                    } else {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailed(result.errorCode, result.message);
                                }
                            });
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    postFailed(callBack);
                }
            }
        }, callBack);
    }

    /**
     * Sends neither Times nor StartTime, only the key endtime with the fixed value "0", and gives
     * result.data to onSuccess.
     */
    public static void authorForeverKey(final Context context, final KeyBean keyBean, final String phone, final FetchDataCallBack<String> callBack) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Authorization/SecondAuth", false);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("AppKey", SdkPreferences.getAppKey(context));
                    params.put("AuthId", keyBean.id);
                    params.put("Mobile", phone);
                    params.put("endtime", "0");
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    final String json = client.post(context, params);

                    final ApiResponse<String> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(result.data);
                                }
                            });
                        }
                    } else {
                        if (callBack!=null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailed(result.errorCode, result.message);
                                }
                            });
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    postFailed(callBack);
                }
            }
        }, callBack);
    }
}
