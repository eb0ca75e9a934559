/*
 * Callbacks that receive a goods list or an order detail, signal a failed goods list load, and
 * deliver a cancel result as an untyped Object.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.OrderDetailDTO;

public interface ConfirmEndView extends BaseView {

    void onGoodsListSuccess(GoodsListDTO dto);

    void onOrderDetailSuccess(OrderDetailDTO dto);

    void onGoodsListFailure();

    void onCancelSuccess(Object object);
}
