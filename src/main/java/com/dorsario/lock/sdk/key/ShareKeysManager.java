/*
 * Sends three kinds of signed POST requests for household sharing, each on its own new thread.
 * Every method builds a string map and posts it through SignedHttpClient, logging the raw body
 * when the SDK debug flag is set. It then parses the body with Gson into an ApiResponse of the
 * expected data type. A successful response delivers its data through onSuccess, and an
 * unsuccessful one delivers the server's error code and message through onFailed; both calls are
 * posted to the main-thread handler. Any exception is printed, and the callback is handed to
 * FetchKeysManager.postFailed.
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
import com.dorsario.lock.sdk.net.SignedHttpClient;
import com.dorsario.lock.sdk.key.bean.HouseHoldsBean;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareKeysManager {
    public final static String TAG = "ShareKeysManager";
    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread called the
     * method.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    //获取房屋信息
    public static void getHouseHolds(final Context c, final FetchDataCallBack<ArrayList<HouseHoldsBean>> callBack) {
        // Posts an empty body to the household endpoint on a new thread. Any exception from the
        // request, the parse or a null response is printed and then reported through onFailed
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SignedHttpClient httpClient = new SignedHttpClient("/v0/UserHouse/GetHouseHolds", false);
                    HashMap<String, String> data = new HashMap<>();
                    // post returns the body directly and so blocks until the reply arrives, which
                    // is why the request runs on a new thread rather than the caller's.
                    String result = httpClient.post(c, data);
                    if (TerminusSDK.getInstance(c).DEBUG_LOG()) {
                        Log.d(TAG, "fetchKeys: " + result);
                    }
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<HouseHoldsBean> at runtime; a plain class literal would lose it to
                    // erasure, and Gson could not build the elements as HouseHoldsBean.
                    final ApiResponse<ArrayList<HouseHoldsBean>> response = GsonFactory.getDefault().fromJson(result, new TypeToken<ApiResponse<ArrayList<HouseHoldsBean>>>() {
                    }.getType());
                    if (response.isSuccess()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess(response.data);
                                }
                            }
                        });

                    } else {
                        // A null callBack is skipped on both branches: here before posting, and on
                        // success inside the posted runnable.
                        if (callBack != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailed(response.errorCode, response.message);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FetchKeysManager.postFailed(callBack);
                }
            }
        }).

                start();
    }

    //对谁授予钥匙
    public static void shareKeyTimes(final Context c, final String Id, final String UserTos, final String CountryCode, final String StartTime,
                                     final String EndTime, final String Alias, final String IdentityCard, final FetchDataCallBack<String> callBack) {
        // Sends Id, UserTos, CountryCode, StartTime, EndTime, Alias and IdentityCard unchanged to
        // the inviting endpoint; the data in the reply is read as a single string.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SignedHttpClient httpClient = new SignedHttpClient("/v0/UserHouse/Inviting", false);
                    Map<String, String> data = new HashMap<>();
                    data.put("Id", Id);
                    data.put("UserTos", UserTos);
                    data.put("CountryCode", CountryCode);
                    data.put("StartTime", StartTime);
                    data.put("EndTime", EndTime);
                    data.put("Alias", Alias);
                    data.put("IdentityCard", IdentityCard);
                    String result = httpClient.post(c, data);
                    if (TerminusSDK.getInstance(c).DEBUG_LOG()) {
                        Log.d(TAG, "fetchKeys: " + result);
                    }
                    // A null body makes Gson return null, so response.isSuccess() throws and the
                    // catch block reports failure instead.
                    final ApiResponse<String> response = GsonFactory.getDefault().fromJson(result, new TypeToken<ApiResponse<String>>() {
                    }.getType());
                    // isSuccess picks the branch: data is read only on success, while errorCode
                    // and message are read only on failure.
                    if (response.isSuccess()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess(response.data);
                                }
                            }
                        });

                    } else {
                        if (callBack != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailed(response.errorCode, response.message);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Network, parse and null-response errors all end here; only the stack trace
                    // is printed locally.
                    FetchKeysManager.postFailed(callBack);
                }
            }
        }).

                start();
    }

    //对谁授予一次性密码钥匙
    public static void shareKeyOncePwd(final Context c, final String villageId, final String buildingId, final String floorId, final String houseId,
                                       final String countryCode, final String userTo, final String userToName, final FetchDataCallBack<Map> callBack) {
        // Unlike the other two methods, this request also carries the access token stored in
        // SdkPreferences, which is read when the thread runs rather than when the method is
        // called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SignedHttpClient httpClient = new SignedHttpClient("/v0/UserHouse/GetOnePassword", false);
                    Map<String, String> data = new HashMap<>();
                    data.put("AccessToken", SdkPreferences.getAccessToken(c));
                    data.put("VillageId", villageId);
                    data.put("BuildingId", buildingId);
                    data.put("FloorId", floorId);
                    data.put("HouseId", houseId);
                    data.put("CountryCode", countryCode);
                    data.put("UserTo", userTo);
                    data.put("UserToName", userToName);
                    String result = httpClient.post(c, data);
                    if (TerminusSDK.getInstance(c).DEBUG_LOG()) {
                        Log.d(TAG, "fetchKeys: " + result);
                    }
                    // With the raw Map type, Gson builds the data as a map of JSON values, so
                    // numbers come back as Double and nested objects come back as further maps.
                    final ApiResponse<Map> response = GsonFactory.getDefault().fromJson(result, new TypeToken<ApiResponse<Map>>() {
                    }.getType());
                    if (response.isSuccess()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess(response.data);
                                }
                            }
                        });

                    } else {
                        if (callBack != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailed(response.errorCode, response.message);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FetchKeysManager.postFailed(callBack);
                }
            }
        }).

                start();
    }

}
