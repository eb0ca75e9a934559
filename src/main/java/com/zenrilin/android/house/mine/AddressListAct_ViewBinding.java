/*
 * Binds the address list screen's views to AddressListAct and sends taps on the add button to
 * target.add_btn. The constructor fills the target's fields and keeps the clicked view so that
 * unbind can later clear the fields and remove the listener. unbind can run only once.
 */
package com.zenrilin.android.house.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class AddressListAct_ViewBinding implements Unbinder {
  private AddressListAct target;

  private View addBtnView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's layout are found.
   */
  public AddressListAct_ViewBinding(AddressListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListAct_ViewBinding(final AddressListAct target, View source) {
    this.target = target;

    View view;
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'listRecyclerView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    // findRequiredView fails with an error that names this description when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'add_btn'");
    addBtnView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so add_btn is
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add_btn(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListAct target = this.target;
    // A second unbind call throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecyclerView = null;
    target.errorLayout = null;

    // Removing the listener drops the anonymous class, which holds the activity, so the view no
    // longer keeps it alive.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
