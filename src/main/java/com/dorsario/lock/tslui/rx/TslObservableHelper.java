package com.dorsario.lock.tslui.rx;

import rx.Observable;
import rx.Subscriber;

public class TslObservableHelper {

    /**
     * Runs the task on subscription and emits its one result; anything it throws goes to onError.
     */
    public static <T> Observable<T> create(final TslObservableTask<T> task) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T result;
                try {
                    result = task.call();
                } catch (Throwable e) {
                    subscriber.onError(e);
                    return;
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            }
        });
    }
}
