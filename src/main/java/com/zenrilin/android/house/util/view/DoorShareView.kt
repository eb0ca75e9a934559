/*
 * Declares no members of its own, so implementers only have to satisfy BaseView.
 */
package com.zenrilin.android.house.util.view

import com.talralor.znlock.library.base.BaseView

interface DoorShareView : BaseView {

}
