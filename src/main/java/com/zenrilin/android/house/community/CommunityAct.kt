/*
 * Shows the communities fetched for the logged-in user's phone and lets the user pick one.
 * initData asks the presenter for the list and reads two launch extras: a boolean under INTENT_TAG
 * that turns on "return a result" mode, and an optional CommunityDTO under INTENT_TAG_DATA that
 * marks the current choice. The presenter answers through onListSuccess, which swaps the empty
 * placeholder for the list. Tapping a row either returns that item to the caller or saves it and
 * opens the main screen. Outside return mode, back must be pressed twice within three seconds to
 * close every activity.
 */
package com.zenrilin.android.house.community

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.ActivityCollector
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.UIUtils
import com.talralor.znlock.library.utils.ui.ToastUtils
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.login.UserUtil
import com.zenrilin.android.house.util.IntentUtil
import kotlinx.android.synthetic.main.act_community_list_layout.*

import java.io.Serializable

class CommunityAct : BaseActivity<CommunityPre>(), CommunityView, BaseQuickAdapter.OnItemClickListener {

    /**
     * 跳转到该页面的Intent标识，通过该intent带回选择的小区信息
     */
    companion object {
        /**
         * Used as the key of the boolean launch flag and also as the key of the chosen item in the
         * result intent.
         */
        var INTENT_TAG = CommunityAct::class.java.name
        /**
         * Key of the currently selected community passed in at launch. The "data" suffix keeps it
         * distinct from INTENT_TAG.
         */
        var INTENT_TAG_DATA = CommunityAct::class.java.name + "data"
    }

    /**
     * True when the caller wants the choice returned as a result. It changes the header back
     * button, the item click and the back press.
     */
    private var isBack = false
    /**
     * 是否退出APP
     */
    var isExitCom = false
    /**
     * Selection passed in at launch. The adapter highlights the row whose id matches it; it stays
     * null when no such extra was given.
     */
    var dto: CommunityDTO? = null

    /**
     * Set in initView. onListSuccess and onItemClick rely on it being set.
     */
    private lateinit var adapter: Adapter

    override fun createPresenter(): CommunityPre {
        return CommunityPre(this)
    }

    override fun initData() {
        // The list arrives later, through onListSuccess.
        mPresenter.getCommunityList(UserUtil.getUserInfo().customerPhone)
        var intent = intent
        // Defaults to false when the flag is absent, which selects the save-and-go-to-main flow.
        isBack = intent.extras.getBoolean(INTENT_TAG, false)
        // Casts only when the extra is present, so dto stays null otherwise.
        if (intent.extras.getSerializable(INTENT_TAG_DATA) != null) {
            dto = intent.extras.getSerializable(INTENT_TAG_DATA) as CommunityDTO
        }

        // Only return mode gets the header back handler. It finishes with RESULT_OK and no data,
        // unlike code 2, which onItemClick uses for a picked item.
        if (isBack) {
            cl_headerview.setLeftType(1)
            cl_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
                override fun OnHeaderClick(view: View, type: Int) {
                    if (type == HeaderView.HEADER_BACK) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            })
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_community_list_layout
    }

    override fun initView() {
        super.initView()
        cl_headerview.setShowGap(true)
        // Starts with no rows and begin page 1; rows come from setNewData.
        adapter = Adapter(null, 1)
        adapter.openLoadAnimation()
        cl_recycleview.layoutManager = LinearLayoutManager(this)
        cl_recycleview.adapter = adapter
        adapter.onItemClickListener = this

        // The placeholder tells the user that owner verification is still needed.
        cl_empty_layout.findViewById<TextView>(R.id.error_info).text = "您尚未进行业主认证，请先联系物业进行认证"
        cl_empty_layout.findViewById<ImageView>(R.id.error_img).setImageResource(R.mipmap.error_user_no_verify)
        // Shown by default, so the message stays until a non-empty list arrives.
        showEmpty(true)
    }

    override fun initListener() {
    }

    override fun initSubscrip() {
    }

    /**
     * An empty list keeps the placeholder. For example, [] leaves the message shown, while two
     * items hide it and fill two rows.
     */
    override fun onListSuccess(dto: MutableList<CommunityDTO>) {
        if (dto.isEmpty()) {
            showEmpty(true)
        } else {
            showEmpty(false)
            adapter.setNewData(dto)
        }
    }

    override fun onListFail(msg: String) {
    }

    /**
     * The placeholder and the list always have opposite visibility, so exactly one of them is
     * shown.
     */
    private fun showEmpty(isShow: Boolean) {
        if (isShow) {
            cl_empty_layout.visibility = View.VISIBLE
            cl_recycleview.visibility = View.GONE
        } else {
            cl_empty_layout.visibility = View.GONE
            cl_recycleview.visibility = View.VISIBLE
        }
    }

    /**
     * Puts the tapped item under INTENT_TAG. In return mode the caller gets it with result code 2.
     * Otherwise it is saved through UserUtil and the main screen opens. Both paths finish this
     * screen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var intent = Intent()
        var item = (adapter as Adapter).getItem(position)
        intent.putExtra(INTENT_TAG, item as Serializable)
        if (isBack) {
            setResult(2, intent)
        } else {
            UserUtil.saveCommunity(item)
            IntentUtil.gotoMain(this)
        }
        finish()
    }

    /**
     * In return mode a back press does nothing here, because super is not called. Leaving then
     * goes through the header back button or a row tap.
     */
    override fun onBackPressed() {
        if (!isBack) {
            if (!isExitCom) {
                // The first press sets the flag and shows a toast. A second press within 3000 ms
                // closes all activities. After 3 s the flag resets, so a press at 4 s counts as a
                // first press again.
                isExitCom = true
                var handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        isExitCom = false
                    }
                }, 3000)
                ToastUtils.showShortToast(this, 0, "再次点击退出")
                return
            }
            // Skips finishAll when this activity is already finishing.
            if (!isFinishing) {
                ActivityCollector.finishAll(true, 0)
            }
        }
    }

    /**
     * Inner class so it can read the activity's dto when binding rows.
     */
    inner class Adapter(data: MutableList<CommunityDTO>?, beginPage: Int) : BaseRcAdapter<CommunityDTO, BaseViewHolder>(R.layout.item_community_list, data, beginPage) {
        override fun convert(helper: BaseViewHolder, item: CommunityDTO) {
            var tv = helper.getView<TextView>(R.id.item_cl_name)
            tv.text = item.name

            // Every branch sets both the icon and the text color, because recycled holders keep
            // the styling of their previous row. Only the row whose id equals dto.id gets the
            // visible icon and the highlight color. When dto is null or its id is empty, no row is
            // highlighted.
            if (dto != null && !dto!!.id.isNullOrEmpty()) {
                if (item.id == dto!!.id) {
                    var iv = helper.getView<ImageView>(R.id.item_cl_iv)
                    iv.visibility = View.VISIBLE
                    tv.setTextColor(UIUtils.getColor(R.color.color_4a90e2))
                } else {
                    var iv = helper.getView<ImageView>(R.id.item_cl_iv)
                    iv.visibility = View.INVISIBLE
                    tv.setTextColor(UIUtils.getColor(R.color.color_323232))
                }
            } else {
                var iv = helper.getView<ImageView>(R.id.item_cl_iv)
                iv.visibility = View.INVISIBLE
                tv.setTextColor(UIUtils.getColor(R.color.color_323232))
            }
        }
    }
}
