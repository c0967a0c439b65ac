/*
 * Base dialog that inflates its content through MvvmUtils.findViewBinding, passes the root to the
 * initView hook, and stretches a transparent window to full screen with bottom gravity. As a
 * ViewModelStoreOwner it hands out the owning AppCompatActivity's store, or else a store it
 * creates once and keeps.
 */
package com.quamezo.shuxieapp.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.MvvmUtils

open class CoreDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.NormalDialog) :
    AppCompatDialog(context, theme),
    ViewModelStoreOwner {

    private var _store: ViewModelStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If findViewBinding returns null, no content view is set and initView is never called.
        MvvmUtils.findViewBinding<ViewBinding>(this, window?.decorView as ViewGroup?, layoutInflater)?.let {
            setContentView(it.root)
            initView(it.root, savedInstanceState)
        }

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    open fun initView(view: View, savedInstanceState: Bundle?) {}

    override fun onStart() {
        super.onStart()
        // Runs on every start so that both the window and its decorView fill the screen, with
        // content anchored at the bottom.
        this.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            decorView.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            decorView.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            decorView.requestLayout()
        }
    }


    override fun getViewModelStore(): ViewModelStore {//设置内部的 viewmodelstore
        ownerActivity?.let {
            // The activity store takes priority, so view models share the activity's scope; an
            // owner that is not an AppCompatActivity falls back to the dialog's own store.
            return (it as? AppCompatActivity)?.viewModelStore ?: _store ?: ViewModelStore().apply { _store = this }
        }
        return _store ?: ViewModelStore()
            .apply {
                _store = this
            }
    }
}
