/*
 * Runs a door-open attempt for one wrapped key and reports the outcome to an OpenDoorListener on
 * the main thread. open() picks a path by key kind. Local keys and most remote keys go straight to
 * the SDK. Remote keys with authType 2 and certain types are first checked against their time
 * window. Remote keys with authType 0 are first checked with the server. SDK callbacks and the
 * helper's own rejections are all turned into Handler messages, so handleMessage is the one place
 * the listener is called. Results reach the caller only if setListener ran first, and clean()
 * cancels both the server check and the SDK attempt and drops the listener.
 */
package com.dorsario.lock.tslui.pass.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.sdk.OpenDoorCallBack;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.network.service.TslServiceFactory;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;
import com.dorsario.lock.tslui.rx.TslSchedulersHelper;
import com.dorsario.lock.tslui.rx.bean.TslTResponse;
import com.dorsario.lock.tslui.utils.TslLogHelper;
import com.dorsario.lock.tslui.utils.TslNetworkUtils;
import com.dorsario.lock.tslui.utils.TslOpenErrorMsgUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 开门Helper
 */
public class TslOpenDoorHelper implements Handler.Callback, OpenDoorCallBack {

    private static final String TAG = "TslOpenDoorHelper";

    /**
     * Message codes for handleMessage. A MSG_FAILURE carries the error code in arg1, and either a
     * string resource id in arg2 (when positive) or a ready message in obj.
     */
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_FAILURE = 1;

    /**
     * Bound to the main looper, so listener calls happen on the main thread whichever thread the
     * SDK or Rx callback used.
     */
    private final Handler mHandler;

    private final TslWraperKey mKeyBean;//wrap key

    private final Context mContext;

    /**
     * Set right after the SDK open request and read only by the debug log in onSuccess.
     */
    private long startOpenTime;

    private OpenDoorListener mListener;

    /**
     * Pending server check for authType 0 keys; while it is still subscribed, isOpening reports
     * true.
     */
    private Subscription mRemoteAuthSubscription;

    public interface OpenDoorListener {

        void onSuccess();

        void onFailure(int errorcode, String errormsg);
    }

    public TslOpenDoorHelper(Context context, TslWraperKey keyBean) {
        // Only the application context is kept, so the helper does not hold on to the caller's
        // Context.
        this.mContext = context.getApplicationContext();
        this.mKeyBean = keyBean;
        this.mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public void setListener(OpenDoorListener listener) {
        mListener = listener;
    }

    /**
     * Returns false for a null key; otherwise true while a server check is pending or while the
     * SDK reports this key as opening.
     */
    public boolean isOpening() throws TerminusCheckException {
        if (mKeyBean == null) {
            return false;
        }

        return (mRemoteAuthSubscription != null && !mRemoteAuthSubscription.isUnsubscribed())
                ||
                TerminusSDK.getInstance(mContext).isOpening(mKeyBean.getKey());
    }

    /**
     * Opens through the SDK's two-argument openDoor with no key-kind, time or server checks, and
     * still reports through this helper's callbacks.
     */
    public void openLockDirect() throws TerminusCheckException {
        TerminusSDK.getInstance(mContext).openDoor(mKeyBean.getKey(), this);
    }

    public void open() throws TerminusCheckException {
        if (mKeyBean.isLocalKey()) {
            openLocalLock(mKeyBean);
        } else {
            //远程钥匙
            if (mKeyBean.getKey().authType == 2) {
                // Only remote keys whose type is above 90 or equal to 13 are checked against their
                // time window; other authType 2 keys open at once.
                if (mKeyBean.getKey().type > 90 || mKeyBean.getKey().type == 13) {

                    // 时间以秒为单位比较
                    long currentTime = System.currentTimeMillis();
                    // Converts to seconds to match startTime and endTime; for example 5,500 ms
                    // becomes 5.
                    currentTime = currentTime / 1000;
                    if (mKeyBean.getKey().startTime <= 0) {
                        // A key with no positive start time is deleted from the SDK and then
                        // reported as not in time.
                        TerminusSDK.getInstance(mContext).deleteKey(mKeyBean.getKey().id);
                        if (mListener != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                        Message.obtain(mHandler, MSG_FAILURE, -1, R.string.tsl_key_error_not_in_time)
                                .sendToTarget();
                        return;
                    }

                    // A start time later than now means the key is not valid yet.
                    if (mKeyBean.getKey().startTime > 0 && mKeyBean.getKey().startTime > currentTime) {
                        Message.obtain(mHandler, MSG_FAILURE, -1, R.string.tsl_key_error_not_in_time)
                                .sendToTarget();
                        return;
                    }

                    // An endTime of zero or less means no end limit, so only a positive endTime
                    // earlier than now rejects the key as overdue.
                    if (mKeyBean.getKey().endTime > 0 && mKeyBean.getKey().endTime < currentTime) {
                        Message.obtain(mHandler, MSG_FAILURE, -1, R.string.tsl_key_error_overdue)
                                .sendToTarget();
                        return;
                    }
                    openLocalLock(mKeyBean);
                } else {
                    openLocalLock(mKeyBean);
                }

            } else if (mKeyBean.getKey().authType == 0) {
                // The server check needs a network, so without one the attempt fails before any
                // request is built.
                if (!TslNetworkUtils.isNetworkAvailable(mContext)) {
                    Message.obtain(mHandler, MSG_FAILURE, -1, R.string.tsl_network_error)
                            .sendToTarget();
                    return;
                }
                String token = TerminusSDK.getInstance(mContext).getAccessToken();
                Observable<TslTResponse<String>> check = TslServiceFactory
                        .getInstance()
                        .lockService()
                        .checkKeyEable(mKeyBean.getKey().id, token);

                // Drops any earlier check, so at most one server check per helper can open the
                // lock.
                cancelRemoteAuthSubscription();

                mRemoteAuthSubscription =
                        check
                                .subscribeOn(TslSchedulersHelper.background())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new Action1<TslTResponse<String>>() {
                                            @Override
                                            public void call(TslTResponse<String> response) {
                                                // Runs on the main thread because of observeOn. The
                                                // lock opens only after the server accepts the key.
                                                if (response.isSuccess()) {
                                                    try {
                                                        TslOpenDoorHelper.this.openLocalLock(mKeyBean);
                                                    } catch (TerminusCheckException e) {
                                                        e.printStackTrace();
                                                        throw new RuntimeException(e.getMessage());
                                                    }
                                                } else if (response.errorCode == -3) {
                                                    // Server error codes -3 and -8 both map to the
                                                    // overdue message.
                                                    Message.obtain(mHandler, MSG_FAILURE, -1, R.string.tsl_key_error_overdue)
                                                            .sendToTarget();
                                                } else if (response.errorCode == -8) {
                                                    Message.obtain(mHandler, MSG_FAILURE, -1, R.string.tsl_key_error_overdue)
                                                            .sendToTarget();
                                                } else {
                                                    // Any other server failure passes the server's own
                                                    // text in obj with arg2 set to -1, so handleMessage
                                                    // shows it unchanged.
                                                    Message.obtain(mHandler, MSG_FAILURE, -1, -1, response.message)
                                                            .sendToTarget();
                                                }
                                            }
                                        }
                                        , new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // Any error in the check, not only a network fault,
                                                // is reported with the network error string.
                                                Message.obtain(mHandler, MSG_FAILURE, -1, R.string.tsl_network_error).sendToTarget();
                                            }
                                        });


            } else {
                openLocalLock(mKeyBean);
            }
        }
    }

    public void cancelOpenLock() throws TerminusCheckException {
        TerminusSDK.getInstance(mContext).cancelOpenDoor(mKeyBean.getKey());
    }

    /**
     * Order matters: the server check is cancelled before the SDK attempt so it cannot start a new
     * open afterwards. Clearing the listener makes handleMessage ignore messages that are still
     * queued. An SDK check exception is logged and rethrown unchecked, and in that case the
     * listener is left set.
     */
    public void clean() {
        cancelRemoteAuthSubscription();
        try {
            cancelOpenLock();
        } catch (TerminusCheckException e) {
            e.printStackTrace();
            Log.e(TAG, "clean: " + e.toString());
            throw new RuntimeException(e.getMessage());
        }
        mListener = null;
    }

    private void openLocalLock(TslWraperKey keyBean) throws TerminusCheckException {
        if (TslUiConfigs.isDebugLog()) {
            TslLogHelper.i(
                    TAG,
                    "正在开锁"
                            + (keyBean.isLocalKey() ? "【本地钥匙】：" : "【远程钥匙】：")
                            + keyBean.getName()
                            + " - "
                            + keyBean.getKeyMacAddress());
        }

        // Passes this helper as the SDK callback, so the outcome arrives in onSuccess or onFail.
        TerminusSDK.getInstance(mContext).openDoor(keyBean.getKey(), false, 6000L, this);
        startOpenTime = System.currentTimeMillis();
    }

    private void cancelRemoteAuthSubscription() {
        if (mRemoteAuthSubscription != null && !mRemoteAuthSubscription.isUnsubscribed()) {
            mRemoteAuthSubscription.unsubscribe();
        }
    }

    @Override
    public void onSuccess() {
        if (TslUiConfigs.isDebugLog()) {
            TslLogHelper.i(
                    TAG,
                    "开门成功 time: "
                            + (System.currentTimeMillis() - startOpenTime));
        }
        Message.obtain(mHandler, MSG_SUCCESS).sendToTarget();
    }

    @Override
    public void onFail(int errorCode, String message) {
        // When the SDK gives no message, a description is looked up from the error code. arg2 is
        // -1, so handleMessage uses obj as is.
        Message.obtain(
                mHandler,
                MSG_FAILURE,
                errorCode,
                -1,
                TextUtils.isEmpty(message) ? TslOpenErrorMsgUtils.getErrorDescription(mContext, errorCode) : message)
                .sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With no listener the message is not handled here and false is returned.
        if (mListener == null) {
            return false;
        }
        switch (msg.what) {
            case MSG_FAILURE: {
                // A positive arg2 is a resource id formatted with the key name, as in the
                // time-window and overdue failures; otherwise obj holds the text.
                String errorMsg = msg.arg2 > 0 ? mContext.getString(msg.arg2, mKeyBean.getName()) : (String) msg.obj;
                mListener.onFailure(msg.arg1, errorMsg);
                break;
            }
            case MSG_SUCCESS:
                mListener.onSuccess();
                break;
        }
        return true;
    }
}
