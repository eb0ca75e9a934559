/*
 * Wraps the single ticket string returned by the property-cloud service.
 */
package com.zenrilin.android.house.util.data;

/**
 * 物业云凭证
 */
public class TicketDTO {

    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
