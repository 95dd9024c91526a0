/*
 * ViewPager fragment that combines lazy loading with a view built once by createView and reused on
 * later onCreateView calls. Because BaseLazyFragment clears its flags in onDestroyView, initView
 * and the first-load path still run again on the reused view.
 */
package cn.priridex.base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.priridex.base.log.LoggerUtil

//场景：用于ViewPager中的Fragment，使用缓存view
abstract class BaseLazyCacheFragment : BaseLazyFragment() {

    private var mRootView: View? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LoggerUtil.d("lazy_fragment", "$this onCreateView = ${mRootView == null}")
        if (mRootView == null) {
            mRootView = createView(inflater, container, savedInstanceState)
        } else {
            (mRootView?.parent as? ViewGroup)?.removeView(mRootView)
        }
        return mRootView
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
}
