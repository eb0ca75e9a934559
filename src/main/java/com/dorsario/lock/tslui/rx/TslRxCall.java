package com.dorsario.lock.tslui.rx;

/**
 * a representation of a single task that has been enqueued.
 */
public interface TslRxCall<T> {
    T execute() throws Throwable;

    void cancel();

    /**
     * Returns a separate call for the same task that can be run on its own.
     */
    TslRxCall<T> clone();
}
