/*
 * Maps order states to a display label and a numeric type code. The ALL entry uses -1, and the
 * other states use 1 to 5.
 */
package com.zenrilin.android.house.util.data;

public enum OrderStatus {
    ALL("全部", -1),
    UNPAY("待付款", 1),
    PAY("待发货", 2),
    CANCEL("已取消", 3),
    FINISH("已完成", 4),
    DELIVER("待收货", 5);

    OrderStatus(String value, int type) {
        this.type = type;
        this.value = value;
    }

    private int type = 0;
    private String value = "";


    /**
     * Overloads the enum's built-in valueOf(String) with a lookup by numeric code. For example, 5
     * gives DELIVER and -1 gives ALL, but 0 or 6 gives null, so callers must null-check the
     * result.
     */
    public static OrderStatus valueOf(int type) {
        switch (type) {
            case -1:
                return ALL;
            case 1:
                return UNPAY;
            case 2:
                return PAY;
            case 3:
                return CANCEL;
            case 4:
                return FINISH;
            case 5:
                return DELIVER;
            default:
                return null;
        }
    }

    public int type() {
        return type;
    }

    public String value() {
        return value;
    }


}
