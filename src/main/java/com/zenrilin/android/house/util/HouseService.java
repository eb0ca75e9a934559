/*
 * Declares the Retrofit endpoints that HouseModel calls, each returning an RxJava Observable of
 * BaseResponse wrapping the payload type, which HouseModel unwraps with RxUtils.handleResult().
 * GET methods take their parameters through @QueryMap or @Query, so the values become URL query
 * parameters. POST methods take a @Body: a Map or entity object that the Retrofit converter
 * serializes, or a prebuilt okhttp RequestBody sent as the caller built it. Most POST methods fix
 * both Content-Type and Accept to application/json. Paths are relative, so they resolve against
 * the base URL of the Retrofit instance that creates the proxy.
 */
package com.zenrilin.android.house.util;

import com.talralor.znlock.library.api.BaseResponse;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Implemented by the proxy Retrofit generates at runtime. The annotations on each method define
 * the request, so renaming a Java method leaves the wire request alone, but changing a path, a key
 * or a parameter annotation changes what is sent.
 */
public interface HouseService {

    /**
     * 轮播列表
     */
    @GET("shengbangapi/getmallgoodsimgshengbanglistforwechat")
    Observable<BaseResponse<HomeRollDTO>> getHomeRole(@QueryMap Map<String, String> params);

    /**
     * 通知列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("mallnoticeappapi/selectnoticelist")
    Observable<BaseResponse<NotiListDTO>> getNotiList();

    /**
     * 通知详情
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("mallnoticeappapi/selectdetail")
    Observable<BaseResponse<NotiDetailDTO>> getNotiDetail(@Body Map<String, String> params);

    /**
     * 获取优惠活动
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("butlernewsappapi/selectlist")
    Observable<BaseResponse<HomeActivityDTO>> getHomeFeedList(@Body Map<String, String> params);

    /**
     * 获取最新问答
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("butlernewsappapi/selectothernewslist")
    Observable<BaseResponse<HomeWeekDTO>> getFeedWeek(@Body Map<String, String> params);

    /**
     * 获取最新问答详情
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("butlernewsappapi/selectdetail")
    Observable<BaseResponse<HomeFeedDetailDTO>> getFeedDetail(@Body Map<String, String> params);

    /**
     * 获取验证码
     */
    @GET("butlersendmessage/vcode")
    Observable<BaseResponse<VerifyCodeInfo>> getMessageCode();

    /**
     * 发送消息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("butlersendmessage/tosteward")
    Observable<BaseResponse<Object>> sendMessage(@Body MessageEntity messageEntity);

    /**
     * 获取商品分类
     */
    @GET("mallgoodsclassapi/getmallgoodsclasslist")
    Observable<BaseResponse<GoodsTypeDTO>> getGoodsType();

    /**
     * 获取商品列表
     */
    @GET("shengbangapi/getmallgoodsinfolist")
    Observable<BaseResponse<GoodsListDTO>> getGoodsList(@QueryMap Map<String, String> params);

    /**
     * 获取商品详情
     */
    @GET("mallgoodsinfoapi/getinfobyid")
    Observable<BaseResponse<GoodsInfoDTO>> getGoodsInfo(@QueryMap Map<String, String> params);

    /**
     * Same id query key as getGoodsInfo, but a separate endpoint whose payload is GoodsContentDTO.
     */
    @GET("mallgoodsinfoapi/getcontentbyid")
    Observable<BaseResponse<GoodsContentDTO>> getGoodsContent(@QueryMap Map<String, String> params);

    /**
     * 获取商品样式
     */
    @GET("mallgoodsskuapi/getmallgoodsskulistbygoodsid")
    Observable<BaseResponse<GoodsStyleDTO>> getGoodsStyle(@QueryMap Map<String, String> params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("mallgoodsskuapi/getmallgoodsskubyparam")
    Observable<BaseResponse<GoodsParamDTO>> getGoodsParam(@Query("goodsId") long goodsId, @Query(value = "paramList", encoded = false) String paramList);

    /**
     * The overload HouseModel.getGoodsParam uses: encoded = true makes Retrofit put the map's
     * values into the URL without encoding them, so any escaping of paramList is up to the caller.
     */
    @GET("mallgoodsskuapi/getmallgoodsskubyparam")
    Observable<BaseResponse<GoodsParamDTO>> getGoodsParam(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 判断商品是否超购
     */
    @GET("mallorderapi/checkpurchasenum")
    Observable<BaseResponse<Object>> getGoodsCompareCount(@QueryMap Map<String, String> params);

    /**
     * 获取订单列表
     */
    @GET("shengbangapi/getmallorderlist")
    Observable<BaseResponse<OrderListDTO>> getOrderList(@QueryMap Map<String, String> params);

    /**
     * 获取订单列表状态
     */
    @GET("mallorderapi/countorderbycustomeridcycle")
    Observable<BaseResponse<List<OrderListStateDTO>>> getOrdeListState();

    /**
     * 获取订单详情
     */
    @GET("mallorderapi/getmallorderdetail")
    Observable<BaseResponse<OrderDetailDTO>> getOrdeDetail(@QueryMap Map<String, String> params);

    /**
     * 商品下单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("mallorderapi/savemallorder")
    Observable<BaseResponse<GoodsConfirmDTO>> commitOrder(@Body OrderInfo orderInfo);

    /**
     * 取消订单
     */
    @POST("mallorderapi/cancelmallorder")
    Observable<BaseResponse<Object>> commitCancelOrder(@Body Map<String, String> params);

    /**
     * 是否设置了地址
     */
    @GET("shengbangapi/checkaddress")
    Observable<BaseResponse<Object>> isHasAddress();

    /**
     * 获取所有地区列表
     */
    @GET("shengbangapi/listmallcommunity")
    Observable<BaseResponse<AreaDTO>> getAreaList();

    /**
     * 获取用户地址
     */
    @GET("shengbangapi/listmallcustomeraddress")
    Observable<BaseResponse<AddressDTO>> getUserAddress();

    /**
     * 新增/更新地址
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("shengbangapi/savemallcustomeraddress")
    Observable<BaseResponse<AddAddressDTO>> commitAddress(@Body AddressDTO.ListBean addressDto);

    /**
     * 删除地址
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("shengbangapi/deletemallcustomeraddress")
    Observable<BaseResponse<Object>> deleteAddress(@Body Map<String, String> params);

    /**
     * 发送退出登录请求
     */
    @POST("appapi/userapi/logout")
    Observable<BaseResponse<Object>> sendLogout();

    /**
     * Like getMessageList, takes a caller-built RequestBody instead of a map, so the body's
     * content and media type come from the caller rather than the converter; the payload is a
     * String.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("appapi/carentrance/findphoto")
    Observable<BaseResponse<String>> getMessagePic(@Body RequestBody requestBody);

    /**
     * 获取消息数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("appapi/jpushmessageapi/selectjpushmessagelist")
    Observable<BaseResponse<MessageDTO>> getMessageList(@Body RequestBody requestBody);

    /***
     * 检查更新
     */
    @GET("shengbangapi/getlatestversion")
    Observable<BaseResponse<AppUpdateDTO>> checkUpdate(@QueryMap Map<String, String> params);

    /**
     * The body is a map holding only orderId, serialized as JSON; the payload is a String.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("pay/ali/mallPay")
    Observable<BaseResponse<String>> getAliPayPre(@Body Map<String, String> params);

    /**
     * Same body shape as the call above, but the payload is deserialized into WxPayReqDTO.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("pay/wechat/mallPay")
    Observable<BaseResponse<WxPayReqDTO>> getWxPayPre(@Body Map<String, String> params);

    /**
     * 意见反馈
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("butlerfeedbackapi/save")
    Observable<BaseResponse<Object>> feedback(@Body Map<String, String> params);
}
