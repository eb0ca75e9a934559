/*
 * Holds one int event code, given at construction and replaceable later through the motion-event
 * accessors.
 */
package com.zenrilin.android.house.base.webview;

public class WebViewTouchEvent {

    private int event;

    public WebViewTouchEvent(int event) {
        this.event = event;
    }

    public int getMotionEvent ( ) {
        return event;
    }

    public void setMotionEvent(int event) {
        this.event = event;
    }
}
