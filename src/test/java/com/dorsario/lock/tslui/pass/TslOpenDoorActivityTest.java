/*
 * Follows a key from the nearby list to the door screen. It starts the SDK with a granted licence,
 * fetches the phone's keys and puts the home lock in range. It then taps the only listed key and
 * builds TslOpenDoorActivity from the intent that tap started. Finally it waits for one open and
 * the success text, and checks that the screen closes once the main looper's clock moves on.
 */
package com.dorsario.lock.tslui.pass;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.tslui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import lock.BleLock;

@RunWith(RobolectricTestRunner.class)
public class TslOpenDoorActivityTest {

    private ActivityController<TslNearbyKeysActivity> nearby;
    private ActivityController<TslOpenDoorActivity> door;

    @After
    public void tearDown() {
        // The door screen is torn down before the list screen that started it, the reverse of the
        // order they were built in.
        if (door != null) {
            door.pause().stop().destroy();
        }
        if (nearby != null) {
            nearby.pause().stop().destroy();
        }
        // The SDK's singletons keep the granted check answer and the fetched keys; the tests that
        // follow start from the app's own init.
        LockTests.freshSdk();
    }

    @Test
    public void aKeyTappedInTheNearbyListOpensItsLockAndTheSuccessShowsThenTheScreenCloses() throws Exception {
        Application app = TslNearbyKeysActivityTest.startSdk(true);
        LockTests.fetchKeys(app, TslNearbyKeysActivityTest.PHONE);
        BleLock lock = TslNearbyKeysActivityTest.homeLock(app);
        // The success sound: a short clip, as the media player would find it.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));

        nearby = TslNearbyKeysActivityTest.nearby(app);
        // Exactly one section is awaited, since only the home lock is in range; the first key row
        // of that section is the one tapped.
        ViewGroup keys = TslNearbyKeysActivityTest.sections(nearby.get(), 1).getChildAt(0).findViewById(R.id.tsl_item_key_layout);
        keys.getChildAt(0).performClick();
        Intent open = shadowOf(nearby.get()).getNextStartedActivity();
        // The door screen is built from the intent the tap really started, so it receives the same
        // wrapped key extra.
        door = Robolectric.buildActivity(TslOpenDoorActivity.class, open).setup();
        TslOpenDoorActivity activity = door.get();

        TextView result = activity.findViewById(R.id.open_door_view).findViewById(R.id.dialog_tv_elec);
        // Waits for both the lock's open count and the result text; the trailing newline is part
        // of the text the screen shows.
        assertTrue(LockTests.await(() -> lock.opens.get() == 1 && result.getText().toString().equals("开门成功\n")));
        // Advances the looper clock by 3.6 s, without real waiting, so the delayed close can run
        // before isFinishing is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertTrue(activity.isFinishing());
        // The count is still one after the clock moved on, so no second open was made while the
        // screen was closing.
        assertEquals(1, lock.opens.get());
    }
}
