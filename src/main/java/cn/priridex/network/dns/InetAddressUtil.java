/*
 * Tells literal IP addresses from host names by regex alone, without a lookup.
 */
package cn.priridex.network.dns;

import java.util.regex.Pattern;

public final class InetAddressUtil {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * A loose test that accepts any run of hex digits and colons with an optional %zone. It does
     * not count groups.
     */
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:]+(%\\w+)?$");

    private InetAddressUtil() {
    }

    /**
     * Whether the text is already an IPv4 or IPv6 address, so it needs no lookup.
     */
    public static boolean isInetAdress(String text) {
        if (text == null) {
            return false;
        }
        // Requiring a colon keeps hex-only words such as cafe counted as host names, although the
        // IPv6 pattern alone would accept them.
        return IPV4.matcher(text).matches() || (text.contains(":") && IPV6.matcher(text).matches());
    }
}
