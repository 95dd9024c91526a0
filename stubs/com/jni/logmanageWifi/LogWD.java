/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): the SDK's log,
 * written to Android's log.
 */
package com.jni.logmanageWifi;

import android.util.Log;

public class LogWD {
    public static void writeMsg(Object from, int level, String msg) {
        Log.d(from == null ? "LogWD" : from.getClass().getSimpleName(), msg);
    }
}
