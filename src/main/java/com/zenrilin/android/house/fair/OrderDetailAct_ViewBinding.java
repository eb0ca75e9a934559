/*
 * Connects OrderDetailAct's view fields and two click handlers to views found under a root view.
 * Each required lookup fails with an exception naming the field or method when the id is missing
 * or has the wrong type. The pay and cancel views forward clicks to pay_btn and cancel_btn through
 * debouncing listeners. unbind reverses all of this once.
 */
package com.zenrilin.android.house.fair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class OrderDetailAct_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there to detect a second call.
     */
    private OrderDetailAct target;

    /**
     * Kept so that unbind can detach the click listeners.
     */
    private View payBtnView;
    private View cancelBtnView;

    public OrderDetailAct_ViewBinding(OrderDetailAct target) {
        // Searches the whole window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailAct_ViewBinding(final OrderDetailAct target, View source) {
        this.target = target;

        // The description string appears in the exception raised when the view is missing or of
        // another class.
        target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        target.stateInfoTv = Utils.findRequiredViewAsType(source, R.id.state_info_tv, "field 'stateInfoTv'", TextView.class);
        target.adressTitleTv = Utils.findRequiredViewAsType(source, R.id.adress_title_tv, "field 'adressTitleTv'", TextView.class);
        target.adressInfoTv = Utils.findRequiredViewAsType(source, R.id.adress_info_tv, "field 'adressInfoTv'", TextView.class);
        target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
        target.sumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sumTv'", TextView.class);
        target.sumInfoTv = Utils.findRequiredViewAsType(source, R.id.sum_info_tv, "field 'sumInfoTv'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
        payBtnView = Utils.findRequiredView(source, R.id.pay_btn, "method 'pay_btn'");
        // The debouncing listener drops clicks that follow too closely, so a double tap does not
        // start two payments.
        payBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pay_btn();
            }
        });
        cancelBtnView = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancel_btn'");
        cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancel_btn();
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailAct target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateIv = null;
        target.stateTv = null;
        target.stateInfoTv = null;
        target.adressTitleTv = null;
        target.adressInfoTv = null;
        target.picIv = null;
        target.infoTv = null;
        target.priceTv = null;
        target.countTv = null;
        target.sumTv = null;
        target.sumInfoTv = null;
        target.recycleview = null;
        target.btnLayout = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        payBtnView.setOnClickListener(null);
        payBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
