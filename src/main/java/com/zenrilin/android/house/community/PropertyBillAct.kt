/*
 * Shows the signed-in user's unpaid property bills and opens a bill's confirmation screen when a
 * row is tapped. On start, refresh reads the related id from UserUtil. With no id it swaps the
 * empty view's text and image for a verification prompt. Otherwise PropertyBillPre loads the list
 * and calls onListSuccess, which shows the rows or the empty view. A RxBus event can set isRefesh,
 * and after that each onResume calls refresh again.
 */
package com.zenrilin.android.house.community

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.BaseEvents
import com.talralor.znlock.library.utils.L
import com.talralor.znlock.library.utils.RxBus
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.login.UserUtil

import kotlinx.android.synthetic.main.act_property_billlist_layout.*

/*
* 待缴记录-账单列表
* */
class PropertyBillAct : BaseActivity<PropertyBillPre>(), PropertyBillView, BaseQuickAdapter.OnItemClickListener {
    // Lateinit and assigned only in initView, so onListSuccess needs initView to have run before a
    // response arrives.
    private lateinit var adapter:Adapter
    private var isRefesh:Boolean = false            // 由事件 11 设置，onResume 时刷新列表

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast assumes clicks come only from this screen's Adapter, and the !! throws if the
        // position has no item. The bill is passed under this literal key, so the target screen
        // has to read the same key.
        ARouter.getInstance().build("/community/billcomfirmact").withSerializable("BillComfirmAct::class.java.name",(adapter as Adapter).getItem(position)!!).navigation()
    }

    override fun initListener() {
    }

    // Only BILLLIST_REFRESH is handled. Its content must be a Boolean, and once true the flag is never
    // cleared here, so every later onResume reloads.
    override fun initSubscrip() {
        mSubscription = RxBus.getInstance()
                .toObservable(BaseEvents::class.java)
                .subscribe(
                        { events ->
                            when(events.code){
                                BaseEvents.BILLLIST_REFRESH ->{
                                    isRefesh = events.content as Boolean
                                }
                            }
                        },
                        { err ->
                            L.i(TAG, err.toString())
                        }
                )

    }

    // Failures change nothing on screen, so whatever was last shown stays.
    override fun onListFail(msg: String?) {

    }

    override fun createPresenter(): PropertyBillPre {
        return PropertyBillPre(this)
    }

    override fun initData() {
        refresh()
    }

    fun refresh(){
        // A null or empty related id is treated as a user who is not yet verified, and no request
        // is made.
        var id = UserUtil.getRelatedId();
        if(id.isNullOrEmpty()){
            // This only rewrites the empty view's text and image. The empty view is visible
            // because initView already called showEmpty(true).
            showLimit(true)
        }else {
            mPresenter.getBillList(UserUtil.getRelatedId())
        }
    }

    override fun initView() {
        super.initView()
        pbl_headerview.setLeftType(1)
        // The header's right-hand "缴费记录" link is shown only when a related id exists. Otherwise
        // its text is cleared and its type changed.
        var tmp = UserUtil.getRelatedId();
        if(tmp.isNullOrEmpty()){
            pbl_headerview.setRightText("")
            pbl_headerview.setRightType(0)
        }else{
            pbl_headerview.setRightText("缴费记录")
        }
        pbl_headerview.setOnHeaderClickListener(object :HeaderView.OnHeaderClickListener{
            override fun OnHeaderClick(v: View?, type: Int) {
                // HEADER_BACK returns RESULT_OK to the caller.
                if(type == HeaderView.HEADER_BACK){
                    setResult(RESULT_OK)
                    finish()
                }else if(type == HeaderView.HEADER_TEXT) {
                    // 账单记录
                    ARouter.getInstance().build("/community/billrecordact").navigation()
                }
            }
        })

        // Starts with no data and begin page 1. Rows arrive later through setNewData in
        // onListSuccess.
        adapter = Adapter(null,1)
        adapter.openLoadAnimation()
        pbl_recycleview.layoutManager = LinearLayoutManager(this)
        pbl_recycleview.adapter = adapter
        adapter.onItemClickListener = this

        // 空页面
        pbl_empty_layout.findViewById<TextView>(R.id.error_info).setText("您没有待缴费的账单")
        pbl_empty_layout.findViewById<ImageView>(R.id.error_img).setImageResource(R.mipmap.goods_list_empty)
        // The list and count stay hidden until a non-empty result arrives.
        showEmpty(true)

    }

    override fun onListSuccess(dto: BillListDTO) {
        // A null or empty list shows the empty view but does not clear the adapter, so earlier
        // rows stay in it while hidden.
        if(dto.list.isNullOrEmpty()){
            showEmpty(true)
        }else{
            showEmpty(false)
            adapter.setNewData(dto.list)
            // For example, 3 bills give "共3条待缴费账单".
            pbl_count_tv.setText("共"+dto.list.size+"条待缴费账单")
        }
    }

    // Toggles all three views together, so the empty view is never shown at the same time as the
    // list and count.
    private fun showEmpty(isShown:Boolean){
        if(isShown){
            pbl_empty_layout.visibility = View.VISIBLE
            pbl_count_tv.visibility = View.GONE
            pbl_recycleview.visibility = View.GONE
        }else{
            pbl_empty_layout.visibility = View.GONE
            pbl_recycleview.visibility = View.VISIBLE
            pbl_count_tv.visibility = View.VISIBLE
        }
    }
    // Passing false does nothing, so the prompt text and image stay once set.
    private fun showLimit(isShown:Boolean){
        if(isShown){
            pbl_empty_layout.findViewById<TextView>(R.id.error_info).setText("您尚未进行业主认证，请先联系物业进行认证")
            pbl_empty_layout.findViewById<ImageView>(R.id.error_img).setImageResource(R.mipmap.error_user_no_verify)
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_property_billlist_layout
    }

    override fun onResume() {
        super.onResume()
        if(isRefesh){
            refresh()
        }
    }

    inner class Adapter(data: MutableList<BillListBean>?,beginPage:Int) : BaseRcAdapter<BillListBean, BaseViewHolder>(R.layout.item_property_bill, data,beginPage) {
        override fun convert(helper: BaseViewHolder, item: BillListBean) {
            // Period and fee name are joined with no separator.
            helper.setText(R.id.item_ppl_info_tv,item.period+item.moneydefineName)
            helper.setText(R.id.item_ppl_room_tv,item.roomName)
            // The shown price is amount plus penalty as an exact decimal sum. For example, 100 and 2.5 give
            // "￥102.5", and 100 and 0 give "￥100.0".
            helper.setText(R.id.item_ppl_price_tv,"￥"+(item.amount.toBigDecimal()+item.penalty.toBigDecimal()).toDouble())
        }
    }
}
