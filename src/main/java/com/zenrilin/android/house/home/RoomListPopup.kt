/*
 * Shows rooms in a bottom popup and reports the tapped room to other components over RxBus.
 * refreshList builds the adapter and wires the RecyclerView on its first call, and later calls
 * only swap in new data. Tapping a row posts that RoomDTO under KEEPER_ROOM_CHANGE and closes the
 * popup. refreshList needs initView to have assigned recyclerView, because the lateinit fields are
 * set only there.
 */
package com.zenrilin.android.house.home

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BasePopup
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.BaseEvents
import com.talralor.znlock.library.utils.RxBus
import com.zenrilin.android.house.R
import com.zenrilin.android.house.community.RoomDTO

class RoomListPopup (private val mContext:Context) : BasePopup(mContext, R.layout.popup_roomlist) {
    init {
        // Applies the bottom_popup style as soon as the popup is constructed.
        setDefaultPopupWindow(R.style.bottom_popup)
    }

    /**
     * Stays null until the first refreshList call, and its nullness decides between first-time
     * setup and a plain data swap.
     */
    private var adaper: Adaper? = null
    lateinit var recyclerView: RecyclerView
    lateinit var closeBtn: ImageView

    override fun initView() {
        recyclerView = findViewById(R.id.area_recycleview) as RecyclerView
        closeBtn = findViewById(R.id.close_iv) as ImageView
        closeBtn.setOnClickListener {
            dismiss()
        }
    }

    inner class Adaper(data: List<RoomDTO>?, beginPage: Int) : BaseRcAdapter<RoomDTO, BaseViewHolder>(R.layout.item_keeper_room,data,beginPage){
        override fun convert(helper: BaseViewHolder, item: RoomDTO) {
            // The row label joins garden, buiding, unit and house with no separator.
            helper?.setText(R.id.item_name, item?.garden + item.buiding + item.unit + item.house)

        }

    }
    /**
     * The click listener is attached only on the first call, and later calls reuse it through
     * setNewData.
     */
    fun refreshList(dto:List<RoomDTO>) {
        if(adaper == null) {
            adaper = Adaper(dto,1)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = adaper
            adaper!!.notifyDataSetChanged()
            adaper!!.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Reads the tapped row's RoomDTO from the adapter's current data, so it
                    // reflects the latest list passed to refreshList.
                    var dto= adapter?.getData()?.get(position) as RoomDTO
                    // Subscribers to KEEPER_ROOM_CHANGE receive the selected RoomDTO, and the popup dismisses
                    // after posting.
                    RxBus.getInstance().post(BaseEvents.KEEPER_ROOM_CHANGE, dto);
                    dismiss()
                }
            })

        } else {
            adaper!!.setNewData(dto)
        }

    }

}
