/*
 * Parses strings into int, long or double, and returns the caller's default instead of throwing
 * when the text is null, empty or not a valid number.
 */
package cn.priridex.base.util;

import android.text.TextUtils;

public class String2NumberUtil {

    private String2NumberUtil() {

    }

    /**
     * 字符转数字
     *
     * @param intValue
     * @param defValue
     * @return
     */
    public static int toInt(String intValue, int defValue) {
        int result;
        if (TextUtils.isEmpty(intValue)) {
            result = defValue;
        } else {
            try {
                // No whitespace is trimmed, so " 12" fails, and "3000000000" overflows int; both
                // give defValue.
                result = Integer.parseInt(intValue);
            } catch (Exception e) {
                result = defValue;
            }
        }

        return result;
    }

    /**
     * 字符转数字
     *
     * @param longValue
     * @param defValue
     * @return
     */
    public static long toLong(String longValue, long defValue) {
        long result;
        if (TextUtils.isEmpty(longValue)) {
            result = defValue;
        } else {
            try {
                // A value out of long range, such as "9223372036854775808", fails and returns
                // defValue.
                result = Long.parseLong(longValue);
            } catch (Exception e) {
                result = defValue;
            }
        }

        return result;
    }

    /**
     * 字符转数字
     *
     * @param doubleValue
     * @param defValue
     * @return
     */
    public static double toDouble(String doubleValue, double defValue) {
        double result;
        if (TextUtils.isEmpty(doubleValue)) {
            result = defValue;
        } else {
            try {
                // Double.parseDouble trims whitespace and accepts forms such as "1e3" (1000.0),
                // "NaN" and "Infinity", so these do not fall back to defValue.
                result = Double.parseDouble(doubleValue);
            } catch (Exception e) {
                result = defValue;
            }
        }

        return result;
    }

}
