/*
 * One-argument task that maps a P parameter to a T result and may throw any Throwable.
 */
package com.dorsario.lock.tslui.rx;

public interface TslObservableTask1<T, P> {
    T call(P params) throws Throwable;
}
