/*
 * A plain holder filled from the server response; it has getters only.
 */
package com.zenrilin.android.house.login;

/**
 * 图片验证码：img 为 Base64 图片，key 随验证码一起提交
 */
public class VerifyCodeInfo {

    private String img;
    private String key;

    public String getImg() {
        return img;
    }

    public String getKey() {
        return key;
    }
}
