/*
 * A Robolectric test of the notice detail screen, opened from the home screen's notice marquee. It
 * checks the notice's title, content and time, then removes one notice from the server. It then
 * goes back through the header's left button. Because Robolectric does not deliver the result
 * itself, the test hands the RESULT_OK to the main screen, which asks again and shows the single
 * remaining notice as plain text.
 */
package com.zenrilin.android.house.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.main.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import house.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotiActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Reads a TextView's text by id from an activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeFromTheHomeBarShowsItsDetailAndBackRefreshesHome() {
        MainAct main = AppDriver.startSignedIn();
        ViewGroup marquee = main.findViewById(R.id.fhl_noti_marquee);
        // The marquee holds one view per notice; two means both server notices are loaded.
        AppDriver.await(() -> marquee.getChildCount() == 2);

        AppDriver.click(marquee.getChildAt(0));
        // AppDriver.follow takes the screen started from main, here the notice detail.
        NotiAct noti = AppDriver.follow(main);
        AppDriver.await(() -> text(noti, R.id.noti_title_tv).length() > 0);
        assertEquals("消防演练", text(noti, R.id.noti_title_tv));
        assertEquals("5月25日上午开展消防演练，请配合。", text(noti, R.id.noti_content_tv));
        assertTrue(text(noti, R.id.noti_time_tv).startsWith("2024-05-03"));

        // one notice withdrawn meanwhile: back makes home ask again and show the one left
        HouseServer.data().getAsJsonArray("notices").remove(1);
        // The header's left button finishes the notice with RESULT_OK.
        AppDriver.click(noti.findViewById(R.id.base_header_lbtn_img));
        assertTrue(noti.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(noti).getResultCode());
        // Robolectric does not deliver results between screens, so the result is handed to main by
        // hand.
        shadowOf(main).receiveResult(noti.getIntent(), Activity.RESULT_OK, null);
        // With one notice left, home shows it in the single text view instead of the marquee.
        AppDriver.await(() -> main.findViewById(R.id.fhl_noti_tv).getVisibility() == View.VISIBLE);
        assertEquals("停水通知", text(main, R.id.fhl_noti_tv));
    }
}
