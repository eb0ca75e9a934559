/*
 * Receives a list of keys when a user's keys change.
 */
package com.dorsario.lock.sdk;

import java.util.List;

public interface UserKeysChangedListener<T> {
    void onChanged(List<T> keys);
}
