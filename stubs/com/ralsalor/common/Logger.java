/*
 * Stand-in for com.ralsalor.common.Logger, the hybrid client SDK's logger (not in the tree).
 * It writes to android.util.Log under the name it was made with.
 */
package com.ralsalor.common;

import android.util.Log;

public final class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getInstance(String name) {
        return new Logger(name);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }

    public void error(String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
