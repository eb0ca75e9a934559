/*
 * Looks up each view the door screen needs inside a source view and stores it in the matching
 * DoorMainAct field. It also wires four of those views to click methods on the activity. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. unbind may run only once: it nulls the activity's fields, detaches the
 * click listeners through the views kept here, and drops the target.
 */
package com.zenrilin.android.house.door;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

import pl.droidsonroids.gif.GifImageView;

public class DoorMainAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private DoorMainAct target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view2131296872;

  private View view2131296662;

  private View view2131296575;

  private View view2131296318;

  public DoorMainAct_ViewBinding(DoorMainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorMainAct_ViewBinding(final DoorMainAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field. A layout lacking any of these ids therefore fails here at
    // construction instead of with a null later.
    target.limitLayout = Utils.findRequiredViewAsType(source, R.id.limit_layout, "field 'limitLayout'", LinearLayout.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", ScrollView.class);
    target.noneTV = Utils.findRequiredViewAsType(source, R.id.none_tv, "field 'noneTV'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // A view that is both a field and a click target is looked up untyped first, so the same View
    // can be cast into the field, stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.state_iv, "field 'stateIv' and method 'state_iv'");
    target.stateIv = Utils.castView(view, R.id.state_iv, "field 'stateIv'", ImageView.class);
    view2131296872 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap does not call state_iv twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.state_iv();
      }
    });
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.key_tv, "field 'keyTv' and method 'key_tv'");
    target.keyTv = Utils.castView(view, R.id.key_tv, "field 'keyTv'", LinearLayout.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.key_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_tv, "field 'guestTv' and method 'guest_tv'");
    target.guestTv = Utils.castView(view, R.id.guest_tv, "field 'guestTv'", LinearLayout.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guest_tv();
      }
    });
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_Layout, "field 'normalLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back_btn'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three handlers, back_btn receives the clicked view.
        target.back_btn(p0);
      }
    });
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.header_tv, "field 'headerTv'", TextView.class);
    // headerLine is stored as a plain View, so no type cast is checked.
    target.headerLine = Utils.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.stateGIF = Utils.findRequiredViewAsType(source, R.id.state_gif, "field 'stateGIF'", GifImageView.class);
  }

  @Override
  public void unbind() {
    DoorMainAct target = this.target;
    // A second call throws instead of doing nothing, because target is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.limitLayout = null;
    target.listLayout = null;
    target.noneTV = null;
    target.nameTv = null;
    target.recycleview = null;
    target.stateIv = null;
    target.stateTv = null;
    target.keyTv = null;
    target.guestTv = null;
    target.normalLayout = null;
    target.backBtn = null;
    target.headerTv = null;
    target.headerLine = null;
    target.headerLayout = null;
    target.layout = null;
    target.stateGIF = null;

    // Clearing the listeners stops the views from holding handlers that capture the activity.
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
