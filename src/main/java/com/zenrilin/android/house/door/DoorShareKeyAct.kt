/*
 * Shows a list of households and returns the one the user picks to the calling activity. initData
 * asks ShareKeysManager for the households asynchronously and fills the list on success. Picking a
 * row, whether through the adapter's item click or the row layout's own click listener, puts the
 * chosen HouseHoldsBean under EXTRA_KEY, sets RESULT_OK and finishes. mAdapter is lateinit and is
 * created in initView, so initView must run before initListener and before the data callback.
 */
package com.zenrilin.android.house.door

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.dorsario.lock.sdk.key.FetchDataCallBack
import com.dorsario.lock.sdk.key.ShareKeysManager
import com.dorsario.lock.sdk.key.bean.HouseHoldsBean
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.util.presenter.DoorSharePre
import com.zenrilin.android.house.util.view.DoorShareView
import kotlinx.android.synthetic.main.act_door_share_key_layout.*

class DoorShareKeyAct : BaseActivity<DoorSharePre>(), DoorShareView, BaseQuickAdapter.OnItemClickListener {
    private lateinit var mAdapter: Adapter


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        val intent = Intent()
        val bundle = Bundle()
        // The chosen bean is parceled into the result; a null adapter makes the !! throw.
        bundle.putParcelable(EXTRA_KEY, adapter!!.getItem(position) as HouseHoldsBean)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    override fun createPresenter(): DoorSharePre {
        return DoorSharePre(this)
    }


    override fun initListener() {
        mAdapter.onItemClickListener = this
    }


    override fun initView() {
        super.initView()
        dsk_header_layout.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(view: View?, type: Int) {
                // Only HEADER_BACK closes the screen, and it sets no result, so the caller sees
                // RESULT_CANCELED.
                if (type == HeaderView.HEADER_BACK) {
                    finish()
                }
            }
        })


        dsk_list_rv.layoutManager = LinearLayoutManager(this)
        // The adapter starts with null data and 1 as beginPage, so rows appear only once
        // initData's callback delivers households.
        mAdapter = Adapter(null, 1)
        mAdapter.openLoadAnimation()
        dsk_list_rv.adapter = mAdapter
    }


    override fun initData() {
        ShareKeysManager.getHouseHolds(this, object :
                FetchDataCallBack<ArrayList<HouseHoldsBean>> {
            override fun onSuccess(data: ArrayList<HouseHoldsBean>) {
                // An empty list leaves the adapter's current contents in place instead of
                // replacing them with nothing.
                if (data.isNotEmpty())
                    mAdapter.setNewData(data)
            }

            // On failure the list keeps its current contents and nothing is shown to the user.
            override fun onFailed(errorCode: Int, msg: String) {
            }
        })
    }

    override fun initSubscrip() {
    }

    override fun getLayout(): Int = R.layout.act_door_share_key_layout


    inner class Adapter(data: List<HouseHoldsBean>?, beginPage: Int) :
            BaseRcAdapter<HouseHoldsBean, BaseViewHolder>(R.layout.item_address_area, data, beginPage) {
        override fun convert(helper: BaseViewHolder, item: HouseHoldsBean) {
            helper.setText(R.id.item_name, item.villageName)

            // The row layout gets its own listener, which returns the same result as onItemClick;
            // it is set again each time the row is bound.
            helper.getView<LinearLayout>(R.id.idk_item_layout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putParcelable(EXTRA_KEY, item)
                    intent.putExtras(bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        }

    }

    companion object {
        /**
         * Key for the chosen HouseHoldsBean in the result Intent's extras; the caller must read
         * the parcelable back under the same key.
         */
        val EXTRA_KEY = "house_key"
    }

}
