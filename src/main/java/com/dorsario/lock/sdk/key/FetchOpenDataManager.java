/*
 * Runs the open API's key requests: fetching the user's authorizations, sending a remote command
 * to a device, and posting new authorizations to the OncePassword and SecondAuth endpoints. Apart
 * from fetchOpenKeys, each method builds its parameters from a TerminusOpenAuthBean, the caller's
 * arguments and the stored access token. It then posts them and parses the reply into an
 * ApiResponse whose payload type depends on the call. Only fetchOpenKeys changes shared state,
 * replacing the open keys in KeyDatabase and then notifying the TerminusOpenSDK listeners. What
 * onSuccess receives varies by method: the parsed data, the response message, or its error code.
 */
package com.dorsario.lock.sdk.key;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.dorsario.lock.library.domain.ApiResponse;
import com.dorsario.lock.library.util.GsonFactory;
import com.dorsario.lock.sdk.TerminusOpenSDK;
import com.dorsario.lock.sdk.TslConstants;
import com.dorsario.lock.sdk.UserKeysChangedListener;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.key.bean.TslOneTimeAuthorizeResponse;
import com.dorsario.lock.sdk.net.SignedHttpClient;
import com.dorsario.lock.sdk.preferences.SdkPreferences;
import com.dorsario.lock.sdk.task.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counterpart of FetchKeysManager for the open API. Every SignedHttpClient is built with true, no
 * AppKey is sent, and identifiers come from TerminusOpenAuthBean. All work is queued on
 * BackgroundExecutor, and results are posted to the main thread. In every method, an exception
 * reaches the callback as code -1 with message "Error !".
 */
public class FetchOpenDataManager {
    /**
     * Distinct from FetchKeysManager's handler but bound to the same main looper, so results from
     * both classes are delivered through one message queue in posting order.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Downloads the user's authorizations and replaces the local copy. An exception here reaches
     * the callback as -1, and listeners are not told.
     */
    public static void fetchOpenKeys(final Context context, final FetchDataCallBack<ArrayList<TerminusOpenAuthBean>> callBack) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Authorization/GetUserAuth", true);
                    Map<String, String> params = new HashMap<String, String>();
                    // The access token is the only parameter and is read when the task runs, not
                    // when fetchOpenKeys is called.
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    final String json = client.post(context, params);
                    // A null or empty reply makes Gson return null, so isSuccess throws and the
                    // caller gets -1 without the stored keys being touched.
                    final ApiResponse<ArrayList<TerminusOpenAuthBean>> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<ArrayList<TerminusOpenAuthBean>>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        // Clearing first keeps authorizations that are missing from the new list
                        // from surviving the replace. If replaceOpenKeys then throws, the stored
                        // keys stay cleared and the callback receives -1.
                        KeyDatabase.getInstance(context).clearOpenKeys();
                        KeyDatabase.getInstance(context).replaceOpenKeys(result.data);
                        // Posted only after both database calls return, so onSuccess and the
                        // listeners see the stored list; the callback runs first, and listeners
                        // are notified even when callBack is null.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess(result.data);
                                }
                                notifyKeyChanged(context, result.data);
                            }
                        });
                    } else {
                        // A server-side failure leaves KeyDatabase as it was, since clearing
                        // happens only in the success branch.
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
                    // Only errors on the worker thread land here; an exception from onSuccess or a
                    // listener is thrown later on the main thread, outside this try.
                    e.printStackTrace();
                    // Inline equivalent of FetchKeysManager.postFailed: nothing for a null
                    // callBack, otherwise -1 and "Error !" on the main thread.
                    if (callBack != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callBack);
    }

    /**
     * Reads the listener list from TerminusOpenSDK, not TerminusSDK, and is called only from the
     * main-thread Runnable after a successful fetchOpenKeys. A null list returns at once;
     * otherwise each listener gets the same list in order, and one that throws stops the rest.
     */
    private static void notifyKeyChanged(Context context, ArrayList<TerminusOpenAuthBean> data) {
        List<UserKeysChangedListener> listeners = TerminusOpenSDK.getInstance(context).getKeysChangedListeners();
        if (listeners == null) {
            return;
        }
        for (UserKeysChangedListener l : listeners) {
            l.onChanged(data);
        }
    }

    /**
     * Sends a remote command for the authorization's device, identified by AuthId and Mac. On
     * success the callback's Integer is the response's errorCode, not its data or message; the
     * body is typed ApiResponse<String> but data is never read.
     */
    public static void openRemoteDevice(final Context context, final TerminusOpenAuthBean authBean, final TslConstants.RemoteControlCmd cmd, final String data, final int openToken, final FetchDataCallBack<Integer> callBack) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Control/Remote", true);
                    Map<String, String> params = new HashMap<>();
                    // A null mAuthInfo, mDeviceInfo or cmd throws a NullPointerException inside
                    // the try (switching on a null enum throws), which the caller receives as -1.
                    params.put("AuthId", authBean.mAuthInfo.AuthId);
                    // Maps each command to a Cmd code: CMD_PASSTHROUGH to "0" and CMD_OTHER to
                    // "2", both with Data, and CMD_OPEN_REMOTE to "1" without it, so data is
                    // ignored there. Any other constant leaves out both Cmd and Data, and the
                    // request is still sent.
                    switch (cmd) {
                        case CMD_PASSTHROUGH:
                            params.put("Cmd", "0");
                            params.put("Data", data);
                            break;
                        case CMD_OPEN_REMOTE:
                            params.put("Cmd", "1");
                            break;
                        case CMD_OTHER:
                            params.put("Cmd", "2");
                            params.put("Data", data);
                            break;
                        default:
                            break;
                    }
                    // Read after the switch but before the post, so a null mDeviceInfo still fails
                    // before any request goes out.
                    params.put("Mac", authBean.mDeviceInfo.Mac);
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    // Sent as a decimal string, e.g. 7 becomes "7".
                    params.put("OpenToken", openToken + "");
                    final String json = client.post(context, params);

                    final ApiResponse<String> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    // Both branches check callBack before posting, so without a callback the
                    // command is still sent and the outcome dropped.
                    if (result.isSuccess()) {
                        if (callBack != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Forwards the server's errorCode on success as well, whatever
                                    // value the server sent.
                                    callBack.onSuccess(result.errorCode);
                                }
                            });
                        }
                    } else {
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
                    // Catches only worker-thread errors, such as a failed post or an unparsable
                    // reply, and reports them as -1.
                    e.printStackTrace();
                    if (callBack != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callBack);
    }

    /**
     * Identifies the device by DeviceId and Mac rather than AuthId, and hands the parsed
     * TslOneTimeAuthorizeResponse to onSuccess whole.
     */
    public static void authorOneTimeKey(final Context context, final TerminusOpenAuthBean authBean, final FetchDataCallBack<TslOneTimeAuthorizeResponse> callBack) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Authorization/OncePassword", true);
                    Map<String, String> params = new HashMap<>();
                    params.put("DeviceId", authBean.mDeviceInfo.DeviceId);
                    // Mac is sent exactly as held in mDeviceInfo; no colons are stripped here.
                    params.put("Mac", authBean.mDeviceInfo.Mac);
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    final String json = client.post(context, params);

                    // The TypeToken keeps the generic argument, so Gson fills a
                    // TslOneTimeAuthorizeResponse rather than a map; a null reply throws at
                    // isSuccess and becomes -1.
                    final ApiResponse<TslOneTimeAuthorizeResponse> result = GsonFactory.getDefault().fromJson(
                            json, new TypeToken<ApiResponse<TslOneTimeAuthorizeResponse>>() {}.getType());
                    if (result.isSuccess()) {
                        if (callBack != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A success reply without a data object gives onSuccess a
                                    // null.
                                    callBack.onSuccess(result.data);
                                }
                            });
                        }
                    } else {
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
                    e.printStackTrace();
                    if (callBack != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callBack);
    }

    /**
     * Posts to SecondAuth with a Times count and gives result.message to onSuccess, where the
     * FetchKeysManager version gives result.data.
     */
    public static void authorFrequencyKey(final Context context, final TerminusOpenAuthBean authBean, final String phone, final int times, final FetchDataCallBack<String> callBack) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parameters carry no DeviceId or Mac; the authorization is named only by
                    // AuthId.
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Authorization/SecondAuth", true);
                    Map<String, String> params = new HashMap<>();
                    params.put("AuthId", authBean.mAuthInfo.AuthId);
                    params.put("Mobile", phone);
                    // times becomes a decimal string, e.g. 5 becomes "5", with no range check, so
                    // 0 or a negative value goes to the server unchanged.
                    params.put("Times", times + "");
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    final String json = client.post(context, params);

                    final ApiResponse<String> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        if (callBack != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The message, not data, is the success payload for all three
                                    // SecondAuth methods in this class.
                                    callBack.onSuccess(result.message);
                                }
                            });
                        }
                    } else {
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
                    e.printStackTrace();
                    if (callBack != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callBack);
    }

    /**
     * Same endpoint as authorFrequencyKey, with StartTime and EndTime in place of Times; success
     * again reports result.message.
     */
    public static void authorTimeSegmentsKey(final Context context, final TerminusOpenAuthBean authBean, final String phone, final long startTime, final long endTime, final FetchDataCallBack<String> callBack) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Authorization/SecondAuth", true);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("AuthId", authBean.mAuthInfo.AuthId);
                    params.put("Mobile", phone);
                    // Both longs pass through unchanged as decimal strings, e.g. 1000 becomes
                    // "1000"; nothing here converts units or checks that startTime precedes
                    // endTime.
                    params.put("StartTime", startTime + "");
                    params.put("EndTime", endTime + "");
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    // Blocks the running thread until the reply arrives.
                    final String json = client.post(context, params);

                    final ApiResponse<String> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        if (callBack != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(result.message);
                                }
                            });
                        }
                    } else {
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
                    e.printStackTrace();
                    if (callBack != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callBack);
    }

    /**
     * Same endpoint again, sending EndTime fixed at "0" and no StartTime or Times; success reports
     * result.message.
     */
    public static void authorForeverKey(final Context context, final TerminusOpenAuthBean authBean, final String phone, final FetchDataCallBack<String> callBack) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final SignedHttpClient client = new SignedHttpClient("/OpenApi/Authorization/SecondAuth", true);
                    Map<String, String> params = new HashMap<>();
                    params.put("AuthId", authBean.mAuthInfo.AuthId);
                    // phone goes out as Mobile unchanged; HashMap accepts a null value, so a null
                    // phone still reaches the client.
                    params.put("Mobile", phone);
                    // Written with the key EndTime, the same key authorTimeSegmentsKey uses for
                    // its end value.
                    params.put("EndTime", "0");
                    params.put("AccessToken", SdkPreferences.getAccessToken(context));
                    final String json = client.post(context, params);

                    final ApiResponse<String> result = GsonFactory.getDefault().fromJson(json, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        if (callBack != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(result.message);
                                }
                            });
                        }
                    } else {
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
                    e.printStackTrace();
                    if (callBack != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callBack);
    }
}
