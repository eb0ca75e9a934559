/*
 * Base Activity that finishes an older instance with the same mActivityName when a new one is
 * created and passes a slide-animation flag through the launching Intent. It shows progress
 * dialogs through a lazily built TslActivityUIHelper and runs Rx tasks, requests and event
 * subscriptions through a lazily built TslRXHelper. Subclasses opt into the single-instance rule
 * by setting mActivityName. Each task and request method routes a null onError to
 * defaultRetrofitErrorHandle, which dismisses progress and shows the failure. onDestroy cancels
 * tasks, ends event subscriptions and finishes the UI helper before the instance leaves the
 * registry.
 */
package com.dorsario.lock.tslui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.event.TslEvent;
import com.dorsario.lock.tslui.helper.TslActivityUIHelper;
import com.dorsario.lock.tslui.rx.TslObservableHelper;
import com.dorsario.lock.tslui.rx.TslObservableTask;
import com.dorsario.lock.tslui.rx.bean.TslTResponse;
import com.dorsario.lock.tslui.rx.helper.TslRXHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TslBaseActivity extends Activity {
    private static final String TAG = "TslBaseActivity";
    /**
     * Read once when the class loads, so a later TslUiConfigs.setDebugLog call does not change it.
     */
    private static final boolean DEBUG = TslUiConfigs.isDebugLog();

    public static final String EXTRA_HAS_ANIM = "extra.has_anim";
    /**
     * Maps mActivityName to a weak reference, so the registry never keeps an activity alive;
     * writes synchronize on the map.
     */
    private static WeakHashMap<String, WeakReference<TslBaseActivity>> sInstanceMap = new WeakHashMap<>();
    /**
     * Static hand-off: entries put here before a launch are copied into the next TslBaseActivity
     * created and then cleared, so only that one instance receives them.
     */
    public static final Map<String, String> sURL = new HashMap<>();
    private final Map<String, String> mURL = new HashMap<>();
    /**
     * Null turns off the single-instance handling; it must be set by the time this class's
     * onCreate runs.
     */
    protected String mActivityName;
    private TslRXHelper mSubscribeHelper;
    private TslActivityUIHelper mActivityHelper;
    private boolean mHasAnimation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "==== onCreate: " + getClass().getSimpleName());
        }

        super.onCreate(savedInstanceState);

        // 同一个Activity 只允许存在一个实例
        if (mActivityName != null) {
            // For example, opening a second instance with the same name finishes the first, then
            // registers the new one.
            TslBaseActivity oldActivity = getSingleActivity();
            if (oldActivity != null) {
                oldActivity.finish();//finish 掉之前的Instance
            }
            synchronized (sInstanceMap) {
                sInstanceMap.put(mActivityName, new WeakReference<>(this));
            }

        }
        try {
            final Intent intent = getIntent();
            // Without the extra the flag stays false, and finish plays no custom exit animation.
            mHasAnimation = intent.getBooleanExtra(EXTRA_HAS_ANIM, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mURL.putAll(sURL);
        sURL.clear();
    }

    private TslBaseActivity getSingleActivity() {
        WeakReference<TslBaseActivity> singleInstanceRef;
        // Null when there is no name, no entry, or the referenced activity has already been
        // collected.
        if (mActivityName != null && (singleInstanceRef = sInstanceMap.get(mActivityName)) != null) {
            return singleInstanceRef.get();
        } else {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        if (DEBUG) {
            Log.d(TAG, "==== onDestroy: " + getClass().getSimpleName());
        }

        cancelTask(); //默认需要在Activity 销毁前取消请求
        // Also ends the event subscriptions held by the helper.
        unsubscribeEvent();
        if (mActivityHelper != null) {
            mActivityHelper.finish();
            mActivityHelper = null;
        }
        super.onDestroy();

        // Removes the entry only while it still points here: when a newer instance has replaced
        // it, the newer onCreate already finished this one, and its registration must survive.
        if (mActivityName != null && getSingleActivity() == this) {
            synchronized (sInstanceMap) {
                sInstanceMap.remove(mActivityName);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Only activities launched through the WithAnim methods slide out to the right on finish.
        if (mHasAnimation) {
            overridePendingTransition(R.anim.tsl_app_slide_hold,
                    R.anim.tsl_app_slide_right_out);
        }
    }

    public void startActivityWithAnim(Intent intent) {
        // The extra tells the started TslBaseActivity to play the matching exit animation in
        // finish.
        intent.putExtra(EXTRA_HAS_ANIM, true);
        startActivity(intent);
        overridePendingTransition(R.anim.tsl_app_slide_right_in,
                R.anim.tsl_app_slide_hold);
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        intent.putExtra(EXTRA_HAS_ANIM, true);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.tsl_app_slide_right_in, R.anim.tsl_app_slide_hold);
    }

    public void overridePendingTransition(String enterAnim, String exitAnim) {
        String packageName = getPackageName();
        // getIdentifier returns 0 for an unknown name, and 0 means no animation for that side.
        overridePendingTransition(
                getResources().getIdentifier(enterAnim, "anim", packageName),
                getResources().getIdentifier(exitAnim, "anim", packageName)
        );
    }

    /**
     * 显示正在处理的进度条
     */
    public void showWaitingProgress() {
        showProgress(getText(R.string.tsl_common_waiting));
    }

    public void showWaitingProgress(DialogInterface.OnCancelListener onCancelListener) {
        showProgress(getText(R.string.tsl_common_waiting), onCancelListener);
    }

    /**
     * 显示处理的进度条
     *
     * @param message 提示信息
     */
    public void showProgress(CharSequence message) {
        if (mActivityHelper == null) {
            mActivityHelper = new TslActivityUIHelper(this);
        }
        // The dialog is cancelable, and cancelling it cancels running tasks through cancelTask.
        mActivityHelper.showProgress(message, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTask();
            }
        });
    }

    public void showProgress(CharSequence message, DialogInterface.OnCancelListener onCancelListener) {
        if (mActivityHelper == null) {
            mActivityHelper = new TslActivityUIHelper(this);
        }
        // Cancelable only when a listener is given; a null listener yields a dialog the user
        // cannot cancel.
        mActivityHelper.showProgress(message, onCancelListener != null, onCancelListener);
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgress() {
        if (mActivityHelper != null) {
            mActivityHelper.dismissProgress();
        }

    }

    /*******************************
     * Retrofit 处理
     ***************************************/

    protected void cancelTask() {
        // Does nothing when no task helper has been created yet.
        if (mSubscribeHelper != null) {
            mSubscribeHelper.unsubscribeTask();
        }
    }

    protected TslRXHelper getSubscribeHelper() {
        if (mSubscribeHelper == null) {
            mSubscribeHelper = new TslRXHelper();
        }
        return mSubscribeHelper;
    }

    public <T> Subscription executeUITask(TslObservableTask<T> task, Action1<? super T> onNext, Action1<Throwable> onError) {
        // The TslObservableTask is wrapped into an Observable first; a null onError falls back to
        // defaultRetrofitErrorHandle, as in the sibling methods.
        return getSubscribeHelper().executeUITask(TslObservableHelper.create(task),
                onNext, onError == null ? new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        defaultRetrofitErrorHandle(throwable);
                    }
                } : onError);
    }

    public <T> Subscription executeUITask(Observable<T> task, Action1<? super T> onNext, Action1<Throwable> onError) {
        return getSubscribeHelper().executeUITask(task,
                onNext, onError == null ? new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        defaultRetrofitErrorHandle(throwable);
                    }
                } : onError);
    }

    public <T> Subscription executeBkgTask(Observable<T> task, Action1<? super T> onNext, Action1<Throwable> onError) {
        return getSubscribeHelper().executeBkgTask(task,
                onNext, onError == null ? new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        defaultRetrofitErrorHandle(throwable);
                    }
                } : onError);
    }

    public <T> Subscription sendRequest(Observable<TslTResponse<T>> observable, Action1<? super T> onNext) {
        // Uses the default error handling.
        return sendRequest(observable, onNext, null);
    }

    protected <T> Subscription sendRequest(Observable<TslTResponse<T>> observable, Action1<? super T> onNext, Action1<Throwable> onError) {
        // The helper receives the TslTResponse stream while onNext is typed to the payload T.
        return getSubscribeHelper().execute(observable,
                onNext, onError == null ? new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        defaultRetrofitErrorHandle(throwable);
                    }
                } : onError);
    }

    /*************************提供Event订阅的功能**********************************/

    /**
     * 订阅观察事件, 默认在Android MainThread 回调，如需要在其他线程回调参考 {@link #subscribeEvent(Class, Action1, Scheduler)}
     */
    protected <E extends TslEvent> Subscription subscribeEvent(Class<E> eventType, Action1<? super E> eventAction) {
        return getSubscribeHelper().observeEvent(eventType, eventAction, AndroidSchedulers.mainThread());
    }

    protected <E extends TslEvent> Subscription subscribeEvent(Class<E> eventType, Action1<? super E> eventAction, Scheduler scheduler) {
        return getSubscribeHelper().observeEvent(eventType, eventAction, scheduler);
    }

    protected void unsubscribeEvent(Subscription sub) {
        // Creates the helper if needed, so this never meets a null helper.
        getSubscribeHelper().unsubscribeEvent(sub);
    }

    /**
     * 默认的数据错误统一处理
     */
    protected void defaultRetrofitErrorHandle(Throwable e) {
        // The progress dialog is dismissed before the failure is shown, so it does not stay over
        // it.
        dismissProgress();
        TslActivityUIHelper.showFailure(e, this);
    }

    /**
     * 会销毁监听订阅
     */
    private void unsubscribeEvent() {
        // Called from onDestroy; does nothing if no helper was ever created.
        if (mSubscribeHelper != null) {
            mSubscribeHelper.unsubscribeEvent();
        }
    }

}
