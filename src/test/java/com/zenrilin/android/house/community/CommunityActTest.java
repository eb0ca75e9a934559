/*
 * Tests the community picker in both of its uses. In the forced use, the app opens it at start for
 * a user with several communities and none saved. In the picker use, it opens from the home label
 * for a result. Each test checks what the pick saves through UserUtil, where control goes next (a
 * fresh MainAct or a result back to the caller), and how back presses behave in each mode.
 */
package com.zenrilin.android.house.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.main.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    /** The community screen the app opens at its start when the user has several and none saved. */
    private CommunityAct forcedPick() {
        AppDriver.startSignedInFirstTime();
        return AppDriver.next(CommunityAct.class);
    }

    @Test
    public void severalCommunitiesAndNoneSavedForceThePick() {
        CommunityAct pick = forcedPick();
        RecyclerView list = Resident.rows(pick, R.id.cl_recycleview);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row index 1 is community 1002. In the forced mode the pick is saved directly, and the
        // screen finishes into a newly started MainAct instead of returning a result.
        list.getChildAt(1).performClick();

        assertEquals("1002", UserUtil.getCommunity().getId());
        assertTrue(pick.isFinishing());
        assertEquals(MainAct.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeLabelOpensThePickerAndThePickedCommunityReachesHome() {
        // With a community saved before start, the app skips the forced pick and home shows that
        // community's name.
        UserUtil.saveCommunity(new CommunityDTO("1002", "幸福雅苑"));
        MainAct main = AppDriver.startSignedInFirstTime();
        TextView label = main.findViewById(R.id.fhl_community_tv);
        // Home fills the label asynchronously, so the test waits for the saved name before tapping
        // it.
        AppDriver.await(() -> "幸福雅苑".equals(label.getText().toString()));

        label.performClick();
        CommunityAct pick = AppDriver.next(CommunityAct.class);
        Resident.rows(pick, R.id.cl_recycleview).getChildAt(0).performClick();

        assertTrue(pick.isFinishing());
        // In picker mode the chosen community (row 0, id 1001) comes back under INTENT_TAG with
        // result code 2.
        assertEquals(2, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("1001", ((CommunityDTO) result.getSerializableExtra(CommunityAct.Companion.getINTENT_TAG())).getId());
        // Robolectric does not route results between activities on its own. The test therefore
        // hands the picker's result to MainAct, paired with the request intent MainAct started it
        // with.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 2, result);
        // Switching to 1001 makes home fetch the related id again, and 20001 is the id seeded for
        // that community.
        AppDriver.await(() -> "20001".equals(UserUtil.getRelatedId()));
        assertEquals("阳光花园", label.getText().toString());
        assertEquals("1001", UserUtil.getCommunity().getId());
    }

    @Test
    public void forcedPickLeavesOnlyOnASecondBackAndThePickerLeavesWithoutData() {
        CommunityAct pick = forcedPick();
        // In forced mode the first back press only shows a toast asking for a second press. Only
        // the second press finishes the screen.
        pick.onBackPressed();
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        pick.onBackPressed();
        assertTrue(pick.isFinishing());

        // A true value under INTENT_TAG opens the screen as a picker. There, back is ignored, and
        // only the header's left button closes it, with RESULT_OK and no result intent.
        Intent picker = new Intent().putExtra(CommunityAct.Companion.getINTENT_TAG(), true);
        CommunityAct back = AppDriver.launch(CommunityAct.class, picker);
        back.onBackPressed();
        assertFalse(back.isFinishing());
        back.findViewById(R.id.base_header_lbtn_img).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        assertNull(shadowOf(back).getResultIntent());
    }
}
