// Shared by the stand-in servers: a JDK HTTP server on 127.0.0.1 at the port of a URL setting, seed files, form parameters and JSON replies.
package house;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Loopback {

    private static final Gson GSON = new Gson();

    private Loopback() {
    }

    /**
     * The path of the URL in the setting (or its default), ending in "/".
     */
    public static String path(String setting, String otherwise) {
        String path = URI.create(System.getProperty(setting, otherwise)).getPath();
        return path.endsWith("/") ? path : path + "/";
    }

    /**
     * Serves that path on 127.0.0.1 at the URL's port.
     */
    public static HttpServer serve(String setting, String otherwise, HttpHandler handler) {
        URI url = URI.create(System.getProperty(setting, otherwise));
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(path(setting, otherwise), handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in " + setting);
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, so that its dispatcher thread is a daemon too and no
        // stand-in keeps the JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    /**
     * A JSON seed file beside the owner class.
     */
    public static JsonObject load(Class<?> owner, String name) {
        try (Reader in = new InputStreamReader(owner.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Adds the URL-encoded pairs of a query or form body.
     */
    public static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The digest (MD5, SHA-1, …) of the UTF-8 text in lower-case hex.
     */
    public static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void reply(HttpExchange ex, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
