/*
 * Dispatches Android messages to a MessageHandler that is held only through a weak reference, so a
 * queued message does not keep the receiver alive. Messages that arrive after the receiver has
 * been garbage collected are dropped without notice.
 */
package com.dorsario.lock.tslui.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 通用Handler
 */
public class TslCommonHandler extends Handler {

    private WeakReference<MessageHandler> mMessageHandler;

    public TslCommonHandler(MessageHandler messageHandler) {
        super();
        mMessageHandler = new WeakReference<>(messageHandler);
    }

    /**
     * Delivers on the given looper's thread instead of the looper of the thread that builds the
     * handler.
     */
    public TslCommonHandler(Looper looper, MessageHandler messageHandler) {
        super(looper);
        this.mMessageHandler = new WeakReference<>(messageHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        // This is null once the receiver has been collected, and the message is then ignored.
        MessageHandler handler = mMessageHandler.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }

    public interface MessageHandler {

        void handleMessage(Message msg);
    }
}
