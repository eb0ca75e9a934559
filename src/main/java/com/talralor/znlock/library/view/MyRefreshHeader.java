/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that plays a GIF only while a refresh
 * runs. The constructors inflate layout_header into this LinearLayout, load the refresh GIF into
 * its GifImageView and stop it at once, so it shows a still frame while the user drags. The layout
 * then calls onStateChanged, which starts playback on Refreshing and stops and rewinds it on None.
 */
package com.talralor.znlock.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talralor.znlock.library.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MyRefreshHeader extends LinearLayout implements RefreshHeader {
    /**
     * Stays null with the three-argument constructor or when loading the GIF throws, so
     * onStateChanged checks it before each use.
     */
    private GifDrawable gifDrawable;
    private GifImageView gifView;

    /**
     * Inflates no layout and loads no GIF, so a header built this way shows nothing and ignores
     * state changes.
     */
    public MyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    public MyRefreshHeader(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_header,this);
        try {
            // An IOException is swallowed here, leaving the header without animation and gifView
            // unassigned in this constructor.
            gifDrawable = new GifDrawable( getResources(), R.mipmap.refresh );
            gifView = (GifImageView) view.findViewById(R.id.gifView);
            gifView.setImageDrawable(gifDrawable);
            gifDrawable.stop();
        }catch (IOException e){}
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super( context, attrs );
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_header,this);
        // Looked up before the try block, so the freeze call below still has a view when the GIF
        // fails to load.
        gifView = (GifImageView) view.findViewById(R.id.gifView);
        try {
            gifDrawable = new GifDrawable( getResources(), R.mipmap.refresh );
            gifView.setImageDrawable(gifDrawable);
            gifDrawable.stop();
        }catch (IOException e){}
        gifView.setFreezesAnimation(true);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Other states, such as pulling or releasing, leave the drawable untouched, so it keeps
        // its rewound still frame until refreshing starts.
        switch (newState) {
            case None:
                if (gifDrawable!=null) {
                    // Stops the animation and rewinds it to its first frame when the header returns
                    // to idle.
                    gifDrawable.stop();
                    gifDrawable.seekTo(0);
                }
                break;
            case Refreshing:
                if (gifDrawable!=null) {
                    gifDrawable.start();
                }
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {


    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Zero asks the layout for no extra delay before it closes the header after a refresh
        // finishes.
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }


}
