/*
 * Base fragment that gives subclasses progress dialogs, RX task and request execution, and event
 * subscriptions, tied to the fragment lifecycle. It holds two lazily created helpers: an RX
 * subscription helper shared by every task, request and event method, and a UI helper that owns
 * the progress dialog. Any task or request started without an error action falls back to
 * defaultRetrofitErrorHandle, which closes the dialog and shows the failure. onDestroyView cancels
 * tasks and drops event subscriptions, and onDestroy then releases the UI helper.
 */
package com.dorsario.lock.tslui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.event.TslEvent;
import com.dorsario.lock.tslui.helper.TslActivityUIHelper;
import com.dorsario.lock.tslui.rx.TslObservableHelper;
import com.dorsario.lock.tslui.rx.TslObservableTask;
import com.dorsario.lock.tslui.rx.bean.TslTResponse;
import com.dorsario.lock.tslui.rx.helper.TslRXHelper;
import com.dorsario.lock.tslui.widget.TslAppTitleBar;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TslBaseFragment extends Fragment {

    private static final String TAG = "TslBaseFragment";
    private static final boolean DEBUG = TslUiConfigs.isDebugLog();
    /**
     * URL（链接）
     */
    public static final Map<String, String> sURL = new HashMap<>();
    /**
     * URL（链接）
     */
    private final Map<String, String> mURL = new HashMap<>();

    /**
     * Copies whatever sURL holds at construction time and then empties it. Entries put into sURL
     * just before creating a fragment reach only that instance: two entries put beforehand land in
     * mURL, and the next fragment starts with none.
     */
    public TslBaseFragment() {
        mURL.putAll(sURL);
        sURL.clear();
    }

    /**
     * Stays null until getSubscribeHelper is first called, so cancelTask and the private
     * unsubscribeEvent do nothing if no task or event was ever started.
     */
    private TslRXHelper mSubscribeHelper;
    /**
     * Created on the first showProgress call and released and nulled in onDestroy.
     */
    private TslActivityUIHelper mActivityHelper;

    /** fragment中finish掉界面  */
    protected void finishWithAnim(int enterAnim, int exitAnim) {
        Activity activity = getActivity();
        // overridePendingTransition is called right after finish so the given animations apply to
        // this activity's exit.
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Tasks and events are stopped before super so their callbacks no longer run against a
        // view that is being torn down.
        cancelTask();
        unsubscribeEvent();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (DEBUG) Log.d(TAG, "==== onDestroy: " + getClass().getSimpleName());

        if (mActivityHelper != null) {
            mActivityHelper.finish();
            // Nulling the field lets a later showProgress build a fresh helper instead of reusing
            // a finished one.
            mActivityHelper = null;
        }

        super.onDestroy();
    }

    /** 显示进度框（可取消，取消时结束当前任务） */
    public void showWaitingProgress() {
        showProgress(getText(R.string.tsl_common_waiting));
    }

    /** 显示进度框（用户可以取消） */
    public void showWaitingProgress(DialogInterface.OnCancelListener listener) {
        showProgress(getText(R.string.tsl_common_waiting), listener);
    }

    /** 显示进度框（消息内容可以自定义，可取消，取消时结束当前任务） */
    public void showProgress(CharSequence message) {
        if (mActivityHelper == null)
            mActivityHelper = new TslActivityUIHelper(getActivity());
        // Always cancellable; cancelling the dialog also cancels every running task through
        // cancelTask.
        mActivityHelper.showProgress(message, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTask();
            }
        });
    }

    /** 显示进度框（消息内容和可取消操作都可以自定义） */
    public void showProgress(CharSequence message, DialogInterface.OnCancelListener listener) {
        if (mActivityHelper == null)
            mActivityHelper = new TslActivityUIHelper(getActivity());
        // Cancellability follows the listener: a null listener gives a dialog the user cannot
        // cancel.
        mActivityHelper.showProgress(message, listener != null, listener);
    }

    /** 关闭进度框 */
    public void dismissProgress() {
        if (mActivityHelper != null)
            mActivityHelper.dismissProgress();
    }

    /**
     * Only tasks are cancelled here; event subscriptions stay active.
     */
    protected void cancelTask() {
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

    public <T> Subscription executeUITask(TslObservableTask<T> task,
                                          Action1<? super T> onNext, Action1<Throwable> onError) {
        // The task is wrapped into an Observable first; a null onError falls back to
        // defaultRetrofitErrorHandle.
        return getSubscribeHelper().executeUITask(TslObservableHelper.create(task), onNext,
                onError != null ? onError : new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        defaultRetrofitErrorHandle(e);
                    }
                });
    }

    public <T> Subscription executeUITask(Observable<T> observable,
                                          Action1<? super T> onNext, Action1<Throwable> onError) {
        return getSubscribeHelper().executeUITask(observable, onNext,
                onError != null ? onError : new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        defaultRetrofitErrorHandle(e);
                    }
                });
    }

    public <T> Subscription executeBkgTask(Observable<T> observable,
                                           Action1<? super T> onNext, Action1<Throwable> onError) {
        // Same fallback as the UI variants, but run through the helper's background execution
        // path.
        return getSubscribeHelper().executeBkgTask(observable, onNext,
                onError != null ? onError : new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        defaultRetrofitErrorHandle(e);
                    }
                });
    }

    public <T> Subscription sendRequest(Observable<TslTResponse<T>> observable, Action1<? super T> onNext) {
        // Passing null selects the default error handler.
        return sendRequest(observable, onNext, null);
    }

    public <T> Subscription sendRequest(Observable<TslTResponse<T>> observable, Action1<? super T> onNext, Action1<Throwable> onError) {
        // onNext is typed on T rather than TslTResponse<T>, so the helper's execute delivers the
        // payload type to the caller.
        return getSubscribeHelper().execute(observable, onNext, onError != null ? onError : new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                defaultRetrofitErrorHandle(e);
            }
        });
    }

    protected <E extends TslEvent> Subscription subscribeEvent(Class<E> eventType,
                                                               Action1<? super E> actionOnNext) {
        // Events are delivered on the Android main thread unless the overload with a Scheduler is
        // used.
        return getSubscribeHelper().observeEvent(eventType, actionOnNext, AndroidSchedulers.mainThread());
    }

    protected <E extends TslEvent> Subscription subscribeEvent(Class<E> eventType,
                                                               Action1<? super E> actionOnNext, Scheduler scheduler) {
        return getSubscribeHelper().observeEvent(eventType, actionOnNext, scheduler);
    }

    protected void unsubscribeEvent(Subscription subscription) {
        // Drops a single subscription; all remaining ones are dropped together in onDestroyView.
        getSubscribeHelper().unsubscribeEvent(subscription);
    }

    public void defaultRetrofitErrorHandle(Throwable error) {
        // The dialog is closed first so it does not stay on screen over the failure message.
        dismissProgress();

        TslActivityUIHelper.showFailure(error, getActivity());
    }

    public TslAppTitleBar getTitleBar() {
        // Returns null when the host is not a TslTitleBarFragmentActivity, so callers must check
        // the result.
        return getActivity() instanceof TslTitleBarFragmentActivity
                ? ((TslTitleBarFragmentActivity) TslBaseFragment.this.getActivity()).getTitleBar() : null;
    }

    private void unsubscribeEvent() {
        if (mSubscribeHelper != null) {
            mSubscribeHelper.unsubscribeEvent();
        }
    }

    /**
     * Returns false, meaning the key was not handled; subclasses override it to consume keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
