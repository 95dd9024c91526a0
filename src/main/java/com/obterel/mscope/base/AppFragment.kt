/*
 * A base fragment that builds its ViewBinding by reflection from the subclass's type argument and
 * returns its root as the fragment view. The toast helpers use the activity captured when the view
 * was created.
 */
package com.obterel.mscope.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.priridex.base.app.BaseFragment
import com.obterel.mscope.toast.AppToast
import java.lang.reflect.ParameterizedType

open class AppFragment<T:ViewBinding> : BaseFragment() {
    /**
     * Set in onCreateView; toasts shown before that receive null.
     */
    private var activity: Activity? = null
    lateinit var binding:T
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity = getActivity()
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) with false,
            // so the root is not attached to the container here and is returned for the fragment
            // to attach.
            binding = type.getDeclaredMethod("inflate",LayoutInflater::class.java, ViewGroup::class.java,Boolean::class.java)
                .invoke(null,layoutInflater,container,false) as T
        return binding.root
    }


    fun showToast(msg: String) {
        AppToast.showShortToast(activity, msg)
    }

    fun showLongToast(msg: String) {
        AppToast.showLongToast(activity, msg)
    }

    fun showToast(msg: String, gravity: Int) {
        AppToast.showShortToast(activity, msg, gravity)
    }

    fun showLongToast(msg: String, gravity: Int) {
        AppToast.showLongToast(activity, msg, gravity)
    }
}
