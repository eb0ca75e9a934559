/*
 * Carries the values of one purchase request as public mutable fields, and
 * GoodsConfirmPre.commitOrder passes it on.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    public int purchaseNum;// 购买数量
    public long skuId; // sku_id 商品型号id
    public long addressId;// 地址ID
    public int payType;// 支付方式
    public int isPost;// 是否快递托运（1-不统一托运 2-统一托运）
    public String remark;// 备注

    public static final int DELIVER_NO = 1; // 不托运
    public static final int DELIVER_YES = 2;
    /**
     * Sets the defaults: a quantity of 1 and payType -1. The ids and isPost stay 0, which matches
     * neither DELIVER_NO nor DELIVER_YES.
     */
    public OrderInfo() {
        purchaseNum = 1;
        payType =-1;
    }
}
