/*
 * Wraps the one access-token string of the property-cloud service.
 */
package com.zenrilin.android.house.util.data;

/**
 * 物业云访问凭证
 */
public class TokenDTO {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
