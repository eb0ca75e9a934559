/*
 * Shared constants: the client type string "0" and -1 as the default error code.
 */
package com.dorsario.lock.tslui;

public class TslConstant {
    public final static String CLIENT_TYEP = "0";
    public final static int defaultErrorCode = -1;
}
