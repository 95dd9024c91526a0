/*
 * Wraps the inner handler of a Toast so that exceptions thrown while it processes messages are
 * dropped. At object initialization, reflection locates the Toast field mTN and that object's
 * mHandler field. hook then replaces the handler with a wrapper that delegates to it.
 */
package cn.priridex.base.toast

import android.os.Handler
import android.os.Message
import android.widget.Toast
import java.lang.reflect.Field

object ToastCompat {
    private var sField_TN: Field? = null
    private var sField_TN_Handler: Field? = null

    /**
     * If either field is missing, the fields stay null and every later hook call fails inside its
     * own try, leaving the toast unchanged.
     */
    init {
        try {
                sField_TN = Toast::class.java.getDeclaredField("mTN")
                sField_TN?.isAccessible = true
                sField_TN_Handler = sField_TN?.type?.getDeclaredField("mHandler")
                sField_TN_Handler?.isAccessible = true
        } catch (e: Exception) {
        }
    }

    //Toast
    fun hook(toast: Toast) {
        hookForBadTokenException(toast)
    }

    //Hook for BadTokenException
    private fun hookForBadTokenException(toast: Toast) {
        try {
            val tn = sField_TN!![toast]
            val preHandler: Handler = sField_TN_Handler!![tn] as Handler
            // Swaps in the wrapper, which keeps the original handler and delegates to it.
            sField_TN_Handler!!.set(tn, SafelyHandlerWrapper(preHandler))
        } catch (e: Exception) {
        }
    }

    /**
     * Handler() binds to the creating thread's looper. That is the main looper when hook runs
     * through ToastBuilder.showInternal.
     */
    private class SafelyHandlerWrapper(private val impl: Handler) : Handler() {
        override fun dispatchMessage(msg: Message) {
            try {
                // Any exception from the original handler is caught and ignored, so a failing
                // toast message does not propagate to the looper.
                impl.dispatchMessage(msg)
            } catch (e: Exception) {
            }
        }

        override fun handleMessage(msg: Message) {
            impl.handleMessage(msg)
        }
    }
}
