/*
 * Observer base that drives a BaseView around a request: onStart may show a loading dialog, onNext
 * hides it and passes the item to onSuccess, and onError hides it and picks a no-network,
 * API-error or generic network message before calling onFailed. Every callback stops early when
 * the view is null or finished. A completion without any item still reaches onSuccess with null.
 */
package com.talralor.znlock.library.base;

import android.util.Log;

import com.talralor.znlock.library.R;
import com.talralor.znlock.library.api.ApiException;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.NetworkUtils;
import com.talralor.znlock.library.utils.UIUtils;

import io.reactivex.observers.DisposableObserver;

public abstract class RxObserver<T> extends DisposableObserver<T> {

    private BaseView mView;
    private String mMsg;
    private boolean isShowDialog = true, isShowError = true;
    private boolean hasData;

    /**
     * @param mMsg          对话框的提示语
     * @param isShowDialog  true 显示对话框 false反之
     * @param isShowError   true 显示错误提示 false反之
     */
    public RxObserver(BaseView mView, String mMsg, boolean isShowDialog, boolean isShowError) {
        this.mView = mView;
        this.mMsg = mMsg;
        this.isShowDialog = isShowDialog;
        this.isShowError = isShowError;
    }

    public RxObserver(BaseView mView) {
        // Defaults: the loading text comes from api_loading, and both the dialog and error
        // messages are shown.
        this(mView, UIUtils.getString(R.string.api_loading), true, true);
    }

    public RxObserver(BaseView mView, boolean isShowDialog, boolean isShowError) {
        this(mView, UIUtils.getString(R.string.api_loading), isShowDialog, isShowError);
    }

    public RxObserver(BaseView mView, boolean isShowDialog) {
        this(mView, UIUtils.getString(R.string.api_loading), isShowDialog, true);
    }

    public RxObserver(BaseView mView, String mMsg, boolean isShowDialog) {
        this(mView, mMsg, isShowDialog, true);
    }

    @Override
    public void onStart() {
        // RxJava calls onStart from onSubscribe, before any item or error arrives.
        if (isNullView()) {
            return;
        }

        if (isShowDialog) {
            mView.showLoading(mMsg);
        }
    }

    @Override
    public void onNext(T t) {
        hasData = true;
        // This returns early when the view is gone, so onSuccess does not run after the view has
        // finished.
        if (isNullView()) {
            return;
        }

        if (isShowDialog) {
            mView.hideLoading();
        }

        L.i("数据：" + t);
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (isNullView()) {
            return;
        }

        if (isShowDialog) {
            mView.hideLoading();
        }
        // Connectivity is checked first, so offline failures always show the no-network view
        // whatever the exception type.
        if (!NetworkUtils.isConnected(UIUtils.getContext())) {
            mView.showNoNet();
        } else if (e instanceof ApiException) {
            // isShowError only gates this branch; other exceptions on a connected network always
            // show the generic network error.
            if (isShowError) {
                mView.showError(((ApiException) e).getMessage());
            }
        } else {
            mView.showError(UIUtils.getString(R.string.api_net_error));
        }
        Log.e("ThreadName:", Thread.currentThread().getName());
        onFailed(e);
    }

    /**
     * Override to react to failures; it runs after the view has been updated.
     */
    public void onFailed(Throwable e) {
        L.i("okhttp:", "error:" + e.getMessage());
    }

    @Override
    public void onComplete() {
        // Only a call that completed without an item (success with null data) gets null, once,
        // the way onNext delivers an item.
        if (!hasData) {
            onNext(null);
        }
    }

    public abstract void onSuccess(T data);

    public boolean isNullView() {
        // A finished view counts as absent, so the callbacks do not touch a closed screen.
        return mView == null || mView.isFinished();
    }

}
