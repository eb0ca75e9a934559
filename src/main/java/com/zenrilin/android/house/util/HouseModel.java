/*
 * Wraps each backend request for home banners, notices, news, goods, orders, addresses, messages,
 * update checks, payment and feedback in a method that takes an Observer. Each request method
 * fills the inherited mParams map or takes a ready body object, gets an Observable from the
 * HouseService proxy, and pipes it through RxUtils.handleResult(), so the observer receives the
 * payload type instead of the BaseResponse wrapper. It then hands both to the inherited
 * toSubscribe. mParams is one field shared by all methods, and every method that sends it clears
 * it first and then adds its own keys. Results reach callers only through the Observer they pass
 * in.
 */
package com.zenrilin.android.house.util;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.android.house.base.util.BaseAppModel;
import com.zenrilin.android.house.login.VerifyCodeInfo;
import com.zenrilin.android.house.util.data.AddAddressDTO;
import com.zenrilin.android.house.util.data.AddressDTO;
import com.zenrilin.android.house.util.data.AppUpdateDTO;
import com.zenrilin.android.house.util.data.AreaDTO;
import com.zenrilin.android.house.util.data.GoodsConfirmDTO;
import com.zenrilin.android.house.util.data.GoodsContentDTO;
import com.zenrilin.android.house.util.data.GoodsInfoDTO;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.GoodsParamDTO;
import com.zenrilin.android.house.util.data.GoodsStyleDTO;
import com.zenrilin.android.house.util.data.GoodsTypeDTO;
import com.zenrilin.android.house.util.data.HomeActivityDTO;
import com.zenrilin.android.house.util.data.HomeFeedDetailDTO;
import com.zenrilin.android.house.util.data.HomeRollDTO;
import com.zenrilin.android.house.util.data.HomeWeekDTO;
import com.zenrilin.android.house.util.data.MessageDTO;
import com.zenrilin.android.house.util.data.MessageEntity;
import com.zenrilin.android.house.util.data.NotiDetailDTO;
import com.zenrilin.android.house.util.data.NotiListDTO;
import com.zenrilin.android.house.util.data.OrderDetailDTO;
import com.zenrilin.android.house.util.data.OrderInfo;
import com.zenrilin.android.house.util.data.OrderListDTO;
import com.zenrilin.android.house.util.data.OrderListStateDTO;
import com.zenrilin.android.house.wxapi.WxPayReqDTO;

import io.reactivex.Observer;

import java.util.List;

public class HouseModel extends BaseAppModel {

    /**
     * One Retrofit proxy per model instance, built from the inherited retrofit field when the
     * instance is constructed; every request method below goes through it, so an endpoint path or
     * parameter style is changed in HouseService, not here.
     */
    private HouseService appService = retrofit.create(HouseService.class);

    public static HouseModel getInstance() {
        return getPresent(HouseModel.class);
    }

    /**
     * 获取轮播列表
     */
    public void getHomeRole(Observer<HomeRollDTO> observer) {
        // Clearing is needed because mParams is shared by all request methods; without it, keys
        // left from an earlier call, such as classId or orderId, would be sent to this endpoint as
        // extra query parameters.
        mParams.clear();
        // Fixed paging: page 0 with a page size of 5, so pages start at 0 here and the caller
        // cannot choose how many banners are requested.
        addParams("pageNum", 0);
        addParams("pageSize", 5);
        // handleResult maps the service's Observable of BaseResponse<HomeRollDTO> to the
        // HomeRollDTO the observer takes; every method below composes it the same way before
        // toSubscribe.
        toSubscribe(appService.getHomeRole(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * 通知列表
     */
    public void getNotiList(Observer<NotiListDTO> observer) {
        mParams.clear();
        toSubscribe(appService.getNotiList().compose(RxUtils.handleResult()), observer);
    }

    /**
     * 通知详情
     */
    public void getNotiDetail(long noticeId, Observer<NotiDetailDTO> observer) {
        mParams.clear();
        // For POST endpoints like this one the map is sent as the JSON request body rather than in
        // the URL, so each key must match the field name the endpoint reads.
        addParams("mallNoticeId", noticeId);
        toSubscribe(appService.getNotiDetail(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * 获取优惠活动
     */
    public void getHomeFeedList(int type, Observer<HomeActivityDTO> observer) {
        mParams.clear();
        addParams("type", type);
        toSubscribe(appService.getHomeFeedList(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * 获取最新问答
     */
    public void getFeedWeek(int type, Observer<HomeWeekDTO> observer) {
        mParams.clear();
        addParams("type", type);
        toSubscribe(appService.getFeedWeek(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * 获取最新问答详情
     */
    public void getFeedDetail(long newId, Observer<HomeFeedDetailDTO> observer) {
        mParams.clear();
        addParams("butlerNewsId", newId);
        toSubscribe(appService.getFeedDetail(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * 获取验证码
     */
    public void getMessageCode(Observer<VerifyCodeInfo> observer) {
        // Sends no parameters, so mParams is neither cleared nor used here.
        toSubscribe(appService.getMessageCode().compose(RxUtils.handleResult()), observer);
    }

    /**
     * 发送消息
     */
    public void sendMessage(MessageEntity entity, Observer<Object> observer) {
        // The MessageEntity itself is the request body; mParams plays no part.
        toSubscribe(appService.sendMessage(entity).compose(RxUtils.handleResult()), observer);
    }

    /**
     * 获取商品分类
     */
    public void getGoodsType(Observer<GoodsTypeDTO> observer) {
        mParams.clear();
        toSubscribe(appService.getGoodsType().compose(RxUtils.handleResult()), observer);
    }

    /**
     * Filtered variant: adds classId to the paging keys, e.g. classId 12, page 1, size 10 sends
     * pageNum=1, pageSize=10 and classId=12 as query parameters.
     */
    public void getGoodsList(long classId, int pageNum, int pageSize, Observer<GoodsListDTO> observer) {
        mParams.clear();
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        addParams("classId", classId);
        toSubscribe(appService.getGoodsList(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Unfiltered variant on the same endpoint: classId is left out of the map entirely, which the
     * clear() guarantees even right after a filtered call.
     */
    public void getGoodsList(int pageNum, int pageSize, Observer<GoodsListDTO> observer) {
        mParams.clear();
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getGoodsList(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Uses the key id, as getGoodsContent does, but calls a different endpoint.
     */
    public void getGoodsInfo(long goodsId, Observer<GoodsInfoDTO> observer) {
        mParams.clear();
        addParams("id", goodsId);
        toSubscribe(appService.getGoodsInfo(mParams).compose(RxUtils.handleResult()), observer);
    }

    public void getGoodsContent(long goodsId, Observer<GoodsContentDTO> observer) {
        mParams.clear();
        addParams("id", goodsId);
        toSubscribe(appService.getGoodsContent(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * 获取商品列表样式
     */
    public void getGoodsStyle(long goodsId, Observer<GoodsStyleDTO> observer) {
        mParams.clear();
        addParams("goodsId", goodsId);
        toSubscribe(appService.getGoodsStyle(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Goes through the QueryMap overload declared with encoded = true, so paramList is put into
     * the URL as given; characters that need escaping must be encoded by the caller.
     */
    public void getGoodsParam(long goodsId, String paramList, Observer<GoodsParamDTO> observer) {
        mParams.clear();
        addParams("goodsId", goodsId);
        addParams("paramList", paramList);
        toSubscribe(appService.getGoodsParam(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * count is sent as purchaseNum for the SKU given by skuId.
     */
    public void getGoodsCompareCount(int count, long skuId, Observer<Object> observer) {
        mParams.clear();
        addParams("purchaseNum", count);
        addParams("skuId", skuId);
        toSubscribe(appService.getGoodsCompareCount(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * orderStatus is sent under the key status, next to the paging keys.
     */
    public void getOrderList(int orderStatus, int pageNum, int pageSize, Observer<OrderListDTO> observer) {
        mParams.clear();
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        addParams("status", orderStatus);
        toSubscribe(appService.getOrderList(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Takes no parameters and does not touch mParams; the payload is a list, so the observer is
     * typed List<OrderListStateDTO>.
     */
    public void getOrderListState(Observer<List<OrderListStateDTO>> observer) {
        toSubscribe(appService.getOrdeListState().compose(RxUtils.handleResult()), observer);
    }

    public void getOrderDetail(long orderId, Observer<OrderDetailDTO> observer) {
        mParams.clear();
        addParams("orderId", orderId);
        toSubscribe(appService.getOrdeDetail(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * The whole OrderInfo is the JSON body, and the observer receives the GoodsConfirmDTO payload.
     */
    public void commitOrder(OrderInfo orderInfo, Observer<GoodsConfirmDTO> observer) {
        toSubscribe(appService.commitOrder(orderInfo).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Calls the service's commitCancelOrder, a POST whose body is the map holding only orderId.
     */
    public void cancelOrder(long orderId, Observer<Object> observer) {
        mParams.clear();
        addParams("orderId", orderId);
        toSubscribe(appService.commitCancelOrder(mParams).compose(RxUtils.handleResult()), observer);
    }

    public void isHasAddress(Observer<Object> observer) {
        toSubscribe(appService.isHasAddress().compose(RxUtils.handleResult()), observer);
    }

    public void getAreaList(Observer<AreaDTO> observer) {
        toSubscribe(appService.getAreaList().compose(RxUtils.handleResult()), observer);
    }

    public void getUserAddress(Observer<AddressDTO> observer) {
        toSubscribe(appService.getUserAddress().compose(RxUtils.handleResult()), observer);
    }

    public void getUserDefaultAddress(Observer<AddressDTO> observer) {
        mParams.clear();
        addParams("pageSize", 1);
        addParams("pageNum", 0);
        toSubscribe(appService.getUserAddress().compose(RxUtils.handleResult()), observer);
    }

    /**
     * Posts the same ListBean type that getUserAddress reads back, as the body of the add/update
     * endpoint.
     */
    public void commitAddress(AddressDTO.ListBean addressDto, Observer<AddAddressDTO> observer) {
        toSubscribe(appService.commitAddress(addressDto).compose(RxUtils.handleResult()), observer);
    }

    public void deleteAddress(long id, Observer<Object> observer) {
        mParams.clear();
        addParams("id", id);
        toSubscribe(appService.deleteAddress(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Unlike the other map-based calls, the map is turned into a RequestBody by the inherited
     * getJson() after all keys are added. type 0 is sent as an empty string and any other value as
     * its decimal text: 0 gives "" and 3 gives "3". version is always 2.
     */
    public void getMessageList(int type, int pageNum, int pageSize, Observer<MessageDTO> observer) {
        mParams.clear();
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        addParams("version", 2);
        addParams("type", type == 0 ? "" : String.valueOf(type));
        toSubscribe(appService.getMessageList(getJson()).compose(RxUtils.handleResult()), observer);
    }

    /**
     * appType is fixed at 1 for every update check.
     */
    public void checkAppUpdate(Observer<AppUpdateDTO> observer) {
        mParams.clear();
        addParams("appType", 1);
        toSubscribe(appService.checkUpdate(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Both payment calls post only orderId; they differ in endpoint and payload, a String here and
     * a WxPayReqDTO in getWxPayPre.
     */
    public void getAliPayPre(long orderId, Observer<String> observer) {
        mParams.clear();
        addParams("orderId", orderId);
        toSubscribe(appService.getAliPayPre(mParams).compose(RxUtils.handleResult()), observer);
    }

    public void getWxPayPre(long orderId, Observer<WxPayReqDTO> observer) {
        mParams.clear();
        addParams("orderId", orderId);
        toSubscribe(appService.getWxPayPre(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * The message text goes under content, with type fixed at 1.
     */
    public void feedback(String msg, Observer<Object> observer) {
        mParams.clear();
        addParams("type", 1);
        addParams("content", msg);
        toSubscribe(appService.feedback(mParams).compose(RxUtils.handleResult()), observer);
    }
}
