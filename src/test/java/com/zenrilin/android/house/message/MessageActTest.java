/*
 * Opens the message list from the home screen's message icon and follows its paging. The first
 * page holds 10 messages, newest first. Scrolling to position 10 loads the rest of the 12
 * messages, and a pull-to-refresh goes back to the first page of 10.
 */
package com.zenrilin.android.house.message;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.util.data.MessageDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Counts the loaded messages from the adapter's data list. This leaves out the load-more row
     * that getItemCount would add.
     */
    private static int loaded(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void messagesLoadPageByPageAndRefresh() {
        MainAct main = AppDriver.startSignedIn();
        AppDriver.click(main.findViewById(R.id.fhl_message_iv));
        MessageAct messages = AppDriver.follow(main);
        RecyclerView list = messages.findViewById(R.id.list_recycleview);

        // Message 12 comes first, so the list is ordered newest first.
        AppDriver.await(() -> loaded(list) == 10);
        MessageDTO.MessageInfo newest = (MessageDTO.MessageInfo) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        assertEquals("订单助手：您的第12条订单消息", newest.getReservedDto());

        // the end of the list asks for the next page; the server has 12
        list.scrollToPosition(10);
        AppDriver.await(() -> loaded(list) == 12);

        ((SmartRefreshLayout) messages.findViewById(R.id.list_refresh)).autoRefresh();
        AppDriver.await(() -> loaded(list) == 10);
    }
}
