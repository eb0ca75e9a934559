/*
 * Abstract row holder: createView builds the item view, and bindData fills it for item T at a
 * position, with a Glide bitmap transformation; the tag overload does nothing unless overridden.
 */
package com.dorsario.lock.tslui.base;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.Transformation;

public abstract class TslBaseViewHolder<T> {

    public String tag;

    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    public abstract void bindData(T data, int position, Transformation<Bitmap> transformation);
    public void bindData(T data, String tag, Transformation<Bitmap> transformation) {};
}
