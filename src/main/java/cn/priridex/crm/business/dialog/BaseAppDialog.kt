/*
 * Sizes the dialog window once at construction: a fixed width from the dialog_width dimension, a
 * height that wraps content, centred on screen; nothing changes if the dialog has no window.
 */
package cn.priridex.crm.business.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import cn.priridex.base.R
import cn.priridex.base.dialog.BaseDialog

open class BaseAppDialog(context: Context, themeResId: Int = R.style.BaseDialogStyle) :
    BaseDialog(context, themeResId) {

    init {
        window?.attributes?.let { attributes ->
            attributes.width = context.resources.getDimensionPixelOffset(R.dimen.dialog_width)
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
        }
    }
}
