/*
 * Loads an order's detail and cancels orders through HouseModel for an attached OrderDetailView.
 * Both methods build an RxObserver bound to mView, which the constructor sets, so the view must be
 * attached before either call. Results go to onDetailSuccess or onCancelSuccess, and a failure
 * stops at the base observer's onFailed.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.OrderDetailDTO;
import com.zenrilin.android.house.util.view.OrderDetailView;

public class OrderDetailPre extends RxPresenter<OrderDetailView> {

    public OrderDetailPre(OrderDetailView orderDetailView) {
        attachView(orderDetailView);
    }

    public void getDetail(long id) {
        HouseModel.getInstance().getOrderDetail(id, new RxObserver<OrderDetailDTO>(mView) {
            @Override
            public void onSuccess(OrderDetailDTO dto) {
                mView.onDetailSuccess(dto);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });
    }

    public void cancelOrder(long orderId) {
        // The cancel result arrives as an untyped Object and is forwarded unchanged to
        // onCancelSuccess.
        HouseModel.getInstance().cancelOrder(orderId, new RxObserver<Object>(mView) {
            @Override
            public void onSuccess(Object result) {
                mView.onCancelSuccess(result);
            }
            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });
    }
}
