/*
 * Detects screen notches and lets window content extend into the cutout area. On P and later it
 * sets the platform cutout mode with fullscreen flags. On O through O_MR1 it falls back to a
 * vendor layout extension reached by reflection, but only when both the vendor notch check and the
 * vendor setting pass. Every reflective probe catches any Throwable and then returns false or does
 * nothing, so missing vendor classes are not an error.
 */
package cn.priridex.base.immersive

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager

object NotchUtil {

    fun setDisplayCutoutShortEdges(context: Context, window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Assigns the whole systemUiVisibility value instead of OR-ing into it, so flags set
            // earlier on the decor view are cleared.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            setDisplayCutoutMode(window, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasNotchInScreenHuaWei(context) && isHuaweiNotchSwitchOpen(context)) {
            setFullScreenWindowLayoutInDisplayCutoutInHW(window)
        }

    }

    fun isHuaweiNotchSwitchOpen(context: Context): Boolean {
        // Returns true when the setting is absent (default 0) or holds any value other than 1.
        // Only a stored 1 yields false.
        return Settings.Secure.getInt(context.contentResolver, "display_notch_status", 0) != 1
    }

    fun setFullScreenWindowLayoutInDisplayCutoutInHW(window: Window?) {
        if (window == null) {
            return
        }
        val layoutParams = window.attributes
        try {
            val cl = Class.forName("com.huawei.android.view.LayoutParamsEx")
            val con = cl.getConstructor(WindowManager.LayoutParams::class.java)
            val layoutParamsEx = con.newInstance(layoutParams)
            val method = cl.getMethod("addHwFlags", Int::class.javaPrimitiveType)
            method.invoke(layoutParamsEx, 0x00010000)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun setDisplayCutoutMode(window: Window?, mode: Int) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        val lp = window.attributes
        // The attributes are written back through the setter, because editing the returned object
        // alone does not apply the change to the window.
        lp.layoutInDisplayCutoutMode = mode
        window.attributes = lp
    }

    fun isOppoNotchPhone(context: Context): Boolean {
        return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    fun hasNotchInVivo(context: Context): Boolean {
        var ret = false
        try {
            val FtFeature = Class.forName("android.util.FtFeature")
            val method = FtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            // The static method is invoked with a null receiver. Any failure, including a missing
            // class or a failed cast, leaves ret false.
            ret = method.invoke(null, 0x00000020) as Boolean
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ret
    }

    fun hasNotchInXiaomi(): Boolean {
        try {
            val thisClass = Class.forName("android.os.SystemProperties")
            val i = thisClass.newInstance()
            val get = thisClass.getDeclaredMethod("get", String::class.java)
            // Only the exact string "1" returns true. An exception during the lookup, the invoke
            // or the cast falls through to false.
            if ((get.invoke(i, "ro.miui.notch") as String) == "1") {
                return true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    fun hasNotchInScreenHuaWei(context: Context): Boolean {
        var ret = false
        try {
            val cl = context.classLoader
            // Loaded through the context's class loader. The invoke below passes the Class object
            // as receiver, which a static method ignores.
            val hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = hwNotchSizeUtil.getMethod("hasNotchInScreen")
            ret = get.invoke(hwNotchSizeUtil) as Boolean
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ret
    }
}
