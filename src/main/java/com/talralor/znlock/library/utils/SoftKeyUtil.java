/*
 * Closes the on-screen keyboard for an activity.
 */
package com.talralor.znlock.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyUtil {

    /**
     * Hides the soft keyboard of the activity's focused view, if any.
     */
    public static void closeSoftInput(Activity activity) {
        // The focused view supplies the window token; with no focused view nothing is hidden, even
        // if the keyboard is open.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
