package com.dorsario.lock.library.report;

import android.os.Parcelable;

/**
 * ReportManager asks for a new adapter for every report and every resume.
 */
public interface ReportAdapterFactory<T extends Parcelable> {
    /**
     * create an Adapter to report and save local record
     * @return {@link ReportAdapter}
     */
    ReportAdapter<T> createAdapter();
}
