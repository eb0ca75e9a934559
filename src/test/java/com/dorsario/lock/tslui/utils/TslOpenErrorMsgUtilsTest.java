/*
 * Checks, under Robolectric so that string resources resolve, that
 * TslOpenErrorMsgUtils.getErrorDescription turns each listed open code into its own text and any
 * other code into the unknown-error text.
 */
package com.dorsario.lock.tslui.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorsario.lock.tslui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TslOpenErrorMsgUtilsTest {

    @Test
    public void openCodesMapToTheirTextsAndUnknownCodesToTheFallback() {
        Application app = RuntimeEnvironment.getApplication();
        // Each row pairs a code with the resource it should give; the last two rows, -1 and 12345,
        // are codes outside the mapped ones and expect the fallback.
        int[][] cases = {
                {4001, R.string.key_error_password_error},
                {8001, R.string.bluetooth_is_not_available},
                {100001, R.string.successfully_opened_the_door},
                {110001, R.string.connection_timed_out},
                {110002, R.string.connection_timed_out_},
                {-1, R.string.unknown_error},
                {12345, R.string.unknown_error}};
        for (int[] c : cases) {
            // Texts are compared rather than resource ids, and the message names the code, so a
            // failing row can be identified.
            assertEquals("code " + c[0], app.getString(c[1]), TslOpenErrorMsgUtils.getErrorDescription(app, c[0]));
        }
    }
}
