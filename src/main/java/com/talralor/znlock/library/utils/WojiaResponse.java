package com.talralor.znlock.library.utils;

import com.talralor.znlock.library.api.BaseResponse;

/**
 * The property cloud's envelope: the same fields, but code 0 is success.
 */
public class WojiaResponse<T> extends BaseResponse<T> {
}
