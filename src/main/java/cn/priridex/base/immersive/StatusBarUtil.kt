/*
 * Applies a colour and an icon contrast to an activity's status bar. setColor darkens the colour
 * toward black before applying it, while setLightMode and setDarkMode flip only the light-bar flag
 * on the decor view, so the two settings are independent and a caller sets each one.
 */
package cn.priridex.base.immersive

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

object StatusBarUtil {

    /**
     * Colours the status bar; alpha 0 keeps the colour as it is, 255 makes it black.
     */
    fun setColor(activity: Activity, @ColorInt color: Int, alpha: Int) {
        val window = activity.window
        // The window draws statusBarColor only while this flag is set and the translucent flag is
        // cleared, so both are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = calculateStatusColor(color, alpha)
    }

    fun setLightMode(activity: Activity) {
        setLightStatusBar(activity, true)
    }

    fun setDarkMode(activity: Activity) {
        setLightStatusBar(activity, false)
    }

    private fun setLightStatusBar(activity: Activity, light: Boolean) {
        // The light-bar flag exists from API 23 on, so below that both modes do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            val flags = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (light) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    private fun calculateStatusColor(@ColorInt color: Int, alpha: Int): Int {
        if (alpha == 0) {
            return color
        }
        // Each channel is scaled by 1 - alpha/255 and rounded half up: red 200 with alpha 128
        // gives 200 × 0.498 + 0.5 ≈ 100.1, so 100. The result is always opaque, because the input
        // colour's own alpha is dropped.
        val a = 1 - alpha / 255f
        val red = (Color.red(color) * a + 0.5).toInt()
        val green = (Color.green(color) * a + 0.5).toInt()
        val blue = (Color.blue(color) * a + 0.5).toInt()
        return Color.argb(255, red, green, blue)
    }
}
