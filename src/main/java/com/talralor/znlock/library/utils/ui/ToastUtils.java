package com.talralor.znlock.library.utils.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talralor.znlock.library.R;

/**
 * <pre>
 *     desc   : 吐司相关工具类
 * </pre>
 */
public class ToastUtils {


    /**
     * Throws so that even a reflective call cannot create an instance; every member is static.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Bound to the main looper, so the *Safe methods can be called from any thread and the toast
     * is always built and shown on the UI thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every showToast call; the shown code never cancels the previous toast.
     */
    private static Toast mToast;

    /**
     * Safe to display Toast.
     *
     * @param context context
     * @param resId   The resource id of text.
     */
    public static void showShortToastSafe(final Context context, final int imgId, final int resId) {
        // Posting defers the toast until the main loop reaches it, even when the caller is already
        // on the main thread.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context, imgId, resId);
            }
        });
    }

    /**
     * Safe to display Toast.
     *
     * @param context context
     * @param resId   The resource id of text.
     * @param args    The args.
     */
    public static void showShortToastSafe(final Context context, final int imgId, final int resId, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context, imgId, resId, args);
            }
        });
    }

    /**
     * Safe to display Toast.
     *
     * @param context context
     * @param format  The format.
     * @param args    The args.
     */
    public static void showShortToastSafe(final Context context, final int imgId, final String format, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context, imgId, format, args);
            }
        });
    }

    /**
     * Safe to display Toast.
     *
     * @param context &emsp;上下文
     * @param text    &emsp;The text.
     */
    public static void showLongToastSafe(final Context context, final int imgId, final String text) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(context, imgId, text);
            }
        });
    }

    /**
     * Safe to display Toast.
     *
     * @param context context
     * @param resId   The resource id of text.
     */
    public static void showLongToastSafe(final Context context, final int imgId, final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(context, imgId, resId);
            }
        });
    }

    /**
     * Safe to display Toast.
     *
     * @param context context
     * @param resId   The resource id of text.
     * @param args    The args.
     */
    public static void showLongToastSafe(final Context context, final int imgId, final int resId, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(context, imgId, resId, args);
            }
        });
    }

    /**
     * Safe to display Toast.
     *
     * @param context context
     * @param format  The format.
     * @param args    The args.
     */
    public static void showLongToastSafe(final Context context, final int imgId, final String format, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // Goes straight to showToast with LENGTH_LONG, which is the same path the other
                // long variants take.
                showToast(context, imgId, format, Toast.LENGTH_LONG, args);
            }
        });
    }

    /**
     * Show the toast for short time.
     *
     * @param context context
     * @param text    The text.
     */
    public static void showShortToast(final Context context, final int imgId, final String text) {
        showToast(context, imgId, text, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast for short time.
     *
     * @param context context
     * @param resId   The resource id of text.
     */
    public static void showShortToast(final Context context, final int imgId, final int resId) {
        showToast(context, imgId, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast for short time.
     *
     * @param context context
     * @param resId   The resource id of text.
     * @param args    The args.
     */
    public static void showShortToast(final Context context, final int imgId, final int resId, final Object... args) {
        showToast(context, imgId, resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show the toast for short time.
     *
     * @param context context
     * @param format  The format.
     * @param args    The args.
     */
    public static void showShortToast(final Context context, final int imgId, final String format, final Object... args) {
        showToast(context, imgId, format, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show the toast for long time.
     *
     * @param context context
     * @param text    The text.
     */
    public static void showLongToast(final Context context, final int imgId, final String text) {
        showToast(context, imgId, text, Toast.LENGTH_LONG);
    }

    /**
     * Show the toast for long time.
     *
     * @param context context
     * @param resId   The resource id of text.
     */
    public static void showLongToast(final Context context, final int imgId, final int resId) {
        showToast(context, imgId, resId, Toast.LENGTH_LONG);
    }

    /**
     * Show the toast for long time.
     *
     * @param context context
     * @param resId   The resource id of text.
     * @param args    The args.
     */
    public static void showLongToast(final Context context, final int imgId, final int resId, final Object... args) {
        showToast(context, imgId, resId, Toast.LENGTH_LONG, args);
    }

    private static void showToast(final Context context, final int imgId, final int resId, int toastLength) {
        // getText may return styled text, but toString drops the spans, so only the plain
        // characters reach the TextView.
        String text = context.getResources().getText(resId).toString();
        showToast(context, imgId, text, toastLength);
    }

    private static void showToast(final Context context, final int imgId, final int resId, int toastLength, Object... args) {
        // The resource string is the format. For example, "%1$d left" with args {3} gives "3
        // left". A specifier that does not match args throws an IllegalFormatException.
        String text = String.format(context.getResources().getString(resId), args);
        showToast(context, imgId, text, toastLength);
    }

    private static void showToast(final Context context, final int imgId, final String format, int toastLength, Object... args) {
        // A literal percent sign in format must be written as "%%". Otherwise String.format throws
        // or consumes an argument.
        String text = String.format(format, args);
        showToast(context, imgId, text, toastLength);
    }

    public static void showToast(final Context context, final int imgId, final String text, final int duration) {
        // Built on the application context so the toast holds no reference to the caller's
        // Activity. The layout below is still inflated with the caller's context.
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // There is no parent, so the root layout params in base_toast are not applied. The toast
        // window sizes the view itself.
        View toastview = inflater.inflate(R.layout.base_toast, null);
        ImageView toastImg = (ImageView) toastview.findViewById(R.id.base_toast_img);
        TextView toastTv = (TextView) toastview.findViewById(R.id.base_toast_tv);
        // 0 means "no icon". GONE frees the image's space so the text is not offset by an empty
        // slot.
        if (imgId == 0) {
            toastImg.setVisibility(View.GONE);
        } else {
            toastImg.setImageResource(imgId);
            toastImg.setVisibility(View.VISIBLE);
        }
        toastTv.setText(text);
        mToast.setView(toastview);
        // Replaces the default placement with the exact screen centre, with no x or y offset.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(duration);
        mToast.show();

    }

    private static boolean isJumpWhenMore = false;
}
