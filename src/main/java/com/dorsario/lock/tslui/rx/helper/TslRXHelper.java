/*
 * Runs Rx tasks on background or UI schedulers and delivers their results on the Android main
 * thread. It also subscribes to event-bus events, and it tracks each returned Subscription in one
 * of two lazily created composites. In execute, every TslTResponse updates the shared clock
 * offset. A successful response then emits its payload, and a failed one becomes a
 * TslTaskException error. unsubscribeTask and unsubscribeEvent cancel a whole group and discard
 * its composite, so the next add creates a new one. unsubscribe does both.
 */
package com.dorsario.lock.tslui.rx.helper;

import com.dorsario.lock.tslui.event.TslEvent;
import com.dorsario.lock.tslui.event.TslEventBus;
import com.dorsario.lock.tslui.rx.TslSchedulersHelper;
import com.dorsario.lock.tslui.rx.bean.TslTResponse;
import com.dorsario.lock.tslui.rx.bean.TslTaskException;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class TslRXHelper {
    /**
     * Holds the subscriptions from the three execute methods. It is null until the first task and
     * becomes null again after unsubscribeTask.
     */
    private CompositeSubscription mTaskSubscription;
    private void addTaskSubscription(Subscription subscription) {
        if (mTaskSubscription == null) {
            mTaskSubscription = new CompositeSubscription();
        }
        mTaskSubscription.add(subscription);
    }

    private void removeTaskSubscription(Subscription subscription) {
        if (mTaskSubscription != null) {
            mTaskSubscription.remove(subscription);
        }
    }

    public void unsubscribe() {
        unsubscribeTask();
        unsubscribeEvent();
    }

    public void unsubscribeTask() {
        if (mTaskSubscription != null) {
            mTaskSubscription.unsubscribe();
            // The composite must be discarded here. An unsubscribed CompositeSubscription
            // immediately unsubscribes anything added later, so reusing it would cancel new tasks
            // at once.
            mTaskSubscription = null;
        }
    }

    /**
     * 执行异步任务
     * @param observable 异步任务的Observable
     * @param onNext 正常返回
     * @param onError 异常返回
     * @param <T> 异步任务返回的对象
     */
    public <T> Subscription execute(Observable<TslTResponse<T>> observable,
                            final Action1<? super T> onNext, Action1<Throwable> onError) {
        Subscription subscription = observable
                .flatMap(new Func1<TslTResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(TslTResponse<T> response) {
                        // This runs for every response, success or failure, so the offset follows
                        // each reply that carries a positive RefreshTime.
                        response.setDeltaTime();
                        if (response.isSuccess()) {
                            return Observable.just(response.data);
                        } else {
                            // A negative code ends the stream, and onError receives a
                            // TslTaskException built from errorCode and message.
                            return Observable
                                    .error(new TslTaskException(response.errorCode,
                                            response.message));
                        }

                    }
                })
                .subscribeOn(TslSchedulersHelper.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
        // The subscription stays in the composite after it completes and is released only by
        // unsubscribeTask.
        addTaskSubscription(subscription);

        return subscription;
    }

    /**
     * 在 ui 调度器上执行任务，在主线程返回原对象，非TResponse
     * @param observable 任务的Observable
     * @param onNext 正常返回
     * @param onError 异常返回
     */
    public <T> Subscription executeUITask(Observable<T> observable,
                                          final Action1<? super T> onNext, Action1<Throwable> onError) {
        // Unlike execute, items pass through unchanged and errors are not remapped.
        Subscription subscription = observable.subscribeOn(TslSchedulersHelper.ui()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
        addTaskSubscription(subscription);
        return subscription;
    }

    /**
     * 在后台调度器上执行任务，在主线程返回原对象，非TResponse
     * @param observable 任务的Observable
     * @param onNext 正常返回
     * @param onError 异常返回
     */
    public <T> Subscription executeBkgTask(Observable<T> observable,
                                           final Action1<? super T> onNext, Action1<Throwable> onError) {
        Subscription subscription = observable.subscribeOn(TslSchedulersHelper.background()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
        addTaskSubscription(subscription);
        return subscription;
    }

    /**
     * Event-bus subscriptions are kept in a separate group, so tasks and event listeners can be
     * cancelled independently.
     */
    private CompositeSubscription mEventSubscription;

    private void addEventSubscription(Subscription subscription) {
        if (mEventSubscription == null) {
            mEventSubscription = new CompositeSubscription();
        }
        mEventSubscription.add(subscription);
    }

    private void removeEventSubscription(Subscription subscription) {
        if (mEventSubscription != null) {
            mEventSubscription.remove(subscription);
        }
    }

    public void unsubscribeEvent() {
        if (mEventSubscription != null) {
            mEventSubscription.unsubscribe();
            mEventSubscription = null;
        }
    }

    /**
     * The caller chooses the scheduler that onNext runs on. The subscription is tracked for
     * unsubscribeEvent.
     */
    public <E extends TslEvent> Subscription observeEvent(Class<E> eventClass, Action1<? super E> onNext, Scheduler scheduler) {
        Subscription subscription = TslEventBus.getDefault()
                .observeEvents(eventClass)
                .observeOn(scheduler)
                .subscribe(onNext);
        addEventSubscription(subscription);
        return subscription;
    }

    public void unsubscribeEvent(Subscription subscription) {
        // Removing a subscription from a CompositeSubscription also unsubscribes it. This stops
        // that one event stream while the others keep running.
        removeEventSubscription(subscription);
    }
}
