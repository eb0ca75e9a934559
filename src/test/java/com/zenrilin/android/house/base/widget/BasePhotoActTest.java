/*
 * Launches BasePhotoAct with two photos in the dto_photo extra and a start position, and checks
 * that the pager holds both, opens on the given one, and that the back button finishes the screen.
 */
package com.zenrilin.android.house.base.widget;

import android.content.Intent;

import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.util.data.PhotoBeans;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasePhotoActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void photosArePagedFromTheGivenOneAndBackCloses() {
        // Each bean is built from JSON with only filePath set, which is all the screen needs here.
        ArrayList<PhotoBeans> photos = new ArrayList<>();
        photos.add(new Gson().fromJson("{\"filePath\":\"https://img.example/1.png\"}", PhotoBeans.class));
        photos.add(new Gson().fromJson("{\"filePath\":\"https://img.example/2.png\"}", PhotoBeans.class));
        // Position 1 means the second photo, so the pager's current item must be 1 and its count
        // 2.
        Intent intent = new Intent().putExtra("dto_photo", photos).putExtra("dto_photo_position", 1);
        BasePhotoAct act = AppDriver.launch(BasePhotoAct.class, intent);

        RollPagerView pager = act.findViewById(R.id.photo_rollPage);
        assertEquals(2, pager.getViewPager().getAdapter().getCount());
        assertEquals(1, pager.getViewPager().getCurrentItem());
        AppDriver.click(act.findViewById(R.id.base_header_lbtn_img));
        assertTrue(act.isFinishing());
    }
}
