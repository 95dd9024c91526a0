/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat (the library is not served): sets a Resources'
 * density so that the screen's width (or height) spans the design size in dp.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        boolean baseOnWidth = config.isBaseOnWidth();
        autoConvertDensity(resources, baseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp(), baseOnWidth);
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getApplication() == null || sizeInDp <= 0) {
            return;
        }
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        float density = screenSize / sizeInDp;
        float scaledDensity = density;
        if (!config.isExcludeFontScale() && config.getInitDensity() > 0) {
            scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        }
        // Only the given Resources' metrics change here; AndroidAutoSize also updates the
        // application's DisplayMetrics.
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        if (config.getUnitsManager().isSupportSP()) {
            metrics.scaledDensity = scaledDensity;
        }
    }
}
