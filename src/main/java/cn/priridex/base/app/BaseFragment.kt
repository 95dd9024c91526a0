/*
 * Fragment base that keeps userVisibleHint consistent across nested fragments and carries an
 * extras Bundle. A child asked to show while its parent is invisible sets waitingShowToUser and
 * stays invisible. When the parent later becomes visible, it replays the show to those waiting
 * children; when it becomes invisible, it hides every BaseFragment child. onActivityCreated
 * repeats the parent check for hints set earlier. onHiddenChanged maps an un-hide onto the same
 * path.
 */
package cn.priridex.base.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.priridex.base.log.LoggerUtil

open class BaseFragment : Fragment() {

    companion object {
        const val TAG = "BaseFragment"
    }

    /**
     * getExtras hands out this same Bundle, so callers change it directly.
     */
    private val mExtras by lazy { Bundle() }

    fun getExtras(): Bundle {
        return mExtras
    }

    open fun setExtras(extras: Bundle) {
        // Replaces rather than merges, so keys missing from extras are dropped.
        mExtras.clear()
        mExtras.putAll(extras)
    }

    /**
     * Set when a show was suppressed because the parent was invisible; cleared when the parent
     * replays it.
     */
    private var waitingShowToUser: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil.d(TAG, "$this onViewCreated")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //此方法执行比setUserVisibleHint要慢，所以要判断哪里手动来修复一下
        if (userVisibleHint && parentFragment?.userVisibleHint == false) {
            LoggerUtil.d(TAG, "$this onActivityCreated but parent is no visible")
            waitingShowToUser = true
            super.setUserVisibleHint(false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Only un-hiding is forwarded; hiding leaves userVisibleHint unchanged.
            setUserVisibleHint(true)
        }
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            //Fragment显示时：
            // 如果父fragment为不可见，则忽略可见操作
            if (parentFragment?.userVisibleHint == false) {
                LoggerUtil.d(TAG, "$this isVisibleToUser but parent is no visible")
                waitingShowToUser = true
                // Calls super directly, so this override and its child propagation do not run
                // again.
                super.setUserVisibleHint(false)
                return
            } else {
                LoggerUtil.d(TAG, "$this isVisibleToUser")
            }
        }

        // Without an activity the fragment is not attached, so its children are left alone.
        if (activity == null) {
            return
        }

        // Hiding is pushed down to every BaseFragment child; showing reaches only the children that
        // waited for this parent. Other fragment types are skipped.
        childFragmentManager.fragments.forEach {
            val baseFragment = it as? BaseFragment ?: return@forEach
            if (isVisibleToUser) {
                if (baseFragment.waitingShowToUser) {
                    baseFragment.waitingShowToUser = false
                    baseFragment.setUserVisibleHint(true)
                }
            } else {
                baseFragment.setUserVisibleHint(false)
            }
        }
    }
}
