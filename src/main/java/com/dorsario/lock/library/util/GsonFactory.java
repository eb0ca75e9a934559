/*
 * Gives every caller the same default-configured Gson instance.
 */
package com.dorsario.lock.library.util;

import com.google.gson.Gson;

public class GsonFactory {
    private static final Gson GSON = new Gson();

    public static Gson getDefault() {
        return GSON;
    }
}
