/*
 * Butterknife binding for LoginAct. The constructor finds the RecyclerView and the test view and
 * wires a debounced click on the test view to LoginAct.test. It keeps testView so that unbind can
 * detach the listener. unbind clears the field and the listener, and a second call throws.
 */
package com.zenrilin.android.house.wojia;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class LoginAct_ViewBinding implements Unbinder {
    private LoginAct target;

    private View testView;

    @UiThread
    public LoginAct_ViewBinding(LoginAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginAct_ViewBinding(final LoginAct target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.test, "method 'test'");
        testView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive right after one is handled, so
        // a quick double tap calls test once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.test();
            }
        });
    }

    @Override
    public void unbind() {
        LoginAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The anonymous listener captures target, so removing it drops the view's hold on the
        // activity.
        testView.setOnClickListener(null);
        testView = null;
    }
}
