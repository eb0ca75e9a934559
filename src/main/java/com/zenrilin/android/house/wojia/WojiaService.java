/*
 * Retrofit declaration of the Wojia endpoints. The ticket, service menu, community, public key and
 * image upload calls send the map as a query string, and the token call posts it as a form. The
 * first three methods take their whole path as a @Url argument. Responses are wrapped in
 * WojiaResponse, except postContent, which uses BaseResponse.
 */
package com.zenrilin.android.house.wojia;

import com.talralor.znlock.library.api.BaseResponse;
import com.talralor.znlock.library.utils.WojiaResponse;
import com.zenrilin.android.house.util.data.CommunityDTO;
import com.zenrilin.android.house.util.data.ServiceDTO;
import com.zenrilin.android.house.util.data.TicketDTO;
import com.zenrilin.android.house.util.data.TokenDTO;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WojiaService {
    @GET
    Observable<WojiaResponse<Object>> getAppObject(@Url String method);

    @POST
    Observable<WojiaResponse<Object>> postAppObject(@Url String method);

    @POST
    Observable<BaseResponse<Object>> postContent(@Url String method);

    /**
     * 得到凭证
     */
    @GET("users/ticket")
    Observable<WojiaResponse<TicketDTO>> getTicket(@QueryMap Map<String, String> map);


    /**
     * 得到访问凭证
     */
    @FormUrlEncoded
    @POST("users/access_token")
    Observable<WojiaResponse<TokenDTO>> getToken(@FieldMap Map<String, String> map);

    /**
     * 业务菜单
     */
    @GET("menus/cu_list")
    Observable<WojiaResponse<ServiceDTO>> getService(@QueryMap Map<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, replacing the base
     * URL's path instead of appending to it.
     */
    @GET("/api/projects/all")
    Observable<WojiaResponse<CommunityDTO>> getCommunity(@QueryMap Map<String, String> map);

    /**
     * 得到公钥
     */
    @GET("users/public_key")
    Observable<WojiaResponse<Object>> getPublicKey(@QueryMap Map<String, String> map);

    @GET("file/newImgUpload")
    Observable<WojiaResponse<Object>> uploadPic(@QueryMap Map<String, String> map);
}
