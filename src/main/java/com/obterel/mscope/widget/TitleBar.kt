/*
 * A vertical LinearLayout that inflates title_bar into itself. It exposes the title text, the back
 * and right icons, and a right-side container for extra actions. Title text and colour can come
 * from XML attributes. Clicks on the back and right icons go to a single listener set later
 * through setTitleBarClickListener; until then, those clicks do nothing.
 */
package com.obterel.mscope.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obterel.mscope.R

/**
 * Title Bar
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    val mMainTitleTv: TextView
    val ivBack : ImageView
    val ivRight : ImageView
    val mRightContainer: LinearLayout
    private var mClickListener: ITitleBarClickListener? = null

    init {
        orientation = VERTICAL
        // Attaching to this layout puts the inflated views inside it, so the findViewById lookups
        // below must run after this call.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true)
        mMainTitleTv = findViewById(R.id.title_bar_main_title_tv)
        ivBack = findViewById(R.id.title_bar_back_iv)
        ivRight = findViewById(R.id.iv_right)
        mRightContainer = findViewById(R.id.title_bar_right_container)
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        var title: String? = ""
        // Used when no attributes are given or the colour attribute is absent.
        var color: Int = context.resources.getColor(R.color.color_3E4A64)
        val arr =
            attrs?.let { context.obtainStyledAttributes(it, R.styleable.TitleBar) }
        arr?.let {
            // If the title attribute is absent, getString returns null and the layout's own text
            // is kept.
            title = it.getString(R.styleable.TitleBar_title_bar_title)
            color = it.getColor(R.styleable.TitleBar_title_bar_title_color, color)
            // The typed array is released here, so it must not be read after this point.
            it.recycle()
        }
        title?.let {
            mMainTitleTv.text = it
        }
        mMainTitleTv.setTextColor(color)
        // The listener is read at click time, so one set after construction still receives clicks.
        findViewById<ImageView>(R.id.title_bar_back_iv).setOnClickListener {
            mClickListener?.onBackClick()
        }
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            mClickListener?.onRightImgClick()
        }
    }

    fun setTitleBarClickListener(listener: ITitleBarClickListener) {
        mClickListener = listener
    }

    /**
     * right action add
     */
    fun addRightActionView(view: View, lp: LayoutParams) {
        mRightContainer.addView(view, lp)
    }

    fun setMainTitle(title: CharSequence) {
        mMainTitleTv.text = title
    }

    /**
     * Returns an empty string when no title text is set.
     */
    fun getMainTitle(): String {
        return mMainTitleTv.text.toString()
    }

    interface ITitleBarClickListener {
        fun onBackClick()
        fun onRightImgClick()
    }
}
