/*
 * Butter Knife style binding that looks up the gap image in the inflated source view and stores it
 * in BaseWebFragment's field, then clears that field on unbind.
 */
package com.zenrilin.android.house.base.webview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class BaseWebFragment_ViewBinding implements Unbinder {
  private BaseWebFragment target;

  public BaseWebFragment_ViewBinding(BaseWebFragment target, View source) {
    this.target = target;

    target.mGapView = Utils.findRequiredViewAsType(source, R.id.base_webview_gap_img, "field 'mGapView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field is cleared makes a second unbind hit the check above and
    // throw instead of running twice.
    this.target = null;

    target.mGapView = null;
  }
}
