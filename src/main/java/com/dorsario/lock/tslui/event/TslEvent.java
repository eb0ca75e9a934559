/*
 * Marker type for every event posted through the event bus; declares no members.
 */
package com.dorsario.lock.tslui.event;

public interface TslEvent {
}
