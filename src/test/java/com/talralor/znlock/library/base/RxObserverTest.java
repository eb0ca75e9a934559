/*
 * Feeds JSON response envelopes through RxUtils.handleResult into an RxObserver whose view and
 * callbacks all append to one call list, then checks the order of those calls. Successful
 * envelopes reach onSuccess one item at a time, and a null data field still arrives as one null.
 * Failures hide the loading view, then show the server message, the network-error text or the
 * no-network view before onFailed. Which of these is shown depends on isShowError, the kind of
 * error and whether a network is active.
 */
package com.talralor.znlock.library.base;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talralor.znlock.library.R;
import com.talralor.znlock.library.api.BaseResponse;
import com.talralor.znlock.library.utils.RxUtils;
import com.talralor.znlock.library.utils.UIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxObserverTest {
    /**
     * Shared ordered log of every view call and callback; errorsGoToTheViewAsTheCodeSays clears it
     * between its cases.
     */
    private final List<String> calls = new ArrayList<>();
    private final BaseView view = new BaseView() {
        @Override
        public void showLoading(String message) {
            calls.add("loading");
        }

        @Override
        public void showNoNet() {
            calls.add("noNet");
        }

        @Override
        public void hideLoading() {
            calls.add("hide");
        }

        @Override
        public void showError(String message) {
            calls.add("error:" + message);
        }

        @Override
        public boolean isFinished() {
            return false;
        }

        @Override
        public BaseActivity getBaseActivity() {
            return null;
        }
    };

    @Before
    public void setUp() {
        UIUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The second constructor argument is true for every observer here; the third, isShowError,
     * decides whether a server message reaches showError.
     */
    private RxObserver<String> observer(boolean isShowError) {
        return new RxObserver<String>(view, true, isShowError) {
            @Override
            public void onSuccess(String data) {
                calls.add("success:" + data);
            }

            @Override
            public void onFailed(Throwable e) {
                calls.add("failed");
            }
        };
    }

    /**
     * Parses each JSON string into BaseResponse<String> with Gson and emits them in order through
     * handleResult, so one observer sees them all.
     */
    private void answer(boolean isShowError, String... envelopes) {
        List<BaseResponse<String>> responses = new ArrayList<>();
        for (String json : envelopes) {
            responses.add(new Gson().<BaseResponse<String>>fromJson(json, new TypeToken<BaseResponse<String>>() {
            }.getType()));
        }
        Observable.fromIterable(responses).compose(RxUtils.<String>handleResult()).subscribe(observer(isShowError));
    }

    @Test
    public void eachItemReachesOnSuccessOnceWithNoNullAfterIt() {
        answer(true, "{\"code\":200,\"msg\":\"ok\",\"data\":\"a\"}", "{\"code\":200,\"msg\":\"ok\",\"data\":\"b\"}");

        // "loading" appears once, at subscribe, while "hide" comes before each success, so two
        // items give "hide" twice.
        assertEquals(Arrays.asList("loading", "hide", "success:a", "hide", "success:b"), calls);
    }

    @Test
    public void aCallCompletedWithoutDataGivesOneNull() {
        answer(true, "{\"code\":200,\"msg\":\"ok\",\"data\":null}");

        // A null data field still yields exactly one onSuccess call, with null.
        assertEquals(Arrays.asList("loading", "hide", "success:null"), calls);
    }

    @Test
    public void errorsGoToTheViewAsTheCodeSays() {
        // Code 500 with isShowError true sends the server msg to showError, then calls onFailed.
        answer(true, "{\"code\":500,\"msg\":\"库存不足\"}");
        assertEquals(Arrays.asList("loading", "hide", "error:库存不足", "failed"), calls);

        calls.clear();
        // The same error with isShowError false skips showError, leaving only "hide" and "failed".
        answer(false, "{\"code\":500,\"msg\":\"库存不足\"}");
        assertEquals(Arrays.asList("loading", "hide", "failed"), calls);

        calls.clear();
        // An IOException shows the api_net_error text even though isShowError is false here.
        Observable.<String>error(new IOException("timeout")).subscribe(observer(false));
        String netError = RuntimeEnvironment.getApplication().getString(R.string.api_net_error);
        assertEquals(Arrays.asList("loading", "hide", "error:" + netError, "failed"), calls);

        calls.clear();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the view gets showNoNet in place of the server message.
        shadowOf(manager).setActiveNetworkInfo(null);
        answer(true, "{\"code\":500,\"msg\":\"库存不足\"}");
        assertEquals(Arrays.asList("loading", "hide", "noNet", "failed"), calls);
    }
}
