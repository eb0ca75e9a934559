/*
 * Binds the activity's bottom button and loading image by view id, failing if either view is
 * missing or has another type. The one-argument form looks both views up in the window's decor
 * view, and unbind clears both fields.
 */
package com.zenrilin.android.house.base.webview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
    private BaseWebActivity target;

    public BaseWebActivity_ViewBinding(BaseWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
        this.target = target;
        target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.base_webview_bottom_btn, "field 'mBottomBtn'", Button.class);
        target.mGapView = Utils.findRequiredViewAsType(source, R.id.base_webview_gap_img, "field 'mGapView'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseWebActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomBtn = null;
        target.mGapView = null;
    }
}
