/*
 * A base activity that inflates a ViewBinding chosen by the subclass's type argument, sets its
 * root as the content view and then calls init(). Before that, onCreate can tint the status bar
 * according to three overridable hooks. init() builds a progress dialog that loadingShow and
 * loadingDissmiss show and hide, and the toast helpers forward to AppToast.
 */
package com.obterel.mscope.base

import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import cn.priridex.base.app.BaseActivity
import cn.priridex.base.immersive.StatusBarUtil
import com.obterel.mscope.R
import com.obterel.mscope.toast.AppToast
import java.lang.reflect.ParameterizedType

/**
 * 框架中使用viewbing作为布局的基类Activity
 */
open class AppActivity<T:ViewBinding> : BaseActivity() {
    protected lateinit var binding:T
    private var progressLoading: ProgressDialog? = null
    var TAG = javaClass.simpleName


    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        //沉浸式状态兰
        if (isNeedStatusBar()){
            // The colour and light-mode hooks are read only when isNeedStatusBar() returns true;
            // the colour is set first, then the text mode.
            StatusBarUtil.setColor(this,getStatusBarColor(), 0)
            //要求状态栏文字颜色要深色
            if (isLightMode())
                StatusBarUtil.setLightMode(this)
            else StatusBarUtil.setDarkMode(this)
        }
        //ViewBinding 加载
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            // The binding class is read from the first type argument of the direct superclass, so
            // the runtime class must extend a parameterized type whose first argument is the
            // binding class; its static inflate(LayoutInflater) is then called with a null
            // receiver.
            binding = type.getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as T

        setContentView(binding.root)
        // init() runs after the content view is set, so overrides can already use the binding's
        // views.
        init()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    protected fun onEventReport(eventId: String) {
        onEventReport(eventId, "")
    }

    protected open fun getPageReportTag(): String {
        return ""
    }


    protected fun onEventReport(eventId: String, attributeId: String) {
    }


    fun showToast(msg: String) {
        AppToast.showShortToast(this, msg)
    }

    fun showLongToast(msg: String) {
        AppToast.showLongToast(this, msg)
    }

    fun showToast(msg: String, gravity: Int) {
        AppToast.showShortToast(this, msg, gravity)
    }

    fun showLongToast(msg: String, gravity: Int) {
        AppToast.showLongToast(this, msg, gravity)
    }

    protected fun getProgressLoading(): ProgressDialog? {
        return progressLoading
    }

    protected fun setProgressLoading(progressLoading: ProgressDialog?) {
        this.progressLoading = progressLoading
    }


    open fun init() {

        // 进度条
        progressLoading = ProgressDialog(this, R.style.ProgressLoadingTheme)
        // Not cancelable, so only the back-key listener below or loadingDissmiss closes it.
        progressLoading?.setCancelable(false)
        progressLoading?.setProgressStyle(android.R.style.Widget_ProgressBar_Small)
        progressLoading?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            // 返回键消失
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                loadingDissmiss()
                // Consumes the back key once the dialog has been dismissed.
                true
            } else {
                false
            }
        })
    }

    open fun loadingShow() {
        // Shows only when not already showing; before init() the dialog is null and nothing
        // happens.
        if (progressLoading?.isShowing != true) {
            progressLoading?.show()
        }
    }


    open fun loadingDissmiss() {
        try {
            // Any exception from dismiss is printed instead of propagating.
            progressLoading?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //子类连写所需的状态栏颜色，不会影响控件布局，都是通过代码来设置状态栏文字颜色
    open fun getStatusBarColor() = Color.TRANSPARENT

    //子类重写是否需要开启沉浸式状态栏 默认不开启
    open fun isNeedStatusBar() = false

    //子类重写 true ->状态栏文字颜色为深色 false ->状态栏文字颜色状态栏文字颜色为浅色
    open fun isLightMode() = true
}
