/*
 * Draws a button as a rounded rectangle or circle with a halo ring around it, inside a
 * RelativeLayout, and animates the halo spreading outward on touch or on request. initView reads
 * XML attributes into colors, sizes and flags. onSizeChanged turns those into the button
 * rectangle, its corner radius and the farthest the halo may spread. initHaloRectF grows the halo
 * rectangle from the button rectangle, and onDraw paints the halo and then the button. Touch
 * handling and playAnimation post message 0 (one animation frame, which reposts itself) and
 * message 1 (stop and restore) to mHandler, which is built with this view as its MessageHandler.
 */
package com.dorsario.lock.tslui.pass.view;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.utils.TslCommonHandler;

/**
 * 本控件用途：
 * 作为功能按钮
 *
 * 本控件使用注意事项：
 * 1. 如果设置按钮位置{@link #mGravity}为 left 或 right 相关,
 *    那么其中的文字也要作出相应的调整。这个应该 Button 本身有相关属性用来
 *    相关位置所要显示的文字。但已尝试使用 Button 子控件设置对应 gravity 等并无作用，
 *    实际文字位置扔居于中间位置。
 *    附Button相关设置项：Button 直接写属性是无法调整文字位置的，
 *    如果更改 Button 背景色为其他占满整个控件的 Drawable，
 *    可能导所有值均无效。
 *
 * 2. 无特殊情况不要使用 {@link #setPadding(int, int, int, int)}
 *    进行设置，此方法用在本控件中可能效果与直接设置属性不一致；
 *    可使用 {@link #mVerticalPadding}，{@link #mHorizontalPadding}
 *    两个属性，这样还可以控制位置；
 *
 * 3. 可以不需要设置 Button 相关的位置属性，因为其本身始终居中，无法补救
 *
 * 4. {@link #mButtonWidth} {@link #mButtonHeight} 需要成对设置，
 *    因为单独设置长或宽可能效果与预期不一致，并且需使用者在单独设置一方时
 *    注意另一方的边界是否合理，否则无法正常显示；
 *
 * 5. {@link #mButtonRadius} 与 {@link #mButtonWidth} {@link #mButtonHeight}
 *    最好配合使用，单独使用可能效果与预期不一致；
 *
 * 6. {@link #mButtonColor} 与 {@link #mDisableButtonColor} {@link #mUnClickButtonColor}
 *    最好配合使用，单独使用可能效果与预期不一致；
 *
 * 7. {@link #mHaloColor} 与{@link #mDisableHaloColor} {@link #mUnClickHaloColor}
 *    最好配合使用，单独使用可能效果与预期不一致；
 *
 * 8. 其他如有新需求酌情添加属性
 *
 */

public class TslHaloButton extends RelativeLayout implements TslCommonHandler.MessageHandler{
    private static final String TAG = "HaloButton";

    /**
     * setStatus accepts only values 0 to 2, so these three constants are the whole range of
     * mStatus.
     */
    public static final int CLICK_ABLE = 0; // 可点击状态
    public static final int UN_CLICK_ABLE = 1; // 模拟不可点击状态（点击效果依然存在）
    public static final int DISABLE = 2; // 不可点击状态（无点击效果）

    /**
     * Only WITH_GRAVITY changes behavior: onTouchEvent then cancels presses outside mHaloRectF,
     * and any other value accepts presses anywhere in the view.
     */
    private static final int EVERY_REGION = 0; // 点击热区为控件的所有区域
    private static final int WITH_GRAVITY = 1; // 点击热区为按钮区域

    /**
     * Colors are ARGB ints with alpha in the high byte, so the default halo is the default button
     * color at alpha 0x33.
     */
    private static final int DEFAULT_HALO_COLOR = 0x3300D9D3; // 默认光环颜色
    private static final int DEFAULT_BUTTON_COLOR = 0xFF00D9D3; // 默认按钮颜色
    private static final int DEFAULT_HALO_UN_CLICK_COLOR = 0xFF00D9D3; // 默认模拟不可点击状态时的光环颜色
    private static final int DEFAULT_BUTTON_UN_CLICK_COLOR = 0xFFFFFFFF; // 默认模拟不可点击状态时的按钮颜色
    private static final int DEFAULT_HALO_DISABLE_COLOR = 0x33BAC6D5; // 默认不可点击状态光环颜色
    private static final int DEFAULT_BUTTON_DISABLE_COLOR = 0xFFBAC6D5; // 默认不可点击状态按钮颜色
    /**
     * Both the frame timer and the linear progress step use this value: with setDuration(320),
     * each frame adds 32 / 320 = 0.1 to fraction, so ten frames reach the end.
     */
    private static final int DEFAULT_REPEAT_TIME = 32 ; // 光环扩散每帧的间隔（毫秒）
    /**
     * haloPaint fills the outer ring rectangle and innerPaint fills the button drawn over it.
     * Status changes reset both colors, and handleMessage changes haloPaint's alpha during a
     * spread.
     */
    private Paint haloPaint;
    private Paint innerPaint;

    private int mStatus; // 状态值DISABLE，UN_CLICK_ABLE，CLICK_ABLE
    private int mHotArea; // 点击热区值EVERY_REGION，WITH_GRAVITY
    private int mGravity; // 设置按钮方位值
    private float mButtonWidth; // 按钮宽度
    private float mButtonHeight; // 按钮高度
    private boolean mAutoButtonWidth; // 按钮宽度未设置时随控件大小计算
    private boolean mAutoButtonHeight; // 按钮高度未设置时随控件大小计算
    private float mVerticalPadding; // 按钮距离控件边缘的垂直边距
    private float mHorizontalPadding; // 按钮距离控件边缘的水平边距

    /**
     * Corner radius of the button, set in onSizeChanged: half the shorter button side when
     * mButtonRadius is -1, otherwise mButtonRadius. The halo radii are this value plus a ring
     * width.
     */
    private float mInnerRadius;
    private RectF mHaloRectF; // 光环的外框大小
    private RectF mInnerRectF; // 按钮区域大小
    private float mHaloWidth; // 光环的宽度
    private float mButtonRadius; // 按钮圆角值，-1时代表圆形按钮（默认即为-1)
    private int mButtonColor; // 按钮颜色
    private int mDisableButtonColor; // 不可点击时按钮颜色
    private int mUnClickButtonColor; // 待点击时按钮颜色
    private int mHaloColor; // 光环颜色
    private int mDisableHaloColor; // 光环不可点击时候的颜色
    private int mUnClickHaloColor; // 待点击按钮光环的颜色
    private boolean mClickEffects; // 点击时是否显示效果
    private boolean mEffectsReverse; // 扩散效果是否往返

    private int buttonColor;
    private int haloColor;
    /**
     * Worked example: a 200x120 view with a 168x88 button gives min(32, 32) / 2 = 16.
     */
    private float mMaxDistance; // 按钮距离自身的width或height最多超出距离
    private float mHaloRadius; // 光环的半径
    private float mDownX; // 点下时的X坐标值
    private float mDownY; // 点下时的Y坐标值
    private float mDrawHaloWidth; // 实时绘制扩散的宽度
    private float mDrawHaloRadius; // 实时绘制扩散的半径
    private int mAlpha; // 透明度
    private int mWidth; // 控件本身宽度
    private int mHeight; // 控件本身高度
    private int status;
    /**
     * Counts direction flips in the reverse spread. It is compared with mCount and set back to 0
     * when that count is reached or when playAnimation(int, int) starts.
     */
    private int count;
    private TslCommonHandler mHandler;

    //Halo expansion effect
    private FloatEvaluator mEvaluator; // 动画评估器
    /**
     * The sign flips at each end of a reverse spread, so a new animation may start with a step of
     * -1.
     */
    private float mIncreaseHaloWidth; // 扩散速率
    /**
     * Wraps back to 0 once it reaches 1. faction is set only by setDuration, so setDuration must
     * run before an evaluator animation.
     */
    private float fraction; // 扩散动画动进度（线性插值器使用）
    private float faction; // 扩散动画单位步时间进度值（线性插值器使用）
    private long mDuration; // 扩散总时间（线性插值器使用）
    private float mDensity; // 屏幕密度值（dpi对应）
    /**
     * Result of the last onTouchEvent, kept so that performLongClick can refuse presses that were
     * rejected, such as those outside the hot area.
     */
    private boolean onTouchEvent;
    private int mScaledTouchSlop; // 系统默认滑动距离像素值，如果手指滑动距离超过此值，则认为手指位移过大，无点击触发
    private int mCount = -1; // 扩散动画往返的次数，-1 表示不限次数

    /**
     * Construction in code passes null attrs, so every attribute takes its default.
     */
    public TslHaloButton(Context context) {
        super(context);
        initView(context, null);
    }

    public TslHaloButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setWillNotDraw(false); // ViewGroup 默认不执行 onDraw，需关闭此标记
        mHandler = new TslCommonHandler(this); // 自定义Handler
        // The reads below must finish before the recycle call at the end of this block.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TslHaloButton);
        mButtonColor = typedArray.getColor(R.styleable.TslHaloButton_buttonColor, DEFAULT_BUTTON_COLOR);
        mHaloColor = typedArray.getColor(R.styleable.TslHaloButton_haloColor, DEFAULT_HALO_COLOR);
        mUnClickButtonColor = typedArray.getColor(R.styleable.TslHaloButton_unClickButtonColor, DEFAULT_BUTTON_UN_CLICK_COLOR);
        mUnClickHaloColor = typedArray.getColor(R.styleable.TslHaloButton_unClickHaloColor, DEFAULT_HALO_UN_CLICK_COLOR);
        mDisableButtonColor = typedArray.getColor(R.styleable.TslHaloButton_disableButtonColor, DEFAULT_BUTTON_DISABLE_COLOR);
        mDisableHaloColor = typedArray.getColor(R.styleable.TslHaloButton_disableHaloColor, DEFAULT_HALO_DISABLE_COLOR);
        mHaloWidth = typedArray.getDimension(R.styleable.TslHaloButton_haloWidth, getResources().getDimension(R.dimen.tsl_length_8dp));
        mButtonRadius = typedArray.getDimension(R.styleable.TslHaloButton_buttonRadius, -1); // 默认没设置是圆形，如果设置则根据设置进行绘制
        // -1 marks an unset size. The two flags remember this so that onSizeChanged recomputes
        // these sizes on every resize.
        mButtonWidth = typedArray.getDimension(R.styleable.TslHaloButton_buttonWidth, -1);
        mButtonHeight = typedArray.getDimension(R.styleable.TslHaloButton_buttonHeight, -1);
        mAutoButtonWidth = mButtonWidth == -1;
        mAutoButtonHeight = mButtonHeight == -1;
        // Paddings also use -1 as unset. When set, a padding replaces the halo width as the margin
        // used to derive an auto button size.
        mVerticalPadding = typedArray.getDimension(R.styleable.TslHaloButton_verticalPadding, -1);
        mHorizontalPadding = typedArray.getDimension(R.styleable.TslHaloButton_horizontalPadding, -1);
        mGravity = typedArray.getInt(R.styleable.TslHaloButton_android_gravity, Gravity.CENTER);
        mHotArea = typedArray.getInt(R.styleable.TslHaloButton_hotArea, EVERY_REGION);
        mStatus = typedArray.getInt(R.styleable.TslHaloButton_status, isEnabled() ? CLICK_ABLE : DISABLE); // 以 status 值优先，没设置则考虑外部是否设置 setEnable
        mClickEffects = typedArray.getBoolean(R.styleable.TslHaloButton_clickEffects, false);
        mEffectsReverse = typedArray.getBoolean(R.styleable.TslHaloButton_effectsReverse, false);
        typedArray.recycle();

        // Used in ACTION_MOVE to tell a drag from a tap.
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = getResources().getDisplayMetrics().density; // 屏幕密度
        // This is the base alpha for the spread fade outside UN_CLICK_ABLE. The default halo color gives 0x33 = 51.
        mAlpha = Color.alpha(mHaloColor);
        // Each frame without an evaluator first steps the halo outward by one pixel.
        mIncreaseHaloWidth = 1F;

        // 初始化绘制圆的画笔对象
        haloPaint = new Paint();
        haloPaint.setDither(true);
        haloPaint.setAntiAlias(true);
        haloPaint.setStyle(Paint.Style.FILL);

        innerPaint = new Paint();
        innerPaint.setDither(true);
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.FILL);

        // This runs before layout, so mInnerRadius is still 0 and the rectangles are null.
        // initHaloRectF then does nothing, and onSizeChanged later sets the real geometry.
        changePaintByStatus();
    }

    /**
     * An unknown status leaves both paints unchanged but still recomputes the halo radius and
     * redraws.
     */
    private void changePaintByStatus() {
        switch (mStatus) {
            case CLICK_ABLE:
                haloPaint.setColor(mHaloColor);
                innerPaint.setColor(mButtonColor);
                mDrawHaloWidth = mHaloWidth;
                break;
            case UN_CLICK_ABLE:
                haloPaint.setColor(mUnClickHaloColor);
                innerPaint.setColor(mUnClickButtonColor);
                mDrawHaloWidth = mDensity; // 待点击时光环大小为1dp
                break;
            case DISABLE:
                haloPaint.setColor(mDisableHaloColor);
                innerPaint.setColor(mDisableButtonColor);
                mDrawHaloWidth = mHaloWidth;
                break;
            default:
                break;
        }
        // The halo corner radius follows the ring width, so the outer edge stays concentric with
        // the button corners.
        mDrawHaloRadius = mInnerRadius + mDrawHaloWidth;
        initHaloRectF();
        invalidate();
    }

    // 是否可点击以status 值为最终依据
    @Override
    public void setEnabled(boolean enabled) {
        // setStatus writes mStatus again and applies the paints, so setEnabled(true) always ends
        // in CLICK_ABLE, even from UN_CLICK_ABLE.
        int status = enabled ? CLICK_ABLE : DISABLE;
        mStatus = status;
        setStatus(status);
    }

    /**
     * Set the state of {@link #CLICK_ABLE}, {@link #UN_CLICK_ABLE}, {@link #DISABLE}.
     * <p>
     * @param status {@link #CLICK_ABLE}, {@link #UN_CLICK_ABLE}, {@link #DISABLE}
     */
    public void setStatus(int status) {
        // Values outside 0 to 2 are rejected before any state changes.
        if (status < 0 || status > 2) {
            throw new IllegalArgumentException("status must be one of the status");
        }
        mStatus = status;
        super.setEnabled(status != DISABLE); // 仅 DISABLE 状态时禁用控件
        changePaintByStatus();
    }

    public void setButtonColor(int buttonColor) {
        // This also writes mButtonColor, so the next status change keeps the new button color.
        this.buttonColor = buttonColor;
        this.mButtonColor = buttonColor;
        // The paint changes at once, whatever the current status. A later status change to
        // UN_CLICK_ABLE or DISABLE switches to those colors, and a change back to CLICK_ABLE uses
        // this new color.
        innerPaint.setColor(buttonColor);
        invalidate();
    }

    public void setHaloColor(int haloColor) {
        // mAlpha is not updated here, so spread fades outside UN_CLICK_ABLE still use the alpha
        // read from the halo color at construction.
        this.mHaloColor = haloColor;
        haloPaint.setColor(haloColor);
        invalidate();
    }

    /**
     * UN_CLICK_ABLE fades from the alpha of its own halo color, and every other status uses
     * mAlpha.
     */
    private int baseAlpha() {
        return mStatus == UN_CLICK_ABLE ? Color.alpha(mUnClickHaloColor) : mAlpha;
    }

    /**
     * Message 0 draws one spread frame and reposts itself every DEFAULT_REPEAT_TIME ms until a
     * message 1 arrives. Message 1 removes pending frames and restores the resting halo.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 执行扩散效果
                if (mEvaluator != null) {
                    // Linear progress: fraction goes up by faction each frame and is passed to the
                    // evaluator as its input.
                    fraction += faction; // 计算进度
                    // FloatEvaluator interpolates linearly, so the drawn width moves from
                    // mHaloWidth at fraction 0 to mMaxDistance at fraction 1.
                    mDrawHaloWidth = mEvaluator.evaluate(fraction, mHaloWidth, mMaxDistance);
                    mDrawHaloRadius = mInnerRadius + mDrawHaloWidth;
                    if (fraction >= 1) { // 到达终点，重新计算
                        fraction = 0f;
                        // The reset is posted rather than done here, so this frame still draws and
                        // reposts itself. The reset, with no delay, then removes that 32 ms frame.
                        mHandler.sendEmptyMessageDelayed(1, 0); // 立即发送还原消息

                    }
                } else {
                    mDrawHaloWidth += mIncreaseHaloWidth; // 向内或向外扩散
                    mDrawHaloRadius = mInnerRadius + mDrawHaloWidth;
                    if (mEffectsReverse) { // 如果扩散效果往返
                        // Worked example with mCount 2: the width climbs from mHaloWidth to
                        // mMaxDistance (flip, count 1), falls back to mHaloWidth (flip, count 2),
                        // then the reset is posted.
                        if (mDrawHaloWidth >= mMaxDistance || mDrawHaloWidth <= mHaloWidth) { // 如果达到最大最小量
                            mIncreaseHaloWidth = -mIncreaseHaloWidth; // 反转扩散方向
                            count++;
                            if (mCount == count && mCount != -1) { // 到达要求次数
                                count = 0;
                                // Setting mCount back to -1 means later reverse spreads loop until
                                // a message 1 stops them.
                                mCount = -1;
                                mHandler.sendEmptyMessageDelayed(1, 0); // 到达终点设置为初始值
                            }
                            Log.i(TAG, "count = " + mCount);
                        }
                    } else { // 一次动画
                        // Without reverse, the width jumps back to rest at the far end and the
                        // spread starts again, looping until a message 1 arrives.
                        if (mDrawHaloWidth >= mMaxDistance) { // 到达终点设置为初始值
                            mDrawHaloWidth = mHaloWidth;
                            mDrawHaloRadius = mHaloRadius;
                        }
                    }
                }
                Log.i(TAG, "mDrawHaloRadius = " + mDrawHaloRadius);
                // Alpha scales by the ratio of the resting term r² minus inner² to the current
                // one, so the halo fades as it spreads. Example: inner 40, rest 48 and current 56
                // give 704 / 1536, about 0.46 of the base alpha.
                float width = (mHaloRadius * mHaloRadius) - (mInnerRadius * mInnerRadius);
                float radius = mDrawHaloRadius * mDrawHaloRadius - (mInnerRadius * mInnerRadius);
                int alpha = (int) (baseAlpha() * width / radius);
                haloPaint.setAlpha(alpha); // 扩散时透明度渐变
                initHaloRectF();
                invalidate();
                // Each frame schedules the next, which makes the loop; only removeMessages(0) ends
                // it.
                mHandler.sendEmptyMessageDelayed(0, DEFAULT_REPEAT_TIME); // 快速延时执行，产生动画效果
                break;
            case 1: // Click效果消退
                // Pending frames must go first, since each frame would repost message 0 and
                // restart the loop.
                mHandler.removeMessages(0);
                mDrawHaloWidth = mHaloWidth; // 光环大小还原
                mDrawHaloRadius = mHaloRadius; // 半径还原
                // Undoes the fade that the frames applied to haloPaint.
                haloPaint.setAlpha(baseAlpha()); // 透明度还原
                initHaloRectF();
                invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) { // 控件大小未变不进行操作
            mWidth = w;
            mHeight = h;
            // -1 means not set. Without padding the button fills the view less one halo width per
            // side, so w 200 with a 16 px halo gives 168. An unset size is reset to -1 here, so
            // each size change computes it again.
            if (mAutoButtonWidth) {
                mButtonWidth = -1;
            }
            if (mAutoButtonHeight) {
                mButtonHeight = -1;
            }
            // When a padding is set it replaces the halo width as the margin: w 200 with
            // horizontal padding 20 gives 160.
            if (mButtonWidth == -1 && mHorizontalPadding == -1) {
                mButtonWidth = w - mHaloWidth * 2;
            } else if (mButtonWidth == -1 && mHorizontalPadding != -1) {
                mButtonWidth = w - mHorizontalPadding * 2;
            }

            if (mButtonHeight == -1 && mVerticalPadding == -1) {
                mButtonHeight = mHeight - mHaloWidth * 2;
            } else if (mButtonHeight == -1 && mVerticalPadding != -1) {
                mButtonHeight = mHeight - mVerticalPadding * 2;
            }

            if (mButtonRadius == -1) { // 是否自定义了圆角，否则默认是圆按钮
                mInnerRadius = Math.min(mButtonWidth, mButtonHeight) / 2;
            } else {
                mInnerRadius = mButtonRadius;
            }

            mDrawHaloWidth = mHaloWidth;
            // mHaloRadius is the resting outer radius. handleMessage uses it as the reset value
            // and as the reference for alpha.
            mHaloRadius = mInnerRadius + mHaloWidth;

            // 待点击时光环大小为1dp
            if (mStatus == UN_CLICK_ABLE) {
                mDrawHaloWidth = mDensity;
            }
            mDrawHaloRadius = mInnerRadius + mDrawHaloWidth;

            // The spread stops when the ring fills the smaller of the free horizontal and vertical
            // space on one side.
            float minDistance = Math.min(mWidth - mButtonWidth, mHeight - mButtonHeight);
            mMaxDistance = minDistance / 2; // 按钮距离左右或上下最远距离
            // Side gravities leave one halo width to that edge. Every value without its own case,
            // including combinations such as LEFT | TOP, falls through to centering.
            switch (mGravity) {
                case Gravity.LEFT:
                case Gravity.LEFT | Gravity.CENTER_VERTICAL:
                    // Example: height 120 with button height 88 gives top 16 and bottom 104, which
                    // centers the button vertically.
                    mInnerRectF = new RectF(mHaloWidth, (mHeight - mButtonHeight) / 2f, mButtonWidth + mHaloWidth,
                            (mHeight + mButtonHeight) / 2f);
                    break;
                case Gravity.RIGHT:
                case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                    mInnerRectF = new RectF(mWidth - mButtonWidth - mHaloWidth, (mHeight - mButtonHeight) / 2f,
                            mWidth - mHaloWidth, (mHeight + mButtonHeight) / 2f);
                    break;
                case Gravity.TOP:
                case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                    mInnerRectF = new RectF((mWidth - mButtonWidth) / 2f, mHaloWidth, (mWidth + mButtonWidth) / 2f,
                            mButtonHeight + mHaloWidth);

                    break;
                case Gravity.BOTTOM:
                case Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM:
                    mInnerRectF = new RectF((mWidth - mButtonWidth) / 2f, mHeight - mButtonHeight - mHaloWidth,
                            (mWidth + mButtonWidth) / 2f, mHeight - mHaloWidth);
                    break;
                case Gravity.CENTER:
                default:
                    mInnerRectF = new RectF((mWidth - mButtonWidth) / 2f, (mHeight - mButtonHeight) / 2f,
                            (mWidth + mButtonWidth) / 2f, (mHeight + mButtonHeight) / 2f);
            }
            // The halo rectangle exists only after the first size change, so initHaloRectF and
            // onDraw rely on layout having happened.
            mHaloRectF = new RectF(); // 光环的外框大小
            initHaloRectF(); // 初始光环大小
        }
    }

    /**
     * Grows the button rectangle by mDrawHaloWidth on each side: inner left 16 with an 8 px ring
     * gives left 8. It does nothing until both rectangles exist.
     */
    private void initHaloRectF() {
        if (mInnerRectF != null && mHaloRectF != null) {
            mHaloRectF.left = mInnerRectF.left - mDrawHaloWidth;
            mHaloRectF.top = mInnerRectF.top - mDrawHaloWidth;
            mHaloRectF.right = mInnerRectF.right + mDrawHaloWidth;
            mHaloRectF.bottom = mInnerRectF.bottom + mDrawHaloWidth;
        }
    }

    // 在ViewGroup中拦截子 View 的点击事件，触发自身的点击事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In CLICK_ABLE this view takes the whole gesture, so child views such as the label get no
        // touches. In other statuses children see touches first.
        return isEnabled() && mStatus == CLICK_ABLE;
    }

    // 用时注意 ViewGroup 与 View 的 onTouchEvent 返回值
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class handles click and pressed state. Its result decides whether this view
        // follows the gesture at all.
        onTouchEvent = super.onTouchEvent(event);
        if (onTouchEvent && mStatus != DISABLE) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    if (mHotArea == WITH_GRAVITY && !mHaloRectF.contains(mDownX, mDownY)) { // 按下位置不在按钮区域而事件热区为 WITH_GRAVITY
                        onTouchEvent = false;
                        // A copy marked CANCEL is fed to the base class so it drops the pressed
                        // state set for this DOWN. Returning false then ends the gesture here.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Clearing both messages drops a reset still pending from the last release,
                    // and the spread resumes from the current width.
                    if (onTouchEvent && mClickEffects) {
                        mHandler.removeMessages(0);
                        mHandler.removeMessages(1);
                        mHandler.sendEmptyMessageDelayed(0, DEFAULT_REPEAT_TIME);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    // 判断移动的距离是否超过系统默认的滑动距离，如果移动范围过大，则认为是滑动，否则是点击
                    if (Math.sqrt((moveX - mDownX) * (moveX - mDownX) + (moveY - mDownY) * (moveY - mDownY))
                            > mScaledTouchSlop) {
                        // Only the pending frame is removed, so the halo freezes at its current
                        // width until UP or CANCEL posts the reset.
                        mHandler.removeMessages(0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (onTouchEvent && mClickEffects) {
                        // The 320 ms delay lets the spread keep running briefly after release
                        // before message 1 restores the resting halo.
                        mHandler.sendEmptyMessageDelayed(1, 320);
                    }
                    break;
                default:
                    break;
            }

        }
        return onTouchEvent; // 如果父类返回true则返回自身 view 的效果标记位，否则返回 false
    }

    @Override
    public boolean performLongClick() {
        // Long clicks pass through only when the last press was accepted by onTouchEvent.
        if (onTouchEvent) {
            return super.performLongClick();
        }
        return onTouchEvent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing waits until onSizeChanged has set a non-zero size, which is also when both
        // rectangles exist.
        if (mWidth * mHeight != 0) {
            // The halo is drawn first and the button over it, so only the ring outside the button
            // shows in the halo color.
            canvas.drawRoundRect(mHaloRectF, mDrawHaloRadius, mDrawHaloRadius, haloPaint);
            canvas.drawRoundRect(mInnerRectF, mInnerRadius, mInnerRadius, innerPaint);
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services report this layout as a Button.
        return Button.class.getName();
    }

    /**
     * Returns the first direct child that is a TextView, which includes a Button, or null when
     * there is none. Nested children are not searched.
     */
    public TextView getButton() {
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child instanceof TextView) {
                return (TextView) child;
            }
        }
        return null;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * 启动动画
     *
     * @param count      次数
     * @param durationMS 延迟
     */
    public void playAnimation(int count, int durationMS) {
        // A call such as playAnimation(2, 0) picks this overload, while a long first argument
        // picks the duration overload. The count applies only to the reverse path without an
        // evaluator, and the second argument delays the first frame.
        mCount = count;
        this.count = 0;
        mHandler.sendEmptyMessageDelayed(0, durationMS);
    }

    /**
     * 启动动画
     *
     * @param femmMS     扩散总时长
     * @param durationMS 延迟
     */
    public void playAnimation(long femmMS, int durationMS) {
        // faction must be set before the first frame, because the evaluator path advances fraction
        // by it.
        setDuration(femmMS);
        mHandler.sendEmptyMessageDelayed(0, durationMS);
    }

    /**
     * 光环宽度动画
     * 实际是一个估值器
     * 通过该估值器，来实现按钮不断扩大光环宽度的动画
     *
     * @param evaluator 估值器
     */
    public void setEvaluator(FloatEvaluator evaluator) {
        // A non-null evaluator moves handleMessage to the fraction path, where mEffectsReverse and
        // mCount are not read. null returns it to the pixel-step path.
        this.mEvaluator = evaluator;
    }

    public void setDuration(long duration) {
        mDuration = duration;
        // Example: duration 640 gives 32 / 640 = 0.05 per frame, so each spread takes 20 frames.
        // Duration must be non-zero.
        faction =  DEFAULT_REPEAT_TIME / (float) duration;
    }

    /**
     * Lets callers match custom colors to the built-in default.
     */
    public static int getDefaultButtonColor() {
        return DEFAULT_BUTTON_COLOR;
    }

    public static int getDefaultHaloColor() {
        return DEFAULT_HALO_COLOR;
    }
}
