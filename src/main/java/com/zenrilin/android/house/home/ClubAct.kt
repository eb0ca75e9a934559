/*
 * Shows a list of club feeds in a RecyclerView and opens the web detail of the feed whose row
 * button is tapped. initData asks ClubPre for the list, and onListSuccess either fills the adapter
 * or shows the empty layout. A row button calls getFeedDetail with TYPE_CLUB, and
 * onFeedDetailSuccess passes the result's butlerNews to IntentUtil. The lateinit adapter is
 * assigned in initView, so the list callbacks depend on initView having run first.
 */
package com.zenrilin.android.house.home

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.GlideUtil
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.main.HomeFrag
import com.zenrilin.android.house.util.IntentUtil
import com.zenrilin.android.house.util.data.HomeActivityDTO
import com.zenrilin.android.house.util.data.HomeFeedDTO
import com.zenrilin.android.house.util.data.HomeFeedDetailDTO
import com.zenrilin.android.house.util.presenter.ClubPre
import com.zenrilin.android.house.util.view.ClubView
import kotlinx.android.synthetic.main.act_home_clublist_layout.*

class ClubAct :BaseActivity<ClubPre>(),ClubView,BaseQuickAdapter.OnItemClickListener {
    // Returns without navigating unless both butlerNews and its butlerNewsInfo are present, but
    // only butlerNews is handed to the web screen.
    override fun onFeedDetailSuccess(dto: HomeFeedDetailDTO,type:Int) {
        if(dto == null || dto?.butlerNews ==null || dto?.butlerNews?.butlerNewsInfo == null) {
            return
        }
        // The title stays empty for any type other than HomeFrag.TYPE_CLUB.
        var title = "";
        if(type == HomeFrag.TYPE_CLUB) {
             title = "健身会所"
        }
        IntentUtil.goToWebHtmlAct(mContext,title,dto?.butlerNews)
    }

    override fun createPresenter(): ClubPre {
        return ClubPre(this)
    }

    override fun initData() {
        mPresenter.getList()
    }


    // Reading this before initView assigns it throws UninitializedPropertyAccessException.
    private lateinit  var adapter:Adapter
    override fun initListener() {
    }
    override fun initSubscrip() {
    }

    override fun initView() {
        super.initView()
        hcl_headerview.setOnHeaderClickListener(object :HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(view: View?, type: Int) {
                // Only HEADER_BACK closes the screen. RESULT_OK is set before finish() so
                // the caller receives it.
                if(type == HeaderView.HEADER_BACK) {
                    setResult(Activity.RESULT_OK)
                    this@ClubAct.finish()
                }
            }
        })
        // The adapter starts with no rows, which arrive later through setNewData in onListSuccess.
        adapter = Adapter(null,1)
        adapter?.openLoadAnimation()
        hcl_recycleview.layoutManager = LinearLayoutManager(this)
        hcl_recycleview.adapter = adapter
        adapter.onItemClickListener = this
        initErrorLayout()
        // The empty layout stays visible until a non-empty list arrives, and onListFail leaves it
        // that way.
        showEmpty(true)

    }
    // Fills the error_info text and error_img image inside the empty layout.
    fun initErrorLayout() {
        hcl_empty_layout.findViewById<TextView>(R.id.error_info).text = "未查询到相关会所"
        hcl_empty_layout.findViewById<ImageView>(R.id.error_img).setImageResource(R.mipmap.billrecord_list_empty)
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {


    }
    override fun getLayout(): Int {
        return R.layout.act_home_clublist_layout
    }


    // A null or empty list only shows the empty layout and keeps the adapter's previous rows,
    // while a non-empty one replaces them all.
    override fun onListSuccess(dto: HomeActivityDTO) {
        if(dto.list.isNullOrEmpty()) {
            showEmpty(true)
        } else {
            showEmpty(false)
            adapter.setNewData(dto.list)
        }


    }

    override fun onListFail(msg: String?) {
    }
    // Exactly one of the empty layout and the list is visible after each call.
    private fun showEmpty(isShown: Boolean) {
        if(isShown) {
            hcl_empty_layout.visibility = View.VISIBLE
            hcl_recycleview.visibility = View.GONE
        } else {
            hcl_empty_layout.visibility = View.GONE
            hcl_recycleview.visibility = View.VISIBLE
        }
    }
    // This is an inner class so that row buttons can reach the activity's mPresenter.
    inner class Adapter ( data:List<HomeFeedDTO>?,beginPage:Int):BaseRcAdapter<HomeFeedDTO,BaseViewHolder>(R.layout.item_home_club,data,beginPage){
        override fun convert(helper: BaseViewHolder, item: HomeFeedDTO) {
            helper.setText(R.id.item_hc_title_tv,item.title)
            helper.setText(R.id.item_hc_info_tv,item.subtitle)
            GlideUtil.showCircleImage(mContext,R.mipmap.goods_default,item.pictureShow,helper.getView(R.id.item_hc_pic_iv))

            // Each bind sets a fresh listener on the recycled button, so a tap always requests the
            // id of the item currently bound; the reply comes back through onFeedDetailSuccess.
            helper.getView<Button>(R.id.item_hc_btn).setOnClickListener{
                mPresenter.getFeedDetail(item.id,HomeFrag.TYPE_CLUB)
            }

        }


    }
}
