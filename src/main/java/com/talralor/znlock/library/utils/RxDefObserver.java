package com.talralor.znlock.library.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that does nothing by default; errors are logged.
 */
public class RxDefObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        L.i("RxDefObserver", e.toString());
    }

    @Override
    public void onComplete() {
    }
}
