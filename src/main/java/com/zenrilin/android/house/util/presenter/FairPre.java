/*
 * Feeds the shop page. It loads banner images, the goods categories, an uncategorised
 * recommendation list and per-category goods lists through HouseModel, and each result goes to its
 * own FairView callback. Only the per-category request carries extra context back to the view.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.GoodsTypeDTO;
import com.zenrilin.android.house.util.data.HomeRollDTO;
import com.zenrilin.android.house.util.view.FairView;

public class FairPre extends RxPresenter<FairView> {

    public FairPre(FairView view) {
        attachView(view);
    }

    /**
     * Echoes typeDTO into the success callback so the view can tell which category a list belongs
     * to when several of these requests run at once. The bean type is the one nested in the
     * GoodsTypeDTO that getGoodsType delivers, so its entries can be passed in here. It always
     * asks for the first page (0) with 6 items.
     */
    public void getGoodsList(long categoryId, GoodsTypeDTO.ListBean typeDTO){

        HouseModel.getInstance().getGoodsList(categoryId,0,6,   new RxObserver<GoodsListDTO>(mView){
            @Override
            public void onSuccess(GoodsListDTO goodsListDTO) {
                mView.onGoodsListSuccess(goodsListDTO,typeDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Uses the overload without a category, page 0 with 6 items, and reports to a separate
     * callback from the per-category lists.
     */
    public void getRecommandList(){
        HouseModel.getInstance().getGoodsList(0,6, new RxObserver<GoodsListDTO>(mView) {
            @Override
            public void onSuccess(GoodsListDTO goodsListDTO) {
                mView.onRecommandListSuccess(goodsListDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }


    /**
     * Fetches the same banner data that HomePre.getImageList requests.
     */
    public void getImageList(){
        HouseModel.getInstance().getHomeRole(new RxObserver<HomeRollDTO>(mView){
            @Override
            public void onSuccess(HomeRollDTO homeRollDTO) {
                mView.onImageListSuccess(homeRollDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }


    /**
     * The categories reach onGoodsType, and the view can then pass them into getGoodsList.
     */
    public void getGoodsType(){
        HouseModel.getInstance().getGoodsType(new RxObserver<GoodsTypeDTO>(mView) {
            @Override
            public void onSuccess(GoodsTypeDTO goodsTypeDTO) {
                mView.onGoodsType(goodsTypeDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
