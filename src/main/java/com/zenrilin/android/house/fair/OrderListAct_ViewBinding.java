/*
 * Connects OrderListAct's view fields and its buy_btn handler to the inflated layout. The
 * constructor finds each required view by id in the source view, or in the window's decor view for
 * the one-argument form, and assigns it to the activity. unbind undoes this, and can do so only
 * once.
 */
package com.zenrilin.android.house.fair;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.android.house.R;

public class OrderListAct_ViewBinding implements Unbinder {
  private OrderListAct target;

  private View buyBtnView;

  @UiThread
  public OrderListAct_ViewBinding(OrderListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListAct_ViewBinding(final OrderListAct target, View source) {
    this.target = target;

    View view;
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recycleview, "field 'tabRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycleview, "field 'listRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // buyBtnView is kept so that unbind can detach the click listener.
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'buy_btn'");
    buyBtnView = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap runs
    // buy_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy_btn();
      }
    });
  }

  @Override
  public void unbind() {
    OrderListAct target = this.target;
    // A second unbind fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecyclerView = null;
    target.refreshLayout = null;
    target.listRecyclerView = null;
    target.emptyLayout = null;

    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}
