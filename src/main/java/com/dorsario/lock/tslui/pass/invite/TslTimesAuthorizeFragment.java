/*
 * Opens a repeat-use authorisation screen in the title-bar host with the tsl_ones_more_password
 * title, the same title AuthorizeFragment uses. It inflates tsl_times_authorize_layout, and
 * onViewCreated binds the key row and the name input after the base class setup.
 */
package com.dorsario.lock.tslui.pass.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.base.TslBaseFragment;
import com.dorsario.lock.tslui.base.TslTitleBarFragmentActivity;
import com.dorsario.lock.tslui.widget.TslCommonListItemView;

public class TslTimesAuthorizeFragment extends TslBaseFragment {
    private TslCommonListItemView mTslChooseKey;
    private EditText mTvName;
    private EditText mTvPhone;
    private EditText mTvTimes;

    public static void launch(Context context) {
        context.startActivity(TslTitleBarFragmentActivity.createIntent(context, context.getString(R.string.tsl_ones_more_password), null, TslTimesAuthorizeFragment.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tsl_times_authorize_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These ids are the same ones AuthorizeFragment looks up, so the layout must define
        // rl_choose_key and et_visitor_name or these fields stay null.
        mTslChooseKey = (TslCommonListItemView) view.findViewById(R.id.rl_choose_key);
        mTvName = (EditText) view.findViewById(R.id.et_visitor_name);
    }

}
