/*
 * Starts the crash-report SDK and makes this singleton the process-wide uncaught exception
 * handler. Each uncaught exception goes first to the optional listener, then to whichever default
 * handler existed before init. Nothing is forwarded until init has run.
 */
package cn.priridex.base.crash

import android.content.Context

import com.tencent.bugly.crashreport.CrashReport

/**
 *
 * 需要检测崩溃的直接调用init方法传入Listener,否则默认收集崩溃日志上传
 */
class CrashMgr private constructor() : Thread.UncaughtExceptionHandler {

    private object Holder {
        val holder = CrashMgr()
    }

    companion object {
        val instance = Holder.holder
    }

    private var mDefaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null
    private var mUncaughtExceptionListener: UncaughtExceptionListener? = null

    fun init(context: Context, appId: String, debug: Boolean, listener: UncaughtExceptionListener? = null) {
        CrashReport.initCrashReport(context, appId, debug)
        mUncaughtExceptionListener = listener
        // Saved before the handler is replaced so that uncaughtException can still pass the crash
        // on to it; stays null if no handler was set.
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, e: Throwable) {
        // The listener runs first: the previous handler may end the process and never return.
        mUncaughtExceptionListener?.handle(thread, e)
        mDefaultUncaughtExceptionHandler?.uncaughtException(thread, e)
    }

    interface UncaughtExceptionListener {
        fun handle(thread: Thread?, e: Throwable?)
    }
}
