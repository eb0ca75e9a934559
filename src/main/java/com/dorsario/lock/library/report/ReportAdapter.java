package com.dorsario.lock.library.report;

import android.os.Parcelable;

import java.util.List;

/**
 * 本地日志存储和上传的接口，实现类按照实际需求实现
 */
public interface ReportAdapter<T extends Parcelable> {

    void add(T data);

    List<T> loadRecent(int limit);

    List<T> loadPending();

    List<T> loadAllImport();

    void delete(List<T> data);

    /**
     * Returns true only when the records may be deleted; the manager calls delete only then.
     */
    boolean upload(List<T> data);

    boolean shouldSync(long preSyncTime, int currentNetType);

    /**
     * whether pending data is uploaded on every resume, not only when {@link #shouldSync} allows it
     */
    boolean isImmediate();

}
