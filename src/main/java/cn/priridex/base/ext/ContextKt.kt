package cn.priridex.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

fun Context.startSpecialActivity(clazz: Class<*>, bundle: Bundle? = null) {
    val it = Intent(this, clazz)
    bundle?.apply {
        it.putExtras(this)
    }
    // Without an Activity there is no calling task, so a new task is required.
    if (this !is Activity) {
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(it)
}
