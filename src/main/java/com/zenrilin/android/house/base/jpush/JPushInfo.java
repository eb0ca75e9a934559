package com.zenrilin.android.house.base.jpush;

import java.io.Serializable;

/**
 * Payload of a push message, handed to MainAct under the "jpushinfo" extra.
 */
public class JPushInfo implements Serializable {
}
