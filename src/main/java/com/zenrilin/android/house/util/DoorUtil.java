/*
 * Gets the door keys for the current user in three asynchronous steps: it requests an access token
 * for the SDK app key and phone, logs the Terminus SDK in with it, and then registers itself as
 * the SDK's key-change listener. Each key list the SDK reports is posted on RxBus with code 9 as a
 * copy. A failed token request or login posts 9 with null instead. onDestroy removes the listener
 * and drops the pending request, so the caller keeps the instance it started and calls onDestroy
 * on it.
 */
package com.zenrilin.android.house.util;

import android.app.Activity;
import android.content.Context;

import com.talralor.znlock.library.utils.RxBus;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.UserKeysChangedListener;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.dorsario.lock.tslui.network.service.TslServiceFactory;
import com.dorsario.lock.tslui.rx.helper.TslRXHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The door screen's key chain for screens without it: access token, SDK login, then the keys
 * (or null when any step fails) on RxBus 9.
 */
public class DoorUtil implements UserKeysChangedListener<VillageBean> {

    /**
     * The application context, set by createAccessToken; onDestroy uses it only when it has been
     * set.
     */
    private Context mContext;
    private TslRXHelper mSubscribeHelper = new TslRXHelper();

    public static DoorUtil getInstance() {
        // Returns a new object on each call, so onDestroy must be called on the instance that
        // started the chain.
        return new DoorUtil();
    }

    public void createAccessToken(Activity activity, String phone) {
        mContext = activity.getApplicationContext();
        String appKey = null;
        try {
            appKey = TerminusSDK.getInstance(mContext).getAppKey();
        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
        // The response map's access_token goes to login; an error posts 9 with null, so a listener
        // on 9 hears of the failure.
        mSubscribeHelper.execute(TslServiceFactory.getInstance().demoService().GetAccessToken(appKey, HouseConst.TSL_SECRET, phone),
                map -> login(map.get("access_token")), throwable -> RxBus.getInstance().post(9, null));
    }

    private void login(String accessToken) {
        try {
            TerminusSDK.getInstance(mContext).login(accessToken);
            // Success is read back from isLoggedIn; only then is the listener added and the method
            // returns without posting.
            if (TerminusSDK.getInstance(mContext).isLoggedIn()) {
                TerminusSDK.getInstance(mContext).addKeysChangedListener(this);
                return;
            }
        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
        // Reached when the SDK is not logged in or a check exception was thrown.
        RxBus.getInstance().post(9, null);
    }

    @Override
    public void onChanged(List<VillageBean> villageBeanList) {
        // A copy is posted, so later changes to the SDK's list do not reach receivers; null stays
        // null.
        RxBus.getInstance().post(9, villageBeanList == null ? null : new ArrayList<>(villageBeanList));
    }

    public void onDestroy() {
        if (mContext != null) {
            TerminusSDK.getInstance(mContext).removeKeysChangedListener(this);
        }
        mSubscribeHelper.unsubscribeEvent();
    }
}
