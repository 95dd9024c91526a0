/*
 * Guards show and dismiss so that neither runs while an Activity context is finishing or
 * destroyed, and passes a non-Activity context straight through.
 */
package cn.priridex.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context

import cn.priridex.base.util.ActivityCheckUtil

open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    protected val mContext: Context = context

    override fun dismiss() {
        if (mContext is Activity) {
            if (!ActivityCheckUtil.isFinishOrDestroy(mContext)) {
                super.dismiss()
            }
        } else {
            super.dismiss()
        }
    }

    override fun show() {
        (mContext as? Activity)?.apply {
            if (!ActivityCheckUtil.isFinishOrDestroy(mContext) && window != null) {
                super.show()
            }
        } ?: run {
            super.show()
        }
    }
}
