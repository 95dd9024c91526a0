/*
 * Fragment extensions that reach through the host activity to start a service, run a callback or
 * finish. Each one does nothing while activity is null.
 */
package cn.priridex.base.ext

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

fun Fragment.startService(clazz: Class<*>, bundle: Bundle? = null, action: String? = null) {
    activity?.let {
        val intent = Intent(it, clazz)
        action?.let {
            intent.action = it
        }
        bundle?.let {
            intent.putExtras(it)
        }
        it.startService(intent)
    }
}

fun Fragment.invoke(callback: ((Activity) -> Unit)?) {
    activity?.apply {
        callback?.invoke(this)
    }
}

fun Fragment.finish() {
    activity?.finish()
}
