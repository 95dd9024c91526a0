/*
 * Converts dp to pixels by the system density, adding 0.5 to round.
 */
package com.obterel.mscope.util;

import android.content.res.Resources;

public final class UIUtils {

    private UIUtils() {
    }

    public static int dp2Px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
