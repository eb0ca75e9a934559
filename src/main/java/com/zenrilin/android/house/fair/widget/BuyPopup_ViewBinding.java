/*
 * Finds the required item_title TextView in the source view and assigns it to the popup's titleTv;
 * unbind clears that field and throws IllegalStateException on a second call.
 */
package com.zenrilin.android.house.fair.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class BuyPopup_ViewBinding implements Unbinder {
  private BuyPopup target;

  @UiThread
  public BuyPopup_ViewBinding(BuyPopup target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind fail the check above.
    this.target = null;

    target.titleTv = null;
  }
}
