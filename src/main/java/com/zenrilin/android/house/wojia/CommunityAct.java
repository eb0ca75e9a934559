/*
 * Shows the communities fetched from the server and stores the tapped one as the current community
 * before closing. initData asks CommunityPre for the list using the stored ticket. The presenter's
 * success callback comes back through getList, which replaces the adapter's rows. onItemClick
 * writes the row's id through WojiaUtil and finishes the activity.
 */
package com.zenrilin.android.house.wojia;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.WojiaBaseAct;
import com.zenrilin.android.house.util.data.CommunityDTO;

import java.util.List;

import butterknife.BindView;

public class CommunityAct extends WojiaBaseAct<CommunityPre> implements CommunityView , BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;


    ListAdapter adapter;


    @Override
    protected CommunityPre createPresenter() {
        return new CommunityPre(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_act_community;
    }


    @Override
    protected void initView() {
        super.initView();
        super.initHeaderView(mRootView);
        // The adapter starts with null data and page start 1, so rows appear only once getList
        // delivers a list.
        adapter = new ListAdapter(null, 1);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void initListener() {


    }

    @Override
    protected void initData() {
        // The ticket is read from storage and must already have been saved, as LoginPre.getTicket
        // does; this screen does not request one itself.
        mPresenter.getCommunity(WojiaUtil.getWojiaTicket());


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }




    @Override
    public void getList(CommunityDTO communityDTO) {
        // A null list leaves the rows already shown in place instead of clearing them.
        if(communityDTO.getList()!=null)
            adapter.setNewData(communityDTO.getList());
    }




    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's current data, so the id matches the row that was drawn.
        // LoginAct reads it back through WojiaUtil.getWojiaCommunity and sends it as pid.
        WojiaUtil.saveWojiaCommunity(((CommunityDTO.ListBean)adapter.getData().get(position)).getId());
        finish();
    }

    public class ListAdapter extends BaseRcAdapter<CommunityDTO.ListBean, BaseViewHolder> {

        public ListAdapter(List<CommunityDTO.ListBean> data, int pageBegin) {
            super(R.layout.item_service_list, data, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommunityDTO.ListBean item) {
            // Each row shows only the community name.
            helper.setText(R.id.title, item.getName());
        }
    }
}
