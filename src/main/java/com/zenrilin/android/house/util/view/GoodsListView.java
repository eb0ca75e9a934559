/*
 * Success and failure callbacks for a goods list and for a search. onSearchSuccess takes a
 * GoodsListView as its argument.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.GoodsListDTO;

public interface GoodsListView extends BaseView {

    void onGoodListSuccess(GoodsListDTO dto);

    void onSearchSuccess(GoodsListView view);

    void onGoodListFailure();

    void onSearchFailure();
}
