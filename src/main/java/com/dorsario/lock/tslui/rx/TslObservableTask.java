/*
 * Zero-argument task that returns a value and may throw any Throwable.
 */
package com.dorsario.lock.tslui.rx;

public interface TslObservableTask<T> {
    T call() throws Throwable;
}
