/*
 * Callbacks for a rolling image list, goods types, goods lists and recommended goods. Every group
 * except goods types has both a success and a failure method.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.GoodsTypeDTO;
import com.zenrilin.android.house.util.data.HomeRollDTO;

public interface FairView extends BaseView {

    void onImageListSuccess(HomeRollDTO dto);
    void onImageListFailure();

    void onGoodsType(GoodsTypeDTO dto);
    /**
     * The goods list is delivered together with a GoodsTypeDTO.ListBean entry.
     */
    void onGoodsListSuccess(GoodsListDTO dto, GoodsTypeDTO.ListBean listBean);
    void onGoodsListFailure();

    void onRecommandListSuccess(GoodsListDTO dto);
    void onRecommandListFailure();

}
