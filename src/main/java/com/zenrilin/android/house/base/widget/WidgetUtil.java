/*
 * Shows short and long toasts on the application context from UIUtils, builds the app's BaseDialog
 * variants through its Builder, and checks connectivity before network work. One lazily created
 * instance is shared by all callers, and isNetWork reuses the long warning toast when there is no
 * connection.
 */
package com.zenrilin.android.house.base.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.talralor.znlock.library.utils.NetworkUtils;
import com.talralor.znlock.library.utils.UIUtils;

/**
 * Toasts and the app's standard dialogs.
 */
public class WidgetUtil {

    private static WidgetUtil mInstance;

    /**
     * Created on the first call and reused after that; the null check has no locking.
     */
    public static WidgetUtil getInstance() {
        if (mInstance == null) {
            mInstance = new WidgetUtil();
        }
        return mInstance;
    }

    public void showToast(String msg) {
        // The application context from UIUtils lets a toast be shown without an Activity.
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showWarnToast(String msg) {
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Title, message and one button.
     */
    public BaseDialog getDialogWithTitleNoCancel(Context context, String title, String msg, String posText,
                                                 DialogInterface.OnClickListener listener) {
        // A new dialog is built on each call; the singleton keeps no dialogs.
        return new BaseDialog.Builder(context).setTitle(title).setMessage(msg)
                .setJustShowPos(true).setPositiveButton(posText, listener).createDialog();
    }

    /**
     * Image (0 for none), message, the given button and a cancel button.
     */
    public BaseDialog getDialogNoBtnNoTitle(Context context, int imageRes, String msg, String posText,
                                            DialogInterface.OnClickListener listener) {
        return new BaseDialog.Builder(context).setImage(imageRes).setMessage(msg)
                .setPositiveButton(posText, listener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).createDialog();
    }

    /**
     * Whether a network is connected; warns when it is not.
     */
    public boolean isNetWork(Context context) {
        // Connected returns true at once; otherwise the long toast is shown and false returned, so
        // callers can stop with a single check.
        if (NetworkUtils.isConnected(context)) {
            return true;
        }
        showWarnToast("网络连接不可用");
        return false;
    }
}
