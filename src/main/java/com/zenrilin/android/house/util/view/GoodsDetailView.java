/*
 * Callbacks for a goods detail screen that loads info, parameters, content and styles, each with a
 * success and a failure method. onCompareCount receives its result as an untyped Object.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.GoodsContentDTO;
import com.zenrilin.android.house.util.data.GoodsInfoDTO;
import com.zenrilin.android.house.util.data.GoodsParamDTO;
import com.zenrilin.android.house.util.data.GoodsStyleDTO;

public interface GoodsDetailView extends BaseView {

    void onInfoSuccess(GoodsInfoDTO dto);

    void onInfoFailure();

    void onParamSuccess(GoodsParamDTO gsonResult);

    void onParamFailure();

    void onContentSuccess(GoodsContentDTO dto);

    void onContentFailure();

    void onCompareCount(Object object);

    void onStyleSuccess(GoodsStyleDTO goodsStyleDTO);

    void onStyleFailure();

}
