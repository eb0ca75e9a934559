package com.zenrilin.android.house.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.community.Resident;
import com.zenrilin.android.house.main.KeeperFrag;
import com.zenrilin.android.house.main.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomListPopupTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void butlerRoomRowOffersTheRoomsAndThePickReachesTheForm() {
        Resident.start();
        // the app started again, the related id now saved
        MainAct main = AppDriver.launch(MainAct.class, new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.mMainBtn3).performClick();
        KeeperFrag keeper = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KeeperFrag) {
                keeper = (KeeperFrag) f;
            }
        }
        RoomListPopup popup = keeper.roomPopup;
        RecyclerView rows = popup.recyclerView;
        AppDriver.await(() -> rows.getAdapter() != null);
        TextView room = keeper.getView().findViewById(R.id.fkl_room_tv);
        assertEquals("请选择", room.getText().toString());

        keeper.getView().findViewById(R.id.fkl_room_layout).performClick();
        assertTrue(popup.isShowing());
        AppDriver.await(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();

        assertFalse(popup.isShowing());
        AppDriver.await(() -> "2号楼2单元202".equals(room.getText().toString()));
    }
}
