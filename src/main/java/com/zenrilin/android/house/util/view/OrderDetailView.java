/*
 * Callbacks for an order detail screen: detail success and failure, and a cancel result as an
 * untyped Object.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.OrderDetailDTO;

public interface OrderDetailView extends BaseView {

    void onDetailSuccess(OrderDetailDTO dto);
    void onDetailFailure();
    void onCancelSuccess(Object object);

}
