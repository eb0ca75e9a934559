/*
 * Configurable title bar with a left action area, a centre title and a right action area. The
 * centre shows one of three forms: a single text, an image or two stacked lines. The right area
 * holds a text and two images. XML attributes choose the initial title, icon, button texts and
 * left and right option codes. setLeftView and setRightView turn an option code into visibility
 * and icon changes and store it in mLOption or mROption. Taps on the left or right image or text
 * go to OnHeaderClickListener together with the stored option. Public setters change single parts
 * after inflation.
 */
package com.zenrilin.android.house.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilin.android.house.R;

public class HeaderView extends LinearLayout implements
        View.OnClickListener {

    private TextView mHeaderTitle;
    private ImageView mHeaderImage;
    private TextView mHeaderTitleTop;
    private TextView mHeaderTitleBottom;
    private TextView rbtnTV;
    private TextView lbtnTV;
    private RelativeLayout rbtnView;
    private RelativeLayout lbtnView;
    public ImageView rbtnImg;
    public ImageView rbtnImg2;
    public ImageView lbtnImg;
    private View gapLine;//中间的分割线

    /**
     * Option last applied to each side. It is null until a handled option other than HEADER_NONE
     * is set, and while it is null onClick forwards nothing.
     */
    private Integer mLOption;
    private Integer mROption;

    /**
     * Option codes come from the option attributes or setLeftType/setRightType. The left side
     * handles NONE, BACK, BACK_WEBVIEW and LEFT_TEXT; the right side handles NONE, PIC and TEXT.
     * Any other code changes nothing.
     */
    public static final int HEADER_NONE = 0;
    public static final int HEADER_BACK = 1;
    public static final int HEADER_PIC = 2;   //右侧是图片
    public static final int HEADER_TEXT = 3;   //右侧是文字
    public static final int HEADER_BACK_WEBVIEW = 4;
    public static final int HEADER_LEFT_TEXT = 5;   //左侧是文字
    public static final int HEADER_TITLE_IMAGE = 6; //中部是图片

    /**
     * The only constructor takes attributes, so the view is built from XML or with explicit
     * attributes. The stacked title views are hidden after initView because they are looked up
     * there.
     */
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        mHeaderTitleTop.setVisibility(View.GONE);
        mHeaderTitleBottom.setVisibility(View.GONE);
    }

    /**
     * Inflates the bar into this view, then sets up the areas in left, centre, right order. Each
     * side's views are looked up before its option call, because setLeftView and setRightView use
     * them.
     */
    void initView(Context context, AttributeSet attrs) {
        // indices into R.styleable.HeaderView
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderView, 0, 0);
        // Indices read: 5 title, 0 centre icon, 3 right text, 1 left text, 2 left option, 4 right
        // option. Both options default to 0, which is HEADER_NONE.
        String title = a.getString(5);
        int iconID = a.getResourceId(0, 0);
        String rbtnType = a.getString(3);
        String lbtnType = a.getString(1);
        Integer lOption = a.getInteger(2, 0);
        Integer rOption = a.getInteger(4, 0);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_header_bar, this);

        //左侧区域
        lbtnView = (RelativeLayout) findViewById(R.id.base_header_lbtn);
        lbtnImg = (ImageView) findViewById(R.id.base_header_lbtn_img);
        lbtnImg.setOnClickListener(this);
        lbtnTV = (TextView) findViewById(R.id.base_header_lbtn_tv);
        lbtnTV.setText(lbtnType);
        lbtnTV.setOnClickListener(this);
        this.setLeftView(lOption);

        //中间区域
        mHeaderTitle = (TextView) findViewById(R.id.base_header_title_tv);
        mHeaderImage = (ImageView) findViewById(R.id.base_header_title_iv);
        mHeaderTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            mHeaderTitle.setText(title);
            mHeaderImage.setVisibility(View.GONE);
            mHeaderTitle.setVisibility(View.VISIBLE);
        }
        // Runs after the title check, so when both a title and an icon are set, the icon shows and
        // the text is hidden.
        if(iconID != 0){
            mHeaderImage.setImageResource(iconID);
            mHeaderTitle.setVisibility(View.GONE);
            mHeaderImage.setVisibility(View.VISIBLE);
        }
        mHeaderTitleTop = (TextView) findViewById(R.id.base_header_title_top_tv);
        mHeaderTitleBottom = (TextView) findViewById(R.id.base_header_title_bottom_tv);

        //右侧区域
        rbtnView = (RelativeLayout) findViewById(R.id.base_header_rbtn);
        rbtnImg = (ImageView) findViewById(R.id.base_header_rbtn_img);
        rbtnImg.setOnClickListener(this);
        rbtnImg2 = (ImageView) findViewById(R.id.base_header_rbtn_img2);
        rbtnImg2.setOnClickListener(this);
        rbtnTV = (TextView) findViewById(R.id.base_header_rbtn_tv);
        // The right text is set even when the right option is not HEADER_TEXT; its visibility
        // comes from the layout or the option.
        rbtnTV.setText(rbtnType);
        rbtnTV.setOnClickListener(this);
        this.setRightView(rOption);
        //横线
        gapLine = findViewById(R.id.base_header_title_line);
    }

    /**
     * setShowGap and setShowDivider act on the same divider line; GONE also removes its space.
     */
    public void setShowGap(boolean show){
        gapLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * HEADER_NONE hides the whole area with INVISIBLE, which keeps its space, and leaves mLOption
     * unchanged. LEFT_TEXT hides the image the same way, so the image still takes space next to
     * the text.
     */
    private void setLeftView(int Opt){
        switch (Opt) {
            case HEADER_NONE:
                lbtnView.setVisibility(View.INVISIBLE);
                break;
            case HEADER_BACK:
                lbtnImg.setImageResource(R.mipmap.base_header_back_bg);
                lbtnView.setVisibility(View.VISIBLE);
                mLOption = HEADER_BACK;
                break;
            case HEADER_BACK_WEBVIEW:
                lbtnImg.setImageResource(R.mipmap.base_header_back_bg);
                lbtnView.setVisibility(View.VISIBLE);
                mLOption = HEADER_BACK_WEBVIEW;
                break;
            case HEADER_LEFT_TEXT:
                lbtnTV.setVisibility(View.VISIBLE);
                lbtnImg.setVisibility(View.INVISIBLE);
                lbtnView.setVisibility(View.VISIBLE);
                mLOption = HEADER_LEFT_TEXT;
                break;
            default:
                break;
        }
    }

    /**
     * Follows the same rules as setLeftView, using rbtnView, rbtnImg, rbtnTV and mROption.
     */
    private void setRightView(int Opt){
        switch (Opt) {
            case HEADER_NONE:
                rbtnView.setVisibility(View.INVISIBLE);
                break;
            case HEADER_PIC:
                rbtnImg.setImageResource(R.mipmap.base_header_pic);
                rbtnView.setVisibility(View.VISIBLE);
                mROption = HEADER_PIC;
                break;
            case HEADER_TEXT:
                rbtnTV.setVisibility(View.VISIBLE);
                rbtnImg.setVisibility(View.INVISIBLE);
                rbtnView.setVisibility(View.VISIBLE);
                mROption = HEADER_TEXT;
                break;
            default:
                break;
        }
    }

    public void setHeaderColor(int color) {
        findViewById(R.id.base_header_layout).setBackgroundColor(color);
    }

    /**
     * Switches to the single-line title and hides the image and both stacked lines.
     */
    public void setText(String title) {
        mHeaderTitle.setVisibility(View.VISIBLE);
        mHeaderTitle.setText(title);
        mHeaderImage.setVisibility(View.GONE);
        mHeaderTitleTop.setVisibility(View.GONE);
        mHeaderTitleBottom.setVisibility(View.GONE);
    }
    /**
     * Switches to the two stacked lines and hides the single title; the centre image is left as it
     * was.
     */
    public void setTitle(String top, String bottom) {
        mHeaderTitle.setVisibility(View.GONE);
        mHeaderTitleTop.setText(top);
        mHeaderTitleTop.setVisibility(View.VISIBLE);
        mHeaderTitleBottom.setText(bottom);
        mHeaderTitleBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Also switches to stacked mode, so calling it alone shows the stacked lines with whatever
     * text they already hold.
     */
    public void setTitleTextColor(int topColor,int bottomColor) {
        mHeaderTitle.setVisibility(View.GONE);
        mHeaderTitleTop.setTextColor(topColor);
        mHeaderTitleTop.setVisibility(View.VISIBLE);
        mHeaderTitleBottom.setTextColor(bottomColor);
        mHeaderTitleBottom.setVisibility(View.VISIBLE);
    }

    public ImageView getLeftImg(){return this.lbtnImg;}

    public void setLeftType(int lOption) {
        setLeftView(lOption);
    }

    public void setRightType(int ROption) {
        setRightView(ROption);
    }

    public void setRightShown(boolean is_shown) {
        if (is_shown) {
            rbtnView.setVisibility(View.VISIBLE);
        } else {
            rbtnView.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftImg(int iconID) {
        lbtnImg.setImageResource(iconID);
        lbtnImg.setVisibility(VISIBLE);
    }

    /**
     * An id of 0 hides the right image instead of setting a resource.
     */
    public void setRightImg(int iconID) {
        if (iconID == 0) {
            rbtnImg.setVisibility(View.INVISIBLE);
        } else {
            rbtnImg.setImageResource(iconID);
            rbtnImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isShown is also false when any ancestor, such as the right area, is not visible.
     */
    public boolean isRightImgShown() {
        return rbtnImg.isShown();
    }

    public void setRightImg2(int iconID) {
        rbtnImg2.setImageResource(iconID);
        rbtnImg2.setVisibility(VISIBLE);
    }

    /**
     * Replaces this view as the listener, so taps on the second right image bypass
     * OnHeaderClickListener.
     */
    public void setRightImg2Click(OnClickListener onClickListener){
        rbtnImg2.setOnClickListener(onClickListener);
    }

    /**
     * Replaces this view as the listener, so taps on the right image no longer reach
     * OnHeaderClickListener with mROption.
     */
    public void setRightImgClick(OnClickListener onClickListener){
        rbtnImg.setOnClickListener(onClickListener);
    }

    public void setRightText(String rght) {
        rbtnTV.setText(rght);
        rbtnTV.setVisibility(VISIBLE);
    }
    public void setRightTextColor(int color) {
        rbtnTV.setTextColor(color);
    }

    public void setLeftText(String lf) {
        lbtnTV.setText(lf);
    }


    public void setLeftAction(boolean is_show) {
        if (is_show) {
            lbtnView.setVisibility(View.VISIBLE);
        } else {
            lbtnView.setVisibility(View.INVISIBLE);
        }
    }

    public void setShowDivider(boolean isShow) {
        findViewById(R.id.base_header_title_line).setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Forwards a tap only when a listener is set and that side has a stored option. rbtnImg2 has
     * no case here. Example: after setLeftType(HEADER_BACK), tapping the left image calls
     * OnHeaderClick(this, 1).
     */
    @Override
    public void onClick(View v) {
        HeaderView header = this;
        switch (v.getId()) {
            case R.id.base_header_lbtn_img:
                if (mHeaderClickListener != null && mLOption != null)
                    mHeaderClickListener.OnHeaderClick(header, mLOption);
                break;
            case R.id.base_header_lbtn_tv:
                if (mHeaderClickListener != null && mLOption != null)
                    mHeaderClickListener.OnHeaderClick(header, mLOption);
                break;
            case R.id.base_header_rbtn_img:
                if (mHeaderClickListener != null && mROption != null)
                    mHeaderClickListener.OnHeaderClick(header, mROption);
                break;
            case R.id.base_header_rbtn_tv:
                if (mHeaderClickListener != null && mROption != null)
                    mHeaderClickListener.OnHeaderClick(header, mROption);
                break;
        }
    }

    private OnHeaderClickListener mHeaderClickListener;

    public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
        mHeaderClickListener = headerClickListener;
    }

    /** 点击用的回调接口 */
    public interface OnHeaderClickListener {
        /**
         * 点击之后调用的事件
         *
         * @param v 点击的对象
         * @param type 点击的类型
         */
        void OnHeaderClick(View v, int type);
    }

    /**
     * Unlike setText, this leaves the stacked title lines as they are.
     */
    public void setHeaderTitle(String headerTitle){
        mHeaderTitle.setText(headerTitle);
        mHeaderTitle.setVisibility(VISIBLE);
        mHeaderImage.setVisibility(GONE);
    }

}
