// Stand-in for android-gif-drawable: a GIF resource drawn frame by frame through android.graphics.Movie (its first frame as a still where Movie cannot decode), playing until stopped.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    /**
     * Frames are redrawn every 16 ms in this stub, while the library waits for each frame's own
     * GIF delay.
     */
    private static final long FRAME_DELAY = 16;

    private final Movie movie;
    private final Bitmap still;
    private boolean running;
    private long startTime;
    private int position;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = res.openRawResource(id)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        movie = Movie.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        still = movie != null ? null : BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        if (movie == null && still == null) {
            throw new IOException("cannot decode GIF resource " + id);
        }
        start();
    }

    int getCurrentPosition() {
        int duration = movie == null ? 0 : movie.duration();
        int now = running ? (int) (SystemClock.uptimeMillis() - startTime) : position;
        // Time wraps around here forever, whereas the library stops playing after the GIF's loop
        // count.
        return duration > 0 ? now % duration : 0;
    }

    public void seekTo(int position) {
        this.position = position;
        startTime = SystemClock.uptimeMillis() - position;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            seekTo(position);
        }
    }

    @Override
    public void stop() {
        if (running) {
            position = getCurrentPosition();
            running = false;
            unscheduleSelf(nextFrame);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void reset() {
        seekTo(0);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (movie == null) {
            canvas.drawBitmap(still, null, bounds, null);
            return;
        }
        movie.setTime(getCurrentPosition());
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        if (movie.width() > 0 && movie.height() > 0) {
            canvas.scale(bounds.width() / (float) movie.width(), bounds.height() / (float) movie.height());
        }
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (running) {
            scheduleSelf(nextFrame, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : still.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : still.getHeight();
    }

    /**
     * This stub ignores the alpha here and the color filter below, while the library applies both
     * to the frames it draws.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
