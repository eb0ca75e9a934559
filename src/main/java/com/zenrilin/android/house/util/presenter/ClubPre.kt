/*
 * Presenter that attaches the given ClubView at construction, then asks HouseModel for the club
 * feed list or one feed's detail and hands each result back to that view. Both calls use an
 * RxObserver bound to mView.
 */
package com.zenrilin.android.house.util.presenter

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.android.house.main.HomeFrag
import com.zenrilin.android.house.util.HouseModel
import com.zenrilin.android.house.util.data.HomeActivityDTO
import com.zenrilin.android.house.util.data.HomeFeedDetailDTO
import com.zenrilin.android.house.util.view.ClubView

class ClubPre(baseView: ClubView):RxPresenter<ClubView>(){

    init {
        attachView(baseView)
    }

    /**
     * 获取楼易点活动列表
     */
    fun getList(){
        // The list is fetched with the fixed HomeFrag.TYPE_CLUB type, so this presenter only loads
        // club entries.
        HouseModel.getInstance().getHomeFeedList(HomeFrag.TYPE_CLUB,object :RxObserver<HomeActivityDTO>(mView){
            override fun onSuccess(dto: HomeActivityDTO) {
                mView.onListSuccess(dto)
            }

            // Failures are not shown to the view here; the base RxObserver handles them.
            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }

    /**
     * 活动详情
     * @param id 活动ID
     * @param type 活动类型
     */
    fun getFeedDetail(id:Long,type:Int){
        // type is not sent with the request; it is only echoed back with the detail to
        // onFeedDetailSuccess so the view knows which kind it opened.
        HouseModel.getInstance().getFeedDetail(id,object :RxObserver<HomeFeedDetailDTO>(mView){
            override fun onSuccess(dto: HomeFeedDetailDTO) {
                mView.onFeedDetailSuccess(dto,type)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }

}
