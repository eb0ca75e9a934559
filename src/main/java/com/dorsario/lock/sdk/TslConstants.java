/*
 * Groups SDK constants, here the three RemoteControlCmd values.
 */
package com.dorsario.lock.sdk;

public class TslConstants {

    public enum RemoteControlCmd {
        CMD_PASSTHROUGH,
        CMD_OPEN_REMOTE,
        CMD_OTHER
    }
}
