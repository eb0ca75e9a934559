/*
 * Wraps one photo's file path, fixed at construction because there is no setter. It is
 * Serializable, so it can be put into an Intent or a Bundle.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;

/**
 * One photo shown by BasePhotoAct.
 */
public class PhotoBeans implements Serializable {

    private String filePath;

    public PhotoBeans(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
