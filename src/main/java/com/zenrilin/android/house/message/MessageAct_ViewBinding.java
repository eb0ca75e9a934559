/*
 * Binds MessageAct's refresh layout and list fields to views found under a source view. unbind
 * clears them and throws if it is called a second time.
 */
package com.zenrilin.android.house.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.android.house.R;

public class MessageAct_ViewBinding implements Unbinder {
  private MessageAct target;

  /**
   * For an activity the source is its window's decor view, so the lookups cover the whole content
   * tree.
   */
  public MessageAct_ViewBinding(MessageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageAct_ViewBinding(MessageAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
