/*
 * Inherits BaseProtoResponse's parsing but ends only on "SUCCSUCC" or on "FAIL" in any case.
 */
package com.dorsario.lock.library.response;

public class SuccSuccResponse extends BaseProtoResponse {

    @Override
    protected boolean doIsEnd(String data) {
        return data.contains("SUCCSUCC") || data.toUpperCase().contains("FAIL");
    }

}
