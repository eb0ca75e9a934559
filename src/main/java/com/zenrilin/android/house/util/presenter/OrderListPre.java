/*
 * Serves an order list view through HouseModel. It loads one page of orders for a state, fetches
 * the per-state list used for counts, and cancels orders. The constructor attaches the
 * OrderListView that every RxObserver here reports to. Results go to onListSuccess, onStateCount
 * or onCancelSuccess, and a failure is handled only by the base observer's onFailed.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.OrderListDTO;
import com.zenrilin.android.house.util.data.OrderListStateDTO;
import com.zenrilin.android.house.util.view.OrderListView;

import java.util.List;

public class OrderListPre extends RxPresenter<OrderListView> {

    public OrderListPre(OrderListView orderListView) {
        attachView(orderListView);
    }

    /**
     * state is final so the anonymous observer can return it with the result, which tells the view
     * which state's list arrived. page is forwarded with the fixed value 10.
     */
    public void getList(final int state, int page) {
        HouseModel.getInstance().getOrderList(state, page, 10, new RxObserver<OrderListDTO>(mView) {
            @Override
            public void onSuccess(OrderListDTO dto) {
                mView.onListSuccess(dto, state);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });
    }

    public void getCount() {
        // The whole list of OrderListStateDTO is passed to onStateCount as received.
        HouseModel.getInstance().getOrderListState(new RxObserver<List<OrderListStateDTO>>(mView) {
            @Override
            public void onSuccess(List<OrderListStateDTO> dto) {
                mView.onStateCount(dto);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });
    }

    public void cancelOrder(long orderId) {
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
