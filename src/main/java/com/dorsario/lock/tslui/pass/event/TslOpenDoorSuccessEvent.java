/*
 * TslEvent that carries the KeyBean given to its constructor in a public, mutable field.
 */
package com.dorsario.lock.tslui.pass.event;

import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.event.TslEvent;

/**
 * 开门成功事件
 */
public class TslOpenDoorSuccessEvent implements TslEvent {

    public KeyBean key;

    public TslOpenDoorSuccessEvent(KeyBean key) {
        this.key = key;
    }
}
