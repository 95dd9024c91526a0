/*
 * Checks whether the app may post notifications, both overall and for one channel, and opens a
 * settings screen where the user can turn them on. The channel check first requires app-wide
 * notifications to be enabled, then, from Android O, looks at the channel's importance. Opening
 * settings tries a Xiaomi notification screen on Xiaomi ROMs and falls back to the app details
 * screen if that throws.
 */
package cn.priridex.base.util

import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.RomUtils

object  NotificationUtil{


    /**
     * 系统通知是否打开
     */
    fun isNotificationsEnabled(context: Context?): Boolean {
        context?: return false

        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun isNotificationsEnabledForChannel(context: Context?, channelId: String?): Boolean {
        if (!isNotificationsEnabled(context)) return false

        // The !! holds because isNotificationsEnabled returns false for a null context, so a null
        // context never reaches this line.
        return isNotificationChannelEnabled(context!!, channelId)
    }

    private fun isNotificationChannelEnabled(context: Context, channelId: String?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and above, a null or empty channel id counts as disabled. So does a channel
            // that doesn't exist, or one whose importance is IMPORTANCE_NONE.
            if (channelId.isNullOrEmpty()) {
                return false
            }
            val notificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?: return false
            val notificationChannel = notificationManager.getNotificationChannel(channelId)
            return (notificationChannel != null
                    && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE)
        } else {
            // Before O there are no channels, so the app-wide setting decides.
            return isNotificationsEnabled(context)
        }
    }

    fun go2NotificationSettings(context: Context?, requestCode: Int) {
        try {
            if (RomUtils.isXiaomi()) {
                tryJump2XIAOMISystemNotifySettings(context)
            } else {
                gotoAppDetailsSettings(context)
            }
        } catch (e: Throwable) {
            gotoAppDetailsSettings(context)
        }
    }

    /**
     * try XIAOMISystemNotifySettings
     */
    @Throws(ActivityNotFoundException::class)
    private fun tryJump2XIAOMISystemNotifySettings(context: Context?) {
        context ?: return
        val intent = Intent("android.intent.action.MAIN")
        intent.putExtra("packageName", context.packageName)
        intent.putExtra("appName", context.resources.getString(context.applicationInfo.labelRes))
        intent.component = ComponentName(
            "com.android.settings",
            "com.android.settings.Settings\$NotificationFilterActivity"
        )
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 跳到应用详情的通知栏
     */
    private fun gotoAppDetailsSettings(context: Context?) {
        context ?: return
        try {
            val uri = Uri.parse("package:" + context.packageName)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
