/*
 * Fragment base class that creates a TakePhoto bound to itself and feeds it the fragment's create,
 * save-state and activity-result callbacks. takeSuccess checks the original photo's rotation and,
 * when it is nonzero, replaces the result's compressed path with a rotated copy. invoke stores a
 * permission request that must wait for the user, and onRequestPermissionsResult passes it, with
 * the host activity, to the permission manager.
 */
package com.talralor.znlock.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.talralor.znlock.library.R;
import com.talralor.znlock.library.utils.CustomHelper;

public abstract class BaseTakePhotoFragment<T extends BasePresenter> extends BaseFragment<T> implements TakePhoto.TakeResultListener, InvokeListener {

    private static final String TAG = BaseTakePhotoFragment.class.getName();
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling getTakePhoto here creates the instance before the base fragment's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }

        // Each call rebuilds the options with image correction on, overriding any options set
        // earlier.
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        Log.i(TAG, "takeSuccess:" + result.getImage().getOriginalPath());

        String imgPath;
        String path = result.getImage().getOriginalPath();
        String path2 = result.getImage().getCompressPath();
        if (path != null) {
            // A nonzero degree, such as 90, makes saveImage write a rotated copy of the compressed
            // file; zero or a missing original leaves path2 as it was.
            int digree = CustomHelper.readPictureDegree(path);
            if (digree != 0) {
                imgPath = CustomHelper.saveImage(path2, digree);
            } else {
                imgPath = path2;
            }
        } else {
            imgPath = path2;
        }

        TImage tImage = result.getImage();
        tImage.setCompressPath(imgPath);
        // Overrides that call super first then read the rotated path from the same result.
        result.setImage(tImage);

    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // invokeParam is only set when invoke returned WAIT; the host activity is passed as the
        // context.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a waiting request is stored; every outcome is returned to the caller.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

}
