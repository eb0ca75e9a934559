/*
 * Names the two RxJava schedulers the UI code uses: the shared IO pool for background work and the
 * Android main thread for results.
 */
package com.dorsario.lock.tslui.rx;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TslSchedulersHelper {

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
