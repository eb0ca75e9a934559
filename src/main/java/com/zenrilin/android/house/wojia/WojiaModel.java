/*
 * Turns each Wojia call into parameter building plus a subscription. Each method that sends
 * parameters resets the map with addBaseParam, adds its own fields and hands the map to the
 * matching WojiaService call. The result is composed through RxUtils.handleWojia, or handleResult
 * for postContent, and the caller's observer is subscribed via toSubscribe. getInstance returns a
 * new object each time, so separate calls do not share a map.
 */
package com.zenrilin.android.house.wojia;

import android.text.TextUtils;

import com.talralor.znlock.library.api.TokenInterceptor;
import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.util.data.CommunityDTO;
import com.zenrilin.android.house.util.data.ServiceDTO;
import com.zenrilin.android.house.util.data.TicketDTO;
import com.zenrilin.android.house.util.data.TokenDTO;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.Interceptor;

public class WojiaModel extends WojiaApi {
    private WojiaService appService;

    public WojiaModel() {
        // The WojiaApi constructor runs first and sets wojiaRetrofit, so it is ready here.
        appService = wojiaRetrofit.create(WojiaService.class);
    }

    public static WojiaModel getInstance() {
        return getPresent(WojiaModel.class);
    }

    public void getContent(String json, Observer<Object> s) {
        Observable o = appService.postContent(json).compose(RxUtils.handleResult());
        toSubscribe(o, s);
    }

    public void getContentObject(String method, Observer<Object> s) {
        // No base parameters are sent here; the method string serves as the whole relative URL.
        Observable o = appService.getAppObject(method).compose(RxUtils.handleWojia());
        toSubscribe(o, s);
    }

    public void getTicket( Observer<TicketDTO> s) {
        addBaseParam();
        Observable o = appService.getTicket(mParams).compose(RxUtils.handleWojia());
        toSubscribe(o, s);
    }

    public void getToken(String ticket, String username, String pid, String type, Observer<TokenDTO> s) {
        addBaseParam();
        addParams("ticket",ticket);
        addParams("username",username);
        // An empty or null pid leaves the field out instead of sending it blank.
        if (!TextUtils.isEmpty(pid)) {
            addParams("pid",pid);
        }
        addParams("type",type);
        Observable o = appService.getToken(mParams).compose(RxUtils.handleWojia());
        toSubscribe(o, s);
    }

    public void getService(String ticket, String pid, Observer<ServiceDTO> s) {
        addBaseParam();
        addParams("ticket",ticket);
        if (!TextUtils.isEmpty(pid)) {
            addParams("pid",pid);
        }
        Observable o = appService.getService(mParams).compose(RxUtils.handleWojia());
        toSubscribe(o, s);
    }

    public void getCommunity(String ticket, Observer<CommunityDTO> s) {
        addBaseParam();
        addParams("ticket",ticket);
        Observable o = appService.getCommunity(mParams).compose(RxUtils.handleWojia());
        toSubscribe(o, s);
    }


    public void getPublicKey(Observer<Object> s) {
        addBaseParam();
        Observable o = appService.getPublicKey(mParams).compose(RxUtils.handleWojia());
        toSubscribe(o, s);
    }

    public void uploadPic(String accessToken,String file,int width,int height, Observer<Object> s) {
        addBaseParam();
        addParams("access_token",accessToken);
        addParams("file",file);
        // Width and height go out as decimal strings through the int overload.
        addParams("width",width);
        addParams("hight",height);
        Observable o = appService.uploadPic(mParams).compose(RxUtils.handleWojia());
        toSubscribe(o, s);
    }


    @Override
    public Interceptor getTokenInterceptor() {
        // The user token is read when the client is built, so each new instance picks up the token
        // stored at that moment.
        return new TokenInterceptor(UserUtil.getUserToken());
    }
}
