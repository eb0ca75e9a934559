/*
 * Tests the Wojia cloud login screen against WojiaServer: the service list it loads, the web page
 * a service opens, and the chosen project. Values stored through WojiaUtil are checked against the
 * server's data.
 */
package com.zenrilin.android.house.wojia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.base.webview.BaseWebActivity;
import com.zenrilin.android.house.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wojia.WojiaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void cloudServicesAreListedAndOpenTheirPage() {
        LoginAct login = AppDriver.launch(LoginAct.class, new Intent());
        RecyclerView list = login.findViewById(R.id.recycleview);
        AppDriver.await(() -> rows(list) == 2);
        String token = WojiaUtil.getWojiaToken();
        // The stored token must be one the server has issued.
        assertTrue(WojiaServer.data().getAsJsonObject("tokens").has(token));

        AppDriver.clickRow(list, 0);
        BaseWebActivity web = AppDriver.follow(login);
        // The page URL carries the token, the service's menu path and openId 123456 as query
        // parameters.
        assertEquals("https://wj.wojiacloud.com/users/login?access_token=" + token + "&menu=/user/bill/0&openId=123456",
                web.getIntent().getStringExtra("webview_url"));
    }

    @Test
    public void aChosenProjectIsKept() {
        LoginAct login = AppDriver.launch(LoginAct.class, new Intent());
        // The test waits for the ticket to be stored before opening the project list.
        AppDriver.await(() -> WojiaUtil.getWojiaTicket() != null);
        AppDriver.click(login.findViewById(R.id.test));
        CommunityAct projects = AppDriver.follow(login);
        RecyclerView list = projects.findViewById(R.id.recycleview);
        AppDriver.await(() -> rows(list) == 2);

        AppDriver.clickRow(list, 1);
        // Choosing row 1 saves its community id 1002 and closes the project list.
        assertEquals("1002", WojiaUtil.getWojiaCommunity());
        assertTrue(projects.isFinishing());
    }

    @Test
    public void aSavedCommunityAddsItsServicesOnTheFirstLaunch() {
        // With community 1001 saved beforehand, the list loads three services instead of two.
        WojiaUtil.saveWojiaCommunity("1001");
        LoginAct login = AppDriver.launch(LoginAct.class, new Intent());
        RecyclerView list = login.findViewById(R.id.recycleview);
        AppDriver.await(() -> rows(list) == 3);
    }
}
