/*
 * Shows or hides the soft keyboard for this view by delegating to CommonUtil.
 */
package cn.priridex.base.ext

import android.view.View

import cn.priridex.base.util.CommonUtil

fun View.showSoftInput() {
    CommonUtil.showSoftKeyboard(this)
}

fun View.hideInputMethod() {
    CommonUtil.hideSoftKeyboard(this)
}
