/*
 * Callbacks from OrderListPre: a page of orders with the state it was requested for, the per-state
 * list, and cancel results. It also has failure methods for lists and cancels.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.OrderListDTO;
import com.zenrilin.android.house.util.data.OrderListStateDTO;

import java.util.List;

public interface OrderListView extends BaseView {

    void onListSuccess(OrderListDTO dto, int state);
    void onStateCount(List<OrderListStateDTO> dto);
    void onListFail();
    void onCancelSuccess(Object object);
    void onCancelFail();

}
