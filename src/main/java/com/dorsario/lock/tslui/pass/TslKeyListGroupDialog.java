package com.dorsario.lock.tslui.pass;

import android.app.Activity;
import android.app.Dialog;

/**
 * The full-screen, see-through dialog the key list shows in.
 */
public class TslKeyListGroupDialog extends Dialog {

    public TslKeyListGroupDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }
}
