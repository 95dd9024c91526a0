/*
 * Starts an activity of the given class from any Context and attaches extras only when a bundle is
 * supplied.
 */
package cn.priridex.base.ext

import android.content.Context
import android.os.Bundle
import cn.priridex.base.util.IntentUtil

fun Context.startSpecialActivity(clazz: Class<*>, bundle: Bundle? = null) {
    val it = IntentUtil.buildStartActivityIntent(this, clazz)
    bundle?.apply {
        it.putExtras(this)
    }
    startActivity(it)
}
