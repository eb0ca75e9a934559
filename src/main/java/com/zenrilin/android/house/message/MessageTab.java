/*
 * Lists the message categories, each with a display label and the integer type that MessageAct
 * sends to and compares with the message list presenter.
 */
package com.zenrilin.android.house.message;

public enum MessageTab {

    ALL("全部消息", 0),
    SYSTEM("系统消息", 1),
    ORDER("订单助手", 2),
    PROCESS("流程助手", 3);

    private MessageTab(String value, int type) {
        this.type = type;
        this.value = value;
    }

    private int type = 0;
    private String value = "";

    public int type() {
        return type;
    }

    public String value() {
        return value;
    }

    /**
     * Maps 0 to 3 back to a constant by its type; any other number, such as 4 or -1, gives null.
     */
    public static MessageTab valueOf(int evaluateType) {
        switch (evaluateType) {
            case 0:
                return ALL;
            case 1:
                return SYSTEM;
            case 2:
                return ORDER;
            case 3:
                return PROCESS;
        }
        return null;
    }
}
