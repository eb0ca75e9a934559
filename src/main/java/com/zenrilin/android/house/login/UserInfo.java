/*
 * Holds the signed-in user's phone, head image URL and staff flag. It has getters and no setters,
 * so the values are filled only when it is deserialized.
 */
package com.zenrilin.android.house.login;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserInfo implements Serializable {

    private String customerPhone;
    private String headImgUrl;
    private int isStaff;// 2：员工

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getIsStaff() {
        return isStaff;
    }
}
