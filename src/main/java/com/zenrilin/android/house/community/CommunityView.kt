/*
 * Callbacks for delivering the community list or a failure message.
 */
package com.zenrilin.android.house.community

import com.talralor.znlock.library.base.BaseView

interface CommunityView : BaseView {

    fun onListSuccess(dto: MutableList<CommunityDTO>)

    fun onListFail(msg: String)
}
