/*
 * Connects BasePhotoAct's annotated members to its views. The constructor looks up the pager and
 * the header's left image in a source view and routes taps on that image to exit(); unbind undoes
 * both, and it may run only once per binding.
 */
package com.zenrilin.android.house.base.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.zenrilin.android.house.R;

public class BasePhotoAct_ViewBinding implements Unbinder {
  private BasePhotoAct target;

  private View view2131296328;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set.
   */
  public BasePhotoAct_ViewBinding(BasePhotoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasePhotoAct_ViewBinding(final BasePhotoAct target, View source) {
    this.target = target;

    View view;
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.photo_rollPage, "field 'mRollPagerView'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.base_header_lbtn_img, "method 'exit'");
    view2131296328 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps calls exit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    BasePhotoAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRollPagerView = null;

    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
