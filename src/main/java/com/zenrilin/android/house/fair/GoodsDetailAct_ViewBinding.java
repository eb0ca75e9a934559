/*
 * Connects GoodsDetailAct's annotated fields and click handlers to its layout views, and undoes
 * this on unbind. The two-argument constructor looks up each required view by ID, casts it, stores
 * it on the activity, and attaches click listeners to the buy and back buttons. The one-argument
 * form uses the window's decor view as the search root. unbind clears the same fields and
 * listeners and can run only once.
 */
package com.zenrilin.android.house.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.webview.BaseWebView;

public class GoodsDetailAct_ViewBinding implements Unbinder {
    private GoodsDetailAct target;

    /**
     * These are kept so unbind can remove the listeners; the back button has no field on the
     * activity.
     */
    private View buyBtnView;
    private View backBtnView;

    @UiThread
    public GoodsDetailAct_ViewBinding(GoodsDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailAct_ViewBinding(final GoodsDetailAct target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or is of another type, and the message names
        // the field.
        target.rollPage = Utils.findRequiredViewAsType(source, R.id.rollPage, "field 'rollPage'", RollPagerView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'buy'");
        target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", Button.class);
        buyBtnView = view;
        // The debouncing listener ignores taps that arrive before the previous click has been
        // handled, so a quick double tap calls buy once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buy();
            }
        });
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BaseWebView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailAct target = this.target;
        // A second unbind throws instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rollPage = null;
        target.nameTv = null;
        target.infoTv = null;
        target.priceTv = null;
        target.discountTv = null;
        target.buyBtn = null;
        target.webview = null;

        buyBtnView.setOnClickListener(null);
        buyBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
