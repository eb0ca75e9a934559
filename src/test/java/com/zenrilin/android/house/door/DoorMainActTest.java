package com.zenrilin.android.house.door;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.talralor.znlock.library.utils.RxBus;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.community.Resident;
import com.zenrilin.android.house.login.LoginActivity;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.main.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import lock.LockServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoorMainActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    /** Home tab, tile 0 (开门), as a person taps it. */
    static DoorMainAct openFromHome(MainAct main) {
        RecyclerView tiles = Resident.rows(main, R.id.fhl_function_tab);
        tiles.getChildAt(0).performClick();
        return AppDriver.follow(main);
    }

    @Test
    public void homeTileOpensTheDoorScreenWhichShowsItsLimitWhileTheLicenceIsRefused() {
        MainAct main = Resident.start();
        DoorMainAct door = openFromHome(main);

        assertTrue(shadowOf(door).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION));
        View limit = door.findViewById(R.id.limit_layout);
        AppDriver.await(() -> limit.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, door.findViewById(R.id.normal_Layout).getVisibility());
        assertTrue(LockServer.requests().contains("/v0/Auth/GetAccessToken"));
    }

    private static Object field(DoorMainAct door, String name, Object value) throws Exception {
        Field f = DoorMainAct.class.getDeclaredField(name);
        f.setAccessible(true);
        if (value != NONE) {
            f.set(door, value);
        }
        return f.get(door);
    }

    private static final Object NONE = new Object();

    /** Hands the screen what the SDK's scan loop finds: the user's keys seen nearby. */
    private static void scanned(DoorMainAct door, KeyBean... keys) throws Exception {
        Handler handler = (Handler) field(door, "mHandler", NONE);
        handler.obtainMessage(2, new ArrayList<>(Arrays.asList(keys))).sendToTarget();
        AppDriver.await(() -> true);
        handler.removeMessages(0);
    }

    private static KeyBean key(String name) {
        KeyBean key = new KeyBean();
        key.name = name;
        return key;
    }

    private static String text(DoorMainAct door, int id) {
        return ((TextView) door.findViewById(id)).getText().toString();
    }

    @Test
    public void behindTheCheckScanResultsChooseTheViewAndTheOpenResultShows() throws Exception {
        DoorMainAct door = openFromHome(Resident.start());
        AppDriver.await(() -> door.findViewById(R.id.limit_layout).getVisibility() == View.VISIBLE);
        // what onChanged does with the villages the SDK hands over once signed in
        field(door, "villageList", new ArrayList<>(Arrays.asList(new VillageBean())));
        Method initGetKeys = DoorMainAct.class.getDeclaredMethod("initGetKeys");
        initGetKeys.setAccessible(true);
        initGetKeys.invoke(door);

        scanned(door);
        assertEquals(View.VISIBLE, door.findViewById(R.id.none_tv).getVisibility());
        assertEquals(View.GONE, door.findViewById(R.id.limit_layout).getVisibility());

        scanned(door, key("1号门"), key("2号门"));
        assertEquals(View.VISIBLE, door.findViewById(R.id.list_layout).getVisibility());
        assertEquals("可打开的通行设备", text(door, R.id.name_tv));
        Resident.rows(door, R.id.recycleview).getChildAt(1).performClick();
        assertEquals("2号门", text(door, R.id.name_tv));
        assertEquals("开锁中", text(door, R.id.state_tv));

        door.openDoorCallBack.onSuccess();
        AppDriver.await(() -> "已开锁".equals(text(door, R.id.state_tv)));
        door.openDoorCallBack.onFail(-1, "timeout");
        AppDriver.await(() -> "开锁失败，请重试或联系物业".equals(text(door, R.id.state_tv)));
        // while a result shows, new scan results leave it in place
        scanned(door, key("1号门"));
        assertEquals("开锁失败，请重试或联系物业", text(door, R.id.state_tv));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        door.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        AppDriver.await(() -> door.findViewById(R.id.none_tv).getVisibility() == View.VISIBLE);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(door).getNextStartedActivity().getAction());
        // the 8 s rescan after an open finds nothing to scan for
        field(door, "villageList", null);
    }

    @Test
    public void busEventEightReloadsAndThreeSignsOut() {
        MainAct main = Resident.start();
        DoorMainAct door = openFromHome(main);
        AppDriver.await(() -> door.findViewById(R.id.limit_layout).getVisibility() == View.VISIBLE);

        RxBus.getInstance().post(8);
        AppDriver.await(() -> Collections.frequency(LockServer.requests(), "/v0/Auth/GetAccessToken") == 2);

        RxBus.getInstance().post(3);
        AppDriver.await(door::isFinishing);
        assertEquals(null, UserUtil.getUserToken());
        AppDriver.next(LoginActivity.class);
    }
}
