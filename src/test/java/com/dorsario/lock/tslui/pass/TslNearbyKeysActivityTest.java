package com.dorsario.lock.tslui.pass;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.pass.domain.TslKeyCategory;
import com.dorsario.lock.tslui.pass.domain.TslSectionBean;
import com.dorsario.lock.tslui.pass.domain.TslSectionWrapKeys;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TslNearbyKeysActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<TslNearbyKeysActivity> controller;
    private TslNearbyKeysActivity activity;

    static KeyBean key(String name, String mac, int type) {
        KeyBean key = new KeyBean();
        key.name = name;
        key.mac = mac;
        key.cipher = "cipher-" + mac;
        key.type = type;
        key.isTerminusKey = true;
        return key;
    }

    static TslSectionWrapKeys section(TslKeyCategory category, KeyBean... keys) {
        TslSectionWrapKeys section = new TslSectionWrapKeys(category);
        for (KeyBean key : keys) {
            TslWraperKey wraperKey = new TslWraperKey(key);
            wraperKey.updateScanDevice(new ScanDevice(key.name, key.mac, -60, System.currentTimeMillis()));
            section.updateWrapKey(wraperKey);
        }
        return section;
    }

    /** Idles the main looper in steps until the condition holds, for at most about 5 s. */
    static void waitFor(Callable<Boolean> condition, long looperStepMs) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(looperStepMs));
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    @Before
    public void setUp() {
        TslUiConfigs.init(app);
        TerminusSDK.getInstance(app).init(false, false);
        controller = Robolectric.buildActivity(TslNearbyKeysActivity.class,
                new Intent(app, TslNearbyKeysActivity.class)).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void refusedLicenceShowsTheEmptyViewAndTheKeyListDialogOpensFromTheTitleBar() throws Exception {
        final View empty = activity.findViewById(R.id.nearby_key_list_ll_empty);
        // The 6 s timeout runs on the looper clock; the check behind it also wants a second of
        // real time since the screen resumed.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        }, 200);
        assertEquals(View.GONE, activity.findViewById(R.id.nearby_rv_device_list).getVisibility());

        ViewGroup titleBar = activity.findViewById(R.id.titlebar);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        shadowOf(getMainLooper()).idle();
        final TslKeyListDialog dialog = (TslKeyListDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(TslKeyListDialog.class.getSimpleName());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog.getDialog().findViewById(R.id.key_list_ll_empty).getVisibility() == View.VISIBLE;
            }
        }, 10);

        // Behind the licence check: sections handed to the list as the SDK's keys would fill it.
        TslKeyListDialog.VillageHouseKeyBean header = dialog.new VillageHouseKeyBean();
        header.type = 0;
        header.villageName = "北区|2-301";
        TslKeyListDialog.VillageHouseKeyBean row = dialog.new VillageHouseKeyBean();
        row.type = 1;
        row.keyBean = key("家门", "AA:00:00:00:00:01", 0);
        TslSectionBean<TslKeyListDialog.VillageHouseKeyBean> home = new TslSectionBean<>();
        home.name = "家庭";
        home.tag = 0;
        home.items = new ArrayList<>(Arrays.asList(header, row));
        ExpandableListView list = dialog.getDialog().findViewById(R.id.key_list_expand);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        Method setData = adapter.getClass().getDeclaredMethod("setData", ArrayList.class);
        setData.setAccessible(true);
        setData.invoke(adapter, new ArrayList<>(Arrays.asList(home)));
        list.expandGroup(0);

        View group = adapter.getGroupView(0, true, null, list);
        assertEquals("家庭", ((TextView) group.findViewById(R.id.key_cate_tv_name)).getText().toString());
        assertEquals("1", ((TextView) group.findViewById(R.id.key_cate_tv_count)).getText().toString());
        // A header row only labels the keys below it; a key row opens the door screen.
        assertTrue(list.performItemClick(null, 1, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, 2, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(TslOpenDoorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("家门", ((TslWraperKey) open.getParcelableExtra("wraperKey")).getName());
    }

    @Test
    public void handedInSectionsListKeysAndGateGroupsAndAKeyTapOpensTheDoorScreen() throws Exception {
        activity.onAddSection(section(TslKeyCategory.HOME, key("家门", "AA:00:00:00:00:01", 0)));
        activity.onAddSection(section(TslKeyCategory.GATE,
                key("东门", "AA:00:00:00:00:02", 95), key("西门", "AA:00:00:00:00:03", 95)));
        final RecyclerView list = activity.findViewById(R.id.nearby_rv_device_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2
                        && ((LinearLayout) list.getChildAt(1).findViewById(R.id.tsl_item_key_layout)).getChildCount() == 2;
            }
        }, 10);
        assertEquals("家", ((TextView) list.getChildAt(0).findViewById(R.id.tsl_key_category_name)).getText().toString());
        // Ungrouped gate keys get one row each.
        LinearLayout gates = list.getChildAt(1).findViewById(R.id.tsl_item_key_layout);
        TextView groupName = gates.getChildAt(0).findViewById(R.id.card_item_group_name);
        assertEquals("未分组", groupName.getText().toString());
        assertEquals(View.GONE, gates.getChildAt(0).findViewById(R.id.card_item_gate2).getVisibility());

        LinearLayout homeKeys = list.getChildAt(0).findViewById(R.id.tsl_item_key_layout);
        homeKeys.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(TslOpenDoorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("家门", ((TslWraperKey) open.getParcelableExtra("wraperKey")).getName());
        assertFalse(activity.isFinishing());
    }
}
