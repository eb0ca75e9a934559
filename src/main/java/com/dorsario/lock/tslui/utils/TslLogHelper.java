/*
 * Sends log lines to android.util.Log under one shared tag, each prefixed with the caller's class
 * name and the current thread name. Every method returns without logging when the public DEBUG_LOG
 * flag is false. The throwable overloads append the full stack trace as text.
 */
package com.dorsario.lock.tslui.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志辅助类，统一管理日志
 */
public class TslLogHelper {

    public static final String TAG = "NfcLibrary";

    /**
     * 是否打印日志信息，对外提供静态变量，可以外部进行修改
     */
    public static boolean DEBUG_LOG = true;

    /**
     * Lets callers defer building a message, since debug and error call getLogMessage only when
     * logging is on.
     */
    public interface LogMessage {
        String getLogMessage();
    }


    public static void v(String className, String msg) {
        if (DEBUG_LOG) {
            Log.v(TAG, getLogMsg(className, msg));
        }
    }

    public static void d(String className, String msg) {
        if (DEBUG_LOG) {
            Log.d(TAG, getLogMsg(className, msg));
        }
    }

    public static void i(String className, String msg) {
        if (DEBUG_LOG) {
            Log.i(TAG, getLogMsg(className, msg));
        }
    }

    public static void w(String className, String msg) {
        if (DEBUG_LOG) {
            Log.w(TAG, getLogMsg(className, msg));
        }
    }

    public static void w(String className, String msg, Throwable t) {
        if (DEBUG_LOG) {
            Log.w(TAG, getLogMsg(className, msg + " Exception: " + getExceptionMsg(t)));
        }
    }

    public static void e(String className, String msg) {
        if (DEBUG_LOG) {
            Log.e(TAG, getLogMsg(className, msg));
        }
    }

    public static void e(String className, String msg, Throwable t) {
        if (DEBUG_LOG) {
            Log.e(TAG, getLogMsg(className, msg + " Exception: " + getExceptionMsg(t)));
        }
    }

    private static String getLogMsg(String className, String msg) {
        // For class "Lock", message "hi" on thread "main" this gives "[Lock]  [Thread:main] hi",
        // with two spaces after the class part.
        return "[" + className + "] " + " [Thread:" + Thread.currentThread().getName() + "] " +
                msg;
    }

    private static String getExceptionMsg(Throwable t) {
        // The stack trace is printed into an in-memory buffer that starts at 1024 characters and
        // grows as needed; t must not be null.
        StringWriter stringWriter = new StringWriter(1024);
        PrintWriter printWriter = new PrintWriter(stringWriter);

        t.printStackTrace(printWriter);
        printWriter.close();

        return stringWriter.toString();
    }

    public static void debug(String cls, LogMessage msg) {
        if (DEBUG_LOG) {
            Log.d(TAG, getLogMsg(cls, msg.getLogMessage()));
        }
    }

    public static void error(String cls, LogMessage msg) {
        if (DEBUG_LOG) {
            Log.e(TAG, getLogMsg(cls, msg.getLogMessage()));
        }
    }
}
