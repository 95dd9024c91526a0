/*
 * Tracks the device's Wi‑Fi through a broadcast receiver and forwards each change to one listener:
 * radio on or off, connection with its SSID, DHCP server address and security code, and filtered
 * scan results. A caller runs onResume to fetch the WifiManager, store the listener and register
 * the receiver on the application context. It later runs onPause to unregister the receiver and
 * drop the listener. The receiver and getSecurity share the WifiManager and listener fields.
 * startScan only triggers a scan, and its results come back through the receiver.
 */
package com.obterel.mscope.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WifiHotManger {

    private static final String TAG = "WifiHotManger";
    /**
     * Security codes produced by getSecurity and passed as the security argument of onConnected.
     */
    public static final int WIFI_AUTH_NONE = 0;
    public static final int WIFI_AUTH_WPA_PSK = 1;
    public static final int WIFI_AUTH_WPA2_PSK = 2;
    public static final int WIFI_AUTH_WPA = 3;
    public static final int WIFI_AUTH_WPA2 = 4;
    public static final int WIFI_AUTH_WEP = 5;

    private static WifiHotManger mInstance;
    private WifiBroad mWifiBroad;
    private WifiManager mWifiManager;
    /**
     * Set by onResume and cleared by onPause; every callback checks it for null, so events that
     * arrive while it is null are dropped.
     */
    private OnWifiStatusListener mOnWifiStatusListener;

    /**
     * Creates the shared instance on the first call and returns that same object afterward; the
     * null check has no locking.
     */
    public static WifiHotManger getInstance() {
        if (mInstance == null) {
            mInstance = new WifiHotManger();
        }
        return mInstance;
    }

    /**
     * Registered only by onResume; each branch matches the intent action and reports through
     * mOnWifiStatusListener.
     */
    public class WifiBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {//这个监听wifi的连接状态即是否连上了一个有效无线路由
                NetworkInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (wifiInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
                    String ssid = connectionInfo.getSSID();
                    int netWorkId = connectionInfo.getNetworkId();
                    // The configured network whose id matches the current connection supplies the
                    // SSID when one is found; otherwise the SSID from the connection info is kept.
                    for (WifiConfiguration wifiConfiguration : mWifiManager.getConfiguredNetworks()) {
                        if (wifiConfiguration.networkId == netWorkId) {
                            ssid = wifiConfiguration.SSID;
                            break;
                        }
                    }
                    // Strips the double quotes around the SSID so it can match the unquoted
                    // ScanResult.SSID inside getSecurity, e.g. "\"Lab\"" becomes "Lab".
                    ssid = ssid.replaceAll("\"", "");
                    int security = getSecurity(ssid);
                    if (mOnWifiStatusListener != null) {
                        // serverAddress is the DHCP server address packed into an int, which
                        // intIP2StringIP turns into dotted form.
                        String serverAddress = intIP2StringIP(mWifiManager.getDhcpInfo().serverAddress);
                        mOnWifiStatusListener.onConnected(ssid, serverAddress,security);
                    }
                    Log.e(TAG, "[dev-->] ssid=" + ssid);
                } else {
                    // Any state other than CONNECTED is reported as an empty SSID, an empty
                    // address and WIFI_AUTH_NONE, which is how a listener sees a disconnect.
                    if (mOnWifiStatusListener != null) {
                        mOnWifiStatusListener.onConnected("", "", WIFI_AUTH_NONE);
                    }
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {//这个监听wifi的打开与关闭，与wifi的连接无关
                // A missing extra defaults to disabled; only the final DISABLED and ENABLED states
                // are reported, and intermediate ones such as enabling fall through both checks.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    if (mOnWifiStatusListener != null) {
                        mOnWifiStatusListener.onWifiState(false);
                    }
                    Log.e(TAG, "[dev-->] WIFI_STATE_DISABLED");
                }
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    if (mOnWifiStatusListener != null) {
                        mOnWifiStatusListener.onWifiState(true);
                    }
                    Log.e(TAG, "[dev-->] WIFI_STATE_ENABLED");
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                List<ScanResult> results = mWifiManager.getScanResults();
                List<AccessPoint> accessPoints = new ArrayList<>();
                for (ScanResult result : results) {
                    // Keeps only named networks that are not ad-hoc (IBSS) and whose signal level
                    // is neither 0 nor Integer.MAX_VALUE.
                    if (result.SSID != null && result.SSID.length() != 0
                            && !result.capabilities.contains("[IBSS]") /*Don't display ibss entries */
                            && result.level != 0
                            && result.level != Integer.MAX_VALUE) {
                        AccessPoint point = new AccessPoint(result);
                        accessPoints.add(point);
                    }
                }
                if (mOnWifiStatusListener != null) {
                    // The list is sent even when empty, so a scan that finds nothing still reaches
                    // the listener.
                    mOnWifiStatusListener.onScanResults(accessPoints);
                }


            }
        }
    }

    public interface OnWifiStatusListener {
        void onWifiState(boolean isEnable);

        void onConnected(String ssid, String ip,int security);

        void onScanResults(List<AccessPoint> list);
    }

    /**
     * The WifiManager is fetched once and then reused, while the listener is replaced and a new
     * receiver is registered on every call, so each call should be paired with onPause. The
     * application context is used here and in onPause so both refer to the same registration.
     */
    public void onResume(Context context, OnWifiStatusListener listener) {
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        mOnWifiStatusListener = listener;
        mWifiBroad = new WifiBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.getApplicationContext().registerReceiver(mWifiBroad, intentFilter);
    }

    public void onPause(Context context) {
        // If unregistering throws IllegalArgumentException, the exception is logged and mWifiBroad
        // keeps its value; the listener is cleared either way.
        if (mWifiBroad != null) {
            try {
                context.getApplicationContext().unregisterReceiver(mWifiBroad);
                mWifiBroad = null;
                Log.e(TAG, "unregistering scanReceiver success");
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Exception while unregistering scanReceiver: " + e.getLocalizedMessage());
            }
        }
        mOnWifiStatusListener = null;
    }

    public void startScan() {
        // Does nothing until onResume has set mWifiManager; results arrive later through
        // SCAN_RESULTS_AVAILABLE_ACTION.
        if (mWifiManager != null) {
            mWifiManager.startScan();
        }
    }

    // 将无符号整型以字符串的IP地址形式输出
    private static String intIP2StringIP(int ip) {
        // Reads the lowest byte as the first octet; the mask after each shift drops sign-extended
        // bits. Example: 0x0101A8C0 gives 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    private int getSecurity(String ssid) {
        int auth = WIFI_AUTH_NONE;
        // Takes the capabilities of the first scan result whose SSID equals the given one; with no
        // match, capabilities stays empty and WIFI_AUTH_NONE is returned.
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        String capabilities = "";
        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult result = scanResults.get(i);
            String SSID = result.SSID;
            if (!TextUtils.isEmpty(SSID)) {
                if (SSID.equals(ssid)) {
                    capabilities = result.capabilities;
                    break;
                }
            }
        }

        // The checks run in this order and the first hit wins. For example,
        // "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" yields WIFI_AUTH_WPA_PSK, while "[WPA2-EAP-CCMP]" skips
        // both PSK checks and yields WIFI_AUTH_WPA2.
        if (capabilities.contains("WPA-PSK")) {
            auth = WIFI_AUTH_WPA_PSK;
        } else if (capabilities.contains("WPA2-PSK")) {
            auth = WIFI_AUTH_WPA2_PSK;
        } else if (capabilities.contains("WPA2")) {
            auth = WIFI_AUTH_WPA2;
        } else if (capabilities.contains("WPA")) {
            auth = WIFI_AUTH_WPA;
        } else if (capabilities.contains("WEP")) {
            auth = WIFI_AUTH_WEP;
        }
        return auth;
    }

    /**
     * Returns false only when location is positively reported off. A null LocationManager on
     * Android P and later gives true, and so does a missing LOCATION_MODE setting before P.
     */
    public boolean isLocationServiceEnable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager=
                    (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null)
                return true;
            return locationManager.isLocationEnabled();
        }else {
            try {
                int locationMode=
                        Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * 获取本地WiFi的Mac address
     */
    public String getLocalMacAddressFromWifiInfo(){
        // Relies on mWifiManager, which is set only by onResume.
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }
}
