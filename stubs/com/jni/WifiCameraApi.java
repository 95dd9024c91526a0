/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): the SDK's entry;
 * caStart starts the device's search.
 */
package com.jni;

import android.content.Context;

public class WifiCameraApi {
    public static String APP_SDCARD;
    private static final WifiCameraApi INSTANCE = new WifiCameraApi();

    public final WifiCamera gWifiCamera = new WifiCamera();

    public static WifiCameraApi getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public static class WifiCamera {
        public int caStart() {
            return 0;
        }
    }
}
