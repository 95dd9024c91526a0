/*
 * Base activity that, on API 26 only, forces translucent or floating activities to an unspecified
 * orientation. It also hides the soft keyboard on destroy and sends every resource lookup through
 * AutoUI. isTranslucentOrFloating asks ActivityInfo by reflection whether the window style is
 * translucent or floating. If it is, onCreate rewrites the stored orientation before
 * super.onCreate, and later setRequestedOrientation calls are dropped. Each getResources call
 * resets the font scale and applies the AutoSize density.
 */
package cn.priridex.base.app

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.priridex.base.ext.hideInputMethod
import cn.priridex.base.log.LoggerUtil

/**
 * 基类
 */
open class BaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the base class already sees the unspecified orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            LoggerUtil.e("BaseActivity", "onCreate: 强制设定方向为不固定，防止在8.0手机上崩溃")
            fixOrientation()
        }
        super.onCreate(savedInstanceState)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            LoggerUtil.e("BaseActivity", "setRequestedOrientation: 在8.0手机上，透明或悬浮activity，禁用此方法")
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        try {
            val windowStyle = window.windowStyle
            val method =
                ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.isAccessible = true
            // The method is static, hence the null receiver. Any reflection failure is caught and
            // leaves result false, so the orientation logic is skipped.
            result = method.invoke(null, windowStyle) as Boolean
            method.isAccessible = false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    private fun fixOrientation() {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            // Edits the ActivityInfo held in the activity's private field. If the lookup fails,
            // the exception is caught and the declared orientation stays.
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Calls hideInputMethod on the focused view, if there is one, before super tears the
        // activity down.
        currentFocus?.run {
            hideInputMethod()
        }
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1.0f) {
            // Reading resources runs the getResources override below, which puts fontScale back to
            // 1.0 before super handles the new configuration.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        return AutoUI.getDefaultFontScaleResource(super.getResources()).apply {
            // The conversion is applied on every access, so each caller gets converted metrics.
            AutoUI.autoConvertDensity(this)
        }
    }
}
