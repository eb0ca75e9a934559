/*
 * Pages through goods lists for GoodsListView, either across all categories or within one
 * category, ten items per page through HouseModel.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.view.GoodsListView;

public class GoodsListPre extends RxPresenter<GoodsListView> {

    public GoodsListPre(GoodsListView view) {
        attachView(view);
    }


    public void search(String key){
        //TODO 搜索key
    }

    //全部分类
    public void getGoodList(int curPage){
        // The page index is passed through unchanged with a fixed page size of 10, so calling with
        // 0 then 1 asks for items 1 to 10, then 11 to 20, if the index starts at 0 as elsewhere.
        HouseModel.getInstance().getGoodsList(curPage,10,new RxObserver<GoodsListDTO>(mView){
            @Override
            public void onSuccess(GoodsListDTO goodsListDTO) {
                mView.onGoodListSuccess(goodsListDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    //特定分类
    public void getGoodList(long categoryId,int curPage){
        // Same paging as the overload above, but filtered by categoryId. Both overloads report to
        // the same onGoodListSuccess, which receives only the list.
        HouseModel.getInstance().getGoodsList(categoryId, curPage,10,new RxObserver<GoodsListDTO>(mView){
            @Override
            public void onSuccess(GoodsListDTO goodsListDTO) {
                mView.onGoodListSuccess(goodsListDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
