/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): a data type the
 * app's interfaces name; this stand-in sends none.
 */
package com.jni.WifiCameraInfo;

public class WifiCameraPic {
}
