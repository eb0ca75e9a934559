/*
 * Base for the app's activities. onCreate registers the screen with ActivityCollector, sets the
 * layout, binds views, creates the presenter and registers it as a lifecycle observer, and only
 * then runs the init hooks, so the hooks see bound views and a presenter. It serves BaseView with
 * one reused ProgressDialog and toasts. onDestroy hides the dialog, ends mSubscription and removes
 * the screen from ActivityCollector.
 */
package com.talralor.znlock.library.base;

import android.app.ProgressDialog;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talralor.znlock.library.R;
import com.talralor.znlock.library.utils.UIUtils;

import butterknife.ButterKnife;
import rx.Subscription;

/**
 * Activity base: inflates getLayout() (0 = none), binds views, attaches the presenter to the
 * lifecycle, then runs initView, initData, initListener and initSubscrip in that order.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, LifecycleOwner {
    protected String TAG = getClass().getSimpleName();
    protected T mPresenter;
    protected View mRootView;
    protected Context mContext;
    /**
     * Subclasses may store one subscription here; onDestroy unsubscribes it if it is still active.
     */
    protected Subscription mSubscription;
    /**
     * Created on the first showLoading and reused after that; null until then.
     */
    private ProgressDialog loadingDialog;
    /**
     * Read by ActivityCollector.finishAll through isExitApp; false until setExitApp is called.
     */
    private boolean exitApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so the collector's list keeps the order in which screens were created;
        // finishAll treats index 0 as the main screen.
        ActivityCollector.addActivity(this);
        mContext = this;
        int layout = getLayout();
        if (layout != 0) {
            // mRootView stays null when getLayout() returns 0, so subclasses that set their
            // content themselves must not rely on it.
            mRootView = getLayoutInflater().inflate(layout, null);
            setContentView(mRootView);
        }
        // Runs after setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter receives this activity's lifecycle events from here on; a null
            // presenter is allowed.
            getLifecycle().addObserver(mPresenter);
        }
        initView();
        initData();
        initListener();
        initSubscrip();
    }

    protected abstract int getLayout();

    protected abstract T createPresenter();

    protected void initView() {
    }

    protected abstract void initData();

    protected void initListener() {
    }

    protected void initSubscrip() {
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Marks this screen as one the app may be left through: ActivityCollector.finishAll then
     * closes it even when it is the first screen.
     */
    public void setExitApp(boolean exitApp) {
        this.exitApp = exitApp;
    }

    boolean isExitApp() {
        return exitApp;
    }

    @Override
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message);
        // Not shown while the activity is finishing, so no dialog goes onto a closing window; a
        // second call only updates the message of the dialog already showing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String message) {
        UIUtils.showToastShort(message);
    }

    @Override
    public void showNoNet() {
        showError(getString(R.string.api_net_error));
    }

    @Override
    public boolean isFinished() {
        // isFinishing covers the time after finish() and before destruction; isDestroyed covers
        // the time after onDestroy.
        return isFinishing() || isDestroyed();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, so it is not left attached to a
        // destroyed activity.
        hideLoading();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // After removal, finishAll no longer reaches this screen and the list holds no reference
        // to it.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
