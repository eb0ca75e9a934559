/*
 * Pairs one order status code with the number of orders in that status, both read-only.
 */
package com.zenrilin.android.house.util.data;

/**
 * 某一订单状态下的订单数
 */
public class OrderListStateDTO {

    private int status;
    private int count;

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
