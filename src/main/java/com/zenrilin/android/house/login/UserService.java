package com.zenrilin.android.house.login;

import com.talralor.znlock.library.api.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user calls of the app's server.
 */
public interface UserService {

    /**
     * Phone and password; the data is the token.
     */
    @POST("appapi/userapi/login")
    Observable<BaseResponse<String>> login(@Body Map<String, String> params);

    @POST("appapi/userapi/getuserinfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();
}
