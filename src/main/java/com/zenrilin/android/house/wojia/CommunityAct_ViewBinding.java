/*
 * Butterknife binding for CommunityAct. The constructor finds the RecyclerView and assigns it to
 * the activity's field, and unbind clears that field.
 */
package com.zenrilin.android.house.wojia;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class CommunityAct_ViewBinding implements Unbinder {
    private CommunityAct target;

    @UiThread
    public CommunityAct_ViewBinding(CommunityAct target) {
        // With no view given, the search runs over the window's decor view, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityAct_ViewBinding(CommunityAct target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommunityAct target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
