/*
 * Shows a confirmation screen for one bill and starts its payment. ARouter injects the bill into
 * billBean, and initData turns it into a BillPayEntity and fills the list of detail rows. The two
 * pay icons set payType to 1, 2 or -1. The commit button passes the entity to
 * BillPayUtil.startToPay. The outcome returns as an ORDER_PAY event on RxBus: a success there asks
 * the presenter for the pay detail, and onPaySuccess then closes the screen and opens the bill
 * record list.
 */
package com.zenrilin.android.house.community

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.BaseEvents
import com.talralor.znlock.library.utils.L
import com.talralor.znlock.library.utils.RxBus
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.util.AppUtil
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.base.widget.WidgetUtil
import com.zenrilin.android.house.login.UserUtil

class BillComfirmAct : BaseActivity<BillConfirmPre>(), BillConfirmView {
    /**
     * Only the exact string "2" counts as success. Any other value, including a value of another
     * type, shows the failure toast and keeps this screen open.
     */
    override fun onPaySuccess(dto: Any) {
        when (dto) {
            "2" -> {
                WidgetUtil.getInstance().showToast("缴费成功")
                // BILLLIST_REFRESH is posted before this screen closes so that subscribers can react to the
                // payment.
                RxBus.getInstance().post(BaseEvents.BILLLIST_REFRESH, true)
                // finish only marks the activity to close and does not return from the method, so
                // the ARouter navigation below still runs.
                finish()
                //跳转到缴费记录
                ARouter.getInstance().build("/community/billrecordact").navigation()
            }
            else -> WidgetUtil.getInstance().showToast("缴费失败")
        }
    }

    override fun onPayFail(msg: String?) {
    }

    /**
     * Filled by ARouter.inject in initView from the extra keyed INTENT_TAG. Because it is
     * lateinit, reading it before injection throws UninitializedPropertyAccessException.
     */
    @Autowired(name = INTENT_TAG)
    lateinit var billBean: BillListBean
    /**
     * 标记是引导调用支付宝,还是支付成功回调
     */
    private var hasPayAli: Boolean = false
    /**
     * Set to true as soon as any ORDER_PAY event arrives, whether the payment succeeded or not.
     */
    private var hasPayCallback: Boolean = false

    /**
     * Built in initData and read by every click handler, so initData must run before any pay icon
     * or the commit button is tapped. payType is -1 for no choice, 1 for pbc_wxpay_iv or 2 for
     * pbc_alipay_iv.
     */
    lateinit var billPayEntity: BillPayEntity
    lateinit var adapter: com.zenrilin.android.house.community.BillComfirmAct.Adapter
    /**
     * Recreated from billBean on each refreshUI call, so rows never pile up across calls.
     */
    lateinit var dtos: ArrayList<ComfirmTab>

    override fun getLayout(): Int {
        return R.layout.act_property_bill_confirm_layout
    }

    override fun initView() {
        super.initView()
        // Must run before initData, which reads billBean to build billPayEntity.
        ARouter.getInstance().inject(this)
        findViewById<HeaderView>(R.id.pbc_headerview)
                .setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
                    override fun OnHeaderClick(view: View, type: Int) {
                        if (type == HeaderView.HEADER_BACK) {
                            finish()
                        }
                    }
                })
        // Tapping this icon while payType is 1 clears the choice to -1. Any other state switches
        // to 1, which also deselects type 2, so at most one method is ever selected.
        findViewById<ImageView>(R.id.pbc_wxpay_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (billPayEntity.payType != 1) {
                    billPayEntity.payType = 1
                } else {
                    billPayEntity.payType = -1
                }
                refreshPayUI()
            }
        })
        // Same toggle for type 2: from 2 it goes to -1, from -1 or 1 it goes to 2.
        findViewById<ImageView>(R.id.pbc_alipay_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (billPayEntity.payType != 2) {
                    billPayEntity.payType = 2
                } else {
                    billPayEntity.payType = -1
                }
                refreshPayUI()
            }
        })
        findViewById<Button>(R.id.pbc_commit_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no method chosen, the handler stops here and startToPay is not called.
                if (billPayEntity.payType == -1) {
                    WidgetUtil.getInstance().showToast("请选择缴费方式！")
                    return
                }
                BillPayUtil.startToPay(billPayEntity, this@BillComfirmAct)
                // hasPayAli is set only after startToPay returns, and only for type 2. A type 1
                // payment leaves it false.
                if (billPayEntity.payType == 2) {
                    hasPayAli = true
                }
            }
        })
    }

    override fun initListener() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        if (billBean != null && !hasPayAli && hasPayCallback) {
        }
    }

    override fun createPresenter(): BillConfirmPre {
        return BillConfirmPre(this)
    }

    override fun initData() {
        //转换BillPayEntity
        billPayEntity = BillPayEntity(billBean.id, UserUtil.getRelatedId(), billBean.projectName, billBean.pid, billBean.roomName,
                billBean.buildingName, billBean.customerName, billBean.property, billBean.period, billBean.moneydefineName,
                billBean.amount, billBean.penalty)
        refreshUI()
    }

    override fun initSubscrip() {
        // Errors from the event stream are only logged with L.i, so a failed event does not crash
        // the screen. LOGOUT is checked before ORDER_PAY and handled the same way on every event.
        mSubscription = RxBus.getInstance().toObservable(BaseEvents::class.java).subscribe({ baseEvents ->
            if (baseEvents.code == BaseEvents.LOGOUT) {
                AppUtil.logout(this@BillComfirmAct)
            }
            //缴费监听回调
            if (baseEvents.code == BaseEvents.ORDER_PAY) {
                hasPayCallback = true
                // Assumes the content of an ORDER_PAY event is always an Int; any other type makes
                // this cast throw.
                var type = baseEvents.content as Int
                // Content 1 fetches the pay detail through the presenter. Content 4 is ignored
                // silently. Any other value, for example 3, shows the failure toast.
                if (type == 1) {
                    // The !! throws if wojiayunId is still null when an ORDER_PAY success event
                    // arrives.
                    mPresenter.getPayDetail(billPayEntity.wojiayunId!!)
                } else if (((baseEvents.content as Int) == 4)) {
                    //状态4不提示
                } else {//失败
                    WidgetUtil.getInstance().showToast("缴费失败")
                }
            }
        }, { throwable -> L.i(TAG, throwable.toString()) })
    }

    fun refreshUI() {
        // Period and fee name are joined with no separator between them.
        findViewById<TextView>(R.id.pbc_title_tv).text = billBean.period.toString() + billBean.moneydefineName

        // Rows appear in the order they are added. isThick is true only for the customer name row
        // and the total row, which get the thick divider.
        dtos = ArrayList<ComfirmTab>()
        dtos.add(ComfirmTab("小区：", billBean.projectName, false))
        dtos.add(ComfirmTab("房间：", billBean.roomName, false))
        dtos.add(ComfirmTab("客户名称：", billBean.customerName, true))
        dtos.add(ComfirmTab("费用类型：", billBean.moneydefineName, false))
        dtos.add(ComfirmTab("费用结算月份：", billBean.period, false))
        dtos.add(ComfirmTab("应缴金额：", billBean.amount.toString() + "元", false))
        dtos.add(ComfirmTab("违约金：", billBean.penalty.toString() + "元", false))
        // Adds the two values as exact decimals, so an amount of 100 and a penalty of 5 show as "105.0元".
        dtos.add(ComfirmTab("实际需缴费金额：", (billBean.amount.toBigDecimal() + billBean.penalty.toBigDecimal()).toDouble().toString() + "元", true))

        // A new adapter is built on every call, with 1 as beginPage.
        adapter = Adapter(dtos, 1)
        adapter.openLoadAnimation()
        findViewById<RecyclerView>(R.id.pbc_recycleview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.pbc_recycleview).adapter = adapter
    }

    /**
     * 刷新支付选中效果
     */
    private fun refreshPayUI() {
        // Keeps the two icons in step with payType: 2 checks pbc_alipay_iv, 1 checks pbc_wxpay_iv,
        // and -1 or any other value unchecks both.
        if (billPayEntity.payType == 2) {
            findViewById<ImageView>(R.id.pbc_alipay_iv).setImageResource(R.mipmap.item_address_check_s)
            findViewById<ImageView>(R.id.pbc_wxpay_iv).setImageResource(R.mipmap.item_address_check_n)
        } else if (billPayEntity.payType == 1) {
            findViewById<ImageView>(R.id.pbc_alipay_iv).setImageResource(R.mipmap.item_address_check_n)
            findViewById<ImageView>(R.id.pbc_wxpay_iv).setImageResource(R.mipmap.item_address_check_s)
        } else {
            findViewById<ImageView>(R.id.pbc_alipay_iv).setImageResource(R.mipmap.item_address_check_n)
            findViewById<ImageView>(R.id.pbc_wxpay_iv).setImageResource(R.mipmap.item_address_check_n)
        }
    }

    /**
     * data:title：标题
     * data:info：内容
     * data:isThick：是否显示粗分隔线
     */
    data class ComfirmTab(
            val title:String,
            val info:String,
            var isThick:Boolean = false
    )

    /**
     * convert writes the title and info text of each row and shows exactly one of the thick and
     * thin divider views.
     */
    inner class Adapter(data: List<ComfirmTab>, beginPage: Int) : BaseRcAdapter<ComfirmTab, BaseViewHolder>(R.layout.item_bill_comfirm, data, beginPage) {
        override fun convert(helper: BaseViewHolder, item: ComfirmTab) {
            helper.setText(R.id.item_bc_info_tv,item.info)
            helper.setText(R.id.item_bc_title_tv,item.title)
            if (item.isThick){
                helper.setVisible(R.id.item_bc_line_thick,true)
                helper.setVisible(R.id.item_bc_line_thin,false)
            }else{
                helper.setVisible(R.id.item_bc_line_thick,false)
                helper.setVisible(R.id.item_bc_line_thin,true)
            }
        }
    }

    companion object {
        const val INTENT_TAG = "BillComfirmAct::class.java.name"
    }

}
