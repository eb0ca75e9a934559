/*
 * A lazily made, process-wide singleton that hands background tasks to a cached thread pool, which
 * reuses idle threads and creates new ones when all are busy.
 */
package com.dorsario.lock.tslui.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TslThreadManager {

    private static TslThreadManager sInstance;

    private final ExecutorService mBkgExecutor = Executors.newCachedThreadPool();

    public static synchronized TslThreadManager getInstance() {
        if (sInstance == null) {
            sInstance = new TslThreadManager();
        }
        return sInstance;
    }

    public void addBkgTask(Runnable task) {
        mBkgExecutor.execute(task);
    }
}
