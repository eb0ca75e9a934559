/*
 * Robolectric tests of sign-in. Starting the main screen without a session finishes it and opens
 * login. There, the seeded phone and password store the user and lead back to a main screen that
 * stays open. A wrong password shows the server's message as a toast, stores no token, and leaves
 * login open.
 */
package com.zenrilin.android.house.login;

import android.content.Intent;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.main.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void startOpensLoginAndSeededUserSignsIn() {
        // The rule is a plain AppDriver, so the main screen starts without a session.
        MainAct main = AppDriver.launch(MainAct.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(main.isFinishing());
        // The main screen hands over to the login screen it started.
        final LoginActivity login = AppDriver.follow(main);

        AppDriver.signIn(login, AppDriver.PHONE, AppDriver.PASSWORD);
        // Sign-in finishes asynchronously, so the test waits for login to finish before reading
        // the stored user.
        AppDriver.await(login::isFinishing);

        assertEquals(AppDriver.PHONE, UserUtil.getUserInfo().getCustomerPhone());
        MainAct next = AppDriver.follow(login);
        assertTrue(!next.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        final LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());

        AppDriver.signIn(login, AppDriver.PHONE, "654321");
        // Waits for any toast, since the server answers asynchronously.
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A refused sign-in stores no token.
        assertNull(UserUtil.getUserToken());
        assertTrue(!login.isFinishing());
    }
}
