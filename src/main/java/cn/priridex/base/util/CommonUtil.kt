/*
 * Small helpers: an 11-digit mobile number check, showing, hiding and toggling the soft keyboard
 * through InputMethodManager, and reading the app's own version code and name from PackageManager.
 */
package cn.priridex.base.util

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager

import java.util.regex.Pattern

object CommonUtil {

    /**
     * 是否移动电话号码
     */
    fun isMobileNO(phoneNumber: String?): Boolean {
        // Null and empty fail early. The pattern needs exactly 11 digits, a leading 1 and a second
        // digit from 3 to 9, so 13912345678 passes, while 12912345678 and 1391234567 fail.
        if (phoneNumber.isNullOrEmpty()) return false

        val p = Pattern.compile("^1[3-9]\\d{9}$")
        return p.matcher(phoneNumber).matches()
    }

    fun hideSoftKeyboard(focus: View){
        // If the service is missing or of another type, the method returns quietly instead of
        // failing the cast. Hiding goes by the view's window token, which is null while the view
        // is detached.
        val im: InputMethodManager = focus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        im.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    fun toggleSoftKeyboard(focus: View){
        val im: InputMethodManager = focus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        im.toggleSoftInputFromWindow(focus.windowToken, InputMethodManager.SHOW_FORCED, 0)
    }

    fun showSoftKeyboard(focus: View){
        val im: InputMethodManager = focus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        im.showSoftInput(focus, 0)
    }

    /**
     * 获取应用版本号
     */
    fun getVersionCode(mContext: Context): Int {
        // Stays 0 if the package lookup fails.
        var versionCode = 0
        try {
            versionCode = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * 获取应用版本名称
     */
    fun getVerName(context: Context): String {
        var verName = ""
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            verName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return verName
    }
}
