/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. The constructors funnel into initView, which picks and
 * sizes the icon, hides it and registers the view as its own focus listener and text watcher.
 * Focus and text changes then both call setClearIcon. A tap that ends on the icon clears the text
 * and notifies the optional ClearEditTextListener.
 */
package cn.priridex.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import cn.priridex.crm.common.R

/**
 * Description 可清除文本内容的EditText
 */
@SuppressLint("AppCompatCustomView")
open class ClearEditText : AppCompatEditText, View.OnFocusChangeListener, TextWatcher {
    /**
     * Assigned in initView, so it is still uninitialized while the super constructor runs.
     */
    private lateinit var mClearDrawable: Drawable
    private var mListener: ClearEditTextListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) :
            this(context, attributeSet, androidx.appcompat.R.attr.editTextStyle)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        // The default icon is replaced only when the ce_icon attribute supplies one.
        mClearDrawable = resources.getDrawable(R.drawable.edit_input_delete_ic)

        var drawable: Drawable? = null
        if (attributeSet != null) {
            val ta = context.obtainStyledAttributes(attributeSet, R.styleable.ClearEditText)
            drawable = ta.getDrawable(R.styleable.ClearEditText_ce_icon)
            ta.recycle()
        }
        if (null != drawable) {
            mClearDrawable = drawable
        }

        // setCompoundDrawables draws with the drawable's existing bounds, so without this the icon
        // would have no size.
        mClearDrawable.setBounds(
            0, 0, mClearDrawable.intrinsicWidth, mClearDrawable
                .intrinsicHeight
        )
        setClearIcon(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * Keeps the left, top and bottom drawables and only shows or removes the right one, which is
     * the slot onTouchEvent tests.
     */
    private fun setClearIcon(isShow: Boolean) {
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            if (isShow) mClearDrawable else null,
            compoundDrawables[3]
        )
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            setClearIcon(length() > 0)
        } else {
            setClearIcon(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // Text set from the layout arrives inside the super constructor, before the icon exists.
        if (::mClearDrawable.isInitialized) setClearIcon(length() > 0)
    }

    override fun afterTextChanged(s: Editable?) {}

    //点击右侧清除图标区域时清空文本并回调
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The icon area only reacts while the right drawable is shown.
        if (null != compoundDrawables[2]) {
            if (event.action == MotionEvent.ACTION_UP) {
                // Example: with width 300, paddingRight 20 and a 40-pixel icon, x must lie in
                // (240, 280); with height 100 and a 40-pixel-tall icon, y must lie in (30, 70), so
                // the icon is vertically centred.
                val isInnerWidth =
                    event.x > width - paddingRight - mClearDrawable
                        .intrinsicWidth && event.x < width - paddingRight
                val isInnerHeight = event.y > (height - mClearDrawable
                    .intrinsicHeight) / 2 && event.y < (height + mClearDrawable
                    .intrinsicHeight) / 2
                if (isInnerWidth && isInnerHeight) {
                    setText("")
                    mListener?.onClear()
                    // Consuming the event keeps the tap from also reaching the default EditText
                    // handling.
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    interface ClearEditTextListener { //删除按钮点击回调接口
        fun onClear()
    }

    fun setClearListener(listener: ClearEditTextListener) {
        mListener = listener
    }
}
