/*
 * Shows the current user's paid bill records in a list, with an empty-state panel when there are
 * none. initView builds the header, adapter and empty panel and starts in the empty state.
 * initData asks the presenter for records keyed by UserUtil.getRelatedId(), and onListSuccess
 * fills the list and the count. Tapping a row opens the detail route with that record.
 */
package com.zenrilin.android.house.community

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.login.UserUtil
import java.io.Serializable

/**
 * 缴费记录
 */
class BillRecordAct : BaseActivity<BillRecordPre>(), BillRecordView,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Clicks are wired in initView instead.
     */
    override fun initListener() {}
    /**
     * Set in initView and read by onListSuccess and onItemClick, so either one running before
     * initView would throw.
     */
    private lateinit var adapter: Adapter
    override fun initData() {
        // The related id from UserUtil is what the presenter sends as its user id argument.
        mPresenter.getBillRecord(UserUtil.getRelatedId())
    }

    override fun initView() {
        super.initView()
        // Only header position 1 reacts: it reports RESULT_OK to the caller and closes. Other
        // positions do nothing.
        findViewById<HeaderView>(R.id.pbr_headerview).setOnHeaderClickListener(HeaderView.OnHeaderClickListener { view, position ->
            if (position == 1) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        // The adapter starts with no data, and 1 is passed as BaseRcAdapter's beginPage.
        adapter = Adapter(null, 1)
        adapter.openLoadAnimation()
        (findViewById<View>(R.id.pbr_recycleview) as RecyclerView).layoutManager =
            LinearLayoutManager(this)
        (findViewById<View>(R.id.pbr_recycleview) as RecyclerView).adapter = adapter
        adapter.onItemClickListener = this
        // The empty panel's text and image are set once here, and the panel stays visible until a
        // non-empty list arrives.
        initErrorLayout()
        showEmpty(true)
    }

    /**
     * Both views are looked up inside pbr_empty_layout, so error_info and error_img must be inside
     * that layout.
     */
    fun initErrorLayout() {
        (findViewById<View>(R.id.pbr_empty_layout).findViewById<View>(
            R.id.error_info
        ) as TextView).text =
            "未查询到缴费记录"
        (findViewById<View>(R.id.pbr_empty_layout).findViewById<View>(
            R.id.error_img
        ) as ImageView).setImageResource(R.mipmap.billrecord_list_empty)
    }

    /**
     * This is an inner class so that onItemClick can cast to it. Each row uses item_property_bill.
     */
    inner class Adapter(data: List<BillRecordDTO>?, beginPage: Int) :
        BaseRcAdapter<BillRecordDTO, BaseViewHolder>(R.layout.item_property_bill, data, beginPage) {
        override fun convert(helper: BaseViewHolder, item: BillRecordDTO) {
            // Period and fee type are joined with no separator.
            helper.setText(R.id.item_ppl_info_tv, item.period + item.feeType)
            helper.setText(R.id.item_ppl_room_tv, item.roomName)
            // The shown total is amount plus late fee, summed as exact decimals. For example, "100" and
            // "2.5" show "￥102.5", and "100" and "0" show "￥100.0". A non-numeric string throws
            // here.
            helper.setText(
                R.id.item_ppl_price_tv,
                "￥" + (item.amount.toBigDecimal() + item.penaltyAmount.toBigDecimal()).toDouble()
            )
        }
    }

    /**
     * An empty list keeps the empty panel and leaves the old rows and count untouched. Otherwise
     * the rows are replaced and the count shows the size, so three records show 共3条已缴费账单.
     */
    override fun onListSuccess(dto: List<BillRecordDTO>) {
        if (dto.isEmpty()) showEmpty(true) else {
            showEmpty(false)
            adapter.setNewData(dto)
            (findViewById<View>(R.id.pbr_count_tv) as TextView).text =
                "共" + dto.size + "条已缴费账单"

        }
    }

    /**
     * A failure changes nothing on screen, so the empty panel set by initView stays.
     */
    override fun onListFail(msg: String?) {}

    /**
     * The record goes under the literal key text "PropertyDetailAct::class.java.name", not a real
     * class name, so the detail screen must read that exact string. The !! throws if the position
     * has no item.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        ARouter.getInstance().build("/community/propertydetailact")
            .withSerializable("PropertyDetailAct::class.java.name", (adapter as Adapter).getItem(position)!! as Serializable).navigation()
    }


    /**
     * The presenter attaches this activity as its view when it is built.
     */
    override fun createPresenter(): BillRecordPre {
        return BillRecordPre(this)
    }

    override fun getLayout(): Int {
        return R.layout.act_property_billrecord_layout
    }

    override fun initSubscrip() {}

    /**
     * true shows the empty panel and hides the count and list, and false does the reverse.
     */
    private fun showEmpty(isShown: Boolean) {
        if (isShown) {
            val emptyLayout = findViewById<View>(R.id.pbr_empty_layout)
            emptyLayout.visibility = View.VISIBLE
            val countView = findViewById<TextView>(R.id.pbr_count_tv)
            countView.visibility = View.GONE
            val recyclerView = findViewById<RecyclerView>(R.id.pbr_recycleview)
            recyclerView.visibility = View.GONE
        } else {
            val emptyLayout = findViewById<View>(R.id.pbr_empty_layout)
            emptyLayout.visibility = View.GONE
            val recyclerView = findViewById<View>(R.id.pbr_recycleview) as RecyclerView
            recyclerView.visibility = View.VISIBLE
            val countView = findViewById<TextView>(R.id.pbr_count_tv)
            countView.visibility = View.VISIBLE
        }
    }
}
