/*
 * Builds storage folder paths under the external storage root. Each path ends with a separator so
 * file names can be appended directly.
 */
package com.talralor.znlock.library.constant;

import android.os.Environment;

import java.io.File;

/**
 * 常量
 */

public class LibraryConstants {

    /**
     * Evaluated once when the class loads.
     */
    private static final String SAVE_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "sampleapp" + File.separator;
    public static final String SAVE_IMAGE_FOLDER = SAVE_FOLDER + "Img" + File.separator;
    public static final String SAVE_DATA_FOLDER = SAVE_FOLDER + "Data" + File.separator;

}
