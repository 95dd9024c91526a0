/*
 * Shows short or long toasts through ToastBuilder, using the app's toast layout and text view, and
 * suppresses a repeat of the same text within 800 ms. Each public method returns early on a null
 * context, then asks checkMsg, which rejects null or empty text and records the text and time of
 * every message it accepts. Only then is a builder made: either centred with no offset, or at the
 * caller's gravity, offset by the navigation bar height and the toast_offset_y dimension. A
 * private overload then sets the duration and shows the toast on the application context. The
 * remembered text and time are shared by all callers of the object.
 */
package com.obterel.mscope.toast

import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.widget.Toast
import cn.priridex.base.screen.ScreenUtil
import cn.priridex.base.toast.ToastBuilder
import com.obterel.mscope.R

/**
* 控制一定时间内，相同Toast信息的显示次数
*/
object AppToast {
    private const val SHOW_TIME_INTERVAL = 800 // 相同信息在此时间间隔（毫秒）内不重复显示
    private var sToastMsg: String = ""
    private var sLastShowTime: Long = 0

    private fun buildToast(context: Context): ToastBuilder.Builder {
        return buildToast(Gravity.CENTER, 0, 0)
    }

    private fun buildToast(gravity: Int, offsetX: Int, offsetY: Int): ToastBuilder.Builder {
        val builder = ToastBuilder.newBuilder(R.layout.toast_layout, R.id.toast_message_tv)
        builder.setGravity(gravity, offsetX, offsetY)
        return builder
    }

    private fun checkMsg(msg: String?): Boolean {
        if (msg.isNullOrEmpty()) {
            return false
        }
        val currTime = SystemClock.elapsedRealtime()
        // Suppose "A" is accepted at 1000 ms. "A" again at 1700 ms is rejected (700 ≤ 800) and
        // does not refresh the stored time, so "A" at 1801 ms is shown. A different text is shown
        // at once and becomes the remembered one.
        if (currTime - sLastShowTime <= SHOW_TIME_INTERVAL && sToastMsg == msg) {
            return false
        }
        sToastMsg = msg
        sLastShowTime = currTime
        return true
    }

    fun showShortToast(context: Context?, msg: String?) {
        if (context == null) {
            return
        }
        if (!checkMsg(msg)) {
            return
        }
        val builder = buildToast(context)
        // The !! cannot fail here, because checkMsg returns true only for non-empty text.
        showShortToast(context, msg!!, builder)
    }

    fun showShortToast(context: Context?, msg: String?, gravity: Int) {
        if (context == null) {
            return
        }
        if (!checkMsg(msg)) {
            return
        }
        val builder = buildToast(
            gravity,
            ScreenUtil.getNavigationBarHeight(), context.resources.getDimensionPixelOffset(R.dimen.toast_offset_y)
        )
        // This variant reaches the same shared display path as the centred one; only the builder's
        // position differs.
        showShortToast(context, msg!!, builder)
    }

    private fun showShortToast(context: Context, msg: String, builder: ToastBuilder.Builder) {
        builder.setDuration(Toast.LENGTH_SHORT)
        val toast = builder.build()
        toast.show(context.applicationContext, msg)
    }

    fun showLongToast(context: Context?, msg: String?) {
        if (context == null) {
            return
        }
        if (!checkMsg(msg)) {
            return
        }
        val builder = buildToast(context)
        showLongToast(context, msg!!, builder)
    }

    fun showLongToast(context: Context?, msg: String?, gravity: Int) {
        if (context == null) {
            return
        }
        if (!checkMsg(msg)) {
            return
        }
        val builder = buildToast(
            gravity,
            ScreenUtil.getNavigationBarHeight(), context.resources.getDimensionPixelOffset(R.dimen.toast_offset_y)
        )
        showLongToast(context, msg!!, builder)
    }

    private fun showLongToast(context: Context, msg: String, builder: ToastBuilder.Builder) {
        builder.setDuration(Toast.LENGTH_LONG)
        val toast = builder.build()
        toast.show(context.applicationContext, msg)
    }
}
