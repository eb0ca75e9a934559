/*
 * Maps the numeric goods status codes 1 to 4 to constants, each holding its code and a display
 * label.
 */
package com.zenrilin.android.house.util.data;

/**
 * 1未上架2已上架3已下架4草稿
 */
public enum GoodStatus {
    NO("未上架", 1),
    UP("已上架", 2),
    DOWN("已下架", 3),
    DRAFT("草稿", 4);

    private int type = 0;
    private String value = "";
    GoodStatus(String v, int t){
        this.type = t;
        this.value = v;
    }
    /**
     * Overloads the generated valueOf(String); any code outside 1 to 4, such as 0 or 5, gives null
     * rather than an exception, so callers must check for null.
     */
    public static GoodStatus valueOf(int t){
        switch (t){
            case 1:
                return GoodStatus.NO;
            case 2:
                return GoodStatus.UP;
            case 3:
                return GoodStatus.DOWN;
            case 4:
                return GoodStatus.DRAFT;
            default:
                return null;
        }
    }
    public int type() {
        return this.type;
    }
    public String value() {
        return this.value;
    }

}
