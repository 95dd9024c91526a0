/*
 * Tracks the app's activities and whether it is in the foreground, using the Application lifecycle
 * callbacks registered in init, which must run before the stack or the count mean anything. Each
 * created activity is pushed onto a stack and removed when destroyed, so the top is the latest
 * pushed activity still alive. A separate counter rises on each start and falls on each stop.
 * Moving from 0 to 1 or from 1 to 0 notifies the registered listeners of entering or leaving the
 * foreground. The single shared instance comes from a private holder object.
 */
package cn.priridex.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.priridex.base.log.LoggerUtil
import java.util.Stack
import java.util.concurrent.CopyOnWriteArrayList

class ActivityStackMgr {
    companion object {
        private const val TAG = "ActivityStackMgr"

        /**
         * Holder is initialised on its first access, which the JVM does once, so every caller gets
         * the same manager.
         */
        val instance = Holder.holder
    }

    interface ActivityStackChangeListener {
        fun onForegroundChange(isForeground: Boolean)
    }

    private val mActivityStack: Stack<Activity> = Stack()
    /**
     * Number of activities started but not yet stopped; above zero means at least one is visible.
     */
    private var mVisibleCount = 0
    /**
     * Created on the first addChangeListener call; until then notifications reach nobody.
     */
    private var mChangeListenerList: MutableList<ActivityStackChangeListener>? = null

    private object Holder {
        val holder = ActivityStackMgr()
    }

    /**
     * 初始化
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                LoggerUtil.d(TAG, "$activity pause")
            }

            override fun onActivityStarted(activity: Activity) {
                mVisibleCount++
                LoggerUtil.d(TAG, "$activity start visible count = $mVisibleCount")
                // Only the move from 0 to 1 reports the foreground. When A opens B, B starts
                // (count 2) before A stops (count 1), so no change fires.
                if (mVisibleCount == 1) {
                    notifyForegroundChange(true)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                LoggerUtil.d(TAG, "$activity destroy")
                // Removing on destroy keeps only live activities on the stack.
                mActivityStack.remove(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                LoggerUtil.d(TAG, "$activity saveInstanceState")
            }

            override fun onActivityStopped(activity: Activity) {
                mVisibleCount--
                LoggerUtil.d(TAG, "$activity stop visible count = $mVisibleCount")
                if (mVisibleCount == 0) {
                    notifyForegroundChange(false)
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                LoggerUtil.d(TAG, "$activity create")
                mActivityStack.push(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                LoggerUtil.d(TAG, "$activity resume")
            }
        })
    }

    /**
     * 移除所有Activity
     */
    fun finishAllActivity() {
        // Each activity is asked to finish, and the stack is cleared at once rather than waiting
        // for onActivityDestroyed, which later finds nothing to remove.
        for (activity in mActivityStack) {
            activity.finish()
        }
        mActivityStack.clear()
    }

    fun finishExcludeActivity(excludeAct: Activity) {
        mActivityStack.forEach {
            // Compares by component name, so every instance of the excluded activity's class
            // survives. The stack itself shrinks only through onActivityDestroyed.
            if (it.componentName != excludeAct.componentName) {
                it.finish()
            }
        }
    }

    /**
     * 获取当前页面
     */
    fun getCurrentActivity(): Activity? {
        return if (getStackSize() > 0) {
            mActivityStack.peek()
        } else {
            null
        }
    }

    /**
     * 获取当前页面数量
     */
    fun getStackSize(): Int {
        return mActivityStack.size
    }

    /**
     * @targetAct 目标页面名 例如 com.xxx.xxx.TargetActivity
     * @return 是否在 activity 栈 中
     */
    fun isInStack(targetAct: String): Boolean {
        // A substring match on the component name's string form, so a short name can match several
        // activities.
        return mActivityStack.any { stackAct ->
            stackAct.componentName.toString().contains(targetAct)
        }
    }

    fun isForeground(): Boolean {
        return mVisibleCount > 0
    }

    /**
     * 自行移除
     */
    fun addChangeListener(listener: ActivityStackChangeListener?) {
        if (listener != null) {
            if (mChangeListenerList == null) {
                // CopyOnWriteArrayList lets a listener remove itself inside onForegroundChange
                // without breaking the forEach in notifyForegroundChange.
                mChangeListenerList = CopyOnWriteArrayList()
            }
            mChangeListenerList?.let {
                // Duplicates are ignored, so each listener hears each change once.
                if (!it.contains(listener)) {
                    it.add(listener)
                }
            }
        }
    }

    fun removeChangeListener(listener: ActivityStackChangeListener?) {
        if (listener != null) {
            mChangeListenerList?.remove(listener)
        }
    }

    private fun notifyForegroundChange(isForeground: Boolean) {
        LoggerUtil.d(TAG, if (isForeground) "应用切到前台" else "应用退到前台")
        mChangeListenerList?.forEach { it.onForegroundChange(isForeground) }
    }
}
