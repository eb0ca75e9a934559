/*
 * Connects AddressAddAct to its layout. It finds the activity's five view fields under the source
 * root and routes clicks on defalut_tv, detail_arrow and add_btn to the activity methods of the
 * same names. unbind clears the fields and the listeners, and can run only once.
 */
package com.zenrilin.android.house.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class AddressAddAct_ViewBinding implements Unbinder {
  private AddressAddAct target;

  private View detailArrowView;

  private View defalutTvView;

  private View addBtnView;

  public AddressAddAct_ViewBinding(AddressAddAct target) {
    // Uses the window's decor view as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddressAddAct_ViewBinding(final AddressAddAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once with an exception naming the field if the id is missing
    // or has the wrong view type.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTv'", TextView.class);
    target.detailEt = Utils.findRequiredViewAsType(source, R.id.detail_et, "field 'detailEt'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.defalut_tv, "field 'defalutTv' and method 'defalut_tv'");
    target.defalutTv = Utils.castView(view, R.id.defalut_tv, "field 'defalutTv'", TextView.class);
    defalutTvView = view;
    // Debouncing ignores a burst of quick repeat taps, so one tap on add_btn does not trigger
    // several commits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.defalut_tv(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_arrow, "method 'detail_arrow'");
    detailArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.detail_arrow(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'add_btn'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.add_btn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressAddAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionLayout = null;
    target.detailLayout = null;
    target.detailTv = null;
    target.detailEt = null;
    target.defalutTv = null;

    // Removing the listeners drops the views' references back to the activity.
    defalutTvView.setOnClickListener(null);
    defalutTvView = null;
    detailArrowView.setOnClickListener(null);
    detailArrowView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
