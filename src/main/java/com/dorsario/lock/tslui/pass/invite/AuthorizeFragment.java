/*
 * Shows a visitor form for a repeat-use pass with name, phone, key and use-count inputs. keyNum
 * and num both start at 1 and nothing in this file changes them, so onViewCreated takes the locked
 * branch. That branch gives a fixed key label, a read-only count of "1" and a hidden count editor.
 * getSetNum follows the same num rule and returns "1" without reading the edit box.
 */
package com.dorsario.lock.tslui.pass.invite;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.base.TslBaseFragment;
import com.dorsario.lock.tslui.base.TslTitleBarFragmentActivity;
import com.dorsario.lock.tslui.widget.TslActionSheet;
import com.dorsario.lock.tslui.widget.TslCommonListItemView;

import java.util.ArrayList;
import java.util.List;

public class AuthorizeFragment extends TslBaseFragment {
    private EditText mEtVisitorName;
    private EditText mEtVisitorPhone;
    private TslCommonListItemView mTslChooseKey;
    /**
     * keyNum and num together choose between the locked layout and the editable one in
     * onViewCreated.
     */
    private int keyNum = 1; //限制
    private int num = 1;
    private TslCommonListItemView mTslSetNum;
    private RelativeLayout rlset;
    private Button btnSend;
    private EditText mEtSetNum;

    public static void launch(Context context) {
        // No extras are passed, so this screen reads nothing from its arguments.
        context.startActivity(TslTitleBarFragmentActivity.createIntent(context, context.getString(R.string.tsl_ones_more_password), null, AuthorizeFragment.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tsl_layout_fragment_authorize, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtVisitorName = (EditText) view.findViewById(R.id.et_visitor_name);
        mEtVisitorPhone = (EditText) view.findViewById(R.id.et_visitor_phone);
        mEtSetNum = (EditText) view.findViewById(R.id.et_set_number);
        mTslChooseKey = (TslCommonListItemView) view.findViewById(R.id.rl_choose_key);
        mTslSetNum = (TslCommonListItemView) view.findViewById(R.id.rl_set_number);
        rlset = (RelativeLayout) view.findViewById(R.id.rl_number);
        btnSend = (Button) view.findViewById(R.id.btn_send);

        // Both values must be 1 for the locked layout; if either differs, the count editor and a
        // tappable key chooser are shown and the read-only count row is hidden.
        if (keyNum == 1 && num == 1) {
            rlset.setVisibility(View.GONE);
            mTslSetNum.setVisibility(View.VISIBLE);
            mTslSetNum.setRightText("1");
            mTslChooseKey.setClickable(false);
            mTslChooseKey.setRightIconVisibility(View.GONE);
            mTslChooseKey.setRightText("示例_钥匙");
        } else {
            rlset.setVisibility(View.VISIBLE);
            mTslSetNum.setVisibility(View.GONE);
            mTslChooseKey.setClickable(true);
            mTslChooseKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialoog();
                }
            });
        }

        //发送
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    /**
     * 显示对话框
     */
    private void showDialoog() {
        List list = new ArrayList<String>();
        list.add("A");
        list.add("B");
        new TslActionSheet(getContext(), "选择钥匙", list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, "#333333").show();
    }

    /**
     * 获取访客姓名
     */
    private String getName() {
        return mEtVisitorName.getEditableText().toString();
    }

    /**
     * 获取访客手机号码
     */
    private String getPhone() {
        return mEtVisitorPhone.getEditableText().toString();
    }

    /**
     * 获取限制的次数
     */
    private String getSetNum() {
        // Returns text, not a number, so the caller must parse it; when num is not 1 the result
        // can be an empty string.
        if (num == 1) {
            return "1";
        } else {
            return mEtSetNum.getEditableText().toString();
        }
    }
}
