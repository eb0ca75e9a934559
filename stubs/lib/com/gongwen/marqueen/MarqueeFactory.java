// Stand-in for MarqueeView 1.1: turns a list of data into the item views a MarqueeView flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private final List<E> data = new ArrayList<>();
    private final List<T> views = new ArrayList<>();

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> list) {
        data.clear();
        views.clear();
        if (list != null) {
            data.addAll(list);
            for (E item : list) {
                views.add(generateMarqueeItemView(item));
            }
        }
    }

    List<T> getMarqueeViews() {
        return views;
    }

    List<E> getData() {
        return data;
    }
}
