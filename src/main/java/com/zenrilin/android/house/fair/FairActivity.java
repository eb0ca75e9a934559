/*
 * Builds a market screen from three presenter requests: a banner carousel, a horizontal strip of
 * recommended goods, and a five-column grid of goods types with one goods section per type stacked
 * below it. initData builds the two adapters once and sends the requests. The presenter answers
 * through onImageListSuccess, onRecommandListSuccess and onGoodsType. onGoodsType stores the new
 * type list in currentTypes, clears the old sections, and starts a worker thread that posts one
 * getGoodsList request per type to the UI thread, 100 ms apart. Each reply becomes a TypeWidget
 * only while its type bean is still in currentTypes. Pull-to-refresh reruns initData, and taps on
 * a banner, a type or a recommended item open the matching screen through IntentUtil.
 */
package com.zenrilin.android.house.fair;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.RollPagerAdapter;
import com.zenrilin.android.house.fair.widget.TypeWidget;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.GoodsTypeDTO;
import com.zenrilin.android.house.util.data.HomeRollDTO;
import com.zenrilin.android.house.util.presenter.FairPre;
import com.zenrilin.android.house.util.view.FairView;

import java.util.List;

/**
 * The activity serves as the presenter's view, the banner click listener, the refresh listener and
 * the adapter item listener, so every callback lands on this one object. The two onItemClick
 * overloads are told apart by their parameters.
 */
public class FairActivity extends BaseActivity<FairPre> implements FairView, OnItemClickListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.home_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rollPage)
    RollPagerView homeRollPage;
    @BindView(R.id.type_recycleview)
    RecyclerView typeRecyclerView;
    @BindView(R.id.recommand_recycleview)
    RecyclerView recommandRecyleview;
    @BindView(R.id.type_layout)
    LinearLayout typeLayout;
    /**
     * Holds the last banner reply, stored even when it is empty, so that onItemClick(int) can map
     * a carousel position back to its bean.
     */
    private HomeRollDTO homeRollDTOS;
    /**
     * Holds the type list from the latest onGoodsType reply. isCurrentType compares beans against
     * it by reference. It stays null until the first type reply arrives.
     */
    private List<GoodsTypeDTO.ListBean> currentTypes;
    private TypeAdaper typeAdapter;
    private GoodsAdaper recommandAdaper;
    @BindView(R.id.roll_empty_iv)
    ImageView rollEmptyIv;
    @Override
    protected FairPre createPresenter() {
        return new FairPre(this);
    }

    /**
     * Registers listeners on both adapters, so typeAdapter and recommandAdaper must already have
     * been created by initData when this runs.
     */
    @Override
    protected void initListener() {
        homeRollPage.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        typeAdapter.setOnItemClickListener(this);
        recommandAdaper.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
    }

    /**
     * Shows the message icon on the header's right. A tap on that icon opens the message screen.
     * The back button returns RESULT_OK and finishes the activity. Any other header type is
     * ignored.
     */
    public void initHeaderView(View  mRootView){
        HeaderView headerView = mRootView.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg(R.mipmap.base_header_msg);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int type) {
                if(type==HeaderView.HEADER_PIC){
                    IntentUtil.gotoMessage(FairActivity.this);
                }else if(type == HeaderView.HEADER_BACK){
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Each adapter is created only on the first call, so refreshes reuse the existing adapters and
     * their listeners. Every call then resends all three presenter requests.
     */
    @Override
    protected void initData() {
        if(typeAdapter == null){
            // The adapter starts with null data and page start 1. Its content arrives later
            // through setNewData in onGoodsType.
            typeAdapter = new TypeAdaper(null,1);
            // Lays out five type cells per row.
            typeRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
            typeRecyclerView.setAdapter(typeAdapter);
            typeAdapter.notifyDataSetChanged();
        }
        if(recommandAdaper==null){
            recommandAdaper = new GoodsAdaper(null,1);
            LinearLayoutManager linearLayout= new LinearLayoutManager(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            recommandRecyleview.setLayoutManager(linearLayout);
            recommandRecyleview.setAdapter(recommandAdaper);
            // Nested scrolling is turned off, and the strip's size is declared independent of
            // adapter changes, so new recommendations do not resize it.
            recommandRecyleview.setNestedScrollingEnabled(false);
            recommandRecyleview.setHasFixedSize(true);
            recommandAdaper.notifyDataSetChanged();
        }
        mPresenter.getImageList();
        mPresenter.getRecommandList();
        mPresenter.getGoodsType();
    }

    @Override
    protected int getLayout() {
        return R.layout.frag_fair_layout;
    }

    /**
     * A null reply or a count of 0 hides the carousel and shows the placeholder image. Otherwise
     * the carousel auto-plays the list, and page dots are added only when the list holds more than
     * one entry. For example, 3 banners get dots and 1 banner gets none.
     */
    @Override
    public void onImageListSuccess(HomeRollDTO dto) {
        this.homeRollDTOS = dto;
        if (dto != null && dto.getCount()!=0) {
            rollEmptyIv.setVisibility(View.GONE);
            homeRollPage.setVisibility(View.VISIBLE);
            homeRollPage.setAuto(true);
            homeRollPage.setAdapter(new RollPagerAdapter(dto.getList(), true));
            if(dto != null && dto.getList().size()>1) {
                homeRollPage.setGravity(Gravity.RIGHT);
                // The dots use two drawables sized with dip2px(15) and dip2px(10), and they are
                // padded 20dp from the right and bottom edges.
                homeRollPage.setHintView(new IconHintView(this, R.drawable.dot_ff_cor6, R.drawable.dot_ff_cor4, UIUtils.dip2px(15), UIUtils.dip2px(10)));
                homeRollPage.setHintPadding(0, 0, UIUtils.dip2px(20), UIUtils.dip2px(20));
            }else{
                homeRollPage.setHintView(null);
            }
        }else{
            rollEmptyIv.setVisibility(View.VISIBLE);
            homeRollPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGoodsListSuccess(GoodsListDTO dto,GoodsTypeDTO.ListBean typeDTO) {
        // A type with no goods gets no section.
        // Replies for types of an earlier load get no section either.
        if(dto!=null && dto.getCount()>0 && isCurrentType(typeDTO)) {
            // Sections are appended in the order their replies arrive, below any sections already
            // added for the same load.
            typeLayout.addView(getGoodsListItem(dto, typeDTO));
        }
    }
    /**
     * Builds one section view from a type bean and that type's goods reply.
     */
    private TypeWidget getGoodsListItem(GoodsListDTO dto,GoodsTypeDTO.ListBean typeDTO){
        TypeWidget item = new TypeWidget(this);
        item.init(typeDTO,dto);
        return item;
    }

    /**
     * Matches by reference, not by equality, so only the exact bean objects of the latest type
     * list pass. A new reply with equal data still rejects the old beans. A null currentTypes,
     * meaning no type reply has arrived yet, matches nothing.
     */
    private boolean isCurrentType(GoodsTypeDTO.ListBean typeDTO){
        if(currentTypes == null){
            return false;
        }
        for(GoodsTypeDTO.ListBean bean : currentTypes){
            if(bean == typeDTO){
                return true;
            }
        }
        return false;
    }

    /**
     * A null reply changes nothing except ending the refresh animation. Otherwise the grid gets
     * the new list, and currentTypes switches to it before the old sections are removed, so late
     * replies from the earlier load are dropped. For example, 4 types produce requests at roughly
     * 0, 100, 200 and 300 ms.
     */
    @Override
    public void onGoodsType(GoodsTypeDTO dto) {
        if (dto!=null){
            typeAdapter.setNewData(dto.getList());
            currentTypes = dto.getList();
            typeLayout.removeAllViews();
            // The worker only paces the posts. The isCurrentType check and the request itself both
            // run on the UI thread, which is also where currentTypes is written.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The bound comes from getCount, so get(i) relies on the list holding at least
                    // that many entries.
                    for(int i = 0;i<dto.getCount();i++){
                        GoodsTypeDTO.ListBean typeDTO = dto.getList().get(i);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips types that a newer onGoodsType has replaced while this
                                // worker was still pacing. The worker's own loop still runs to the
                                // end.
                                if(isCurrentType(typeDTO)) {
                                    mPresenter.getGoodsList(typeDTO.getId(), typeDTO);
                                }
                            }
                        });
                        try {
                            // Waits 100 ms between posts. An interrupt only prints the stack
                            // trace, and the loop continues.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
        // Ends the pull-to-refresh animation once the type reply arrives, whether or not it
        // carried data. The other two replies never end it.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRecommandListSuccess(GoodsListDTO dto) {
        // Replaces the strip's items with the reply's list. The reply is dereferenced, so it must
        // be non-null.
        recommandAdaper.setNewData(dto.getList());
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the stored banner list. Banner type 1 opens a goods detail by goods id,
        // type 2 opens the bean's URL in a web screen, and any other type does nothing.
        HomeRollDTO.ListBean bean = homeRollDTOS.getList().get(position);
        if(bean.getType() == 1){
            //商品
            IntentUtil.gotoGoodsDetail(this,bean.getGoodsId());
        }else if(bean.getType() == 2){
            //地址
            IntentUtil.goToWebUrlAct(this,"",bean.getOpenUrl());
        }
    }

    /**
     * The three failure callbacks change nothing. A failed type simply gets no section, and the
     * banner and strip keep their earlier content.
     */
    @Override
    public void onGoodsListFailure() {

    }

    @Override
    public void onImageListFailure() {

    }

    @Override
    public void onRecommandListFailure() {

    }

    /**
     * The adapters already exist at this point, so only the three requests are resent, and
     * onGoodsType then rebuilds the sections.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's class tells a grid tap from a strip tap. A type opens its goods list; a
        // recommended item opens its detail by id.
        if(adapter instanceof TypeAdaper){
            IntentUtil.gotoGoodsList(typeAdapter.getData().get(position),this);
        }else if(adapter instanceof GoodsAdaper){
            IntentUtil.gotoGoodsDetail(this,recommandAdaper.getData().get(position).getId());
        }
    }

    @Override
    protected void initSubscrip() {

    }

    /**
     * Renders each type as its name plus a circular image loaded from its URL, with
     * R.mipmap.goods_default passed alongside.
     */
    class TypeAdaper extends BaseRcAdapter<GoodsTypeDTO.ListBean, BaseViewHolder> {

        public TypeAdaper(List<GoodsTypeDTO.ListBean> data,int pageBegin) {
            super(R.layout.item_fair_type, data,pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsTypeDTO.ListBean item) {
            helper.setText(R.id.item_name,item.getName());
            ImageView picView = helper.getView(R.id.item_pic);
            GlideUtil.showCircleImage(mContext,R.mipmap.goods_default,item.getImgUrl(),picView);
        }
    }
    /**
     * Renders each recommended item as its title plus a rounded main image, with
     * R.mipmap.item_goods_default passed alongside.
     */
    public class GoodsAdaper extends BaseRcAdapter<GoodsListDTO.ListBean, BaseViewHolder> {

        public GoodsAdaper(List<GoodsListDTO.ListBean> data,int pageBegin) {
            super(R.layout.item_fair_recommand, data,pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsListDTO.ListBean item) {
            helper.setText(R.id.item_name,item.getTitle());
            ImageView picView = helper.getView(R.id.item_pic);
            GlideUtil.showRoundImage(mContext,R.mipmap.item_goods_default,item.getMainImg(),picView);
        }
    }
}
