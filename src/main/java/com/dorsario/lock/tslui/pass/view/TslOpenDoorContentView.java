/*
 * Android compound view that fills the open-door dialog and changes its images, texts and panels
 * as a door-opening attempt moves from state to state. The caller must call bindData first. It
 * stores the wrapped key in data and builds mLoadingAnimation, and every later state method reads
 * one or both of these. After that, setOpening starts the spinner, and the attempt ends in
 * openSuccess, cancelOpenDoor or openDoorFail. getDSStatusSuccess shows a single-switch device's
 * state instead. modifyPassword is the follow-up to the password-error panel that openDoorFail can
 * reveal.
 */
package com.dorsario.lock.tslui.pass.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;
import com.dorsario.lock.tslui.utils.TslOpenErrorMsgUtils;

/**
 * Inflates its own layout, so it can be created from code or from XML through either constructor.
 */
public class TslOpenDoorContentView extends LinearLayout {
    TextView mDialogTvElec;
    public TextView mDialogTvBottomAlert;
    public TslHaloButton mDialogBtnOpenDs;
    public TslHaloButton mDialogBtnRetry;
    public ImageView mDialogIvOpen;
    ImageView mDialogIvLoading;
    ImageView mDialogIvOpenLow;
    RelativeLayout mDialogLlOpenDoor;
    LinearLayout mOpenDoorLayout;
    RelativeLayout mDialogRlOpenLayout;
    EditText mDialogEtPwd;
    public RelativeLayout dianlog_score_ll;
    LinearLayout mRlPasswordErr;
    private TextView mOpenDSTV;
    /**
     * Switch state last reported through getDSStatusSuccess; the shown code only writes it.
     */
    private boolean mIsOpen;
    /**
     * Rotating spinner animation built in bindData; setOpening starts it on mDialogIvLoading and
     * the ending states clear it, so bindData must run before setOpening.
     */
    private Animation mLoadingAnimation;

    private Context mContext;

    /**
     * Key bound by bindData; its name, local flag and lock MAC address are read by the state
     * methods that follow.
     */
    TslWraperKey data;

    public TslOpenDoorContentView(Context context){
        super(context);
        mContext = context;
        init(context);
    }

    public TslOpenDoorContentView(Context context, AttributeSet set) {
        super(context, set);
        mContext = context;
        init(context);
    }

    View view;
    /**
     * Inflating with attachToRoot true adds the layout under this LinearLayout. The returned view
     * is then this container, so the lookups search the new children. Both halo buttons start at
     * status 0 and enabled.
     */
    void init(Context context){
        view = LayoutInflater.from(context).inflate(R.layout.tsl_fragment_open_door_layout,this, true);
        mDialogTvElec          = view.findViewById(R.id.dialog_tv_elec);
        mDialogIvLoading       = view.findViewById(R.id.dialog_open_iv_loading);
        mDialogIvOpen          = view.findViewById(R.id.dialog_iv_open);
        mDialogIvOpenLow       = view.findViewById(R.id.dialog_iv_open_low);
        mDialogRlOpenLayout    = view.findViewById(R.id.dialog_rl_open_layout);
        mDialogTvBottomAlert   = view.findViewById(R.id.dialog_tv_bottom_alert);
        mDialogBtnOpenDs       = view.findViewById(R.id.dialog_btn_open_ds);
        mDialogBtnOpenDs.setStatus(0);
        mDialogBtnOpenDs.setEnabled(true);
        mDialogLlOpenDoor = view.findViewById(R.id.dialog_ll_open_door);
        mOpenDoorLayout   = view.findViewById(R.id.dialog_open_door_layout);
        mDialogEtPwd      = view.findViewById(R.id.dialog_et_pwd);
        mDialogBtnRetry   = view.findViewById(R.id.dialog_btn_retry);
        mDialogBtnRetry.setStatus(0);
        mDialogBtnRetry.setEnabled(true);
        mRlPasswordErr    = view.findViewById(R.id.dialog_ll_password_error);
        dianlog_score_ll  = view.findViewById(R.id.dianlog_score_ll);
        mOpenDSTV         = view.findViewById(R.id.dialog_tv_ds_txt);
    }
    /**
     * Returns false for a null wrapper or a wrapper without a key. In the second case, data and
     * the animation have already been assigned before the return, so later calls still find them
     * set.
     */
    public boolean bindData(TslWraperKey wraperKey){
        if(wraperKey==null){
            return false;
        }
        mLoadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tsl_one_key_loading);
        mLoadingAnimation.setInterpolator(new LinearInterpolator());
        // The 1000 ms duration and linear interpolator are set in code, replacing whatever the
        // animation resource declares, so one turn runs at constant speed.
        mLoadingAnimation.setDuration(1000);

        this.data = wraperKey;
        mDialogIvOpen.setEnabled(true);
        mDialogTvBottomAlert.setVisibility(View.INVISIBLE);
        mDialogBtnOpenDs.setVisibility(View.INVISIBLE);
        KeyBean keyBean = wraperKey.getKey();
        if(keyBean==null) return false;
        // Local and remote keys use different type tables. For example, type 6 gives the village
        // animation in both tables. Type 101 gives the village animation only for remote keys and
        // falls to the default door animation for local keys. Type 8 gives the talk animation only
        // for local keys.
        if(wraperKey.isLocalKey()){
            switch (keyBean.type){
                case 0:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_men);
                    break;
                case 5:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_village);
                    break;
                case 6:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_village);
                    break;
                case 7:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_men);
                    break;
                case 8:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_talk);
                    break;
                case 9:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_gate);
                    break;
                case 10:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_ds);
                    break;
                case 11:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_tk);
                    break;
                case 13:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_men);
                    break;
                case 95:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_gate);
                    break;
                case 96:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_village);
                    break;
                case 97:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_build);
                    break;
                default:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_men);
                    break;
            }
        }else{
            // Remote-key table: several type codes share one animation through fall-through cases,
            // and unlisted types, such as 5 or 9, use the default door animation.
            switch (keyBean.type){
                case 0:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_men);
                    break;
                case 95:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_gate);
                    break;
                case 6:
                case 96:
                case 101:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_village);
                    break;
                case 97:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_build);
                    break;
                case 10:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_ds);
                    break;
                case 11:
                case 99:
                case 100:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_tk);
                    break;
                default:
                    mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_men);
                    break;
            }
        }
        return true;
    }

    /**
     * 查询到成功开锁后加载动画
     */
    public void openSuccess() {
        // Stops the spinner and puts back the static key background before showing the success
        // text. Both local and remote keys get the same message.
        mDialogIvLoading.clearAnimation();
        mDialogIvLoading.setBackgroundResource(R.drawable.tsl_bg_dialog_open_key);
        mDialogBtnOpenDs.setVisibility(INVISIBLE);
        mDialogTvElec.setVisibility(View.VISIBLE);
        if (data.isLocalKey()){
            String str = mContext.getString(R.string.open_success) + "\n";
            mDialogTvElec.setText(str);
        }else {
            String str = mContext.getString(R.string.open_success) + "\n";
            mDialogTvElec.setText(str);
        }
        try {
            // The cast throws if the background set by bindData or getDSStatusSuccess is not an
            // AnimationDrawable; that exception is only logged. Calling stop before start makes
            // the animation replay from its first frame, because start has no effect on a drawable
            // that is already running.
            AnimationDrawable animationDrawable = (AnimationDrawable) mDialogIvOpen.getBackground();
            animationDrawable.stop();
            animationDrawable.start();
        } catch (Exception e) {
            Log.d(TslOpenDoorContentView.class.getSimpleName(), "-->" + e.toString());
        }
        // The image becomes clickable again 1200 ms later, posted through this view's handler.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialogIvOpen.setEnabled(true);
            }
        },1200);
    }

    /**
     * 单键：获取到开关状态后更新显示
     */
    public void getDSStatusSuccess(boolean isOpen) {
        // Disables the main image and shows the animation and button label for the opposite
        // action. If the switch is open, it gets the close animation and the close label; if
        // closed, it gets the open ones.
        mIsOpen = isOpen;
        mDialogIvLoading.setBackgroundResource(R.drawable.tsl_bg_dialog_open_key);
        dianlog_score_ll.setVisibility(View.VISIBLE);
        mDialogIvOpen.setEnabled(false);
        mDialogIvLoading.clearAnimation();
        if(isOpen){
            mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_close_door_ds);
            mDialogTvElec.setText("【"+data.getName()+"】"+mContext.getString(R.string.tsl_auto_state_opened)  + "\n");
            mOpenDSTV.setText(R.string.tsl_auto_btn_close);
        }else{
            mDialogIvOpen.setBackgroundResource(R.drawable.tsl_anim_open_door_ds);
            mDialogTvElec.setText("【"+data.getName()+"】"+mContext.getString(R.string.tsl_auto_state_closed) +  "\n");
            mOpenDSTV.setText(R.string.tsl_auto_btn_open);
        }
        mDialogTvBottomAlert.setVisibility(View.INVISIBLE);
        // The switch button is visible only in this state; the other states hide it again.
        mDialogBtnOpenDs.setVisibility(View.VISIBLE);
    }

    /**
     * 开始开锁
     */
    public void setOpening() {
        // Hides the password-error panel and brings back the open-door panel, reversing
        // openDoorPasswordError, then starts the spinner built in bindData.
        mDialogIvLoading.setBackgroundResource(R.drawable.tsl_dialog_fragment_circle_bg);
        mRlPasswordErr.setVisibility(View.INVISIBLE);
        mDialogLlOpenDoor.setVisibility(View.VISIBLE);
        mOpenDoorLayout.setVisibility(View.VISIBLE);
        mDialogIvLoading.startAnimation(mLoadingAnimation);
        mDialogTvElec.setText(mContext.getString(R.string.tsl_being_used)+"【"+data.getName()+"】\n" + mContext.getString(R.string.tsl_click_again_to_cancel));
    }

    /**
     * 取消开门
     */
    public void cancelOpenDoor(boolean hasCancel){
        // The cancel text is written only when hasCancel is true; otherwise the current text stays
        // while the spinner and buttons are reset.
        if(hasCancel){
            mDialogTvElec.setText(mContext.getString(R.string.tsl_my_query_cancel_ok)+"【"+data.getName()+"】\n" + mContext.getString(R.string.tsl_click_again_to_try_again));
        }
        mDialogIvLoading.setBackgroundResource(R.drawable.tsl_bg_dialog_open_key);
        mDialogIvLoading.clearAnimation();
        mDialogIvOpen.setEnabled(true);
        mDialogIvLoading.clearAnimation();
        mDialogTvBottomAlert.setVisibility(View.INVISIBLE);
        mDialogBtnOpenDs.setVisibility(View.INVISIBLE);
    }

    /**
     * 开锁失败
     */
    public void openDoorFail(int uiCode,String message) {
        // Branch order decides the message. uiCode -1 always shows the given message. Otherwise
        // any non-empty message wins. Only when there is no message, code 4001 on a local key
        // opens the password panel. For example, code 4001 with an empty message shows the panel
        // for a local key, but shows the mapped error description for a remote key.
        dianlog_score_ll.setVisibility(View.INVISIBLE);
        mDialogIvOpen.setEnabled(true);
        mDialogIvLoading.clearAnimation();
        mDialogIvLoading.setBackgroundResource(R.drawable.tsl_bg_dialog_open_key);
        if(uiCode == -1) {
            mDialogTvElec.setText(message + "\n");
        } else if (!TextUtils.isEmpty(message)) {
            mDialogTvElec.setText(message + "\n");
        } else if (uiCode == 4001 && data.isLocalKey()) {
            openDoorPasswordError();
        } else {
            // Error text comes from TslOpenErrorMsgUtils for the code, followed by the retry hint
            // on a new line.
            mDialogTvElec.setText(TslOpenErrorMsgUtils.getErrorDescription(getContext(), uiCode) + "\n"+mContext.getString(R.string.tsl_click_again_to_try_again));
        }
    }

    /**
     * 密码错误时显示输入界面
     */
    private void openDoorPasswordError(){
        // Swaps the open-door panel for the password entry panel, so the user can enter a new
        // password for modifyPassword.
        mRlPasswordErr.setVisibility(View.VISIBLE);
        mOpenDoorLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 密码错误修改密码
     */
    public boolean modifyPassword(){
        // Trims the input, and matches then requires the whole string to be exactly six digits.
        // For example, " 123456 " passes after trimming, while "12345" or "12a456" shows the toast
        // and returns false.
        String password = mDialogEtPwd.getText().toString().trim();
        if(password!=null&&password.matches("\\d{6}")){
            try {
                // A TerminusCheckException is printed and the method returns false, so true means
                // the SDK accepted the update.
                TerminusSDK.getInstance(mContext).updateKeyPasswordByLockAddress(data.getKeyMacAddress(), password);
            } catch (TerminusCheckException e) {
                e.printStackTrace();
                return false;
            }
        }else{
            // Input in the wrong format only shows a toast; the SDK is not called.
            Toast.makeText(mContext, mContext.getString(R.string.tsl_incorrect_password), Toast.LENGTH_LONG).show();
            return false;
        }
        // Also reached when the SDK call returns normally, so true means the format was valid and
        // no check exception was thrown.
        return true;
    }


}
