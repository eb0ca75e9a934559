/*
 * Handles dialogs for one Activity so callers need not check its state: alerts and the progress
 * dialog are shown only while the Activity is set and not finishing. Each new alert becomes the
 * current one, and an older alert that is still showing goes into a list so finish can dismiss it
 * too. One ProgressDialog is made lazily and reused by every later call. After finish the helper
 * holds no Activity, so every later show call returns without effect.
 */
package com.dorsario.lock.tslui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Alerts and one progress dialog for an Activity; finish drops the Activity and the dialogs.
 */
public class TslDialogHelper {

    private Activity mActivity;
    private AlertDialog mAlertDialog;
    private final List<AlertDialog> mEarlierAlertDialogs = new ArrayList<>();
    private ProgressDialog mProgressDialog;

    public TslDialogHelper(Activity activity) {
        mActivity = activity;
    }

    public void finish() {
        dismissProgressDialog();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
        for (AlertDialog dialog : mEarlierAlertDialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        mEarlierAlertDialogs.clear();
        mProgressDialog = null;
        // Clearing the Activity makes the guards in alert and showProgressDialog return early for
        // any later call, so no dialog is built on a window that has gone.
        mActivity = null;
    }

    public void alert(CharSequence title, CharSequence message,
                      CharSequence positiveButtonText, DialogInterface.OnClickListener positiveButtonClickListener,
                      CharSequence negativeButtonText, DialogInterface.OnClickListener negativeButtonClickListener) {
        alert(title, message, positiveButtonText, positiveButtonClickListener,
                negativeButtonText, negativeButtonClickListener, true);
    }

    public void alert(CharSequence title, CharSequence message,
                      CharSequence positiveButtonText, DialogInterface.OnClickListener positiveButtonClickListener,
                      CharSequence negativeButtonText, DialogInterface.OnClickListener negativeButtonClickListener,
                      Boolean cancelable) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // A null cancelable counts as true, so only an explicit false makes the alert
        // non-cancelable.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable == null || cancelable);
        // A null text leaves that button out, so an alert can have two, one or no buttons.
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, positiveButtonClickListener);
        }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, negativeButtonClickListener);
        }
        // The replaced alert is kept only if it is still showing; alerts already dismissed are not
        // tracked.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mEarlierAlertDialogs.add(mAlertDialog);
        }
        mAlertDialog = builder.show();
    }

    public static Toast toast(CharSequence text, int duration, Context context) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }

    public void showProgressDialog(CharSequence message) {
        showProgressDialog(message, false, null, true);
    }

    public void showProgressDialog(CharSequence message, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener, boolean indeterminate) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The one dialog is reused, so a second call while it shows just updates its message and
        // flags.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(indeterminate);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setOnCancelListener(cancelListener);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing if the dialog was never made or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isProgressDialogShown() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
}
