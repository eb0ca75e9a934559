package com.dorsario.lock.library.response;

import com.dorsario.lock.library.Response;

/**
 * Success is any frame containing "SUCC"; any other ending frame yields ERROR_DATA_FORMAT.
 */
public class SimpleSuccResponse extends Response {

    @Override
    protected int doParse(String data) {
        return data.indexOf("SUCC") >= 0 ? 0 : ERROR_DATA_FORMAT;
    }

    @Override
    protected boolean doIsEnd(String data) {
        return data.contains("SUCC") || data.toUpperCase().contains("FAIL");
    }

    protected SimpleSuccResponse() {
        super(null);
    }

}
