package com.zenrilin.android.house.util.presenter

import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.android.house.util.view.DoorShareView

/**
 * Holds the attached view only; it issues no requests of its own.
 */
class DoorSharePre (view:DoorShareView):RxPresenter<DoorShareView>(){

    init {
        attachView(view)
    }
}
