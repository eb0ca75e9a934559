/*
 * Shows the breakdown of one bill record passed in through ARouter. initView injects billBean from
 * the launch extras. initData then calls refreshUI, which builds label and value rows and binds
 * them to a fresh adapter. Because billBean is lateinit and set only by injection, initView must
 * run before initData, or reading it throws. Each row draws either a thick or a thin divider,
 * depending on its isThick flag.
 */
package com.zenrilin.android.house.community

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.widget.HeaderView

import kotlinx.android.synthetic.main.act_property_bill_detail_layout.*

/*
*  账单详情界面
* */
class PropertyDetailAct: BaseActivity<BillConfirmPre>(), BillConfirmView {
    companion object {
        const val INTENT_TAG = "PropertyDetailAct::class.java.name"
    }

    @Autowired(name = "PropertyDetailAct::class.java.name")
    lateinit var billBean: BillRecordDTO

    lateinit var adapter:Adapter
    lateinit var dtos:ArrayList<ComfirmTab>

    override fun initListener() {
    }

    override fun initView() {
        super.initView()
        // Fills billBean from the intent extras. Until this runs, billBean is uninitialized.
        ARouter.getInstance().inject(this);
        pbd_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(v: View?, type: Int) {
                // HEADER_BACK closes the screen without setting a result.
                if (type == HeaderView.HEADER_BACK) {
                    finish()
                }
            }
        })
    }
    override fun onPaySuccess(dto: Any) {
    }

    override fun onPayFail(msg: String?) {
    }
    fun refreshUI(){
        pbd_title_tv.setText(billBean.period+billBean.feeType)
        // The rows and the adapter are built anew on every call rather than updated in place.
        dtos = ArrayList()
        dtos.add(ComfirmTab(title="房间：",info=billBean.roomName))
        dtos.add(ComfirmTab(title="费用类型：",info=billBean.feeType))
        dtos.add(ComfirmTab(title="费用结算月份：",info=billBean.period))
        dtos.add(ComfirmTab(title="应缴金额：",info=billBean.amount.toString()+"元"))
        // Rows without isThick use the default false and get thin dividers. Only the total row
        // below is thick.
        dtos.add(ComfirmTab(title="违约金：",info=billBean.penaltyAmount.toString()+"元",isThick = false))
        // The total is amount plus penalty as an exact decimal sum. For example, 200 and 5 give "205.0元".
        dtos.add(ComfirmTab(title="实际需缴费金额：",info="${(billBean.amount.toBigDecimal()+billBean.penaltyAmount.toBigDecimal()).toDouble()}"+"元",isThick = true))
        adapter = Adapter(dtos,1)
        adapter.openLoadAnimation()
        pbd_recycleview.layoutManager = LinearLayoutManager(this)
        pbd_recycleview.adapter = adapter
    }
    inner class Adapter(data: MutableList<ComfirmTab>?,beginPage:Int) : BaseRcAdapter<ComfirmTab, BaseViewHolder>(R.layout.item_bill_comfirm, data,beginPage) {
        override fun convert(helper: BaseViewHolder, item: ComfirmTab) {
            helper.setText(R.id.item_bc_info_tv,item.info)
            helper.setText(R.id.item_bc_title_tv,item.title)
            // Exactly one of the two dividers is visible for each row.
            if(item.isThick){
                helper.setVisible(R.id.item_bc_line_thick,true)
                helper.setVisible(R.id.item_bc_line_thin,false)
            }else{
                helper.setVisible(R.id.item_bc_line_thick,false)
                helper.setVisible(R.id.item_bc_line_thin,true)
            }

        }
    }
    override fun createPresenter(): BillConfirmPre {
        return BillConfirmPre(this)
    }

    override fun initSubscrip() {
    }


    override fun initData() {
        refreshUI()
    }

    override fun getLayout(): Int {
        return R.layout.act_property_bill_detail_layout
    }

    // One label and value row on the detail screen. isThick picks the divider drawn under it.
    data class ComfirmTab(val title:String,val info:String,var isThick:Boolean = false)
}
