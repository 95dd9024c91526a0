/*
 * Lazy-loading fragment that holds work back until its view exists and the user can see it. Two
 * flags gate lazyLoadData: the view is marked prepared in onViewCreated, and data counts as
 * fetched after the first lazyInit plus loadData. Both flags are cleared in onDestroyView, so a
 * rebuilt view loads again. Later visibility through setUserVisibleHint or onResume calls only
 * loadData, refreshing each time the page is shown.
 */
package cn.priridex.base.app

import android.os.Bundle
import android.view.View
import cn.priridex.base.log.LoggerUtil

/**
 * 作用：用于配合ViewPager，做懒加载使用，有新的需求，可以继承此类添加新方法
 * 说明：setUserVisibleHint如果想被重写，需要重写BaseFragment中的方法，而此处的lazyLoadData方法才是真正的执行
 *      继承此Fragment的Fragment，初始化请在initView中，不要在onViewCreated中，否则进入可见页面后，会初始化两次
 */
abstract class BaseLazyFragment : BaseFragment() {

    companion object {
        const val TAG = "lazy_fragment"
    }

    // 标志位，标志已经初始化完成
    private var mIsViewPrepared = false
    // 标志位，判断是否已经加载过数据
    private var mHadFetchData = false //是否加载过

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIsViewPrepared = true
        initView(view)
        lazyLoadData()
    }

    //初始化view
    protected open fun initView(view: View) {}

    //第一次可见的时候执行
    abstract fun lazyInit()
    //加载数据
    protected open fun loadData() {}

    private fun lazyLoadData(): Boolean {
        when {
            // All three must hold. For example, a ViewPager page created off screen has
            // userVisibleHint false, so it waits for setUserVisibleHint(true).
            userVisibleHint && !mHadFetchData && mIsViewPrepared -> {
                mHadFetchData = true
                LoggerUtil.d(TAG, "页面可见，开始懒加载")
                lazyInit()
                loadData()
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * 如果存在不可见-可见的情况（比如viewPager中），每次用户可见都会加载或者刷新数据
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint && mIsViewPrepared) {
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // If this call did the first load, loadData is not run a second time.
        if (!lazyLoadData() && userVisibleHint && mIsViewPrepared) {
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //数据还原，保证重新回到保留的Fragment的时候，能够正常的进行懒加载
        mIsViewPrepared = false
        mHadFetchData = false
    }

}
