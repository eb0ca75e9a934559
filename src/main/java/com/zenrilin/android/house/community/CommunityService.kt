package com.zenrilin.android.house.community

import com.talralor.znlock.library.api.BaseResponse
import com.zenrilin.android.house.wxapi.WxPayReqDTO

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Declares the Retrofit endpoints of the community and property-fee features, each returning an
 * RxJava Observable of the server's BaseResponse wrapper. The read calls are GETs whose parameters
 * go in a query map. The two payment calls POST a BillPayEntity as JSON and return either the
 * Alipay order string or a WxPayReqDTO for WeChat Pay. The data inside BaseResponse is unwrapped
 * by the caller, for example with RxUtils.handleResult as UserModel does for its own service.
 */
interface CommunityService {

    /**
     * 获取小区列表
     */
    @GET("community/list")
    fun getCommunityList(@QueryMap params: Map<String, String>): Observable<BaseResponse<MutableList<CommunityDTO>>>

    /**
     * 根据手机号获取关联ID
     */
    @GET("community/relateid")
    fun getRelateId(@QueryMap params: Map<String, String>): Observable<BaseResponse<RelateIdDTO>>

    /**
     * 获取未结账速览
     */
    @GET("community/billlist")
    fun getBillList(@QueryMap params: Map<String, String>): Observable<BaseResponse<BillListDTO>>

    /**
     * 获取房间列表
     */
    @GET("community/roomlist")
    fun getRoomList(@QueryMap params: Map<String, String>): Observable<BaseResponse<MutableList<RoomDTO>>>

    /**
     * 获取缴费记录
     */
    @GET("community/billrecord")
    fun getBillRecord(@QueryMap params: Map<String, String>): Observable<BaseResponse<MutableList<BillRecordDTO>>>

    /**
     * 获取支付宝支付预订单
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("pay/ali/propertyPay")
    fun getAliPayPre(@Body payEntity: BillPayEntity): Observable<BaseResponse<String>>

    /**
     * 获取微信支付预订单
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("pay/wechat/propertyPay")
    fun getWxPayPre(@Body payEntity: BillPayEntity): Observable<BaseResponse<WxPayReqDTO>>

    /**
     * 获取缴费详情
     */
    @GET("community/paydetail")
    fun getPayDetail(@QueryMap params: Map<String, String>): Observable<BaseResponse<Any>>
}
