/*
 * Empty TslEvent implementation; it carries no data, so subscribers can tell it apart only by its
 * type.
 */
package com.dorsario.lock.tslui.pass.event;

import com.dorsario.lock.tslui.event.TslEvent;

public class TslKeyLocalRefreshEvent implements TslEvent {
}
