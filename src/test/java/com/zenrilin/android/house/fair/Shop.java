package com.zenrilin.android.house.fair;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.wxapi.WXPayEntryActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static com.zenrilin.android.house.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's steps from the app's start.
 */
public final class Shop {

    /**
     * Whether a screen of the given type was started since the last look.
     */
    public static boolean started(Class<? extends Activity> type) {
        Intent intent;
        boolean found = false;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found |= type.getName().equals(intent.getComponent().getClassName());
        }
        return found;
    }

    public static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /**
     * The rows a list shows (its empty view and load-more row count too).
     */
    public static int rows(View root, int id) {
        RecyclerView list = list(root, id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The items a list's adapter holds.
     */
    public static int items(View root, int id) {
        RecyclerView list = list(root, id);
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    public static View row(View root, int id, int position) {
        return AppDriver.row(list(root, id), position);
    }

    public static void click(View root, int id) {
        AppDriver.click(root.findViewById(id));
    }

    /**
     * A single tap, a second after anything before it (so it is no double tap).
     */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The goods detail screen of one goods, as the app opens it, once its buy button is drawn.
     */
    public static GoodsDetailAct detail(Activity from, long id) {
        IntentUtil.gotoGoodsDetail(from, id);
        GoodsDetailAct detail = AppDriver.next(GoodsDetailAct.class);
        final View root = detail.getWindow().getDecorView();
        await(() -> text(root, R.id.buy_btn).length() > 0);
        return detail;
    }

    /**
     * Taps the detail's buy button; returns the buy popup's content once its styles are drawn.
     */
    public static View buyPopup(final GoodsDetailAct detail) {
        final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        await(() -> {
            detail.findViewById(R.id.buy_btn).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before;
        });
        final View popup = AppDriver.popup();
        await(() -> ((ViewGroup) popup.findViewById(R.id.style_layout)).getChildCount() > 0);
        return popup;
    }

    /**
     * Taps one value of one attribute in the buy popup.
     */
    public static void choose(View popup, int attr, int value) {
        View style = ((ViewGroup) popup.findViewById(R.id.style_layout)).getChildAt(attr);
        AppDriver.click(row(style, R.id.style_recycleview, value));
    }

    /**
     * The confirm screen of one egg box (goods 2, whose one SKU is chosen at once), bought from its detail.
     */
    public static GoodsComfirmAct confirm(Activity from) {
        final View popup = buyPopup(detail(from, 2));
        await(() -> text(popup, R.id.stock_tv).length() > 0);
        popup.findViewById(R.id.buy_btn).performClick();
        return AppDriver.next(GoodsComfirmAct.class);
    }

    /**
     * Commits the confirm screen with WeChat (1) or Alipay (2); returns the order's end screen,
     * reached once the payment has answered (unpaid). It waits for the default address first, as
     * the screen refuses an order without one.
     */
    public static ConfirmEndAct commit(GoodsComfirmAct confirm, int payType) {
        final View address = confirm.findViewById(R.id.address_layout);
        await(() -> address.getVisibility() == View.VISIBLE);
        click(confirm.getWindow().getDecorView(), payType == 1 ? R.id.wxpay_iv : R.id.alipay_iv);
        click(confirm.getWindow().getDecorView(), R.id.commit_btn);
        if (payType == 1) {
            AppDriver.next(WXPayEntryActivity.class);
        }
        return AppDriver.next(ConfirmEndAct.class);
    }

    /**
     * The order list, opened from the mine tab's first row (市集订单).
     */
    public static OrderListAct orders(MainAct main) {
        final View root = main.getWindow().getDecorView();
        click(root, R.id.mMainBtn5);
        await(() -> rows(root, R.id.tab_list) == 4);
        AppDriver.clickRow(list(root, R.id.tab_list), 0);
        return AppDriver.next(OrderListAct.class);
    }
}
