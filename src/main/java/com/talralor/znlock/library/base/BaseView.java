/*
 * Callbacks that presenters and RxObserver use to show loading, no-network and error states.
 */
package com.talralor.znlock.library.base;

public interface BaseView {
    void showLoading( String message);
    void showNoNet();
    void hideLoading();
    void showError(String message);
    boolean isFinished();
    BaseActivity getBaseActivity();
}
