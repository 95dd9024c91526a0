/*
 * Wraps the AutoSize library. init sets up screen adaptation against one design dimension,
 * autoConvertDensity reapplies that density on the main thread, and getDefaultFontScaleResource
 * pins the font scale to 1.0 so the system font size cannot change layouts.
 */
package cn.priridex.base.app

import android.app.Application
import android.content.res.Resources
import android.os.Looper
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig

object AutoUI {

    fun init(application: Application, designInDp: Int, baseOnWidth: Boolean) {
        AutoSize.checkAndInit(application)
        AutoSizeConfig.getInstance()
            .setLog(!"release".contentEquals("release", true))
            // 排除字体大小缩放的影响
            .setExcludeFontScale(true)
            // 是否按宽度适配
            .setBaseOnWidth(baseOnWidth)
        AutoSizeConfig.getInstance().unitsManager.setSupportSP(false)
        // designInDp is read as a width when baseOnWidth is true and as a height otherwise,
        // matching setBaseOnWidth above.
        if (baseOnWidth) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(designInDp)
        } else {
            AutoSizeConfig.getInstance().setDesignHeightInDp(designInDp)
        }
    }

    fun autoConvertDensity(resources: Resources) {
        // Calls from other threads leave the resources unconverted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        }
    }

    /**
     * 获取使用系统默认字体大小的Resources
     */
    fun getDefaultFontScaleResource(resources: Resources): Resources {
        val configuration = resources.configuration
        // Mutates the given Resources in place and returns the same object. It updates only when
        // the scale differs, so repeated calls cost little.
        if (configuration != null && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }
}
