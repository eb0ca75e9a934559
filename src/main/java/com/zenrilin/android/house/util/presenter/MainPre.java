/*
 * Main-screen presenter that starts a repeating one-minute timer, stops it, and asks EventUtil to
 * check for updates. The timer's Disposable is kept in a field so closeTimer can end the
 * subscription, so getCurrentTime should be paired with closeTimer when the screen goes away.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.BaseView;
import com.talralor.znlock.library.base.RxPresenter;
import com.talralor.znlock.library.utils.RxDefObserver;
import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.android.house.base.jpush.JPushInfo;
import com.zenrilin.android.house.util.EventUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MainPre extends RxPresenter {

    /**
     * Set in onSubscribe and stays null until the first getCurrentTime call.
     */
    private Disposable timer;

    public MainPre(BaseView mView) {
        attachView(mView);
    }

    /**
     * Each call starts a new interval and overwrites timer, so after two calls closeTimer disposes
     * only the latest subscription.
     */
    public void getCurrentTime() {
        setTimer();
    }

    // 每分钟触发一次
    private void setTimer() {
        // 1000 * 60 is 60000 ms. Observable.interval emits its first tick after one full period,
        // so the first tick comes a minute after subscribing, with none at start.
        Observable.interval(1000 * 60, TimeUnit.MILLISECONDS)
                .compose(RxUtils.io_main())
                .subscribe(new RxDefObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored so closeTimer can dispose the subscription. Without it the
                        // interval would keep ticking for as long as the subscription lives.
                        timer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        getServerCurrentTime();
                    }
                });
    }

    /**
     * Disposes only the most recently stored subscription. If getCurrentTime was never called,
     * timer is still null here.
     */
    public void closeTimer(){
        RxUtils.disposable(timer);
    }

    private void getServerCurrentTime() {
    }


    /**
     * Passes this presenter's attached view to EventUtil's main-screen update check.
     */
    public void checkUpdate() {
        EventUtil.getInstance().checkUpdateMain(mView);
    }

    public void start(JPushInfo jPushInfo){
    }



}
