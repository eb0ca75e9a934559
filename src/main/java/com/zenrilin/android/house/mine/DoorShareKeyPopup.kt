/*
 * Shows a bottom popup listing households, one row each, for picking which one a door key is
 * shared for. Tapping a row posts that household on RxBus under DOOR_SHAREKEY_CHANGE and closes
 * the popup. refreshList needs initView to have run first, because it uses the lateinit
 * recyclerView.
 */
package com.zenrilin.android.house.mine

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BasePopup
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.BaseEvents
import com.talralor.znlock.library.utils.RxBus
import com.dorsario.lock.sdk.key.bean.HouseHoldsBean
import com.zenrilin.android.house.R

class DoorShareKeyPopup(private val mContext: Context) : BasePopup(mContext, R.layout.popup_sharekey) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var closeBtn: ImageView

    init {
        setDefaultPopupWindow(R.style.bottom_popup)
    }
    fun refreshList(dto: List<HouseHoldsBean>) {
        // The first call builds the adapter and wires the RecyclerView once; later calls only swap
        // the data.
        if (adaper == null) {
            adaper = Adapter(dto, 1)
            recyclerView!!.layoutManager = LinearLayoutManager(mContext)
            // Turning off nested scrolling stops the list from handling nested scroll itself
            // inside the popup.
            recyclerView!!.isNestedScrollingEnabled = false
            recyclerView!!.adapter = adaper
            adaper!!.notifyDataSetChanged()
            return
        }
        adaper!!.setNewData(dto)
    }

    /**
     * Null until the first refreshList, which is how that method tells a first call from a
     * refresh.
     */
    private var adaper: Adapter? = null

    override fun initView() {
        recyclerView = findViewById(R.id.recycleview)
        closeBtn = findViewById(R.id.close_iv)
        closeBtn!!.setOnClickListener { dismiss() }
    }

    inner class Adapter(data: List<HouseHoldsBean>, beginPage: Int) : BaseRcAdapter<HouseHoldsBean, BaseViewHolder>(R.layout.item_door_share_key_popup, data, beginPage) {
        protected override fun convert(helper: BaseViewHolder, item: HouseHoldsBean) {
            // Joins the names with dashes, so building "A", floor "3" and house "301" show as
            // "A-3-301".
            helper.setText(R.id.idkp_item_name, item.buildingName + "-" + item.floorName + "-" + item.houseName)

            (helper.getView<View>(R.id.idkp_item_layout) as RelativeLayout).setOnClickListener {
                // Posts the chosen household under BaseEvents.DOOR_SHAREKEY_CHANGE, then closes the popup.
                RxBus.getInstance().post(BaseEvents.DOOR_SHAREKEY_CHANGE,item)
                dismiss()
            }
        }
    }
}
