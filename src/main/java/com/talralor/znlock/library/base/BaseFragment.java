/*
 * Base for fragments that report loading, errors and lost network through their hosting
 * BaseActivity. onCreateView inflates and binds the layout. onViewCreated then creates the
 * presenter, registers it with the fragment's lifecycle and runs initView, initData and
 * initListener, so these hooks always see bound views.
 */
package com.talralor.znlock.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getLayoutId() and binds its views; once the view exists it attaches the
 * presenter to the lifecycle and runs initView, initData and initListener. Loading and errors go
 * to the hosting BaseActivity.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected T mPresenter;
    protected View mRootView;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Bound against mRootView, since the fragment itself is not a view.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Observes the fragment's own lifecycle rather than its view's, so the presenter
            // follows the fragment even while its view is recreated.
            getLifecycle().addObserver(mPresenter);
        }
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected void initView() {
    }

    protected abstract void initData();

    protected void initListener() {
    }

    @Override
    public void showLoading(String message) {
        getBaseActivity().showLoading(message);
    }

    @Override
    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    @Override
    public void showError(String message) {
        getBaseActivity().showError(message);
    }

    @Override
    public void showNoNet() {
        getBaseActivity().showNoNet();
    }

    @Override
    public boolean isFinished() {
        // getActivity is checked first: when detached it is null, and getBaseActivity would then
        // yield null.
        return getActivity() == null || isDetached() || getBaseActivity().isFinished();
    }

    @Override
    public BaseActivity getBaseActivity() {
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here and in every method that calls this.
        return (BaseActivity) getActivity();
    }
}
