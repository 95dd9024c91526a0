/*
 * Steps a dialog without a title bar through a three-page guide, with one button that swaps the
 * title and image and, on its third press, dismisses the dialog.
 */
package com.obterel.mscope.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.obterel.mscope.R
import com.obterel.mscope.util.Constants
import com.obterel.mscope.util.sharedPreferences

class GuideDialog : DialogFragment() {

    /**
     * Counts button presses from 1; a recreated fragment starts again at 1 because the value is
     * not saved.
     */
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_guide, container, false)
        val title = view.findViewById<AppCompatTextView>(R.id.tv_dialog_title)
        val main = view.findViewById<AppCompatImageView>(R.id.iv_dialog_img)
        val next = view.findViewById<AppCompatButton>(R.id.bt_dialog_next)
        next.setOnClickListener {
            // Runs on every press, so a single press is enough to mark the guide as done.
            sharedPreferences.edit().putBoolean(Constants.CZ_IS_GUIDE, false).apply()
            if (page == 1) {
                title.text = getString(R.string.app_guide_open)
                main.setImageResource(R.drawable.dialog_img2)
            } else if (page == 2) {
                title.text = getString(R.string.app_guide_setting)
                main.setImageResource(R.drawable.dialog_img3)
                next.text = getString(R.string.app_guide_ok)
            } else {
                dismiss()
            }
            // Trace: presses one and two show the second and third pages and move page to 2 and 3;
            // press three dismisses.
            page++
        }
        return view
    }
}
