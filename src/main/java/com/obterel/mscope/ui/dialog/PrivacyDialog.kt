/*
 * Builds the privacy dialog from dialog_privacy in init. setCancelable(false) stops the back key
 * from closing it, and setCanceledOnTouchOutside(false) stops a tap outside from closing it.
 */
package com.obterel.mscope.ui.dialog

import android.content.Context
import cn.priridex.crm.business.dialog.BaseAppDialog
import com.obterel.mscope.R

/**
 * The privacy consent dialog: its content, dialog_privacy, is set here, so the caller can find
 * its views before showing it. Only its buttons close it.
 */
class PrivacyDialog(context: Context) : BaseAppDialog(context) {

    init {
        setContentView(R.layout.dialog_privacy)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
