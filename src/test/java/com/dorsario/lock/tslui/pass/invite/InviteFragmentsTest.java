/*
 * Opens each invite form inside TslTitleBarFragmentActivity, which createIntent points at a given
 * fragment class, and checks that the expected fragment and its key views are present. The "type"
 * extra switches the share form between a layout with the visitor time row and one without. The
 * other forms are opened with no extras.
 */
package com.dorsario.lock.tslui.pass.invite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.base.TslBaseFragment;
import com.dorsario.lock.tslui.base.TslTitleBarFragmentActivity;
import com.dorsario.lock.tslui.widget.TslActionSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteFragmentsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the host through its own createIntent with a title, extras and fragment class, then
     * idles the main looper so posted fragment work runs before any views are looked up.
     */
    private TslTitleBarFragmentActivity open(String title, Bundle extras, Class<? extends TslBaseFragment> cls) {
        Intent intent = TslTitleBarFragmentActivity.createIntent(app, title, extras, cls);
        TslTitleBarFragmentActivity activity =
                Robolectric.buildActivity(TslTitleBarFragmentActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachInviteFormOpensInTheTitleBarHost() {
        Bundle visitor = new Bundle();
        visitor.putInt("type", 0);
        TslTitleBarFragmentActivity share = open("访客授权", visitor, AuthorizeAndShareFragment.class);
        // The form is the host's first fragment, and that fragment has a title bar.
        assertTrue(share.getSupportFragmentManager().getFragments().get(0) instanceof AuthorizeAndShareFragment);
        assertNotNull(((TslBaseFragment) share.getSupportFragmentManager().getFragments().get(0)).getTitleBar());
        assertEquals(View.VISIBLE, share.findViewById(R.id.visitor_time_layout).getVisibility());
        assertTrue(share.findViewById(R.id.et_visitor_phone) instanceof EditText);
        // Tapping the key chooser must raise an action sheet, checked as the latest dialog
        // Robolectric recorded.
        share.findViewById(R.id.rl_choose_key).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TslActionSheet);

        Bundle oneTime = new Bundle();
        // Type 1 hides the visitor time row that type 0 shows.
        oneTime.putInt("type", 1);
        assertEquals(View.GONE, open("一次性密码", oneTime, AuthorizeAndShareFragment.class)
                .findViewById(R.id.visitor_time_layout).getVisibility());

        TslTitleBarFragmentActivity authorize = open("多次密码", null, AuthorizeFragment.class);
        // The multi-use form opens with its count row hidden.
        assertEquals(View.GONE, authorize.findViewById(R.id.rl_number).getVisibility());
        assertTrue(authorize.findViewById(R.id.btn_send) instanceof Button);

        TslTitleBarFragmentActivity password = open("开门密码", null, OpenPasswordFragment.class);
        assertTrue(password.findViewById(R.id.tv_pwd) instanceof TextView);

        // The one-time and times forms are checked only for one view each: the key chooser row and
        // the name field.
        assertNotNull(open("一次性密码", null, TslOneTimeAuthorizeFragment.class)
                .findViewById(R.id.rl_choose_key));
        assertTrue(open("多次密码", null, TslTimesAuthorizeFragment.class)
                .findViewById(R.id.et_visitor_name) instanceof EditText);
    }
}
