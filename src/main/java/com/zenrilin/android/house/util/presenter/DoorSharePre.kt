/*
 * Presenter that checks the share form in DoorShareAct, then asks ShareKeysManager for either a
 * timed key or a one-time password. The SDK callbacks end the loading state and report back
 * through toasts or the activity.
 */
package com.zenrilin.android.house.util.presenter

import com.talralor.znlock.library.base.RxPresenter
import com.dorsario.lock.sdk.key.FetchDataCallBack
import com.dorsario.lock.sdk.key.ShareKeysManager
import com.zenrilin.android.house.base.widget.WidgetUtil
import com.zenrilin.android.house.door.DoorShareAct
import com.zenrilin.android.house.util.view.DoorShareView

/**
 * Holds the attached view; doNext sends the invite (type 0) or asks for a one-time password (type 1).
 */
class DoorSharePre (view:DoorShareView):RxPresenter<DoorShareView>(){

    init {
        attachView(view)
    }

    fun doNext(act: DoorShareAct) {
        val phone = act.phoneEt.text.toString()
        val name = act.nameEt.text.toString()
        // Phone is checked before name, so if both are empty only the phone field's hint is shown;
        // the hint text itself serves as the toast message.
        val refusal = if (phone.isEmpty()) act.phoneEt.hint else if (name.isEmpty()) act.nameEt.hint else null
        if (refusal != null) {
            WidgetUtil.getInstance().showToast(refusal.toString())
            return
        }
        // A missing room stops here after a toast; loading is shown only once every input is
        // present, so no early return leaves a spinner up.
        val bean = act.holdsBean ?: return WidgetUtil.getInstance().showToast("请选择开门房间")
        act.showLoading("请稍候...")
        // Launch type 0 sends a key valid from mStartTime to mEndTime, both passed as strings; on
        // success the form is cleared.
        if (act.mLaunchType == 0) {
            ShareKeysManager.shareKeyTimes(act, bean.houseId, phone, "86", act.mStartTime.toString(), act.mEndTime.toString(),
                    name, "", object : FetchDataCallBack<String> {
                override fun onSuccess(data: String?) {
                    act.hideLoading()
                    WidgetUtil.getInstance().showToast("开门权限已发送")
                    act.clean()
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) = failed(act, errorMessage)
            })
        } else {
            // Any other launch type asks for a one-time password; it is read from the returned
            // map's "Password" entry and passed on as null if absent.
            ShareKeysManager.shareKeyOncePwd(act, bean.villageId, bean.buildingId, bean.floorId, bean.houseId, "86", phone, name,
                    object : FetchDataCallBack<Map<*, *>> {
                override fun onSuccess(data: Map<*, *>?) {
                    act.hideLoading()
                    act.showOnceSuccess(data?.get("Password")?.toString())
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) = failed(act, errorMessage)
            })
        }
    }

    /**
     * Failure path for both branches: hides loading first, then shows the SDK's error message.
     */
    private fun failed(act: DoorShareAct, msg: String?) {
        act.hideLoading()
        WidgetUtil.getInstance().showToast(msg)
    }
}
