/*
 * Passes events to Rx subscribers through one Subject: post pushes each event into it, observe
 * returns that same Subject as an Observable, and observeEvents narrows it to one event class.
 * getDefault lazily builds a single shared bus, while the constructors let callers supply their
 * own Subject.
 */
package com.dorsario.lock.tslui.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class TslEventBus {

    /**
     * Volatile so the unlocked first null check in getDefault sees a fully constructed bus.
     */
    private static volatile TslEventBus sInstance;

    private final Subject<TslEvent, TslEvent> mSubject;

    public TslEventBus() {
        // A PublishSubject delivers only events posted after a subscriber has subscribed.
        this(PublishSubject.<TslEvent>create());
    }

    public TslEventBus(Subject<TslEvent, TslEvent> subject) {
        this.mSubject = subject;
    }

    public <E extends TslEvent> void post(E event) {
        mSubject.onNext(event);
    }

    public Observable<TslEvent> observe() {
        return mSubject;
    }

    public <E extends TslEvent> Observable<E> observeEvents(Class<E> eventClass) {
        return mSubject.ofType(eventClass);
    }

    public static TslEventBus getDefault() {
        if (sInstance == null) {
            synchronized (TslEventBus.class) {
                if (sInstance == null) {
                    sInstance = new TslEventBus();
                }
            }
        }
        return sInstance;
    }

}
