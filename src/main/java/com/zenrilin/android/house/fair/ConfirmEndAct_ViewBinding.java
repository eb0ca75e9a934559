/*
 * Finds the order-result screen's grid, status image, status text and two buttons in a source
 * view, stores them in ConfirmEndAct's fields, and routes clicks on the buttons to left_tv and
 * right_tv. Constructing it with only the activity searches the activity's decor view. unbind may
 * be called once: it clears those fields, detaches both listeners and drops the activity.
 */
package com.zenrilin.android.house.fair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class ConfirmEndAct_ViewBinding implements Unbinder {
  private ConfirmEndAct target;

  /**
   * Kept so that unbind can remove the left button's listener.
   */
  private View view2131296670;

  private View view2131296813;

  public ConfirmEndAct_ViewBinding(ConfirmEndAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmEndAct_ViewBinding(final ConfirmEndAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, with the field name in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'left_tv'");
    target.leftTv = Utils.castView(view, R.id.left_tv, "field 'leftTv'", TextView.class);
    view2131296670 = view;
    // Debouncing filters rapid repeat taps, so a quick double tap is not forwarded twice to
    // payment or cancellation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'right_tv'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_tv();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmEndAct target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.stateIv = null;
    target.stateTv = null;
    target.leftTv = null;
    target.rightTv = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
