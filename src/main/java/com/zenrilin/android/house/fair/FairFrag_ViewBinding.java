/*
 * Assigns FairFrag's six view fields from the views with the matching ids under the given root,
 * and clears them on unbind. Each lookup throws, naming the field, when the id is missing or the
 * view's type differs. Only the two-argument constructor exists, so the caller must supply the
 * root.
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

public class FairFrag_ViewBinding implements Unbinder {
  private FairFrag target;

  @UiThread
  public FairFrag_ViewBinding(FairFrag target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRollPage = Utils.findRequiredViewAsType(source, R.id.home_rollPage, "field 'homeRollPage'", RollPagerView.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recycleview, "field 'typeRecyclerView'", RecyclerView.class);
    target.recommandRecyleview = Utils.findRequiredViewAsType(source, R.id.recommand_recycleview, "field 'recommandRecyleview'", RecyclerView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.rollEmptyIv = Utils.findRequiredViewAsType(source, R.id.roll_empty_iv, "field 'rollEmptyIv'", ImageView.class);
  }

  /**
   * Allowed once: target is nulled first, so a repeat call throws. Clearing the fields releases
   * the fragment's view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    FairFrag target = this.target;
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
