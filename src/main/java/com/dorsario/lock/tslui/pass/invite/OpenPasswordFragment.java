/*
 * Shows an open-door password screen. launch opens the title-bar host with the tsl_open_door_pwd
 * title, and onViewCreated looks up the password, validity and device labels and the send button.
 */
package com.dorsario.lock.tslui.pass.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.base.TslBaseFragment;
import com.dorsario.lock.tslui.base.TslTitleBarFragmentActivity;

public class OpenPasswordFragment extends TslBaseFragment {
    public static void launch(Context context) {
        context.startActivity(TslTitleBarFragmentActivity.createIntent(context, context.getString(R.string.tsl_open_door_pwd), null, OpenPasswordFragment.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tsl_layout_fragment_open_pwd, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are held only in locals and get no text or listener here, so what they show
        // comes from the layout.
        TextView tvPwd = (TextView) view.findViewById(R.id.tv_pwd);
        TextView tvValid = (TextView) view.findViewById(R.id.tv_valid);
        TextView tvDevice = (TextView) view.findViewById(R.id.tv_device);
        Button btnSend = (Button) view.findViewById(R.id.btn_send);
    }
}
