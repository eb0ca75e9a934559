/*
 * Success and failure callbacks for loading one notice's detail, used by NotiPre.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.NotiDetailDTO;

public interface NotiView extends BaseView {

    void onDetailSuccess(NotiDetailDTO dto);
    void onDetailFailure();

}
