/*
 * Builds reusable toasts in either the system default style or a custom layout whose message goes
 * into a TextView looked up by tvId. Builder collects duration and gravity, and build wraps it in
 * a ToastBuilder that creates its Toast lazily. show drops empty messages and moves work onto the
 * main thread. Each display then recreates or reconfigures the Toast and passes it to
 * ToastCompat.hook before showing it.
 */
package cn.priridex.base.toast

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

/**
 * @简述: Toast构建工具，支持默认样式和自定义布局，可在任意线程调用显示。
 */
class ToastBuilder private constructor(
    /** builder */
    private val builder: Builder
) {

    /**
     * newBuilder() gives the default style. The two overloads take a layout resource id or an
     * existing View, plus the id of the message TextView inside it.
     */
    companion object {
        @JvmStatic
        fun newBuilder(): Builder{
            return Builder(true)
        }

        @JvmStatic
        fun newBuilder(layoutId: Int, tvId: Int): Builder {
            return Builder(false, layoutId = layoutId, tvId = tvId)
        }

        @JvmStatic
        fun newBuilder(layout: View, tvId: Int): Builder {
            return Builder(false, layout = layout, tvId = tvId)
        }

        private val sMainHandler = Handler(Looper.getMainLooper())
        /**
         * A single default-style instance, built on first access and shared by all callers.
         */
        @JvmStatic
        val DEFAULT: ToastBuilder by lazy { newBuilder().build() }
    }

    class Builder internal constructor(
        internal var isDefault: Boolean,
        internal var layout: View? = null,
        internal var layoutId: Int = 0,
        internal var tvId: Int = 0,
    ) {
        /**
         * A duration of 0 equals Toast.LENGTH_SHORT. A gravity of 0 means the toast keeps its own
         * placement, because createToastIfNeeded only calls setGravity for nonzero values.
         */
        internal var duration = 0
        internal  var gravity = 0
        internal var offsetX = 0
        internal var offsetY = 0
        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int): Builder {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
            return this
        }

        fun setDuration(duration: Int): Builder {
            this.duration = duration
            return this
        }

        fun build(): ToastBuilder {
            return ToastBuilder(this)
        }
    }

    //Toast
    private var mToast: Toast? = null
    /**
     * Replaced on each custom-style display: either the View given to the builder or a fresh
     * inflation of layoutId.
     */
    private var mCustomView: View? = null
    private var mMessageTv: TextView? = null

    fun show(context: Context, resId: Int) {
        show(context.applicationContext, context.getString(resId))
    }

    fun show(context: Context, message: String?) {
        if (message == null || message.isEmpty()) {
            return
        }
        // When not on the main looper, the work is posted to sMainHandler so the Toast is created
        // and shown on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showInternal(context.applicationContext, message)
        } else {
            sMainHandler.post { showInternal(context.applicationContext, message) }
        }
    }

    private fun showInternal(context: Context, message: String) {
        createToastIfNeeded(context)
        if (builder.isDefault) {
            mToast?.setText(message)
            mToast?.show()
        } else {
            mMessageTv?.text = message
            mToast?.show()
        }
    }

    fun cancelAllToast() {
        mToast?.cancel()
    }

    //创建Toast
    private fun createToastIfNeeded(context: Context){
        // From API P on, the previous toast is cancelled and replaced on every call. Below P, the
        // first Toast is created once and then reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mToast?.cancel()
            mToast = Toast(context)
        } else if (mToast == null) {
            mToast = Toast(context)
        }
        if (builder.isDefault) {
            // The default style always replaces the toast with one from makeText, since setText
            // works only on toasts created that way.
            mToast = Toast.makeText(context, "", builder.duration)
        } else {
            mCustomView = builder.layout ?: LayoutInflater.from(context).inflate(builder.layoutId, null)
            mMessageTv = mCustomView?.findViewById(builder.tvId)
            mToast?.view = mCustomView
            mToast?.duration = builder.duration
        }
        // The hook is reapplied on every creation because each new Toast has its own inner
        // handler.
        mToast?.let { ToastCompat.hook(it) }
        if (builder.gravity != 0) {
            mToast?.setGravity(builder.gravity, builder.offsetX, builder.offsetY)
        }
    }
}
