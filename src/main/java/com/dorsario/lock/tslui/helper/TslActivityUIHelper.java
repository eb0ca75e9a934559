/*
 * Wraps an Activity and a TslDialogHelper built from it, so a screen can show alerts, progress
 * dialogs and toasts through one object. Instance methods forward to the dialog helper and take
 * the default waiting text from the activity. The static toast and showFailure methods need only a
 * Context. showFailure turns an error into a short user message.
 */
package com.dorsario.lock.tslui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.rx.bean.TslTaskException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class TslActivityUIHelper {

    static final String TAG = "TslActivityUIHelper";

    private Activity mActivity;
    private TslDialogHelper mDialogHelper;

    public TslActivityUIHelper(Activity activity) {
        mActivity = activity;
        mDialogHelper = new TslDialogHelper(activity);
    }

    public void finish() {
        // The waiting-progress methods read mActivity, so they must not run after this point.
        mActivity = null;
        mDialogHelper.finish();
    }

    public void alert(
            CharSequence title,
            CharSequence message,
            CharSequence positiveButtonText,
            DialogInterface.OnClickListener positiveButtonClickListener,
            CharSequence negativeButtonText,
            DialogInterface.OnClickListener negativeButtonClickListener) {
        mDialogHelper.alert(title, message, positiveButtonText,
                positiveButtonClickListener, negativeButtonText,
                negativeButtonClickListener);
    }
    
    /**
     * Same as the six-argument form, but also forwards the cancelable flag to the dialog helper.
     */
    public void alert(
            CharSequence title,
            CharSequence message,
            CharSequence positiveButtonText,
            DialogInterface.OnClickListener positiveButtonClickListener,
            CharSequence negativeButtonText,
            DialogInterface.OnClickListener negativeButtonClickListener,
            Boolean cancelable) {
        mDialogHelper.alert(title, message, positiveButtonText,
                positiveButtonClickListener, negativeButtonText,
                negativeButtonClickListener, cancelable);
    }

    /**
     * Always uses the short duration and returns the Toast so the caller can keep or cancel it;
     * the overload below discards it.
     */
    public static Toast toast(CharSequence text, Context context) {
        return TslDialogHelper.toast(text, Toast.LENGTH_SHORT, context);
    }
    
    public static void toast(CharSequence text, int duration, Context context) {
        TslDialogHelper.toast(text, duration, context);
    }

    public void showWaitingProgress() {
        mDialogHelper.showProgressDialog(mActivity.getText(R.string.tsl_common_waiting));
    }

    /**
     * Uses the same localized waiting text as the no-argument form, with cancel handling added.
     */
    public void showWaitingProgress(boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        mDialogHelper.showProgressDialog(mActivity.getText(R.string.tsl_common_waiting), cancelable, cancelListener, true);
    }

    public void showProgress(CharSequence message) {
        mDialogHelper.showProgressDialog(message);
    }

    public void showProgress(CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        mDialogHelper.showProgressDialog(message, cancelable, cancelListener, true);
    }

    public void dismissProgress() {
        mDialogHelper.dismissProgressDialog();
    }

    public boolean isProgressDialogShown() {
        return mDialogHelper.isProgressDialogShown();
    }

    /**
     * Chooses the message from the first matching branch and always shows a toast, falling back to
     * the default request error text.
     */
    public static void showFailure(Throwable throwable, Context context) {
        CharSequence message = null;
        if(throwable != null) {
            if (throwable instanceof TslTaskException) {
                // A null desc falls through to the default text below.
                message = ((TslTaskException) throwable).desc;
            } else if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException) {
                message = context.getText(R.string.tsl_timeout_exception);
            } else if (throwable instanceof IOException) {
                message = context.getText(R.string.tsl_network_error);
            } else if (TslUiConfigs.isDebugLog()) {
                if (throwable instanceof JsonSyntaxException) {
                    message = context.getText(R.string.tsl_data_format_error);
                }
            }
        }
        // For example, a null throwable or an IllegalStateException leaves message null, so the
        // default request error is shown.
        toast(message != null ? message : context.getText(R.string.tsl_default_request_error), context);
        // Logs the full throwable, stack trace included, only in debug-log mode, after the toast
        // is shown.
        if (TslUiConfigs.isDebugLog()) Log.w(TAG, "subscribe error ", throwable);
    }

}
