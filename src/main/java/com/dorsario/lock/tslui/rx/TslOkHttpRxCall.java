/*
 * Wraps one OkHttp request as a cancellable TslRxCall. It runs the request synchronously on a
 * clone of the default client, so the longer read timeout set here does not change the shared
 * client.
 */
package com.dorsario.lock.tslui.rx;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dorsario.lock.tslui.network.TslHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class TslOkHttpRxCall implements TslRxCall<Response> {
    private final Request mRequest;
    private final Call mCall;

    public TslOkHttpRxCall(Request request) {
        this.mRequest = request;
        OkHttpClient okHttpClient = TslHttpClient.defaultOkHttpClient().clone();
        // The read timeout is 300 * 1000 + 1000 = 301,000 ms, which is five minutes plus one
        // second.
        okHttpClient.setReadTimeout(300 * 1000 + 1000, TimeUnit.MILLISECONDS);
        mCall = okHttpClient.newCall(request);
    }

    @Override
    public Response execute() throws IOException {
        return mCall.execute();
    }

    @Override
    public void cancel() {
        mCall.cancel();
    }

    @Override
    public TslRxCall<Response> clone() {
        // An OkHttp Call can run only once, so a clone builds a fresh call from the same request.
        return new TslOkHttpRxCall(mRequest);
    }
}
