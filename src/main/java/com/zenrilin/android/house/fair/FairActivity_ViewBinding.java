/*
 * Assigns FairActivity's six view fields from the views with the matching ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches the given root. Each lookup fails with an exception naming the field
 * when the id is absent or the view has another type.
 */
package com.zenrilin.android.house.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.android.house.R;

public class FairActivity_ViewBinding implements Unbinder {
  private FairActivity target;

  @UiThread
  public FairActivity_ViewBinding(FairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FairActivity_ViewBinding(FairActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRollPage = Utils.findRequiredViewAsType(source, R.id.home_rollPage, "field 'homeRollPage'", RollPagerView.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recycleview, "field 'typeRecyclerView'", RecyclerView.class);
    target.recommandRecyleview = Utils.findRequiredViewAsType(source, R.id.recommand_recycleview, "field 'recommandRecyleview'", RecyclerView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.rollEmptyIv = Utils.findRequiredViewAsType(source, R.id.roll_empty_iv, "field 'rollEmptyIv'", ImageView.class);
  }

  /**
   * Can run only once: target is set to null first, so a second call throws. Nulling the fields
   * drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRollPage = null;
    target.typeRecyclerView = null;
    target.recommandRecyleview = null;
    target.typeLayout = null;
    target.rollEmptyIv = null;
  }
}
