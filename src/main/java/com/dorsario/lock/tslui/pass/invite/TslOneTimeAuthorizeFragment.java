/*
 * Opens a one-time authorisation screen in the title-bar host with the tsl_one_password title and
 * inflates tsl_one_time_layout. onViewCreated only runs the base class setup, so the screen's
 * content and behaviour come from the layout alone.
 */
package com.dorsario.lock.tslui.pass.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.base.TslBaseFragment;
import com.dorsario.lock.tslui.base.TslTitleBarFragmentActivity;
import com.dorsario.lock.tslui.widget.TslCommonListItemView;

public class TslOneTimeAuthorizeFragment extends TslBaseFragment {
    private TslCommonListItemView mTslChooseKey;

    /**
     * Passes no extras, and the title matches the one AuthorizeAndShareFragment.launch uses.
     */
    public static void launch(Context context) {
        context.startActivity(TslTitleBarFragmentActivity.createIntent(context, context.getString(R.string.tsl_one_password), null, TslOneTimeAuthorizeFragment.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tsl_one_time_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
