/*
 * Plain mutable holder whose public fields read 0 until assigned.
 */
package com.zenrilin.android.house.util.data;

public class GoodsParamInfo {
    public int position;//位置
    public long attrId;//属性Id
    public long attrValueId;//属性值ID

    public GoodsParamInfo() {
    }
}
