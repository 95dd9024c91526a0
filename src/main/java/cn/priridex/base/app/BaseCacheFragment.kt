/*
 * Fragment whose view is built once by createView and then reused. Later onCreateView calls detach
 * the cached view from its old parent and return it again, so state held in the view survives the
 * rebuild.
 */
package cn.priridex.base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.priridex.base.log.LoggerUtil

abstract class BaseCacheFragment : BaseFragment() {

    private var mRootView: View? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LoggerUtil.d("BaseFragment", "$this onCreateView = ${mRootView == null}")
        if (mRootView == null) {
            mRootView = createView(inflater, container, savedInstanceState)
        } else {
            (mRootView?.parent as? ViewGroup)?.removeView(mRootView)
        }
        return mRootView
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
}
