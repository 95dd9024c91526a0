/*
 * Tells whether an Activity is gone (null, finishing or destroyed), and walks a View's Context
 * wrapper chain to find the Activity that hosts it.
 */
package cn.priridex.base.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object ActivityCheckUtil {

    /**
     * Activity不存在
     */
    fun isFinishOrDestroy(activity: Activity?): Boolean {
        return if (activity == null) true else {
            activity.isFinishing || activity.isDestroyed
        }
    }

    /**
     * 非Activity的context返回false
     */
    fun isFinishOrDestroy(context: Context?): Boolean {
        // Only an Activity can be finishing or destroyed, so any other context returns false, and
        // so does null here, unlike the Activity overload where null returns true.
        if (context is Activity) {
            return isFinishOrDestroy(context)
        }
        return false
    }

    /**
     * find Activity with view
     * @return null if view not in an Activity
     */
    fun getActivityFromView(view: View): Activity? {
        var context = view.context;
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context;
            }
            context = context.baseContext;
        }
        return null;
    }
}
