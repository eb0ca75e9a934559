/*
 * Runs lazyLoad once, at the first moment the fragment is both past onActivityCreated and visible
 * to the user.
 */
package com.talralor.znlock.library.base;

import android.os.Bundle;

/**
 * 延迟加载Fragment
 */
public abstract class LazyFragment<T extends BasePresenter> extends BaseFragment<T> {

    private boolean isPrepared;
    private boolean isFirst = true;
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Covers a visibility hint that arrived before the activity was created; example: hint
        // true first, then this call loads, and later hints skip because isFirst is false.
        onVisible();
    }

    protected void onVisible() {
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        lazyLoad();
        isFirst = false;
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }
}
