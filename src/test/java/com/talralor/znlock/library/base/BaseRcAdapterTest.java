/*
 * Exercises BaseRcAdapter in a RecyclerView on a Robolectric activity. Pages given to updateData
 * are appended until the stated total is reached, a failed page keeps its rows and stops further
 * load-more requests, and a new first page replaces the data. An empty first page shows the empty
 * view and a failed one the retry view. setUp wires one adapter with a single-text row and counts
 * load-more callbacks, which scrollToEnd provokes by scrolling to the last row.
 */
package com.talralor.znlock.library.base;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseRcAdapterTest {
    private Activity activity;
    private RecyclerView list;
    private BaseRcAdapter<String, BaseViewHolder> adapter;
    /**
     * Counted by the load-more listener; the tests read it after scrolling to see whether the
     * adapter asked for another page.
     */
    private int loadMoreRequests;
    private int retries;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The row reuses the empty view's layout and its error_info text, so each item shows as
        // one line of text.
        adapter = new BaseRcAdapter<String, BaseViewHolder>(R.layout.view_null, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.error_info, item);
            }
        };
        // Sets the empty-view text that the second test reads back.
        adapter.setEmptyViewContent(activity, "暂无数据", 0, null);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreRequests++;
            }
        }, list);
    }

    /**
     * Builds the items from "item from" to "item to-1": page(0, 10) gives ten items, and page(20,
     * 25) gives the last five of 25.
     */
    private static List<String> page(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < to; i++) {
            items.add("item " + i);
        }
        return items;
    }

    /**
     * Idling before the scroll lets pending adapter updates lay out, and idling after lets the
     * end-of-list check run.
     */
    private void scrollToEnd() {
        shadowOf(getMainLooper()).idle();
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void pagesAppendUntilTheTotalIsReachedAndAFailedPageKeepsTheRows() {
        adapter.updateData(activity, 25, 1, page(0, 10));
        scrollToEnd();
        // Ten of 25 rows are shown, so reaching the end asks for page 2 once.
        assertEquals(1, loadMoreRequests);

        adapter.updateData(activity, 25, 2, page(10, 20));
        scrollToEnd();
        assertEquals(2, loadMoreRequests);

        // Page 3 fails: the 20 rows stay, loadFail is set, and scrolling to the end makes no new
        // request.
        adapter.showError(activity, 3, null);
        scrollToEnd();
        assertTrue(adapter.loadFail);
        assertEquals(20, adapter.getData().size());
        assertEquals(2, loadMoreRequests);

        // Page 3 arrives late and brings the rows to 25 of 25, which clears loadFail and leaves
        // nothing more to request.
        adapter.updateData(activity, 25, 3, page(20, 25));
        scrollToEnd();
        assertFalse(adapter.loadFail);
        assertEquals(page(0, 25), adapter.getData());
        assertEquals(2, loadMoreRequests);

        // Page 1 again replaces the data instead of appending, and 5 of 5 rows means no request.
        adapter.updateData(activity, 5, 1, page(0, 5));
        scrollToEnd();
        assertEquals(page(0, 5), adapter.getData());
        assertEquals(2, loadMoreRequests);
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyViewAndAFailedOneTheRetryView() {
        // A total of 0 with no items on page 1 leaves the empty view as the list's only child.
        adapter.updateData(activity, 0, 1, null);
        shadowOf(getMainLooper()).idle();
        TextView info = list.getChildAt(0).findViewById(R.id.error_info);
        assertEquals("暂无数据", info.getText().toString());

        // A failed page 1 shows the retry view, whose text has a colour span starting at index 16;
        // clicking that text calls againLoad once.
        adapter.showError(activity, 1, new BaseRcAdapter.AgainLoadListener() {
            @Override
            public void againLoad() {
                retries++;
            }
        });
        shadowOf(getMainLooper()).idle();
        info = list.getChildAt(0).findViewById(R.id.error_info);
        Spanned text = (Spanned) info.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(16, text.getSpanStart(span));
        info.performClick();
        assertEquals(1, retries);
    }
}
