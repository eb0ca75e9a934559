/*
 * Callbacks for a goods confirmation screen: an address result, the result of sending the
 * confirmation, and an order detail. It declares no failure methods.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.AddressDTO;
import com.zenrilin.android.house.util.data.GoodsConfirmDTO;
import com.zenrilin.android.house.util.data.OrderDetailDTO;

public interface GoodsConfirmView extends BaseView {

    void onAddressSuccess(AddressDTO dto);

    void onSendConfirm(GoodsConfirmDTO dto);

    void onOrderDetailSuccess(OrderDetailDTO dto);

}
