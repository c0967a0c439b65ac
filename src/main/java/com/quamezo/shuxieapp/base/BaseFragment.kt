/*
 * Base fragment that keeps one view binding for the fragment's whole life and hands the same root
 * back when the view is recreated. It forwards loading and message calls to a hosting BaseActivity
 * and ties EventBus registration to the fragment lifecycle.
 */
package com.quamezo.shuxieapp.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.quamezo.shuxieapp.viewmodel.LoginViewModel
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {
    private var vb: ViewBinding? = null
    /**
     * Resolved on first access through lazyGlobalViewModel, so it is scoped to
     * AppContext.globalContext() rather than to this fragment.
     */
    protected val viewModel: LoginViewModel by lazyGlobalViewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = vb
        // A reused root may still sit in its old container, and a view can have only one parent,
        // so it is detached first; initView runs only when the binding is first created.
        if (binding != null) {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        } else {
            // If no binding can be made, the fragment gets no view.
            vb = MvvmUtils.findViewBinding(this, container, layoutInflater) ?: return null
            initView(vb!!.root, savedInstanceState)
        }
        (vb!!.root.parent as? ViewGroup)?.removeView(vb!!.root)
        return vb!!.root
    }

    protected open fun initView(root: View, savedInstanceState: Bundle?) = Unit

    fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    /**
     * Does nothing when the host is not a BaseActivity.
     */
    fun showMessage(chars: CharSequence?) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showMessage(chars)
        }
    }

    /**
     * Registers on create and unregisters on destroy, so events can arrive while no view exists;
     * the isRegistered checks stop repeated calls from registering twice.
     */
    fun safeRegEventBus() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                if (!EventBus.getDefault().isRegistered(this@BaseFragment)) {
                    EventBus.getDefault().register(this@BaseFragment)
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                if (EventBus.getDefault().isRegistered(this@BaseFragment)) {
                    EventBus.getDefault().unregister(this@BaseFragment)
                }
            }
        })
    }
}
