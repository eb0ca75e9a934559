// Stand-in for android-gif-drawable: an ImageView that plays a GIF given as its src, and can keep the GIF's position across a saved state.
package pl.droidsonroids.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private boolean freezesAnimation;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:src is read here, while the library's view also turns a GIF given as
        // android:background into a GifDrawable, which this stub leaves as a plain drawable.
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "src", 0);
        if (src != 0) {
            try {
                setImageDrawable(new GifDrawable(getResources(), src));
            } catch (IOException | Resources.NotFoundException e) {
                // not a GIF: the plain image ImageView loaded stays
            }
        }
    }

    public void setFreezesAnimation(boolean freezesAnimation) {
        this.freezesAnimation = freezesAnimation;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        Drawable drawable = getDrawable();
        if (freezesAnimation && drawable instanceof GifDrawable) {
            state.putInt("position", ((GifDrawable) drawable).getCurrentPosition());
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        Drawable drawable = getDrawable();
        if (bundle.containsKey("position") && drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).seekTo(bundle.getInt("position"));
        }
    }
}
