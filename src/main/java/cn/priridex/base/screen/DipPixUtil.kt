/*
 * Converts dp to px by the display density, rounding half up: 10 dp at density 2.75 gives 27.5 +
 * 0.5, so 28.
 */
package cn.priridex.base.screen

import android.content.Context

object DipPixUtil {

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
