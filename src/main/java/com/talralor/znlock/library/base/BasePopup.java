/*
 * Wraps PopupWindow so subclasses supply a layout and build their views in initView, then open it
 * with one of the show methods. Opening dims the host activity's window through backgroundAlpha,
 * and onDismiss, registered as the dismiss listener, sets the alpha back to 1. Each show method
 * toggles: calling it while the popup is already showing dismisses it instead. Views passed to
 * setOnClickListener send their clicks to onClick, which notifies the CustomPopupListener and then
 * dismisses the popup.
 */
package com.talralor.znlock.library.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talralor.znlock.library.utils.SoftKeyUtil;
import com.talralor.znlock.library.utils.UIUtils;

public abstract class BasePopup extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    protected Activity context;
    protected View contentView;
    private CustomPopupListener onItemClick;

    public void setOnItemClickListener(CustomPopupListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public BasePopup(Context context, int resource) {
        super(context);

        // The context must be an Activity, because backgroundAlpha needs its window; any other
        // Context fails this cast.
        this.context = (Activity) context;
        // 建立一个LayoutInflater来控制layout做为显示在Popup Window中的View
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 从layout中获取View并设置为Content
        contentView = inflater.inflate(resource, null);

        // contentView is set before initView runs, so findViewById already works inside it. This
        // runs during the superclass constructor, so subclass field initializers run afterwards
        // and overwrite any values initView gave those fields.
        initView();

        // 设置View到PopupWindow中
        setContentView(contentView);

        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // 透明背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A fully transparent drawable gives the window a background without drawing anything
        // behind the layout.
        setBackgroundDrawable(dw);

        setOnDismissListener(this);
    }

    abstract public void initView();

    public <T extends View> T findViewById(int resource) {
        return contentView.findViewById(resource);
    }

    protected void setDefaultPopupWindow(int animatorResource){
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(animatorResource);
    }

    /**
     * Every view passed here reports to onClick, so a click on any of them reaches the listener
     * and then closes the popup.
     */
    protected void setOnClickListener(View... views){
        for (int i = 0; i < views.length; i++){
            views[i].setOnClickListener(this);
        }
    }

    public void showAtBottomPopup(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        } else {
            dismiss();
        }
    }

    /**
     * 显示在中心
     */
    public void showAtCenterPopup(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.5f);
        } else {
            dismiss();
        }
    }

    public void showAtRightPopup(View parent) {
        if (!isShowing()) {
            // Anchored to the parent's right edge and shifted by the negative dip2px(100) and
            // dip2px(88) offsets.
            showAtLocation(parent, Gravity.RIGHT, -UIUtils.dip2px(100), -UIUtils.dip2px(88));
            backgroundAlpha(0.5f);
        } else {
            dismiss();
        }
    }

    public void showAsPopup(View parent, boolean isBg, int xoffInPixels, int yoffInPixels) {
        if (!isShowing()) {
            showAsDropDown(parent, xoffInPixels, yoffInPixels);
            if (isBg) {
                backgroundAlpha(0.5f);
            }
        } else {
            dismiss();
        }
    }

    public void showAsPopup(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent);
            backgroundAlpha(0.4f);
        } else {
            dismiss();
        }
    }

    /**
     * 设置背景颜色渐变
     */
    public void backgroundAlpha(float alpha) {
        SoftKeyUtil.closeSoftInput(context);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        // Only exactly 1f clears the dim flag; any other value, such as 0.5f from a show method,
        // sets the flag along with that alpha.
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            onItemClick.onClickListener(v);
        }

        if (isShowing()) {
            dismiss();
        }
    }

    public interface CustomPopupListener {
        void onClickListener(View view);
    }
}
