/*
 * Presenter contract: a view is attached, and the lifecycle library calls the annotated methods
 * for the owner this observer is added to.
 */
package com.talralor.znlock.library.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

public interface BasePresenter <T extends BaseView>extends LifecycleObserver {

    void attachView(T view);

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner lifecycleOwner);

    /**
     * ON_ANY matches every event, so this also fires for the create and destroy events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner lifeOwner, Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner lifecycleOwner);
}
