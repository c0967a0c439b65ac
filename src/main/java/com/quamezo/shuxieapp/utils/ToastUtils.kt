/*
 * Shows short toasts by posting each one to the main looper, so it can be called from any thread;
 * a null message shows nothing.
 */
package com.quamezo.shuxieapp.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.quamezo.shuxieapp.base.AppContext

object ToastUtils {

    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun showToast(charSequence: CharSequence?, context: Context = AppContext.globalContext()) {
        if (charSequence == null) {
            return
        }
        handler.post {
            // The context defaults to the application context, so a toast does not need a live
            // activity.
            Toast.makeText(context, charSequence, Toast.LENGTH_SHORT).show()
        }
    }

    private fun debugMessage(message: CharSequence?) {
        showToast("（仅测试可见的Toast: ）$message")
    }

    // Debug toasts are disabled in this build.
    @JvmStatic
    fun debug(charSequence: CharSequence?) {
    }

}
