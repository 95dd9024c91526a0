/*
 * Small helpers for a locale check, date formats and view margins.
 */
package com.obterel.mscope.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CommonUtils {

    /**
     * Where the app's pictures go in the gallery.
     */
    public static final String rootPath = ImageUtils.rootPath;

    private CommonUtils() {
    }

    /**
     * True for any Chinese locale, for example both zh-CN and zh-TW, because only the language is
     * compared.
     */
    public static boolean isZh(Context context) {
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * A day, written the way the locale writes it.
     */
    public static SimpleDateFormat getDateFormat(Context context) {
        // A new formatter is made on each call, so callers never share one SimpleDateFormat across
        // threads.
        return isZh(context) ? new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
                : new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Does nothing when the view has no layout params or its params take no margins. Margins
        // are in pixels, and requestLayout applies the new ones.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
