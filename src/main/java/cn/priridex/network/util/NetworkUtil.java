/*
 * Static helpers that read the device's current connection from Android system services.
 * getActiveNetType is the core. On API 23 and up it checks the transport of the active Network,
 * and below that it uses NetworkInfo. It maps the result to wifi, mobile, other or none, and
 * returns none if the lookup throws. isAvailable, isWifiConnect and isMobileConnect each compare
 * against it, and getIPAddress and getNetworkType build on those to choose an address source or a
 * mobile generation. Each call queries the system again.
 */
package cn.priridex.network.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.priridex.network.NetworkType;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络工具类 =================================================
 */

public class NetworkUtil {


    /**
     * Private, so the class cannot be instantiated; every member is static.
     */
    private NetworkUtil() {

    }

    /**
     * 获取connectivityManager
     *
     * @param context context
     * @return ConnectivityManager
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        // The cast result may be null, and getActiveNetType checks for that before using it.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 是否有网络
     *
     * @param context context
     * @return 是否可用
     */
    public static boolean isAvailable(Context context) {
        // Any result other than none counts, so a network classified as other is also reported as
        // available.
        return getActiveNetType(context) != NetworkType.none;
    }

    /**
     * 是否连接到wifi
     *
     * @param context context
     * @return 连接到wifi
     */
    public static boolean isWifiConnect(Context context) {
        return getActiveNetType(context) == NetworkType.wifi;
    }

    /**
     * 是否已经连接到移动网络
     *
     * @param context context
     * @return 是否连接
     */
    public static boolean isMobileConnect(Context context) {
        return getActiveNetType(context) == NetworkType.mobile;
    }

    /**
     * 获取当前可用的网络类型
     *
     * @param context context
     * @return active net type
     */
    public static NetworkType getActiveNetType(Context context) {
        NetworkType type = NetworkType.none;
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (connectivityManager == null) {
            return type;
        }
        try {
            // Wifi is tested before cellular, so a network that reports both transports is
            // classified as wifi.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                // With no active network the device is offline, so none is returned.
                if (activeNetwork == null) {
                    return type;
                }

                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (capabilities == null) {
                    return type;
                }

                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    type = NetworkType.wifi;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    type = NetworkType.mobile;
                } else {
                    type = NetworkType.other;
                }
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Below API 23, a network that exists but is not yet connected is reported as
                // none.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        type = NetworkType.wifi;
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        type = NetworkType.mobile;
                    } else {
                        type = NetworkType.other;
                    }
                } else {
                    type = NetworkType.none;
                }
            }
        } catch (Throwable t) {
            // Any exception, such as a SecurityException when the network-state permission is
            // missing, is printed and mapped to none.
            t.printStackTrace();
            type = NetworkType.none;
        }
        return type;
    }

    /**
     * 获取ip地址
     *
     * @param context context
     * @return ip
     */
    public static String getIPAddress(Context context) {
        // On mobile, every interface is scanned and the first non-loopback IPv4 address in
        // enumeration order is returned, whatever the interface is called.
        if (isMobileConnect(context)) {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface networkInterface = en.nextElement();
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

        } else if (isWifiConnect(context)) {
            // On wifi the address comes from WifiManager instead, as an int that intIP2StringIP
            // formats.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return "";
                }
                return intIP2StringIP(wifiInfo.getIpAddress());
            }
        }
        // Offline devices, other network types, a null WifiManager, and mobile interfaces with no
        // IPv4 address all end here with an empty string.
        return "";
    }

    /**
     * 将得到的int类型的IP转换为String类型
     *
     * @param ip int
     * @return string ip
     */
    private static String intIP2StringIP(int ip) {
        // The first octet sits in the lowest byte, so the bytes are read from low to high:
        // 0x0100A8C0 gives 192.168.0.1. Because >> binds tighter than &, the final mask strips
        // sign extension when the int is negative.
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * 获取网络类型
     *
     * @return network type
     */
    public static NetworkType getNetworkType(Context context) {
        // As in getActiveNetType, wifi takes priority over mobile, and only a mobile connection is
        // narrowed to a generation.
        if (isWifiConnect(context)) {
            return NetworkType.wifi;
        } else if (isMobileConnect(context)) {
            // Newer Android versions require READ_PHONE_STATE to read the telephony network type,
            // so without it plain mobile is returned and the type is never asked for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return NetworkType.mobile;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                int networkType = telephonyManager.getNetworkType();
                // NR is checked first, and only on API 29 and up, where that constant exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && networkType == TelephonyManager.NETWORK_TYPE_NR) {
                    return NetworkType.mobile_5g;
                }
                // Codes not listed, such as NETWORK_TYPE_UNKNOWN, leave the switch and fall
                // through to none, even when the device is on mobile data.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NetworkType.mobile_3g;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NetworkType.mobile_4g;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return NetworkType.mobile_2g;
                }
            }
        }
        // Reached when offline, on a network of type other, with no TelephonyManager, or with an
        // unlisted mobile code.
        return NetworkType.none;
    }
}
