package com.talralor.znlock.library.base;

/**
 * Base of the apps' intent helpers.
 */
public class BaseIntent {
}
