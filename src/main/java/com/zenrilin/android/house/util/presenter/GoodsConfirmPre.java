/*
 * Backs the order confirmation screen. It loads the user's default address and an order's details,
 * and it submits an OrderInfo as a new order through HouseModel, sending each result to its own
 * GoodsConfirmView callback.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.AddressDTO;
import com.zenrilin.android.house.util.data.GoodsConfirmDTO;
import com.zenrilin.android.house.util.data.OrderDetailDTO;
import com.zenrilin.android.house.util.data.OrderInfo;
import com.zenrilin.android.house.util.view.GoodsConfirmView;

public class GoodsConfirmPre extends RxPresenter<GoodsConfirmView> {

    public GoodsConfirmPre(GoodsConfirmView view) {
        attachView(view);
    }

    /**
     * OrderInfo goes to the model as built by the caller, so its constructor defaults (quantity 1,
     * payType -1) are sent if the screen never changes them. Unlike the other requests in this
     * class, the observer here gets a second argument, false.
     */
    public void commitOrder(OrderInfo orderInfo){
        HouseModel.getInstance().commitOrder(orderInfo, new RxObserver<GoodsConfirmDTO>(mView,false) {
            @Override
            public void onSuccess(GoodsConfirmDTO goodsConfirmDTO) {
                mView.onSendConfirm(goodsConfirmDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);

            }
        });
    }



    /**
     * Same request and callback shape as ConfirmEndPre.getOrderDetail, but it reports to this
     * screen's view.
     */
    public void getOrderDetail(long id){
        HouseModel.getInstance().getOrderDetail(id, new RxObserver<OrderDetailDTO>(mView) {
            @Override
            public void onSuccess(OrderDetailDTO orderDetailDTO) {
                mView.onOrderDetailSuccess(orderDetailDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }


    /**
     * The default address comes back as an AddressDTO, the same type as the full address list, and
     * the view picks the entry to show.
     */
    public void getDefaultAddress(){
        HouseModel.getInstance().getUserDefaultAddress(new RxObserver<AddressDTO>(mView) {
            @Override
            public void onSuccess(AddressDTO addressDTO) {
                mView.onAddressSuccess(addressDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
