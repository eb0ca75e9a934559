// Stand-in for TakePhoto 4.0: options of a TakePhoto; the callers correct a photo's rotation themselves, so none is kept.
package com.jph.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {

        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
