/*
 * A generic presenter base that keeps the attached view, gathers manually added observers in a
 * CompositeDisposable, and stores the LifecycleOwner passed to onCreate so subclasses can get an
 * AutoDispose converter tied to it. The expected order is attachView and onCreate before any
 * binding, then onDestroy, which drops the view and disposes the gathered observers. A call-phone
 * helper requests the permission through RxPermissions before starting a call intent.
 */
package com.talralor.znlock.library.base;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.talralor.znlock.library.utils.RxLifecycleUtils;
import com.talralor.znlock.library.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T mView;
    protected CompositeDisposable mCompositeDisposable;
    private LifecycleOwner lifecycleOwner;

    /**
     * Disposing does not null the container, so observers added later go into an already disposed
     * CompositeDisposable, which RxJava disposes at once.
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    protected void addSubscribe(DisposableObserver observer) {
        // Created lazily on the first add, so unSubscribe must tolerate null.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    /**
     * The method's own T shadows the view type. It fails with NullPointerException until onCreate
     * has stored an owner.
     */
    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        if (lifecycleOwner == null) {
            throw new NullPointerException("lifecycleOwner == null");
        }
        return RxLifecycleUtils.bindLifecycle(lifecycleOwner);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Released so the presenter no longer holds the view after destroy.
        mView = null;
        unSubscribe();
    }

    protected void requestCallPhone(final String phone) {
        // Reads mView, so it only works while a view is attached. This subscription is not added
        // to mCompositeDisposable.
        new RxPermissions(mView.getBaseActivity()).request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    // Checks the permission again before startActivity and returns silently if it
                    // is not granted.
                    if (ActivityCompat.checkSelfPermission(mView.getBaseActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mView.getBaseActivity().startActivity(intent);
                } else {
                    // Denial only shows a short toast. No call is made.
                    UIUtils.showToastShort("拨打电话权限被拒绝！");
                }
            }
        });
    }
}
