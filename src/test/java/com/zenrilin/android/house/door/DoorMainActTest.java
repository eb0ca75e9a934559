/*
 * Drives the door-opening screen from the home tab against the test lock server and simulated BLE
 * locks. A rule chain starts the lock SDK before each test and resets it after the app's screens
 * are gone. The static helpers are shared by the other door tests: openFromHome taps the first
 * home tile, and openBehindTheCheck grants the licence first, then waits until the screen reports
 * no lock in range. The tests cover the refused licence, listing and opening locks in range, a
 * lock that refuses its key, and bus events 8 and 3. After each test, the connections to both lock
 * addresses are cancelled.
 */
package com.zenrilin.android.house.door;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.library.AppConfig;
import com.talralor.znlock.library.utils.RxBus;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.community.Resident;
import com.zenrilin.android.house.login.LoginActivity;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.main.MainAct;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import lock.BleLock;
import lock.LockServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoorMainActTest {

    private static final String HOME = "A1:B2:C3:D4:E5:F6";
    private static final String EAST_GATE = "B1:B2:B3:B4:B5:B6";
    /**
     * The failure text the state label shows when an open does not succeed.
     */
    private static final String FAILED = "开锁失败，请重试或联系物业";

    @Rule
    public final TestRule app = appWithFreshSdk();

    /**
     * The app driven as AppDriver drives it, its lock SDK started as in a new process; the SDK is
     * reset again once the screens are closed, so a licence a test granted ends with it.
     */
    static TestRule appWithFreshSdk() {
        // As the outer rule, the SDK start runs before the AppDriver sets up and the SDK reset
        // runs after the AppDriver tears down, so no screen sees a reset SDK.
        return RuleChain.outerRule(new ExternalResource() {
            @Override
            protected void before() {
                LockTests.startSdk();
            }

            @Override
            protected void after() {
                LockTests.freshSdk();
            }
        }).around(new AppDriver());
    }

    /** Home tab, tile 0 (开门), as a person taps it. */
    static DoorMainAct openFromHome(MainAct main) {
        // Resident.rows waits for the tiles to be laid out, so getChildAt(0) is never null here.
        RecyclerView tiles = Resident.rows(main, R.id.fhl_function_tab);
        tiles.getChildAt(0).performClick();
        return AppDriver.follow(main);
    }

    /** The door screen behind the licence check, once the app has its keys and none is in range. */
    static DoorMainAct openBehindTheCheck() {
        // The licence must be granted before the app starts, or the screen stops at its limit
        // view. No BleLock is created on this path, so the screen settles on none_tv.
        LockTests.grantLicence(RuntimeEnvironment.getApplication());
        DoorMainAct door = openFromHome(Resident.start());
        AppDriver.await(() -> door.findViewById(R.id.none_tv).isShown());
        return door;
    }

    /**
     * After an open the screen waits 8 s, then scans again and offers what it finds (two bounded
     * waits of 10 s, since the first may end just short of it).
     */
    private static void awaitRescan(DoorMainAct door, int id, String shown) {
        // The second wait runs only when the first times out. The assertion fails only if the text
        // never appears within both windows.
        assertTrue(LockTests.await(() -> shown.equals(text(door, id))) || LockTests.await(() -> shown.equals(text(door, id))));
    }

    private static String text(DoorMainAct door, int id) {
        return ((TextView) door.findViewById(id)).getText().toString();
    }

    /** The locks' connections stay open after an open, as the SDK keeps them. */
    @After
    public void closeConnections() {
        for (String mac : new String[]{HOME, EAST_GATE}) {
            AppConfig.getInstance(RuntimeEnvironment.getApplication()).cancelOpen(mac);
        }
    }

    @Test
    public void homeTileOpensTheDoorScreenWhichShowsItsLimitWhileTheLicenceIsRefused() {
        // No licence is granted here. The screen first asks for coarse location, then shows the
        // limit layout and hides the normal one.
        DoorMainAct door = openFromHome(Resident.start());

        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(door).getLastRequestedPermission().requestedPermissions[0]);
        AppDriver.await(() -> door.findViewById(R.id.limit_layout).isShown());
        assertEquals(View.GONE, door.findViewById(R.id.normal_Layout).getVisibility());
    }

    @Test
    public void theLocksInRangeAreListedAndATapOpensOne() {
        // Creating a BleLock puts a lock in range under the given address. The two locks get
        // different keys, so an open reaches only the tapped lock.
        BleLock home = new BleLock(RuntimeEnvironment.getApplication(), HOME, "TSL-A1B2C3D4E5F6", "123456");
        BleLock gate = new BleLock(RuntimeEnvironment.getApplication(), EAST_GATE, "TSL-B1B2B3B4B5B6", "654321");
        LockTests.grantLicence(RuntimeEnvironment.getApplication());
        DoorMainAct door = openFromHome(Resident.start());
        RecyclerView list = door.findViewById(R.id.recycleview);
        // The list appears only after the access token and the lock list have been fetched from
        // the server.
        AppDriver.await(() -> list.isShown() && list.getAdapter().getItemCount() == 2);
        assertTrue(LockServer.requests().containsAll(Arrays.asList("/v0/Auth/GetAccessToken", "/v0/Lock/GetLockList")));
        assertEquals("可打开的通行设备", text(door, R.id.name_tv));
        assertEquals(Arrays.asList("家门", "小区东门"), AppDriver.texts(list));

        AppDriver.clickRow(list, 0);
        AppDriver.await(() -> "已开锁".equals(text(door, R.id.state_tv)));
        assertEquals("家门", text(door, R.id.name_tv));
        // Only the tapped home lock registers an open; the gate lock stays at 0.
        assertEquals(1, home.opens.get());
        assertEquals(0, gate.opens.get());
        awaitRescan(door, R.id.name_tv, "可打开的通行设备");
    }

    @Test
    public void aLockThatRefusesTheKeyShowsTheFailure() {
        // The test expects this lock to refuse the open with "000000", where the previous test's
        // "123456" was accepted.
        BleLock home = new BleLock(RuntimeEnvironment.getApplication(), HOME, "TSL-A1B2C3D4E5F6", "000000");
        LockTests.grantLicence(RuntimeEnvironment.getApplication());
        DoorMainAct door = openFromHome(Resident.start());
        // With only one lock in range, the screen shows that lock directly with its tap-to-open
        // state instead of a list.
        AppDriver.await(() -> "点击开锁".equals(text(door, R.id.state_tv)));
        assertEquals("家门", text(door, R.id.name_tv));

        AppDriver.click(door.findViewById(R.id.state_iv));
        AppDriver.await(() -> FAILED.equals(text(door, R.id.state_tv)));
        assertEquals(0, home.opens.get());
        // After the failure, the rescan brings back the tap-to-open state.
        awaitRescan(door, R.id.state_tv, "点击开锁");
    }

    @Test
    public void busEventEightFetchesTheKeysAgainAndThreeSignsOut() {
        DoorMainAct door = openBehindTheCheck();

        RxBus.getInstance().post(8);
        // Two fetches of the lock list: one when the screen opened and one caused by event 8.
        AppDriver.await(() -> Collections.frequency(LockServer.requests(), "/v0/Lock/GetLockList") == 2);

        // Event 3 signs out. The user token is cleared, the door screen finishes and LoginActivity
        // starts.
        RxBus.getInstance().post(3);
        AppDriver.await(door::isFinishing);
        assertEquals(null, UserUtil.getUserToken());
        AppDriver.next(LoginActivity.class);
    }
}
