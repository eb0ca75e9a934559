package com.talralor.znlock.library.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus (RxJava 1): post sends a BaseEvents with its code to every subscriber, on the
 * poster's thread.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(int code) {
        post(code, null);
    }

    public void post(int code, Object content) {
        BaseEvents<Object> event = BaseEvents.setContent(content);
        event.code = code;
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
