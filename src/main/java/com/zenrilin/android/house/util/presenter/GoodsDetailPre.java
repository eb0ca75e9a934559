/*
 * Loads a product's detail page through HouseModel: basic info, content, style options, parameters
 * for a chosen option and a count check. Each request takes the product id and reports to its own
 * GoodsDetailView callback. No request depends on another's result here, so the order in which
 * they are called is up to the view. Failures go only to the base observer handling.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.GoodsContentDTO;
import com.zenrilin.android.house.util.data.GoodsInfoDTO;
import com.zenrilin.android.house.util.data.GoodsParamDTO;
import com.zenrilin.android.house.util.data.GoodsStyleDTO;
import com.zenrilin.android.house.util.view.GoodsDetailView;

public class GoodsDetailPre extends RxPresenter<GoodsDetailView> {

    public GoodsDetailPre(GoodsDetailView goodsDetailView) {
        attachView(goodsDetailView);
    }

    /**
     * Basic product info for the given id, delivered to onInfoSuccess.
     */
    public void getInfo(long id){
        HouseModel.getInstance().getGoodsInfo(id, new RxObserver<GoodsInfoDTO>(mView) {
            @Override
            public void onSuccess(GoodsInfoDTO goodsInfoDTO) {
                mView.onInfoSuccess(goodsInfoDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }


    /**
     * The product's content, fetched separately from getInfo, so the view may receive the two in
     * either order.
     */
    public void getContent(long id){
        HouseModel.getInstance().getGoodsContent(id, new RxObserver<GoodsContentDTO>(mView) {
            @Override
            public void onSuccess(GoodsContentDTO goodsContentDTO) {
                mView.onContentSuccess(goodsContentDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Loads the style data that the view can use to choose the parma string for getParam.
     */
    public void getStyle(long id){
        HouseModel.getInstance().getGoodsStyle(id, new RxObserver<GoodsStyleDTO>(mView) {
            @Override
            public void onSuccess(GoodsStyleDTO goodsStyleDTO) {
                mView.onStyleSuccess(goodsStyleDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * The parma string is forwarded unchanged with the id, with no null or empty check here.
     */
    public void getParam(long id,String parma){
        HouseModel.getInstance().getGoodsParam(id, parma, new RxObserver<GoodsParamDTO>(mView) {
            @Override
            public void onSuccess(GoodsParamDTO goodsParamDTO) {
                mView.onParamSuccess(goodsParamDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Note the argument order: count comes first, then id, which is the reverse of the other
     * methods. The untyped response goes to onCompareCount.
     */
    public void compareCount(int count,long id){
        HouseModel.getInstance().getGoodsCompareCount(count,id, new RxObserver<Object>(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.onCompareCount(o);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }



}
