/*
 * Static helpers for views and the running app: hit-testing and animation checks, rendering a view
 * to a bitmap, and a click debounce. They also resize views by a ratio, style part of a text,
 * measure a layout offscreen, check the top task and tint compound drawables. The click check
 * keeps its last accepted time in one static field, so all callers share one debounce window. Each
 * changeTextSize overload fills one default and passes down to the full version.
 */
package com.dorsario.lock.tslui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dorsario.lock.tslui.widget.TslMeasureLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * view 操作相关工具类
 */
public class TslViewUtils {

    /**
     * Time in milliseconds of the last click that isFastDoubleClick accepted; every caller in the
     * process shares it.
     */
    private static long lastClickTime;

    /**
     * Coordinates must be in the parent's space, as getLeft and getTop are. The right and bottom
     * edges are excluded, and a null view is never under the point.
     */
    public static boolean isViewUnder(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        return x >= view.getLeft() && x < view.getRight()
                && y >= view.getTop() && y < view.getBottom();
    }

    public static boolean isViewInAnimation(View view) {
        Animation animation = view.getAnimation();
        // Counts only between start and end, so an animation that is set but not started, or has
        // finished, gives false.
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    public static Bitmap getBitmapFromView(View view) {
        Bitmap mBitmap;
        try {
            view.setDrawingCacheEnabled(true);
            // RGB_565 has no alpha channel, so transparent areas come out opaque. A view with zero
            // size makes createBitmap throw, and null is returned.
            mBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(mBitmap);
            view.draw(canvas);
            view.setDrawingCacheEnabled(false);
            return mBitmap;
        } catch (Exception e) {
        }
        return null;
    }

    private static final long DELAY_TIME = 500;

    /**
     * 判断是否快速点击两次，默认0.5s内判定为快速点击
     *
     * @return boolean
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DELAY_TIME);
    }

    /**
     * 判断是否快速点击两次
     *
     * @param delay 快速点击判定时间(ms)
     * @return boolean
     */
    public static boolean isFastDoubleClick(long delay) {
        // Example with 500 ms: clicks at 1000 and 1300 give false, then true. The second click
        // does not move lastClickTime, so a click at 1600 is 600 ms on and returns false. A clock
        // that goes backwards gives a non-positive gap, which counts as a normal click.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < delay) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void reSetViewSize(final View view, final float ratio) {
        int w = view.getWidth();
        int h = view.getHeight();

        // A zero or negative product means the view has not been measured yet, so scaling waits
        // for the next layout pass.
        if (w * h <= 0) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first, because the resize triggers another layout
                    // and would otherwise scale the view again and again.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = (int) (view.getWidth() * ratio);
                    layoutParams.height = (int) (view.getHeight() * ratio);
                    view.setLayoutParams(layoutParams);
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Truncates toward zero: 201x100 with ratio 1.5 gives 301x150.
            layoutParams.width = (int) (w * ratio);
            layoutParams.height = (int) (h * ratio);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 根据图片大小和与现实屏幕等比例获取imageview高度
     */
    public static int getViewHeightByBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image bounds, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Scales the image height to the screen width, rounded to the nearest pixel by adding half
        // the divisor. For a 300x200 image on a 1000 px screen: (400000 + 300) / 600 = 667.
        return (imageHeight * 2 * widthPixels + imageWidth) / (2 * imageWidth);
    }

    /**
     * textView 文字部分变大
     *
     * @param textView  要改变的控件
     * @param str       要改变的文字字符串
     * @param fontSize  放大后的大小
     * @param style     新的样式，默认正常样式
     */
    public static void changeTextSize(TextView textView, String str, int start, int end, int fontSize, int style) {
        SpannableString spannableString = new SpannableString(str);
        // The size is in dip because the second argument is true.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize, true);
        // Exclusive bounds mean that text inserted later at either edge does not take on the span.
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * textView 文字部分变大
     *
     * @param textView  要改变的控件
     * @param str       要改变的文字字符串
     * @param fontSize  放大后的大小
     */
    public static void changeTextSize(TextView textView, String str, int start, int end, int fontSize) {
        changeTextSize(textView, str, start, end, fontSize, Typeface.NORMAL);
    }

    /**
     * textView 文字部分变大
     *
     * @param textView  要改变的控件
     * @param str       要改变的文字字符串
     */
    public static void changeTextSize(TextView textView, String str, int start, int end) {
        changeTextSize(textView, str, start, end, 30);
    }

    /**
     * textView 文字部分变大
     *
     * @param textView  要改变的控件
     * @param str       要改变的文字字符串
     */
    public static void changeTextSize(TextView textView, String str, int start) {
        // Styles from start to the end of the string; str must not be null.
        changeTextSize(textView, str, start, str.length());
    }


    /**
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isApplicationOnTop(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the most recent task, and an empty list yields false rather than an
        // exception.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);

        return !tasks.isEmpty() && tasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    /**
     * 判断当前应用程序处于某个启动器前台
     */
    public static boolean isHome(Context context) {
        List<String> homes = getHomes(context);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        for (String homePage : homes) {
            if (TextUtils.equals(tasks.get(0).topActivity.getPackageName(), homePage)) {
                return true;
            }
        }
        return false;
    }

    public static List<String> getHomes(Context context) {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // A package with several home activities appears once per activity, so the list can hold
        // duplicates.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * 获取view measure结束之后的宽高
     */
    public static int[] getMeasuredViewSize(View view, TslMeasureLayout measureLayout) {
        // Both specs offer exactly the screen width and height as the available space.
        int width = View.MeasureSpec.makeMeasureSpec(TslDensityUtils.getScreenWidth(measureLayout.getContext()),
                View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(TslDensityUtils.getScreenHeight(measureLayout.getContext()),
                View.MeasureSpec.EXACTLY);
        measureLayout.measureChild(view, width, height);
        int[] size = new int[2];
        // Index 0 is the measured width and index 1 the measured height, read right after
        // measuring and before any layout.
        size[0] = view.getMeasuredWidth();
        size[1] = view.getMeasuredHeight();
        return size;
    }


    public static int[] getMeasuredViewSize(Context context, int layoutId) {
        TslMeasureLayout layout = new TslMeasureLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with the layout as parent, but not attached, gives the view the layout params
        // from its XML without adding it.
        View v = inflater.inflate(layoutId, layout, false);

        return getMeasuredViewSize(v, layout);
    }

    /**
     * 给TextView 中的drawableLeft drawableRight drawableTop drawableBottom
     * 上色
     *
     * @param view  TextView
     * @param color drawable color
     */
    public static void changeTextDrawable(TextView view, int color) {
        // The array holds left, top, right and bottom, in that order; empty slots are null and are
        // skipped.
        Drawable drawables[] = view.getCompoundDrawables();
        //上色
        for (int i = drawables.length - 1; i >= 0; i--) {
            if (drawables[i] != null) {
                // SRC_ATOP keeps each drawable's shape and alpha and replaces its colours with the
                // given one.
                drawables[i].setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Setting the same drawables again makes the TextView refresh them, and their existing
        // bounds are kept.
        view.setCompoundDrawables
                (drawables[0],
                        drawables[1],
                        drawables[2],
                        drawables[3]
                );
    }
}
