/*
 * RxJava 2 transformers for network calls. io_main moves the work to the io scheduler and the
 * delivery to the main thread. handleResult and handleWojia unwrap a response envelope into its
 * data or an ApiException; both use handle and differ only in the code counted as success.
 * disposable ends a subscription if it is still live.
 */
package com.talralor.znlock.library.utils;

import com.talralor.znlock.library.api.ApiException;
import com.talralor.znlock.library.api.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /**
     * Success code of BaseResponse envelopes.
     */
    private static final int SUCCESS = 200;
    /**
     * Success code of WojiaResponse envelopes; because WojiaResponse extends BaseResponse, handle
     * serves both kinds.
     */
    private static final int WOJIA_SUCCESS = 0;

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn puts the subscription, and with it the request, on io; observeOn
                // moves every later callback to the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Code 200 with data gives one item, code 200 without data an empty completion, any other
     * code an ApiException with the server's msg.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return handle(SUCCESS);
    }

    /**
     * The property cloud's envelope, whose success code is 0; otherwise as handleResult.
     */
    public static <T> ObservableTransformer<WojiaResponse<T>, T> handleWojia() {
        // Only code 0 passes here, so a WojiaResponse with code 200 becomes an ApiException.
        return handle(WOJIA_SUCCESS);
    }

    private static <T, R extends BaseResponse<T>> ObservableTransformer<R, T> handle(final int successCode) {
        return new ObservableTransformer<R, T>() {
            @Override
            public ObservableSource<T> apply(Observable<R> upstream) {
                return upstream.flatMap(new Function<R, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(R response) {
                        if (response.getCode() != successCode) {
                            // The error ends the stream, and subscribers get onError with the
                            // server's msg as the message.
                            return Observable.error(new ApiException(response.getMsg()));
                        }
                        // RxJava 2 forbids null items, so a success without data completes empty:
                        // onNext never fires, but onComplete does.
                        return response.getData() == null ? Observable.<T>empty() : Observable.just(response.getData());
                    }
                });
            }
        };
    }

    public static void disposable(Disposable disposable) {
        // Null or already disposed handles are skipped, so calling this twice is harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
