/*
 * Tells which process the code runs in. It matches the current pid against ActivityManager's
 * running app processes and compares that process's name with the application's declared process
 * name from PackageManager.
 */
package cn.priridex.base.util

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils

object ProcessUtil {

    /**
     * 是否在主进程中
     */
    fun isMainProcess(context: Context): Boolean {
        return isPidOfProcessName(context, getPid(), getMainProcessName(context))
    }

    /**
     * 某个进程包名是否对应
     */
    fun isPidOfProcessName(context: Context, pid: Int, processesName: String): Boolean {
        // An empty name makes the answer false, including the "" that getMainProcessName returns
        // when its lookup fails.
        if (TextUtils.isEmpty(processesName)) return false

        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in mActivityManager.runningAppProcesses) {
            if (info.pid == pid) {
                // The first entry with a matching pid decides the result. No match returns false.
                return info.processName == processesName
            }
        }
        return false
    }

    /**
     * 获取一个进程的包名
     */
    fun getProcessNameByPid(context: Context, pid: Int): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = am.runningAppProcesses
        for (procInfo in runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName
            }
        }
        // An empty string means the pid was not among the running processes.
        return ""
    }

    /**
     *  获取主进程包名
     */
    fun getMainProcessName(context: Context): String {
        try {
            return context.packageManager.getApplicationInfo(context.packageName, 0).processName
        } catch (e: Exception) {
            return ""
        }
    }

    fun getPid(): Int {
        return android.os.Process.myPid()
    }
}
