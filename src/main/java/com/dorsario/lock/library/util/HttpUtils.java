/*
 * Fetches a URL into a file, and reads a stream fully into memory for this class and for
 * TslHttpUtils.
 */
package com.dorsario.lock.library.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;

public class HttpUtils {

    public static void download(URI uri, File target) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any final status other than 200 fails before the target file is opened.
                throw new IOException("HTTP " + conn.getResponseCode() + " " + uri);
            }
            FileOutputStream out = new FileOutputStream(target);
            try {
                // The whole body is held in memory and then written in one call.
                out.write(readAll(conn.getInputStream()));
            } finally {
                out.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // readAll closes the stream it was given once it reaches the end.
        in.close();
        return out.toByteArray();
    }
}
