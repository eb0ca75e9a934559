/*
 * Checks that the door screen's key button opens DoorKeyAct, which lists the village name as a
 * heading followed by the three keys under it. The test uses the same rule chain as
 * DoorMainActTest, so the lock SDK starts fresh for it.
 */
package com.zenrilin.android.house.door;

import android.support.v7.widget.RecyclerView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DoorKeyActTest {

    @Rule
    public final TestRule app = DoorMainActTest.appWithFreshSdk();

    @Test
    public void theDoorScreensKeyButtonListsTheKeysUnderTheirVillage() {
        DoorMainAct door = DoorMainActTest.openBehindTheCheck();
        AppDriver.click(door.findViewById(R.id.key_tv));
        DoorKeyAct keys = AppDriver.follow(door);

        RecyclerView list = keys.findViewById(R.id.recycleview);
        AppDriver.await(() -> list.getChildCount() > 0);
        // The heading row comes first, then the three keys in the order the screen shows them.
        assertEquals(Arrays.asList("阳光花园", "家门", "小区东门", "小区西门"), AppDriver.texts(list));
    }
}
