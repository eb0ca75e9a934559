package com.zenrilin.android.house.door;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

/**
 * Binds DoorKeyAct's RecyclerView field from a root view by id and clears it again on unbind; the
 * one-argument constructor uses the window's decor view as the root.
 */
public class DoorKeyAct_ViewBinding implements Unbinder {
  private DoorKeyAct target;

  public DoorKeyAct_ViewBinding(DoorKeyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorKeyAct_ViewBinding(DoorKeyAct target, View source) {
    this.target = target;

    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'listRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoorKeyAct target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecyclerView = null;
  }
}
