/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): where the SDK
 * writes its logs.
 */
package com.jni.logmanageWifi;

public class LogManagerWD {
    public static String APP_SDCARD;
}
