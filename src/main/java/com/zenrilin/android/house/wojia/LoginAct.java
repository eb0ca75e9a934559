/*
 * Lists service menus for the stored community and opens the tapped one as a web page. On start,
 * initData checks for a stored token. Without one, LoginPre fetches a ticket and then a token, and
 * the token step calls back into getUserInfo, which loads the services. With a token, the services
 * load at once. getList fills the adapter, onItemClick builds the page address from the token and
 * the row's menu url, and the test button calls IntentUtil.gotoCommunity.
 */
package com.zenrilin.android.house.wojia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.WojiaBaseAct;
import com.zenrilin.android.house.login.UserInfo;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.ServiceDTO;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class LoginAct extends WojiaBaseAct<LoginPre> implements LoginView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;


    ListAdapter adapter;


    @Override
    protected LoginPre createPresenter() {
        return new LoginPre(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_act_main;
    }




    @Override
    protected void initView() {
        super.initView();
        // The adapter starts empty with page start 1 and fills when getList runs.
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
        // Only the token decides the branch. The else path sends the stored ticket and community,
        // and LoginPre.getTicket saves that ticket before it requests the token.
        if (TextUtils.isEmpty(WojiaUtil.getWojiaToken())) {
            mPresenter.getTicket();
        }else {
            mPresenter.getService(WojiaUtil.getWojiaTicket(),WojiaUtil.getWojiaCommunity());
        }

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
    public void getUserInfo(UserInfo userInfo) {
        // Reached after the token step with a null argument. The argument is ignored, and services
        // load using the saved community as pid.
        mPresenter.getService(WojiaUtil.getWojiaTicket(),WojiaUtil.getWojiaCommunity());
    }

    @Override
    public void loginSuccess(String name) {

    }

    /**
     * LoginPre.getUserInfo calls this when the user info request fails; this screen takes no
     * action.
     */
    @Override
    public void loginFailure() {

    }


    @Override
    public void getList(ServiceDTO serviceDTO) {
        // A null list keeps the rows already shown.
        if(serviceDTO.getList()!=null)
            adapter.setNewData(serviceDTO.getList());
    }

    @OnClick({R.id.test})
    public void test() {
        IntentUtil.gotoCommunity(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The address combines the stored access token, the row's menu url and a fixed openId; the
        // row's name is passed alongside it to the web screen.
        String url = "https://wj.wojiacloud.com/users/login?access_token=" + WojiaUtil.getWojiaToken()+"&menu="+((ServiceDTO.ListBean)adapter.getData().get(position)).getUrl() + "&openId=123456";
        // Logs the raw menu url at verbose level under the LoginAct tag.
        Log.v("LoginAct",((ServiceDTO.ListBean)adapter.getData().get(position)).getUrl());
        IntentUtil.goToWebUrlAct(this,((ServiceDTO.ListBean)adapter.getData().get(position)).getName(),url);
    }

    public class ListAdapter extends BaseRcAdapter<ServiceDTO.ListBean, BaseViewHolder> {

        public ListAdapter(List<ServiceDTO.ListBean> data, int pageBegin) {
            super(R.layout.item_service_list, data, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceDTO.ListBean item) {
            // Rows show the service name only.
            helper.setText(R.id.title, item.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
