/*
 * Trims the text before parsing, so " 42 " gives 42. A literal -1 in the text looks the same as a
 * failure.
 */
package cn.priridex.network.request;

public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * -1 for absent or unparsable text.
     */
    public static int toInt(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
