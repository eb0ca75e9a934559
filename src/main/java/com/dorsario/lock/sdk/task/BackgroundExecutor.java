package com.dorsario.lock.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's request thread; requests run one after another.
 */
public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * owner is the callback the task answers; it is not used here.
     */
    public void execute(Runnable task, Object owner) {
        executor.execute(task);
    }
}
