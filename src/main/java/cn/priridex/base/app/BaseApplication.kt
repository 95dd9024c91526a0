/*
 * Application base that sets up logging in every process and, only in the main process, activity
 * tracking and ScreenUtil. Its resources always use font scale 1.0.
 */
package cn.priridex.base.app

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import cn.priridex.base.log.LoggerUtil
import cn.priridex.base.screen.ScreenUtil
import cn.priridex.base.util.ProcessUtil

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        LoggerUtil.init(!"release".contentEquals("release", true))

        // Other processes skip this, so ActivityStackMgr stays uninitialised there.
        if (isMainProcess()) {
            ActivityStackMgr.instance.init(this)
            ScreenUtil.init(this)
        }
    }

    fun isMainProcess(): Boolean {
        return ProcessUtil.isMainProcess(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1.0f) {
            // Reading resources triggers the override below, which resets fontScale before super
            // runs.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        return AutoUI.getDefaultFontScaleResource(super.getResources())
    }
}
