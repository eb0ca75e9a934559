/*
 * Lists mall goods in a two-column grid with pull-to-refresh and paged load-more, limited to a
 * category when the intent passes one. onResume triggers autoRefresh, which reaches onRefresh.
 * onRefresh resets pageNum to 0, and dealWithRefresh asks the presenter for that page.
 * onGoodListSuccess hands the page, the total count and the server time to the adapter, and
 * onLoadMoreRequested moves pageNum forward. Tapping an item opens its detail screen.
 */
package com.zenrilin.android.house.fair;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.Tab;
import com.zenrilin.android.house.fair.widget.GoodsListAdapter;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.GoodsTypeDTO;
import com.zenrilin.android.house.util.data.MessageDTO;
import com.zenrilin.android.house.util.presenter.GoodsListPre;
import com.zenrilin.android.house.util.view.GoodsListView;

import butterknife.BindView;
import rx.functions.Action1;

public class GoodsListAct  extends BaseActivity<GoodsListPre> implements GoodsListView, BaseQuickAdapter.OnItemClickListener, OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,BaseRcAdapter.AgainLoadListener{

    @BindView(R.id.list_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_recycleview)
    RecyclerView recyclerView;
    private GoodsListAdapter adapter;
    private Tab currentTab;
    /**
     * Zero-based page index shared by refresh, load-more and onGoodListSuccess, which passes it to
     * the adapter together with the page data.
     */
    private int pageNum=0;
    /**
     * Null when the screen starts without a category, in which case the header shows the default
     * title and the request carries no category ID.
     */
    private GoodsTypeDTO.ListBean typeDTO;
    @Override
    protected void initListener() {
        // Uses adapter, so this needs initView to have created it first.
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initSubscrip() {
        mSubscription= RxBus.getInstance().toObservable(BaseEvents.class).subscribe(new Action1<BaseEvents>() {
            @Override
            public void call(BaseEvents messageDispatch) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                L.i(TAG, throwable.toString());
            }
        });
    }

    @Override
    protected GoodsListPre createPresenter() {
        return new GoodsListPre(this);
    }

    @Override
    protected void initData() {

    }
    public void initHeaderView(View view){
        // The category is read here, inside initView, so typeDTO is set before the first refresh
        // request.
        typeDTO= (GoodsTypeDTO.ListBean) getIntent().getSerializableExtra(GoodsTypeDTO.ListBean.INTENT_TAG);
        HeaderView headerView= (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        if(typeDTO==null){
            headerView.setText("生鲜优选");
        }else{
            headerView.setText(typeDTO.getName());
        }

        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
                @Override
                public void OnHeaderClick(View v, int type) {
                    if(type==HeaderView.HEADER_BACK){
                        // Going back from the header reports RESULT_OK to the caller before
                        // closing.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        );


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume reloads from page 0, so returning from a detail screen shows
        // current data.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Starts with no data, and the first page arrives through onGoodListSuccess.
        adapter=new GoodsListAdapter(null,0);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setEmptyViewContent(this, "该分类下没有商品", R.mipmap.goods_list_empty,null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }


    private void dealWithDispatch(MessageDTO.MessageInfo messageInfo){

    }
    private void dealWithRefresh(Tab bean,int pageNum){
        // When a category is present, its ID narrows the query.
        if(typeDTO!=null){
            mPresenter.getGoodList(typeDTO.getId(),pageNum);
        }else{
            mPresenter.getGoodList(pageNum);
        }

    }
    @Override
    public void onSearchFailure() {

    }
    @Override
    public void onSearchSuccess(GoodsListView view) {

    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsListDTO.ListBean data= (GoodsListDTO.ListBean) adapter.getItem(position);

        IntentUtil.gotoGoodsDetail(this,data.getId());
    }
    public SmartRefreshLayout getRefreshLayout(){
        return refreshLayout;
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum=0;
        // Load-more is turned off while page 0 loads, so scrolling cannot request page 1 during a
        // refresh.
        adapter.setEnableLoadMore(false);
        dealWithRefresh(currentTab,pageNum);
    }

    @Override
    public void onGoodListFailure() {

    }

    @Override
    public void onLoadMoreRequested() {
        // After a failed load the page number is kept, so the same page is requested again.
        // Example: if page 1 fails, the next request is page 1 again rather than page 2.
        if(!adapter.loadFail){
            pageNum=pageNum+1;
        }
        dealWithRefresh(currentTab,pageNum);
    }
    @Override
    public void againLoad() {
        // A retry from the adapter's error view restarts from the first page.
        onRefresh(refreshLayout);
    }

    @Override
    public void onGoodListSuccess(GoodsListDTO data) {
        refreshLayout.finishRefresh();
        hideLoading();
        adapter.setCurTime(data.getCurrentTime());
        adapter.updateData(this,data.getCount(),pageNum,data.getList());
        // Only a first-page result scrolls back to the top, so appended pages keep the current
        // scroll position.
        if(adapter.getData()!=null&&pageNum==0){
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_goods_list_layout;
    }
}
