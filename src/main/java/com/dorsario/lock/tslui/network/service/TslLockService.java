/*
 * Declares the lock-related endpoints used through TslServiceFactory. Each call sends a
 * form-encoded POST and returns an Observable of TslTResponse parsed by the factory's Gson
 * converter. These requests go to the base URL as form POSTs, so the sign interceptor adds its
 * common fields to each body before sending.
 */
package com.dorsario.lock.tslui.network.service;

import com.google.gson.JsonElement;
import com.dorsario.lock.tslui.rx.bean.TslTResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface TslLockService {

    // 由accessToken 获取对应蓝牙mac
    @FormUrlEncoded
    @POST("/v0/Lock/GetBluetooth")
    rx.Observable<TslTResponse<JsonElement>> GetBluetooth(
            @Field("Macs") String Macs,
            @Field("ClientType") String ClientType,
            @Field("AccessToken") String AccessToken
    );

    // 校验钥匙是否可用
    @FormUrlEncoded
    @POST("/v0/Auth/Open")
    rx.Observable<TslTResponse<String>> checkKeyEable(
            @Field("KeyId") String KeyId,
            @Field("AccessToken") String AccessToken
    );

    // 发起正式远程开锁申请
    @FormUrlEncoded
    @POST("V3/RemoteOpenDoor/Open")
    rx.Observable<TslTResponse<String>> RemoteOpenDoor(
            @Field("MacAddress") String MacAddress,
            @Field("VillageId") String VillageId,
            @Field("BuildingId") String BuildingId
    );

}
