/*
 * Binds GoodsListAct's refresh layout and recycler view to their layout views by ID, and clears
 * them on unbind. The one-argument constructor searches from the window's decor view. No click
 * listeners are attached.
 */
package com.zenrilin.android.house.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.android.house.R;

public class GoodsListAct_ViewBinding implements Unbinder {

    private GoodsListAct target;

    @UiThread
    public GoodsListAct_ViewBinding(GoodsListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListAct_ViewBinding(GoodsListAct target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycleview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListAct target = this.target;
        // Because target is nulled right after this check, any later unbind fails with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
