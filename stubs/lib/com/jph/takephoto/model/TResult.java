// Stand-in for TakePhoto 4.0: the photos one request picked.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private ArrayList<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) {
            result.images.add(image);
        }
        return result;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    public void setImage(TImage image) {
        images.clear();
        images.add(image);
    }
}
