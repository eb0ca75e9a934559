/*
 * Builds the home screen: a banner carousel, a notice strip, the chosen community, an eight-tile
 * function grid, and lists for goods, community activities and news. initData creates the adapters
 * once, guarded by null and isInitialized checks, and then asks the HomePre presenter for every
 * section. The presenter answers through the HomeView callbacks, which fill the adapters and show
 * or hide each section, so a null or empty reply hides that section. Pull-to-refresh runs initData
 * again, so only the requests repeat. Taps on tiles, banners and list rows go to other screens,
 * and some tiles first require a stored related id.
 */
package com.zenrilin.android.house.main

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gongwen.marqueen.MarqueeView
import com.jude.rollviewpager.OnItemClickListener
import com.jude.rollviewpager.hintview.IconHintView
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.GlideUtil
import com.talralor.znlock.library.utils.UIUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.BaseHeaderFragment
import com.zenrilin.android.house.base.util.AppUtil
import com.zenrilin.android.house.base.widget.RollPagerAdapter
import com.zenrilin.android.house.base.widget.WidgetUtil
import com.zenrilin.android.house.community.CommunityAct
import com.zenrilin.android.house.community.CommunityDTO
import com.zenrilin.android.house.home.NotiMarqueeView
import com.zenrilin.android.house.login.UserUtil
import com.zenrilin.android.house.util.IntentUtil
import com.zenrilin.android.house.util.data.GoodsListDTO
import com.zenrilin.android.house.util.data.HomeActivityDTO
import com.zenrilin.android.house.util.data.HomeFeedDTO
import com.zenrilin.android.house.util.data.HomeFeedDetailDTO
import com.zenrilin.android.house.util.data.HomeRollDTO
import com.zenrilin.android.house.util.data.HomeWeekDTO
import com.zenrilin.android.house.util.data.NotiListDTO
import com.zenrilin.android.house.util.presenter.HomePre
import com.zenrilin.android.house.util.view.HomeView

import kotlinx.android.synthetic.main.frag_home_layout.*

/**首页*/
class HomeFrag : BaseHeaderFragment<HomePre>(), HomeView
    , OnItemClickListener
    , OnRefreshListener
    , BaseQuickAdapter.OnItemClickListener {

    // Type codes passed to the presenter's feed requests and handed back in the callbacks, which
    // use them to pick the target list and the page title.
    companion object {
        val TYPE_RECIPE = 1
        val TYPE_RUBBISH = 2
        val TYPE_ACTIVITIY = 3//社区活动
        val TYPE_NEWS = 4
        val TYPE_CLUB = 5
    }

    // Last banner reply, kept so the carousel click can map a page index back to its entry; null
    // until the first reply arrives.
    private var homeRollDTOS: HomeRollDTO? = null
    // Last notice reply; the notice-strip click reads its first entry.
    private var notiListDTOS: NotiListDTO? = null
    // lateinit so that initData can test isInitialized and build the grid only once.
    private lateinit var funcList: ArrayList<FunctionTab>
    // These adapters start as null, and initData uses null to mean the list has not been set up
    // yet.
    private var goodAdapter: GoodsAdaper? = null//福利
    private lateinit var funcAdapter: FuncAdapter//功能
    private var activityAdapter: ActivityAdaper? = null//社区活动
    private var newsAdapter: NewsAdaper? = null//资讯

    override fun createPresenter(): HomePre {
        return HomePre(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_home_layout
    }

    // The adapters must already exist here, because they are dereferenced with !!. All four share
    // this fragment as their item listener, and onItemClick(adapter, ...) tells them apart by
    // adapter type.
    override fun initListener() {
        fhl_rollPage.setOnItemClickListener(this)
        fhl_refresh.setOnRefreshListener(this)
        goodAdapter!!.onItemClickListener = this
        funcAdapter.onItemClickListener = this
        activityAdapter!!.onItemClickListener = this
        newsAdapter!!.onItemClickListener = this
    }

    override fun initView() {
        super.initView()
        // Notices belong to a user, so without a logged-in user the strip starts hidden;
        // refreshNoti applies the same rule.
        fhl_message_iv.setOnClickListener { IntentUtil.gotoMessage(activity) }

        if (UserUtil.getUserInfo() == null) {
            fhl_noti_layout.visibility = View.GONE
        }

        // Marquee items come from the NotiMarqueeView built in onNotiListSuccess from the notice
        // list, so each item casts to NotiListDTO.ListBean.
        fhl_noti_marquee.setOnItemClickListener { _, mData, _ ->
            val bean = mData as NotiListDTO.ListBean
            IntentUtil.gotoNotiDetail(activity, bean.id)
        }
        fhl_noti_layout.setOnClickListener {
            // The single-notice text view is shown only when the reply held exactly one notice, so
            // checking isShown guards the read of the first element.
            if (fhl_noti_tv.isShown) {
                IntentUtil.gotoNotiDetail(activity, notiListDTOS!!.list[0].id)
            }
        }

        fhl_community_tv.setOnClickListener {
            // This placeholder is the text refreshCommunity(null) sets, and it means no community
            // is chosen. In that case the picker opens with nothing preselected; otherwise it
            // opens with the saved community. Both calls use request code 1 and pass true for
            // INTENT_TAG.
            if (fhl_community_tv.text == "请选择") {
                ARouter.getInstance().build("/community/communityact").withBoolean(CommunityAct.INTENT_TAG, true)
                    .withSerializable(CommunityAct.INTENT_TAG_DATA, null).navigation(activity!!, 1)
            } else {
                ARouter.getInstance().build("/community/communityact").withBoolean(CommunityAct.INTENT_TAG, true)
                    .withSerializable(CommunityAct.INTENT_TAG_DATA, UserUtil.getCommunity()).navigation(activity!!, 1)
            }
        }

        // The recipe and rubbish tiles fetch the current week's entry first; onFeedWeekSuccess
        // then requests its detail with the same type code.
        fhl_recipe_ll.setOnClickListener {
            mPresenter.getFeedWeek(TYPE_RECIPE)
        }
        fhl_rubbish_ll.setOnClickListener {
            mPresenter.getFeedWeek(TYPE_RUBBISH)
        }
    }

    // Runs again on every pull-to-refresh. Each guarded block builds its list only the first time,
    // while the requests at the end are sent on every call.
    override fun initData() {
        if (goodAdapter == null) {
            goodAdapter = GoodsAdaper(null, 1)
            fhl_goods_recycleview.layoutManager = LinearLayoutManager(mContext)
            // Nested scrolling is turned off so that each list moves with the page instead of
            // scrolling on its own.
            fhl_goods_recycleview.isNestedScrollingEnabled = false
            fhl_goods_recycleview.setHasFixedSize(true)
            fhl_goods_recycleview.adapter = goodAdapter
            goodAdapter!!.notifyDataSetChanged()
        }
        if (activityAdapter == null) {
            activityAdapter = ActivityAdaper(null, 1)
            fhl_activity_recycleview.layoutManager = LinearLayoutManager(mContext)
            fhl_activity_recycleview.isNestedScrollingEnabled = false
            fhl_activity_recycleview.setHasFixedSize(true)
            fhl_activity_recycleview.adapter = activityAdapter
            activityAdapter!!.notifyDataSetChanged()
        }
        if (newsAdapter == null) {
            newsAdapter = NewsAdaper(null, 1)
            fhl_news_recycleview.layoutManager = LinearLayoutManager(mContext)
            fhl_news_recycleview.isNestedScrollingEnabled = false
            fhl_news_recycleview.setHasFixedSize(true)
            fhl_news_recycleview.adapter = newsAdapter
            newsAdapter!!.notifyDataSetChanged()
        }
        // Eight tabs in a four-column grid give two rows of four. Tab order must match the
        // position cases in onItemClick.
        if (!::funcList.isInitialized) {
            funcList = arrayListOf(
                FunctionTab("开门", R.mipmap.home_func_open), FunctionTab("生活缴费", R.mipmap.home_func_pay)
                , FunctionTab("报事保修", R.mipmap.home_func_fix), FunctionTab("我的服务", R.mipmap.home_func_service)
                , FunctionTab("生鲜优选", R.mipmap.home_func_food), FunctionTab("便民电话", R.mipmap.home_func_tel)
                , FunctionTab("悦者俱乐部", R.mipmap.home_func_club), FunctionTab("健身会所", R.mipmap.home_func_office)
            )

            funcAdapter = FuncAdapter(funcList, 1, mContext)
            fhl_function_tab.layoutManager = GridLayoutManager(activity, 4)
            fhl_function_tab.isNestedScrollingEnabled = false
            fhl_function_tab.setHasFixedSize(true)
            fhl_function_tab.adapter = funcAdapter
            funcAdapter.notifyDataSetChanged()
        }

        // These requests run independently, and each callback updates only its own section. Only
        // the goods callbacks close the refresh indicator.
        refreshNoti()
        mPresenter.getImageList()
        mPresenter.getGoodsList()
        //拉取小区信息
        UserUtil.getUserInfo()?.let { mPresenter.getCommunityList(it.customerPhone) }

        mPresenter.getHomeFeedList(TYPE_ACTIVITIY)
        mPresenter.getHomeFeedList(TYPE_NEWS)
    }

    // A null reply or a count of 0 shows the placeholder image instead of the carousel. Position
    // dots are added only for more than one banner; for example, a single banner gets
    // setHintView(null).
    override fun onImageListSuccess(dtoList: HomeRollDTO?) {
        homeRollDTOS = dtoList
        if (dtoList == null || dtoList.count == 0) {
            fhl_roll_empty_iv.visibility = View.VISIBLE
            fhl_rollPage.visibility = View.GONE
        } else {
            fhl_roll_empty_iv.visibility = View.GONE
            fhl_rollPage.visibility = View.VISIBLE
            fhl_rollPage.setAuto(true)
            fhl_rollPage.setAdapter(RollPagerAdapter(dtoList.list, true))
            if (dtoList.list.size > 1) {
                fhl_rollPage.setGravity(Gravity.RIGHT)
                fhl_rollPage.setHintView(
                    IconHintView(
                        activity, R.drawable.dot_ff_cor6, R.drawable.dot_ff_cor4,
                        UIUtils.dip2px(15), UIUtils.dip2px(10)
                    )
                )
                fhl_rollPage.setHintPadding(0, 0, UIUtils.dip2px(5), UIUtils.dip2px(5))
            } else {
                fhl_rollPage.setHintView(null)
            }
        }
    }

    // Does nothing, so a failed request leaves the carousel as it was.
    override fun onImageListFailure() {

    }

    // An empty or null list hides the welfare block. Success and failure both close the
    // pull-to-refresh indicator.
    override fun onGoodsListSuccess(dtoList: GoodsListDTO) {
        if (dtoList.list == null || dtoList.list.isEmpty()) {
            fhl_welfare_ll.visibility = View.GONE
        } else {
            fhl_welfare_ll.visibility = View.VISIBLE
            goodAdapter!!.setNewData(dtoList.list)
        }
        fhl_refresh.finishRefresh()
    }

    override fun onGoodsListFailure() {
        fhl_refresh.finishRefresh()
    }

    // Zero notices hide the strip. Exactly one notice shows as plain text. Two or more notices run
    // in the marquee, which gets a new factory on each reply.
    override fun onNotiListSuccess(dtoList: NotiListDTO?) {
        notiListDTOS = dtoList
        if (dtoList == null || dtoList.list.size <= 0) {
            fhl_noti_layout.visibility = View.GONE
        } else {
            fhl_noti_layout.visibility = View.VISIBLE
            if (dtoList.list.size == 1) {
                fhl_noti_marquee.visibility = View.GONE
                fhl_noti_tv.visibility = View.VISIBLE
                fhl_noti_tv.setText(dtoList.list[0].noticeTitle)
            } else {
                fhl_noti_marquee.visibility = View.VISIBLE
                fhl_noti_tv.visibility = View.GONE
                val marqueeView = NotiMarqueeView(mContext)
                marqueeView.setData(dtoList.list)
                (fhl_noti_marquee as MarqueeView<RelativeLayout, NotiListDTO.ListBean>).setMarqueeFactory(marqueeView)
                fhl_noti_marquee.startFlipping()
            }
        }
    }

    /**
     * 刷新公告通知
     */
    fun refreshNoti() {
        if (UserUtil.getUserInfo() != null) {
            mPresenter.getNotiList()
        } else {
            fhl_noti_layout.visibility = View.GONE
        }
    }

    // No communities shows the placeholder, and exactly one is chosen automatically. With several,
    // a saved community whose id is in the list is kept; for example, a list of three whose second
    // id matches the saved one calls refreshCommunity with the saved object. If a saved community
    // exists but is not in the list, the method returns without changes. Only when nothing is
    // saved does the picker open, with INTENT_TAG false.
    override fun onCommunityList(dtoList: List<CommunityDTO>?) {
        if (dtoList == null || dtoList.isEmpty()) {
            refreshCommunity(null)
        } else if (dtoList.size == 1) {
            refreshCommunity(dtoList[0])
        } else if (dtoList.size > 1) {
            val community = UserUtil.getCommunity()
            community?.let {
                for (bean in dtoList) {
                    if (bean.id == community.id) {
                        refreshCommunity(community)
                        break
                    }
                }
                return
            }
            //需要选择小区
            ARouter.getInstance().build("/community/communityact")
                .withBoolean(CommunityAct.INTENT_TAG, false)
                .withSerializable(CommunityAct.INTENT_TAG_DATA, community).navigation(activity!!, 1)
        }
    }

    // A non-empty list fills the adapter matching the type, and a null or empty one hides that
    // section. Type codes other than activity and news are ignored.
    override fun onFeedListSuccess(dtoList: HomeActivityDTO?, type: Int) {
        if (dtoList != null && dtoList.list != null && dtoList.list.isNotEmpty()) {
            if (type == TYPE_ACTIVITIY) {
                activityAdapter!!.setNewData(dtoList.list)
                fhl_activity_ll.visibility = View.VISIBLE
            } else if (type == TYPE_NEWS) {
                newsAdapter!!.setNewData(dtoList.list)
                fhl_news_ll.visibility = View.VISIBLE
            }
        } else {
            if (type == TYPE_ACTIVITIY) {
                fhl_activity_ll.visibility = View.GONE
            } else if (type == TYPE_NEWS) {
                fhl_news_ll.visibility = View.GONE
            }
        }
    }

    // Asks for the detail only when the week reply carries a butlerNews entry, passing the tile's
    // type code through.
    override fun onFeedWeekSuccess(dto: HomeWeekDTO?, type: Int) {
        dto?.butlerNews?.let {
            mPresenter.getFeedDetail(dto?.butlerNews!!.id, type)
        }
    }

    // Opens the HTML page only when the detail info is present. The title follows the type code,
    // so TYPE_NEWS (4) gets the news title and an unknown code gets an empty title.
    override fun onFeedDetailSuccess(dto: HomeFeedDetailDTO?, type: Int) {
        if(dto!=null&&dto.butlerNews!=null
                &&dto.butlerNews.butlerNewsInfo!=null){
            val title=if(type == TYPE_RECIPE) "一周菜谱"
            else if(type== TYPE_RUBBISH) "垃圾分类"
            else if(type==TYPE_ACTIVITIY) "社区活动"
            else if(type == TYPE_NEWS)"嘉禾资讯"
            else ""
            IntentUtil.goToWebHtmlAct(mContext,title,dto.butlerNews)
        }
    }


    // The position indexes the stored banner list. Type 1 opens the goods detail and type 2 opens
    // the banner's URL; any other type does nothing.
    override fun onItemClick(position: Int) {
        val dto = homeRollDTOS!!.list[position]
        //1：商品  2：网页
        if (dto.type == 1) {
            IntentUtil.gotoGoodsDetail(activity, dto.goodsId)
        } else if (dto.type == 2) {
            IntentUtil.goToWebUrlAct(mContext, "网页", dto!!.openUrl)
        }
    }

    override fun dealWithHeader(v: View, option: Int) {

    }

    /**
     * 刷新当前位置
     */
    fun refreshCommunity(dto: CommunityDTO?) {
        // null resets the text to the placeholder and shows only the location icon. Otherwise the
        // method shows the name and asks the presenter for the related id for this user's phone
        // and community, which needs a logged-in user. It then adds the arrow icon and saves the
        // community, so later UserUtil.getCommunity calls return it.
        if (dto == null) {
            fhl_community_tv.text = "请选择"
            fhl_community_tv.setCompoundDrawablesWithIntrinsicBounds(
                UIUtils.getDrawable(R.mipmap.community_location)
                , null, null, null
            )
        } else {
            fhl_community_tv.text = dto.name
            //拉取关联id
            mPresenter.getRelateId(UserUtil.getUserInfo()!!.customerPhone, dto.id)
            fhl_community_tv.setCompoundDrawablesWithIntrinsicBounds(
                UIUtils.getDrawable(R.mipmap.community_location)
                , null, UIUtils.getDrawable(R.mipmap.community_arrow), null
            )
            UserUtil.saveCommunity(dto)
        }
    }

    // A refresh simply reruns initData; the goods callbacks end the refresh animation.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Grid positions follow the funcList order. Tabs 1 to 3 need a related id and put the
        // related token into the portal URL. Position 7, the last tab, falls to the else branch
        // and opens the dev screen with the tab's title.
        if (adapter is FuncAdapter) {
            when (position) {
                0 -> {
                    IntentUtil.gotoDoorMain(activity)
                }
                1 -> {//生活缴费
                    if (checkRelatedId(adapter.data.get(position).title)) {
                        val url = "https://portal.example/users/login?access_token=${UserUtil.getRelatedToken()}" +
                                "&access_type=com.zenrilin.android.house&menu=/user/bill/0&openId=123456"
                        IntentUtil.goToWebUrlAct(activity, adapter.data.get(position).title, url)
                    }
                }
                2 -> {//报事保修
                    if (checkRelatedId(adapter.data.get(position).title)) {
                        val url = "https://portal.example/users/login?access_token=${UserUtil.getRelatedToken()}" +
                                "&access_type=com.zenrilin.android.house&menu=/service/form/REP&openId=123456"
                        IntentUtil.goToWebUrlAct(activity, adapter.data.get(position).title, url)
                    }
                }
                3 -> {//我的服务
                    if (checkRelatedId(adapter.data.get(position).title)) {
                        val url = "https://portal.example/users/login?access_token=${UserUtil.getRelatedToken()}" +
                                "&access_type=com.zenrilin.android.house&menu=/user/service/handling&openId=123456"
                        IntentUtil.goToWebUrlAct(activity, adapter.data.get(position).title, url)
                    }
                }
                4 -> {//生鲜优选
                    IntentUtil.gotoGoodsList(activity!!)
                }
                5 -> {//便民电话
                    IntentUtil.goToWebUrlAct(
                        activity, adapter.data.get(position).title,
                        "https://h5.example/butler/convenientTel.html"
                    )
                }
                6 -> {//悦者俱乐部
                    IntentUtil.goToWebUrlAct(
                        activity, adapter.data.get(position).title,
                        "https://h5.example/butler/yueClub.html"
                    )
                }
                else -> {
                    ARouter.getInstance().build("/main/devactivity")
                        .withString(DevActivity.INTENT_TAG, adapter.data.get(position).title)
                        .navigation()
                }
            }
        } else if (adapter is GoodsAdaper) {
            // The goods row click opens the detail of the tapped item by its id.
            IntentUtil.gotoGoodsDetail(activity, goodAdapter!!.data.get(position).id)
        } else if (adapter is NewsAdaper) {
            // News and activity rows ask for the feed detail. The matching type code sets the page
            // title in onFeedDetailSuccess.
            mPresenter.getFeedDetail(adapter.data.get(position).id, TYPE_NEWS)
        } else if (adapter is ActivityAdaper) {
            mPresenter.getFeedDetail(adapter.data.get(position).id, TYPE_ACTIVITIY)
        }
    }

    /**
     * 检测是否进行了业主认证，relatedId需要认证后获取
     */
    fun checkRelatedId(title: String?): Boolean {
        // An empty or null related id shows a warning toast and blocks the tab. The id comes from
        // the getRelateId request made after a community is chosen.
        if (UserUtil.getRelatedId().isNullOrEmpty()) {
            WidgetUtil.getInstance().showWarnToast("您尚未进行业主认证，请先联系物业进行认证")
            return false
        }
        return true
    }

    // Grid adapter; init stores the given context in the base adapter's mContext.
    inner class FuncAdapter(data: MutableList<FunctionTab>, pageBegin: Int, context: Context) :
        BaseRcAdapter<FunctionTab, BaseViewHolder>(R.layout.item_home_functab, data, pageBegin) {
        init {
            mContext = context
        }

        /**
         * Each cell shows the tab's title and its drawable.
         */
        override fun convert(helper: BaseViewHolder, tab: FunctionTab) {
            helper.setText(R.id.item_name, tab.title)
            helper.setImageResource(R.id.item_pic, tab.imgResId)
        }
    }

    // One grid cell, holding its label and a drawable resource id.
    data class FunctionTab(var title: String? = null, var imgResId: Int = 0)

    // Each goods row shows a rounded image with corner value 20, the title and selling points, and
    // the formatted current and original prices.
    inner class GoodsAdaper(data: List<GoodsListDTO.ListBean>?, beginPage: Int) :
        BaseRcAdapter<GoodsListDTO.ListBean, BaseViewHolder>(R.layout.item_home_good, data, beginPage) {
        override fun convert(helper: BaseViewHolder, item: GoodsListDTO.ListBean) {
            GlideUtil.showRoundImage(
                mContext, R.mipmap.item_goods_default,
                item.mainImg, helper.getView<ImageView>(R.id.item_hg_iv), 20
            )
            helper.setText(R.id.item_hg_name_tv, item.title)
            helper.setText(R.id.item_hg_info_tv, item.sellingPoints)
            helper.setText(R.id.item_hg_price_tv, "￥" + AppUtil.formatFloat(item.basePrice))
            val textView = helper.getView<TextView>(R.id.item_hg_old_tv)
            // The strike-through paint flag marks the original price.
            textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            textView.text = "￥" + AppUtil.formatFloat(item.baseOriginalPrice)
            // The row's button opens the same goods detail as tapping the row.
            helper.getView<Button>(R.id.item_hg_btn).setOnClickListener {
                IntentUtil.gotoGoodsDetail(mContext, item.id)
            }
        }

    }

    // Each news row shows an image with corner value 10, a title and a subtitle.
    inner class NewsAdaper(data: MutableList<HomeFeedDTO>?, beginPage: Int) :
        BaseRcAdapter<HomeFeedDTO, BaseViewHolder>(R.layout.item_home_news, data, beginPage) {
        override fun convert(helper: BaseViewHolder, item: HomeFeedDTO) {
            GlideUtil.showRoundImage(
                mContext, R.mipmap.item_goods_default,
                item.pictureShow, helper.getView<ImageView>(R.id.item_hn_iv), 10
            )
            helper.setText(R.id.item_hn_title_tv, item.title)
            helper.setText(R.id.item_hn_info_tv, item.subtitle)
        }
    }

    // Each activity row shows only its image, with corner value 20; taps are handled by the
    // fragment's onItemClick.
    inner class ActivityAdaper(data: MutableList<HomeFeedDTO>?, beginPage: Int) :
        BaseRcAdapter<HomeFeedDTO, BaseViewHolder>(R.layout.item_home_activity, data, beginPage) {
        override fun convert(helper: BaseViewHolder, item: HomeFeedDTO) {
            GlideUtil.showRoundImage(
                mContext, R.mipmap.item_goods_default,
                item.pictureShow, helper.getView<ImageView>(R.id.item_ha_iv), 20
            )
        }
    }
}
