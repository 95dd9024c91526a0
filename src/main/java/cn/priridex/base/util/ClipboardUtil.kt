/*
 * Wraps the system ClipboardManager, reached through the application context, to copy, clear and
 * read plain text. Every method does nothing, or returns null, when the context is null. Reads
 * look only at the first clip item.
 */
package cn.priridex.base.util

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {

    fun getClipboardManager(context: Context?): ClipboardManager? {
        if (context == null) return null
        return context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    fun clearClipboard(context: Context?) {
        // Clearing works by overwriting the primary clip with an empty plain-text item that has an
        // empty label.
        copyToClipboard(context, "", "")
    }

    fun copyToClipboard(context: Context?, text: CharSequence?, label: String?) {
        getClipboardManager(context)?.setPrimaryClip(
            ClipData.newPlainText(
                label?: "",
                text
            )
        )
    }

    /**
     * 获取剪切板文本
     */
    fun getClipboardText(context: Context?): String? {
        val manager = getClipboardManager(context)?:return null

        // Any Throwable from reading the primary clip is logged and treated as no clip, so the
        // method returns null.
        val primaryClip = try {
            manager.primaryClip
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (primaryClip != null && primaryClip.itemCount > 0) {
            val item: ClipData.Item = primaryClip.getItemAt(0)
            // Trims leading and trailing chars at or below space, so "  abc\n" becomes "abc". An
            // item without text gives null.
            return item.text?.toString()?.trim { it <= ' ' }
        }
        return null
    }

    /**
     * 获取剪切板所有内容
     */
    fun getClipboardDescription(context: Context?): ClipDescription? {
        val manager = getClipboardManager(context)?:return null

        val primaryClip = try {
            manager.primaryClip
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
        return primaryClip?.description
    }

    fun copyToClipboardWithToast(context: Context, text: String?, label: String?, callback: () -> Unit) {
        text?: return
        val manager = getClipboardManager(context)?:return

        // 监听复制状态
        manager.addPrimaryClipChangedListener(object : ClipboardManager.OnPrimaryClipChangedListener {
            override fun onPrimaryClipChanged() {
                try {
                    manager.removePrimaryClipChangedListener(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                callback.invoke()
            }
        })

        // 复制文字
        manager.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
