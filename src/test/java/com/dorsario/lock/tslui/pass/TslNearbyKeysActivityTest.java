package com.dorsario.lock.tslui.pass;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import lock.BleLock;

@RunWith(RobolectricTestRunner.class)
public class TslNearbyKeysActivityTest {

    static final String PHONE = "13800000000";

    private Application app;
    private ActivityController<TslNearbyKeysActivity> controller;

    /**
     * The SDK and its UI as the app starts them (HouseApp), behind the licence check if granted.
     */
    static Application startSdk(boolean granted) {
        Application app = LockTests.startSdk();
        if (granted) {
            LockTests.grantLicence(app);
        }
        TslUiConfigs.init(app);
        return app;
    }

    /**
     * The home key's lock (家门) in range, as the phone's scan finds it.
     */
    static BleLock homeLock(Application app) {
        return new BleLock(app, "A1:B2:C3:D4:E5:F6", "TSL-A1B2C3D4E5F6", "123456");
    }

    static ActivityController<TslNearbyKeysActivity> nearby(Application app) {
        return Robolectric.buildActivity(TslNearbyKeysActivity.class, new Intent(app, TslNearbyKeysActivity.class)).setup();
    }

    /**
     * The nearby list once it shows count sections, each with its key rows drawn.
     */
    static RecyclerView sections(TslNearbyKeysActivity activity, int count) {
        final RecyclerView list = activity.findViewById(R.id.nearby_rv_device_list);
        assertTrue(LockTests.await(() -> {
            boolean drawn = list.getVisibility() == View.VISIBLE && list.getChildCount() == count;
            for (int i = 0; drawn && i < count; i++) {
                drawn = ((ViewGroup) list.getChildAt(i).findViewById(R.id.tsl_item_key_layout)).getChildCount() > 0;
            }
            return drawn;
        }));
        return list;
    }

    static String name(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The SDK's singletons keep the granted check answer and the fetched keys; the tests that
        // follow start from the app's own init.
        LockTests.freshSdk();
    }

    @Test
    public void refusedLicenceShowsTheEmptyView() throws Exception {
        app = startSdk(false);
        controller = nearby(app);
        TslNearbyKeysActivity activity = controller.get();
        View empty = activity.findViewById(R.id.nearby_key_list_ll_empty);
        // The 6 s timeout runs on the looper clock; the check behind it also wants a second of
        // real time since the screen resumed.
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nearby_rv_device_list).getVisibility());
    }

    @Test
    public void theKeysOfTheLocksInRangeAreListedAndATapStartsTheDoorScreen() throws Exception {
        app = startSdk(true);
        LockTests.fetchKeys(app, PHONE);
        homeLock(app);
        new BleLock(app, "B1:B2:B3:B4:B5:B6", "TSL-B1B2B3B4B5B6", "654321");
        controller = nearby(app);
        TslNearbyKeysActivity activity = controller.get();

        // 家门 (type 5) under access control; 小区东门 under gates, in a row with the gates of its
        // group (7) in their order.
        RecyclerView list = sections(activity, 2);
        View access = list.getChildAt(0);
        View gates = list.getChildAt(1);
        if (name(access, R.id.tsl_key_category_name).equals(app.getString(R.string.tsl_key_cate_gate))) {
            access = list.getChildAt(1);
            gates = list.getChildAt(0);
        }
        assertEquals(app.getString(R.string.tsl_device_cate_access_control_system), name(access, R.id.tsl_key_category_name));
        ViewGroup accessKeys = access.findViewById(R.id.tsl_item_key_layout);
        assertEquals(1, accessKeys.getChildCount());
        assertEquals("家门", name(accessKeys.getChildAt(0), R.id.tsl_nearby_key_btn));
        ViewGroup gateRows = gates.findViewById(R.id.tsl_item_key_layout);
        assertEquals(1, gateRows.getChildCount());
        assertEquals("小区西门", name(gateRows.getChildAt(0), R.id.card_item_gate1_name));
        assertEquals("小区东门", name(gateRows.getChildAt(0), R.id.card_item_gate2_name));

        accessKeys.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(TslOpenDoorActivity.class.getName(), open.getComponent().getClassName());
        TslWraperKey key = open.getParcelableExtra("wraperKey");
        assertEquals("A1:B2:C3:D4:E5:F6", key.getKeyMacAddress());
    }
    @Test
    public void theKeyListDialogDropsItsEmptyViewWhenTheFetchBringsKeys() throws Exception {
        app = startSdk(true);
        LockTests.signIn(app, PHONE);
        controller = nearby(app);
        // No key is held yet: the first build finds none, then the dialog's fetch brings them.
        TslKeyListDialog.launch(controller.get().getSupportFragmentManager());
        assertTrue(LockTests.await(() -> {
            DialogFragment shown = (DialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag(TslKeyListDialog.class.getSimpleName());
            Dialog dialog = shown == null ? null : shown.getDialog();
            return dialog != null && ((ExpandableListView) dialog.findViewById(R.id.key_list_expand))
                    .getExpandableListAdapter().getGroupCount() > 0;
        }));
        Dialog dialog = ((DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(TslKeyListDialog.class.getSimpleName())).getDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.key_list_ll_empty).getVisibility());
    }
}
