/*
 * Serves the screen shown after an order is placed. It loads recommended goods, fetches an order's
 * details and cancels an order, all through HouseModel and each with its own ConfirmEndView
 * callback. Failures are handled only by the base observer.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.OrderDetailDTO;
import com.zenrilin.android.house.util.view.ConfirmEndView;

public class ConfirmEndPre extends RxPresenter<ConfirmEndView> {

    public ConfirmEndPre(ConfirmEndView view) {
        attachView(view);
    }

    public void getGoodsList(){
        // Requests page 0 with 6 items and no category, using the same page-then-size order that
        // GoodsListPre passes as curPage, 10.
        HouseModel.getInstance().getGoodsList(0,6,   new RxObserver<GoodsListDTO>(mView){
            @Override
            public void onSuccess(GoodsListDTO goodsListDTO) {
                mView.onGoodsListSuccess(goodsListDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }


    /**
     * The id goes straight to HouseModel, and the resulting OrderDetailDTO is delivered to
     * onOrderDetailSuccess.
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
     * The response is untyped Object and goes to onCancelSuccess unchanged. Any reload of the
     * order details after cancelling is left to the caller.
     */
    public void cancelOrder(long orderId){
        HouseModel.getInstance().cancelOrder(orderId, new RxObserver<Object>(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.onCancelSuccess(o);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
