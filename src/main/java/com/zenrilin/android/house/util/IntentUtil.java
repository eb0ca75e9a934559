/*
 * Builds and immediately launches Intents for the app's screens, one static method per
 * destination, each pairing a target Activity class with the extras that screen reads. Every
 * method that returns an Intent has already passed it to startActivity or startActivityForResult,
 * so the returned value is only a record of what was sent. Methods taking an Activity use
 * startActivityForResult with request code 1, so the outcome comes back to that Activity's
 * onActivityResult; methods taking a Context start the screen without expecting a result. Extra
 * keys are either string literals or INTENT_TAG constants of the target class, and must match what
 * that class reads.
 */
package com.zenrilin.android.house.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talralor.znlock.library.base.BaseIntent;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.zenrilin.android.house.base.jpush.JPushInfo;
import com.zenrilin.android.house.base.webview.BaseWebActivity;
import com.zenrilin.android.house.base.webview.InnerWebActivity;
import com.zenrilin.android.house.door.DoorKeyAct;
import com.zenrilin.android.house.door.DoorMainAct;
import com.zenrilin.android.house.fair.ConfirmEndAct;
import com.zenrilin.android.house.fair.FairActivity;
import com.zenrilin.android.house.fair.GoodsComfirmAct;
import com.zenrilin.android.house.fair.GoodsDetailAct;
import com.zenrilin.android.house.fair.GoodsListAct;
import com.zenrilin.android.house.fair.OrderDetailAct;
import com.zenrilin.android.house.fair.OrderListAct;
import com.zenrilin.android.house.home.NotiAct;
import com.zenrilin.android.house.login.LoginActivity;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.message.MessageAct;
import com.zenrilin.android.house.mine.AddressAddAct;
import com.zenrilin.android.house.mine.AddressListAct;
import com.zenrilin.android.house.mine.SettingAct;
import com.zenrilin.android.house.util.data.AddressDTO;
import com.zenrilin.android.house.util.data.ButlerNews;
import com.zenrilin.android.house.util.data.GoodsParamDTO;
import com.zenrilin.android.house.util.data.GoodsTypeDTO;
import com.zenrilin.android.house.util.data.OrderInfo;
import com.zenrilin.android.house.wojia.CommunityAct;

import java.util.ArrayList;

/**
 * IntentUtil 延申出某个特定的界面跳转
 */

public class IntentUtil extends BaseIntent {

    /**
     * 自己应用内部控制的webview
     *
     * @return
     */
    public static Intent goToInnerWebAct(Context context, String title, String url) {
        // Title and URL go under the literal keys webview_title and webview_url; goToWebUrlAct
        // uses the same keys, so only the target class differs between the two.
        Intent intent = new Intent();
        intent.putExtra("webview_title", title);
        intent.putExtra("webview_url", url);
        intent.setClass(context, InnerWebActivity.class);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Same extras as goToInnerWebAct, but the screen opened is BaseWebActivity instead of
     * InnerWebActivity.
     */
    public static Intent goToWebUrlAct(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("webview_title", title);
        intent.putExtra("webview_url", url);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Sends the page body under webview_content instead of a URL, so no webview_url extra is set
     * and the receiving screen gets the content itself.
     */
    public static Intent goToWebHtmlAct(Context context, String title, String content) {
        Intent intent = new Intent();
        intent.putExtra("webview_title", title);
        intent.putExtra("webview_content", content);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Overload that sends a ButlerNews object under webview_dto instead of a content string;
     * putExtra accepts it only because ButlerNews is Parcelable or Serializable.
     */
    public static Intent goToWebHtmlAct(Context context, String title, ButlerNews dto) {
        Intent intent = new Intent();
        intent.putExtra("webview_title", title);
        intent.putExtra("webview_dto", dto);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Started for a result with request code 1, so whatever CommunityAct returns arrives in the
     * calling Activity's onActivityResult.
     */
    public static Intent gotoCommunity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CommunityAct.class);
        activity.startActivityForResult(intent, 1);
        return intent;
    }

    /**
     * Hands the URL to whatever installed app handles ACTION_VIEW for it; if none does,
     * startActivity throws ActivityNotFoundException, and unlike the other methods nothing is
     * returned.
     */
    public static void gotoWeb(String url, Context ctx) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ctx.startActivity(it);
    }

    /**
     * Carries a JPushInfo under the key jpushinfo for MainAct to read; the overload below opens
     * MainAct with no such extra.
     */
    public static Intent gotoMain(Context ctx, JPushInfo info) {
        Intent intent = new Intent();
        intent.putExtra("jpushinfo", info);
        intent.setClass(ctx, MainAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    public static Intent gotoMain(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, MainAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    /**
     * 前往便民摊点首页
     * @param ctx
     * @return
     */
    public static Intent gotoFair(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, FairActivity.class);
        ctx.startActivity(intent);
        return intent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, where Android
     * otherwise throws; setFlags replaces any flags set earlier. The boolean goes under
     * LoginActivity.INTENT_TAG.
     */
    public static Intent gotoLogin(Context ctx, boolean flag) {
        Intent intent = new Intent();
        intent.setClass(ctx, LoginActivity.class);
        intent.putExtra(LoginActivity.INTENT_TAG, flag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
        return intent;
    }

    public static Intent gotoMessage(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, MessageAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    public static Intent gotoSetting(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, SettingAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    /**
     * The id travels as a long under NotiAct.INTENT_TAG, and the screen is started for result code
     * 1.
     */
    public static Intent gotoNotiDetail(Activity activity, long id) {
        Intent intent = new Intent();
        intent.putExtra(NotiAct.INTENT_TAG, id);
        intent.setClass(activity, NotiAct.class);
        activity.startActivityForResult(intent, 1);
        return intent;
    }

    /**
     * 商品列表
     * @param bean
     * @param ctx
     * @return
     */
    public static Intent gotoGoodsList(GoodsTypeDTO.ListBean bean, Context ctx) {
        // The chosen category bean goes under its own INTENT_TAG; the overload below opens the
        // same list with no bean at all.
        Intent intent = new Intent();
        intent.putExtra(GoodsTypeDTO.ListBean.INTENT_TAG, bean);
        intent.setClass(ctx, GoodsListAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    public static Intent gotoGoodsList(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, GoodsListAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    /**
     * 商品详情页
     * @param ctx
     * @param id
     * @return
     */
    public static Intent gotoGoodsDetail(Context ctx, long id) {
        // The id is stored as a long, so GoodsDetailAct must read it as a long under the same tag.
        Intent intent = new Intent();
        intent.putExtra(GoodsDetailAct.INTENT_TAG, id);
        intent.setClass(ctx, GoodsDetailAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    /**
     * Sends the order and its parameters under the literal keys order and param.
     */
    public static Intent gotoGoodsConfirm(Context ctx, OrderInfo info, GoodsParamDTO param) {
        Intent intent = new Intent();
        intent.putExtra("order", info);
        intent.putExtra("param", param);
        intent.setClass(ctx, GoodsComfirmAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    /**
     * 确认订单信息页
     * @param ctx
     * @param orderNo
     * @return
     */
    public static Intent gotoConfirmEnd(Context ctx, long orderNo) {
        // orderNo is stored as a long under ConfirmEndAct.INTENT_TAG.
        Intent intent = new Intent();
        intent.putExtra(ConfirmEndAct.INTENT_TAG, orderNo);
        intent.setClass(ctx, ConfirmEndAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    /**
     * 订单列表
     * @param ctx
     * @return
     */
    public static Intent gotoOrderList(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, OrderListAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    /**
     * 订单详情
     * @param activity
     * @param orderNo
     * @param isRush
     * @return
     */
    public static Intent gotoOrderDetail(Activity activity, long orderNo, boolean isRush) {
        // isRush is stored under the key from, not under a name matching the parameter, so the
        // detail screen must read from to get it; the screen is started for result code 1.
        Intent intent = new Intent();
        intent.putExtra(OrderDetailAct.INTENT_TAG, orderNo);
        intent.putExtra("from", isRush);
        intent.setClass(activity, OrderDetailAct.class);
        activity.startActivityForResult(intent, 1);
        return intent;
    }

    /**
     * 收货地址列表
     * @param activity
     * @param isSelect
     * @return
     */
    public static Intent gotoAddress(Activity activity, boolean isSelect) {
        // isSelect goes under select; the overload below omits it, leaving AddressListAct to
        // whatever default it reads for a missing flag.
        Intent intent = new Intent();
        intent.setClass(activity, AddressListAct.class);
        intent.putExtra("select", isSelect);
        activity.startActivityForResult(intent, 1);
        return intent;
    }

    public static Intent gotoAddress(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AddressListAct.class);
        activity.startActivityForResult(intent, 1);
        return intent;
    }

    /**
     * 新增收货地址
     * @param activity
     * @param isSelect
     * @return
     */
    public static Intent gotoAddAddress(Activity activity, boolean isSelect) {
        // Opens the add-address form with no existing address bean; the overload below also passes
        // one under AddressAddAct.INTENT_TAG, with the same select flag.
        Intent intent = new Intent();
        intent.setClass(activity, AddressAddAct.class);
        intent.putExtra("select", isSelect);
        activity.startActivityForResult(intent, 1);
        return intent;
    }

    public static Intent gotoAddAddress(Activity activity, AddressDTO.ListBean bean, boolean isSelect) {
        Intent intent = new Intent();
        intent.putExtra(AddressAddAct.INTENT_TAG, bean);
        intent.putExtra("select", isSelect);
        intent.setClass(activity, AddressAddAct.class);
        activity.startActivityForResult(intent, 1);
        return intent;
    }

    public static Intent gotoDoorMain(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, DoorMainAct.class);
        ctx.startActivity(intent);
        return intent;
    }

    /**
     * The caller's request value is not used as the request code: it is stored under the type
     * extra, and the Activity is always started with code 1. The VillageBean list is sent as a
     * Parcelable array list under DoorKeyAct.INTENT_TAG, which compiles only because VillageBean
     * is Parcelable.
     */
    public static Intent gotoDoorKey(Activity activity, int request, ArrayList<VillageBean> list) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putParcelableArrayListExtra(DoorKeyAct.INTENT_TAG, list);
        intent.putExtra("type", request);
        intent.setClass(activity, DoorKeyAct.class);
        activity.startActivityForResult(intent, 1);

        return intent;
    }
}
