/*
 * Application start-up: sets up UIUtils with the application context, seeds and starts ARouter,
 * then initializes the lock SDK and its UI configuration, in that order.
 */
package com.zenrilin.android.house;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.talralor.znlock.library.utils.UIUtils;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The application: library utilities, the router, the lock SDK and its UI.
 */
public class HouseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // UIUtils goes first, since library utilities such as CacheUtils and toasts read its
        // context.
        UIUtils.init(this);
        initRouter();
        TerminusSDK.getInstance(this).init(false, true);
        TslUiConfigs.init(this);
    }

    /**
     * Hands ARouter the committed route tables through its own cache, so it finds them without
     * scanning the APK.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // commit writes synchronously, so the route set and version are stored before
            // ARouter.init reads them below.
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$app",
                            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$arouterapi",
                            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$arouterapi")))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // Only the package lookup can fail here; ARouter.init still runs, but without the
            // seeded entries.
            e.printStackTrace();
        }
        ARouter.init(this);
    }
}
