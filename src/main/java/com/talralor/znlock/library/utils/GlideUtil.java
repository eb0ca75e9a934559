/*
 * Loads images by URL into views through Glide, either plain or cropped to fill and then drawn
 * with rounded corners or as a circle. The round and circle paths share show, which chains
 * CenterCrop and RoundTransformation, so the corners are cut from the already cropped bitmap. A
 * radius of CIRCLE selects half the shorter side.
 */
package com.talralor.znlock.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Loads images by URL, with the given resource while loading and on failure.
 */
public class GlideUtil {
    private static final int DEFAULT_RADIUS_DP = 5;
    /**
     * Marker radius that RoundTransformation reads as a circle; dip2px never produces it from a
     * non-negative dp.
     */
    private static final int CIRCLE = -1;

    public static void showImage(Context context, int defaultRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void showRoundImage(Context context, int defaultRes, String url, ImageView imageView) {
        showRoundImage(context, defaultRes, url, imageView, DEFAULT_RADIUS_DP);
    }

    /**
     * radiusDp: the corner radius in dp.
     */
    public static void showRoundImage(Context context, int defaultRes, String url, ImageView imageView, int radiusDp) {
        // The dp radius becomes pixels here: at density 2, 5 dp gives (int)(10 + 0.5) = 10 px.
        show(context, defaultRes, url, imageView, UIUtils.dip2px(radiusDp));
    }

    public static void showCircleImage(Context context, int defaultRes, String url, ImageView imageView) {
        show(context, defaultRes, url, imageView, CIRCLE);
    }

    private static void show(Context context, int defaultRes, String url, ImageView imageView, int radius) {
        // CenterCrop runs first to fill the target, and the rounding then works on the cropped
        // result, so the corners sit at the view's edges.
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .transform(new CenterCrop(context), new RoundTransformation(context, radius)).into(imageView);
    }

    private static class RoundTransformation extends BitmapTransformation {
        private final int radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // For a 200 x 100 bitmap, CIRCLE gives r = 50. That makes a true circle only when the
            // sides are equal; otherwise the ends are fully rounded.
            float r = radius == CIRCLE ? Math.min(width, height) / 2f : radius;
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source bitmap, so the rounded rectangle shows its pixels and
            // the corners stay transparent in the ARGB_8888 result.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys its cache with this id, so each radius, CIRCLE included, is cached
            // separately.
            return "GlideUtil.RoundTransformation" + radius;
        }
    }
}
