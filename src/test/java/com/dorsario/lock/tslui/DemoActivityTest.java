/*
 * Robolectric test that DemoActivity, created through the onCreate path that takes a
 * PersistableBundle, shows its demo layout with the expected title text.
 */
package com.dorsario.lock.tslui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.PersistableBundle;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void persistableLaunchShowsTheDemoLayout() {
        Application app = RuntimeEnvironment.getApplication();
        // get() without setup() leaves the activity uncreated, so the call below is its only
        // onCreate.
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class,
                new Intent(app, DemoActivity.class)).get();
        // The manifest gives it persistableMode persistAcrossReboots, so the platform creates it
        // with its persistent state.
        new Instrumentation().callActivityOnCreate(activity, null, new PersistableBundle());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of content is the layout's root, and its first child is the title.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("智能门锁 UI 示例", text.getText().toString());
    }
}
