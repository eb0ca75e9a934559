/*
 * Checks the server for a newer app build and shows an update dialog. Both public entry points go
 * to one private check that differs only in whether the user is told the app is up to date. The
 * server's version code string is parsed and compared with the installed versionCode. A larger
 * server code opens a dialog whose button passes the download URL to IntentUtil.gotoWeb, and the
 * dialog has no dismiss path when the update is forced. One lazily created instance is shared.
 */
package com.zenrilin.android.house.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.talralor.znlock.library.base.BaseView;
import com.talralor.znlock.library.base.RxObserver;
import com.zenrilin.android.house.base.widget.BaseDialog;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.util.data.AppUpdateDTO;

/**
 * The app version check: an update dialog when the server has a newer version.
 */
public class EventUtil {

    private static EventUtil mInstance;

    public static EventUtil getInstance() {
        if (mInstance == null) {
            mInstance = new EventUtil();
        }
        return mInstance;
    }

    /**
     * At the start: says nothing when the app is up to date.
     */
    public void checkUpdateMain(BaseView view) {
        checkUpdate(view, false);
    }

    /**
     * From the settings: also says that the app is up to date.
     */
    public void checkUpdate(BaseView view) {
        checkUpdate(view, true);
    }

    private void checkUpdate(final BaseView view, final boolean tell) {
        // tell is also passed twice to RxObserver; the start-up check passes false for both.
        HouseModel.getInstance().checkAppUpdate(new RxObserver<AppUpdateDTO>(view, tell, tell) {
            @Override
            public void onSuccess(AppUpdateDTO dto) {
                Activity activity = view.getBaseActivity();
                // Example: server code "12" against installed 11 shows the dialog; "11" stays
                // silent at start-up and shows the up-to-date toast from settings. A null dto
                // counts as up to date.
                if (dto != null && Integer.parseInt(dto.getAppVersionCode()) > getVersionCode(activity)) {
                    showUpdateDialog(activity, dto);
                } else if (tell) {
                    WidgetUtil.getInstance().showToast("已是最新版本");
                }
            }
        });
    }

    private int getVersionCode(Activity activity) {
        try {
            // The installed versionCode, or 0 when the package cannot be found, in which case any
            // server code above 0 offers the update.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final Activity activity, final AppUpdateDTO dto) {
        BaseDialog.Builder builder = new BaseDialog.Builder(activity)
                .setTitle("发现新版本 " + dto.getAppVersionName())
                .setMessage(dto.getAppUpdateDesc())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        IntentUtil.gotoWeb(dto.getAppUrl(), activity);
                    }
                });
        // A forced update offers no way around it.
        if (dto.getIsForceUpdate() == 1) {
            builder.setJustShowPos(true).setCancelEnable(false);
        } else {
            // Any value other than 1 makes the update optional; the later button only dismisses
            // the dialog.
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // Shown on the activity that the BaseView gave when the check returned.
        builder.createDialog().show();
    }
}
