/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): the device's
 * identity as getdevinfo fills it.
 */
package com.jni.Tieniu;

public class Tieniudevinfo {
    byte[] license = new byte[0];
    String sn = "";
    String ssid = "";

    public byte[] getLicense() {
        return license;
    }

    public String getSn() {
        return sn;
    }

    public String getssid() {
        return ssid;
    }
}
