/*
 * Receives the untyped results of logout and feedback requests from SettingPre.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;

public interface SettingView extends BaseView {

    void onLogout(Object result);

    void onFeedback(Object result);

}
