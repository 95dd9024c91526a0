/*
 * Builds a centred alert dialog from one inflated layout, with an optional title, message and
 * custom content, plus either a single button or a cancel/confirm pair. Views are looked up once
 * during construction, and every setter returns the dialog so calls can be chained. The single
 * button and the pair share one slot, so whichever setter runs last decides which is shown. Each
 * button click runs the caller's callback first and then dismisses the dialog.
 */
package cn.priridex.crm.business.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import cn.priridex.base.R
import cn.priridex.ui.SingleClickListener

open class BaseAlertDialog(context: Context) : BaseAppDialog(context) {

    private lateinit var mTitleTv: TextView
    private lateinit var mMessageTv: TextView

    /**
     * Row holding the cancel and confirm buttons; it is shown in place of mSingleTv, never
     * together with it.
     */
    private lateinit var mDoubleActionView: View
    private lateinit var mCancelTv: TextView
    private lateinit var mConfirmTv: TextView
    private lateinit var mSingleTv: TextView
    private lateinit var mCustomViewContainer: FrameLayout

    /**
     * Runs after BaseAppDialog's init, so the window is already sized; views must be bound here
     * before any setter touches the lateinit fields.
     */
    init {
        val contentView = layoutInflater.inflate(R.layout.dialog_layout, null)
        setContentView(contentView)
        initView(contentView)
    }

    private fun initView(contentView: View) {
        mTitleTv = contentView.findViewById(R.id.dialog_title_tv)
        mMessageTv = contentView.findViewById(R.id.dialog_message_tv)
        mCancelTv = contentView.findViewById(R.id.dialog_cancel_tv)
        mConfirmTv = contentView.findViewById(R.id.dialog_confirm_tv)
        mDoubleActionView = contentView.findViewById(R.id.dialog_double_action_ll)
        mSingleTv = contentView.findViewById(R.id.dialog_confirm_single_tv)
        mCustomViewContainer = contentView.findViewById(R.id.dialog_custom_container)
        // Default state: the two-button row is shown and cancel dismisses with no callback, so a
        // dialog with no action setters can still be closed.
        setCancelAction()
    }

    /**
     * Switches to the single button and hides the cancel/confirm row; a later setCancelAction or
     * setConfirmAction call switches back.
     */
    open fun setSingleAction(
        txt: CharSequence, l: ((View) -> Unit)? = null
    ) = apply {
        mSingleTv.visibility = View.VISIBLE
        mDoubleActionView.visibility = View.GONE
        mSingleTv.text = txt
        mSingleTv.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                l?.invoke(v)
                dismiss()
            }
        })
    }

    open fun setCancelAction(
        txt: CharSequence? = "",
        l: ((View) -> Unit)? = null
    ) = apply {
        mSingleTv.visibility = View.GONE
        mDoubleActionView.visibility = View.VISIBLE
        // Null or empty text keeps the label from the layout, so setCancelAction() with defaults
        // only rebinds the click handler.
        if (!txt.isNullOrEmpty()) {
            mCancelTv.text = txt
        }
        mCancelTv.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                l?.invoke(v)
                dismiss()
            }
        })
    }

    /**
     * Changes only the confirm label; unlike setConfirmAction, it leaves the confirm click handler
     * as it is.
     */
    open fun setConfirmActionTxt(txt: CharSequence?) = apply {
        mSingleTv.visibility = View.GONE
        mDoubleActionView.visibility = View.VISIBLE
        if (!txt.isNullOrEmpty()) {
            mConfirmTv.text = txt
        }

    }

    open fun setConfirmAction(
        txt: CharSequence?,
        l: ((View) -> Unit)? = null
    ) = apply {
        mSingleTv.visibility = View.GONE
        mDoubleActionView.visibility = View.VISIBLE
        if (!txt.isNullOrEmpty()) {
            mConfirmTv.text = txt
        }
        mConfirmTv.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                l?.invoke(v)
                dismiss()
            }
        })
    }

    fun setConfirmActionTxtColor(@ColorInt color: Int) = apply {
        mConfirmTv.setTextColor(color)
    }

    /**
     * An empty message hides the view and leaves its text and gravity unchanged; for example,
     * setMessage("") after setMessage("Hi") hides "Hi".
     */
    open fun setMessage(message: CharSequence, gravity: Int = Gravity.CENTER) = apply {
        if (message.isNotEmpty()) {
            mMessageTv.text = message
            mMessageTv.visibility = View.VISIBLE
            mMessageTv.gravity = gravity
        } else {
            mMessageTv.visibility = View.GONE
        }
    }

    open fun setTitleInfo(title: CharSequence) = apply {
        if (title.isNotEmpty()) {
            mTitleTv.text = title
            mTitleTv.visibility = View.VISIBLE

        } else {
            mTitleTv.visibility = View.GONE
        }
    }

    open fun setCustomView(view: View, layoutParams: FrameLayout.LayoutParams?) = apply {
        // Clears any earlier custom view, so repeated calls replace content rather than stack it.
        mCustomViewContainer.removeAllViews()
        mCustomViewContainer.visibility = View.VISIBLE
        mCustomViewContainer.addView(view, layoutParams)
    }
}
