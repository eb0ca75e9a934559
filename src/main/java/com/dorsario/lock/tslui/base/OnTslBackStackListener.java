/*
 * Declares one callback, onBackStack, which returns a boolean to whoever calls it.
 */
package com.dorsario.lock.tslui.base;

public interface OnTslBackStackListener {
    boolean onBackStack();
}
