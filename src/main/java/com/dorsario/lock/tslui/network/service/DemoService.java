package com.dorsario.lock.tslui.network.service;

import com.dorsario.lock.tslui.rx.bean.TslTResponse;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * demo示例
 *
 */
public interface DemoService {

    // 1.获取accessToken
    @FormUrlEncoded
    @POST("/v0/Auth/GetAccessToken")
    rx.Observable<TslTResponse<Map<String, String>>> GetAccessToken(
            @Field("AppKey") String appKey,
            @Field("AppSecret") String providerSdkPass,
            @Field("Phone") String phone
    );

    // 2.发起正式远程开锁申请，
    @FormUrlEncoded
    @POST("V3/RemoteOpenDoor/Open")
    rx.Observable<TslTResponse<String>> RemoteOpenDoor(
            @Field("MacAddress") String MacAddress,
            @Field("VillageId") String VillageId,
            @Field("BuildingId") String BuildingId
    );

}
