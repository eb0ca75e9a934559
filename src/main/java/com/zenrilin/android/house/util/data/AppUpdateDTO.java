/*
 * Plain holder for one app version record, with a getter and setter per field and no checks or
 * conversions. Being Serializable, it can travel in an Intent extra or Bundle as one object.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;

/**
 * 版本升级
 */

public class AppUpdateDTO implements Serializable {

    private String appName;
    private String appReleaseTime;
    private String appType;
    private String appUpdateDesc;
    private String appUrl;
    private int id;

    /**
     * appVersionCode is a String, not a number, so comparing two codes needs an explicit parse;
     * comparing the strings directly orders "10" before "9".
     */
    private String appVersionName;
    private String appVersionCode;
    /**
     * appSize is a float with no unit fixed by this class.
     */
    private float appSize;

    /**
     * isForceUpdate is an int rather than a boolean; this class gives no meaning to its values,
     * leaving that to callers.
     */
    private int isForceUpdate;

    public String getAppName() {
        return appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppReleaseTime() {
        return appReleaseTime;
    }
    public void setAppReleaseTime(String appReleaseTime) {
        this.appReleaseTime = appReleaseTime;
    }

    public String getAppType() {
        return appType;
    }
    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppUpdateDesc() {
        return appUpdateDesc;
    }
    public void setAppUpdateDesc(String appUpdateDesc) {
        this.appUpdateDesc = appUpdateDesc;
    }

    public String getAppUrl() {
        return appUrl;
    }
    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String getAppVersionName() {
        return appVersionName;
    }
    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }
    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public float getAppSize() {
        return appSize;
    }
    public void setAppSize(float appSize) {
        this.appSize = appSize;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }
    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
