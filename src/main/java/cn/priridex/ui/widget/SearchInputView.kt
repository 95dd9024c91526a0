/*
 * A search box built on ClearEditText that adds a left search icon, a single-line layout, the
 * keyboard's search action and a delayed search callback. Typing reaches doSearch through
 * afterTextChanged while isSearch is true, and the keyboard search key reaches it directly.
 * doSearch reschedules one shared Runnable, so the listener hears only the text present once input
 * has paused for mDelayTime.
 */
package cn.priridex.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import cn.priridex.crm.common.R

/**
 * Description
 * 搜索View，基于ClearEditText，支持搜索消息延迟发送，键盘搜索
 */
class SearchInputView : ClearEditText {
    companion object {
        /**
         * Delay in milliseconds, used when the siv_delay attribute is absent.
         */
        private const val DELAY_TIME = 500L
    }

    private var mSearchAble: Runnable? = null
    private var mSearchInputViewListener: SearchInputViewListener? = null
    private var isSearch = true
    private var mDelayTime = DELAY_TIME

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) :
            this(context, attributeSet, androidx.appcompat.R.attr.editTextStyle)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        this.setSingleLine()
        gravity = Gravity.CENTER_VERTICAL

        var drawable: Drawable? = null
        if (attributeSet != null) {
            val ta =
                context.obtainStyledAttributes(attributeSet, R.styleable.SearchInputView)
            drawable = ta.getDrawable(R.styleable.SearchInputView_siv_seach_icon)
            mDelayTime = ta.getInteger(R.styleable.SearchInputView_siv_delay, DELAY_TIME.toInt()).toLong()
            ta.recycle()
        }
        initIcon(drawable)

        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
            }
            // Returning false leaves the action to the default editor handling as well.
            false
        }
    }

    /**
     * 初始化搜索图标
     */
    private fun initIcon(icon: Drawable? = null) {
        val dwIcon = if (icon == null) {
            resources.getDrawable(R.drawable.search_input_ic).apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        } else {
            icon.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        }
        // The right slot is passed through so the clear icon managed by ClearEditText is kept.
        setCompoundDrawablesWithIntrinsicBounds(
            dwIcon,
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        if (isSearch) {
            doSearch()
        }
    }

    fun isSearch(): Boolean {
        return isSearch
    }

    fun setSearch(isSearch:Boolean){
        this.isSearch = isSearch
    }

    /**
     * 是否可以搜索
     */
    fun setisSearch(isSearch:Boolean){
        this.isSearch = isSearch
    }

    /**
     * 搜索逻辑
     */
    private fun doSearch() {
        // Empty text posts nothing.
        if (!TextUtils.isEmpty(text.toString())) {
            // Removing the pending run before reposting is what delays the search: typing "a",
            // "ab" and "abc" within 500 ms leaves only the last post, which fires 500 ms after
            // "abc".
            removeCallbacks(mSearchAble)
            if (mSearchAble == null) {
                // Created once and reused so removeCallbacks matches the posted instance; it reads
                // the text when it runs, not when it was posted.
                mSearchAble = Runnable {
                    Log.d("SearchInputView", "Runnable keyword=${text.toString()}")
                    mSearchInputViewListener?.onSearch(text.toString())
                }
            }
            postDelayed(mSearchAble, mDelayTime)
        }
    }

    interface SearchInputViewListener {
        fun onSearch(keyword: String)
    }

    fun setSearchInputViewListener(l: SearchInputViewListener?) {
        mSearchInputViewListener = l
    }
}
