/*
 * Adds and subtracts decimal numbers given as strings.
 */
package com.obterel.mscope.util;

import java.math.BigDecimal;

/**
 * Exact decimal sums, so that steps such as 1.3 + 0.3 give 1.6 and not 1.6000001.
 */
public final class DecimalUtil {

    private DecimalUtil() {
    }

    public static String add(String a, String b) {
        // The result takes the larger scale of the two inputs, so "1.30" + "0.3" gives "1.60".
        // toPlainString keeps a result like "0.0000001" from becoming "1E-7". A string that isn't
        // a number throws NumberFormatException.
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    public static String subtract(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).toPlainString();
    }
}
