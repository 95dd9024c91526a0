/*
 * Builds a yes/no alert that asks for delete confirmation; only yes calls the listener, with null,
 * because the no action has an empty handler.
 */
package com.obterel.mscope.ui.dialog

import android.content.Context
import cn.priridex.crm.business.dialog.BaseAlertDialog
import com.obterel.mscope.R

class DownloadDelFileDlg(context: Context, listener: SimpleListener<Void?>) :
    BaseAlertDialog(context) {

    init {
        setTitleInfo(context.getString(R.string.tip_title))
        setMessage(context.getString(R.string.tip_del))
            .setCancelAction(context.getString(R.string.no)) {}
            .setConfirmAction(context.getString(R.string.yes)) { listener.onResult(null) }
    }
}
