// Stand-in for android-gif-drawable: a GIF resource drawn frame by frame through android.graphics.Movie, playing until stopped.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private static final long FRAME_DELAY = 16;

    private final Movie movie;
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
        InputStream in = res.openRawResource(id);
        try {
            movie = Movie.decodeStream(in);
        } finally {
            in.close();
        }
        if (movie == null) {
            throw new IOException("cannot decode GIF resource " + id);
        }
        start();
    }

    int getCurrentPosition() {
        int duration = movie.duration();
        int now = running ? (int) (SystemClock.uptimeMillis() - startTime) : position;
        return duration > 0 ? now % duration : 0;
    }

    void seekTo(int position) {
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
        movie.setTime(getCurrentPosition());
        Rect bounds = getBounds();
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
        return movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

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
