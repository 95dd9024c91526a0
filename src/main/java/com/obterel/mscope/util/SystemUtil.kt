/*
 * Small helpers for screen class, location, view icons, app version, and number and time text.
 * Each call stands alone with no shared state. Formatting uses Locale.US, so decimals use a dot
 * and digits stay ASCII whatever the device locale is.
 */
package com.obterel.mscope.util

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DrawableRes
import cn.priridex.base.util.CommonUtil
import java.util.Locale

object SystemUtil {

    fun isTablet(context: Context): Boolean {
        // Masks the size bits out of screenLayout, so large and xlarge both count while normal and
        // small do not.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun isOpenGps(context: Context): Boolean {
        return WifiHotManger.getInstance().isLocationServiceEnable(context)
    }

    fun setTextLeftImg(textView: TextView, @DrawableRes drawableRes: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    fun getVerName(context: Context): String {
        return CommonUtil.getVerName(context)
    }

    /**
     * Pixels in one millimetre of the screen.
     */
    fun getPx2MM(context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1f, context.resources.displayMetrics)
    }

    fun getNumber2(value: Float): String {
        return String.format(Locale.US, "%.2f", value)
    }

    /**
     * Seconds as mm:ss, or HH:mm:ss from an hour on.
     */
    fun getTime(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        // For example, 3725 gives h 1, m 2, s 5 and so "01:02:05", while 125 gives "02:05".
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
