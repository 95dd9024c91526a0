/*
 * Turns a host name into an IP string, returning an IP unchanged and an empty string when the
 * input is empty or resolution fails.
 */
package cn.priridex.network.dns;

import android.text.TextUtils;

import java.net.InetAddress;

/**
 * DNS专家 解析域名工具类
 */
public class DNSParserUtil {

    /**
     * 禁止实例化本类
     */
    private DNSParserUtil() {

    }

    /**
     * 获取域名最新对应的ip地址
     *
     * @param originalDomain 原始域名
     * @return 返回域名对应的ip地址
     */
    public static String getInetAddress(String originalDomain) {
        if (TextUtils.isEmpty(originalDomain)) {
            return "";
        }
        // 如果已经是ip地址，不需要解析
        if (InetAddressUtil.isInetAdress(originalDomain)) {
            return originalDomain;
        }
        String address = "";
        try {
            // A blocking lookup that yields the first address found; any exception leaves the
            // empty string.
            address = InetAddress.getByName(originalDomain).getHostAddress();
        } catch (Exception e) {
            // 解析失败时返回空字符串
        }
        return address;
    }
}
