/*
 * Builds an explicit Intent for a class. It adds FLAG_ACTIVITY_NEW_TASK only when the context is
 * not an Activity, for example an Application or a Service.
 */
package cn.priridex.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent

object IntentUtil {

    /**
     * Without an Activity there is no calling task, so a new task is required.
     */
    fun buildStartActivityIntent(context: Context, clazz: Class<*>): Intent {
        val intent = Intent(context, clazz)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }
}
