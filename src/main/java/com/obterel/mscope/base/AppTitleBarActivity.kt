/*
 * A base activity that places the subclass's binding view under a TitleBar. Its final onCreate
 * lets AppActivity inflate the binding and run init(). It then replaces the content with the
 * title-bar layout, moves the binding root into that layout's container, hides the right image and
 * calls initData(). The title comes from getTitleInfo() and can be changed later with
 * setPageTitle.
 */
package com.obterel.mscope.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.obterel.mscope.R
import com.obterel.mscope.widget.TitleBar

/**
 * Description 带有TitleBar的基类
 * 使用时 setPageTitle()设置标题
 */
@SuppressLint("Registered")
abstract class AppTitleBarActivity<T:ViewBinding> : AppActivity<T>() {
    private var mTitleBar: TitleBar? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate already set binding.root as the content view; this call replaces it with
        // the title-bar layout.
        setContentView(R.layout.app_title_bar_activity)
        initTitleBar()
        // 把inflate的view添加到 带titleBar的基类中
        val container = findViewById<LinearLayout>(
            R.id.app_title_bar_page_container
        )
        // Height 0 with weight 1 makes the page view fill whatever height the title bar leaves.
        val attrs = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0
        )
        attrs.weight = 1f
        container.addView(binding.getRoot(), attrs)

        getTitleBar()?.ivRight?.visibility = View.INVISIBLE
        // initData runs last, after the title bar and page view are in place.
        initData()
    }

    private fun initTitleBar() {
        mTitleBar = findViewById(R.id.app_title_bar_page_title_bar)
        mTitleBar?.let {
            // Back clicks go to onTitleBarBackClickListener, which defaults to onBackPressed;
            // right-image clicks do nothing.
            it.setTitleBarClickListener(object : TitleBar.ITitleBarClickListener {
                override fun onBackClick() {
                    onTitleBarBackClickListener()
                }

                override fun onRightImgClick() {}
            })
        }
        mTitleBar?.setMainTitle(getTitleInfo())
    }

    fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    protected fun setPageTitle(title: CharSequence) {
        mTitleBar?.setMainTitle(title)
    }

    abstract fun getTitleInfo(): CharSequence

    /**
     * 子类实现
     */
    protected open fun initData() {}

    protected open fun onTitleBarBackClickListener() {
        onBackPressed()
    }

    /**
     * 右侧添加控件
     *
     * @param view
     * @param lp
     */
    fun addTitleBarRightActionView(
        view: View,
        lp: LinearLayout.LayoutParams
    ) {
        mTitleBar?.addRightActionView(view, lp)
    }

    /**
     * @param color 设置背景
     */
    fun setTitleBarBg(color: Int) {
        mTitleBar?.setBackgroundColor(color)
    }

    /**
     * Sets a dark title-bar background together with a white title and a white back icon.
     */
    fun setBgColor() { //蓝
        val bg = ContextCompat.getColor(this, R.color.color_131623)
        setTitleBarBg(bg)
        getTitleBar()?.mMainTitleTv?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        getTitleBar()?.ivBack?.setImageResource(R.drawable.title_bar_barck_ic_white)
    }

}
