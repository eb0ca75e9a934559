// Stand-in for TakePhoto 4.0: starts the gallery for a result and copies the picked photo to a file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_GALLERY = 1001;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this(TContextWrap.of(activity), listener);
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this(TContextWrap.of(fragment), listener);
    }

    private TakePhotoImpl(TContextWrap contextWrap, TakeResultListener listener) {
        this.contextWrap = contextWrap;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        contextWrap.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
    }

    /**
     * Ignores the options in this stub, unlike TakePhoto, which keeps them for later picks.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    /**
     * Restores nothing in this stub, unlike TakePhoto, which reads its pending-request state back
     * from the bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Saves nothing in this stub, unlike TakePhoto, which stores that state in the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri uri = data == null ? null : data.getData();
        try {
            if (uri == null) {
                throw new IOException("no photo");
            }
            listener.takeSuccess(TResult.of(TImage.of(toFile(uri))));
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), e.getMessage());
        }
    }

    private String toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Activity activity = contextWrap.getActivity();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
