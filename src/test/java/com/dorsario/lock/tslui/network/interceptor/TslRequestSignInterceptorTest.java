/*
 * Drives TslRequestSignInterceptor through a hand-built OkHttp chain and checks what it passes on.
 * A form POST to the lock server's base URL must come out with a User-Agent and a Content-Length
 * that matches the rewritten body. Its body must keep the caller's fields percent-encoded, gain
 * the common fields and lose the placeholder field. The same body sent to another host must be
 * passed on as the very same request object.
 */
package com.dorsario.lock.tslui.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.network.service.TslServiceFactory;
import com.squareup.okhttp.Connection;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class TslRequestSignInterceptorTest {

    /**
     * Holds the request the interceptor handed on, set by the fake chain's proceed so the test can
     * inspect what reached the next stage.
     */
    private Request sent;

    /**
     * Builds a chain that exposes the given request, records whatever is proceeded with and
     * answers a bare 200, so nothing goes over the network; it has no connection.
     */
    private Interceptor.Chain chain(final Request request) {
        return new Interceptor.Chain() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public Response proceed(Request request) {
                sent = request;
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).build();
            }

            @Override
            public Connection connection() {
                return null;
            }
        };
    }

    @Test
    public void formPostsToTheLockServerGetTheCommonFieldsOthersPassUnchanged() throws IOException {
        // The configs are set up before the interceptor runs, since the package name expected in
        // the body is the application's own.
        TslUiConfigs.init(RuntimeEnvironment.getApplication());
        TslRequestSignInterceptor interceptor = new TslRequestSignInterceptor();
        Request form = new Request.Builder().url(TslServiceFactory.BASE_URL + "v0/Auth/Open")
                .post(new FormEncodingBuilder().add("KeyId", "k 1").add("ClientType", "9")
                        .add(TslServiceFactory.EMPTY_POST_VOID_FIELD, "").build())
                .header("Content-Type", "application/x-www-form-urlencoded").build();
        interceptor.intercept(chain(form));

        assertEquals("android", sent.header("User-Agent"));
        Buffer body = new Buffer();
        sent.body().writeTo(body);
        String fields = body.readUtf8();
        // The header must agree with the body actually sent, not the caller's, because fields are
        // added and removed on the way.
        assertEquals(String.valueOf(sent.body().contentLength()), sent.header("Content-Length"));
        assertTrue(fields.contains("KeyId=k%201"));
        // A field the caller sends wins over the common one of the same name.
        assertTrue(fields.contains("ClientType=9"));
        assertTrue(fields.contains("PackageName=" + RuntimeEnvironment.getApplication().getPackageName()));
        assertTrue(fields.contains("CurrTime="));
        assertTrue(fields.contains("EquipmentId="));
        // The placeholder field added to the form above is stripped from what is sent.
        assertTrue(!fields.contains(TslServiceFactory.EMPTY_POST_VOID_FIELD));

        // Uses the same body and content type but a host other than the base URL, so the
        // interceptor must leave this request alone.
        Request elsewhere = new Request.Builder().url("http://127.0.0.1:1/v0/Auth/Open").post(form.body())
                .header("Content-Type", "application/x-www-form-urlencoded").build();
        interceptor.intercept(chain(elsewhere));
        // assertSame rather than assertEquals: the exact object given must be passed on.
        assertSame(elsewhere, sent);
        assertNull(sent.header("User-Agent"));
    }
}
