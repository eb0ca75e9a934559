/*
 * Callbacks a view implements to receive home activity data, feed detail data with an int type, or
 * a failure.
 */
package com.zenrilin.android.house.util.view

import com.talralor.znlock.library.base.BaseView
import com.zenrilin.android.house.util.data.HomeActivityDTO
import com.zenrilin.android.house.util.data.HomeFeedDetailDTO

interface ClubView : BaseView {
    fun onListSuccess(dto : HomeActivityDTO)
    fun onFeedDetailSuccess(dtoList: HomeFeedDetailDTO, type: Int)
    /**
     * The failure message may be null.
     */
    fun onListFail(msg: String?)
}
