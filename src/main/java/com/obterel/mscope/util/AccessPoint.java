/*
 * Holds the four ScanResult fields the app uses, read once in the constructor.
 */
package com.obterel.mscope.util;

import android.net.wifi.ScanResult;

/**
 * A Wi-Fi network from a scan.
 */
public class AccessPoint {
    public final String ssid;
    public final String bssid;
    /**
     * Signal strength in dBm as the scan reports it; values nearer 0 are stronger.
     */
    public final int level;
    public final String capabilities;

    public AccessPoint(ScanResult result) {
        ssid = result.SSID;
        bssid = result.BSSID;
        level = result.level;
        capabilities = result.capabilities;
    }
}
