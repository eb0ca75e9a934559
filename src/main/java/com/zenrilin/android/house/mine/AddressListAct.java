/*
 * Lists the user's saved addresses through a presenter. The list reloads on start when logged in,
 * on a LOGIN event, after a delete, and on certain returns from the add or edit screen. Each row
 * of AddressAdapter shows name and phone and the address prefixed with "北京", plus edit, delete
 * and, in select mode, select actions. Selecting returns the address with result code 2, and the
 * select flag is passed on to AddressAddAct so that a newly saved address is returned the same
 * way.
 */
package com.zenrilin.android.house.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.AddressDTO;
import com.zenrilin.android.house.util.presenter.AddressListPre;
import com.zenrilin.android.house.util.view.AddressListView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AddressListAct extends BaseActivity<AddressListPre> implements AddressListView,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Key under which a selected address is returned to the caller.
     */
    public static final String INTENT_TAG = AddressListAct.class.getName();
    public static final String INTENT_TAG_SELECT = "select";

    @BindView(R.id.list_rv)
    RecyclerView listRecyclerView;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    private AddressAdapter adapter;

    /**
     * Passed to updateData when loading fails. This class never changes it.
     */
    private int pageNum = 0;

    private boolean isSelect;

    @Override
    protected void initSubscrip() {
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class)
                .subscribe(new Action1<BaseEvents>() {
                    @Override
                    public void call(BaseEvents o) {
                        // LOGOUT logs out and LOGIN reloads the list; other codes are ignored.
                        if (o.code == BaseEvents.LOGOUT) {
                            AppUtil.logout(AddressListAct.this);
                        } else if (o.code == BaseEvents.LOGIN) {
                            refresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        L.i(TAG, throwable.toString());
                    }
                });
    }

    @Override
    protected AddressListPre createPresenter() {
        return new AddressListPre(this);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The flag is passed on to the add and edit screens and turns on the select buttons in the
        // rows.
        isSelect = Boolean.valueOf(getIntent().getBooleanExtra(INTENT_TAG_SELECT,false));
        if (AppUtil.checkLogin()){
            refresh();
        }
    }

    private void refresh() {
        mPresenter.getAddressList();
    }

    private void initErrorLayout(View view){
        ((ImageView)view.findViewById(R.id.error_img)).setImageResource(R.mipmap.address_list_empty);
        ((TextView)view.findViewById(R.id.error_info)).setText("暂无地址");
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // The adapter starts with no data and page 0. onListSuccess fills it.
        adapter = new AddressAdapter(null,0);
        adapter.openLoadAnimation();
        // The empty state is set up twice, with the same image and text: once on errorLayout and
        // once as the adapter's own empty view.
        initErrorLayout(errorLayout);
        adapter.setEmptyViewContent(this,"暂无地址",R.mipmap.address_list_empty,null);
        adapter.setOnItemClickListener(this);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listRecyclerView.setAdapter(adapter);
    }

    private void initHeaderView(View v){
        HeaderView mView = (HeaderView)v.findViewById(R.id.base_fragment_headerview);
        mView.setShowGap(false);
        mView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                if (type == HeaderView.HEADER_BACK){
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.add_btn)
    public void add_btn(View v){
        // Opens the add screen in the same select mode.
        IntentUtil.gotoAddAddress(this,isSelect);
    }

    @Override
    public void onListSuccess(AddressDTO list) {
        // A null list or a count of 0 shows errorLayout and gives the adapter a new empty list
        // rather than null.
        if (list != null&&list.getCount() != 0) {
            errorLayout.setVisibility(View.GONE);
            adapter.setNewData(list.getList());
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            adapter.setNewData(new ArrayList<AddressDTO.ListBean>());
        }
    }

    @Override
    public void onListFailure() {
        // Hides the loading indicator and lets updateData handle the failure with null data at
        // pageNum.
        hideLoading();
        adapter.updateData(this,0,pageNum,null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelete(Object obj) {
        refresh();
        WidgetUtil.getInstance().showToast("删除成功");
    }

    @Override
    public void onDeleteFailure() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddressAddAct sets RESULT_OK only when left through its header back button. A save ends
        // with RESULT_CANCELED, or with 2 in select mode, and either one reloads the list here.
        if (requestCode == 1
                &&resultCode != Activity.RESULT_OK){
            refresh();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_address_list_layout;
    }

    /**
     * Inner class, so its row listeners can reach the presenter, isSelect and setResult of the
     * activity.
     */
    public class AddressAdapter extends BaseRcAdapter<AddressDTO.ListBean, BaseViewHolder> {

        public AddressAdapter(List<AddressDTO.ListBean> data, int pageBegin) {
            super(R.layout.item_address_list, data, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressDTO.ListBean item) {
            ((SwipeMenuViewGroup)helper.getView(R.id.item_layout)).setSwipeEnable(true);
            // Name and phone are joined with two spaces.
            helper.setText(R.id.item_name, item.getCustomerName() + "  " + item.getCustomerPhone());
            // Community id 0 is the "其他地址" entry, so only the typed address follows the "北京"
            // prefix.
            if(item.getCommunityId() != 0L){
                helper.setText(R.id.item_address, "北京" + item.getCommunityName() + item.getAddress());
            } else {
                helper.setText(R.id.item_address, "北京" + item.getAddress());
            }
            // The default badge depends on the row position: only the first row shows it, whatever
            // the item's isDefault value is.
            if(helper.getPosition() == 0){
                helper.setVisible(R.id.item_default, true);
            } else {
                helper.setVisible(R.id.item_default, false);
            }
            // Opens the edit screen with this item and the current select flag.
            helper.getView(R.id.item_modify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.gotoAddAddress(AddressListAct.this,item,isSelect);
                }
            });
            // The delete runs only after the dialog is confirmed. The presenter deletes by id, and
            // onDelete then reloads the list.
            DialogInterface.OnClickListener posClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.deleteAddress(item.getId());
                    dialog.dismiss();
                }
            };
            helper.getView(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetUtil.getInstance().getDialogNoBtnNoTitle(mContext, 0,
                            "确定要删除该条收件信息？","确定",posClickListener).show();
                }
            });

            // The select listener is attached only in select mode. It returns this item under
            // INTENT_TAG with code 2 and closes the list.
            if (isSelect){
                helper.getView(R.id.item_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra(INTENT_TAG,item);
                        setResult(2,intent);
                        finish();
                    }
                });
            }
        }
    }
}
