// Stand-in for TakePhoto 4.0: one picked photo, by its original and compressed file paths.
package com.jph.takephoto.model;

public class TImage {
    private String originalPath;
    private String compressPath;

    public static TImage of(String path) {
        TImage image = new TImage();
        image.originalPath = path;
        image.compressPath = path;
        return image;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
