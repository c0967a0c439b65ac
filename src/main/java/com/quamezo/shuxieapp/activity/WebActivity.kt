/*
 * Loads a page into the WebView from the "path" extra. A value starting with "http" loads as
 * given; any other value is appended as a hash fragment to a fixed base URL. Back presses first
 * step back through the WebView's history before the activity closes.
 */
package com.quamezo.shuxieapp.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityWebBinding

import kotlin.jvm.JvmStatic

class WebActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityWebBinding

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        window.statusBarColor = Color.WHITE
        var path = intent.getStringExtra("path") ?: ""
        if (path.startsWith("http").not()) {
            // For example, the path "plan/3" loads the base URL followed by "#plan/3".
            path = "https://web.example/#$path"
        }
        viewBinding.webview.loadUrl(path)
    }

    override fun onBackPressed() {
        // 如果WebView已返回上一页面，则不再执行默认的返回操作
        if (viewBinding.webview.goBack()) {
            return
        }
        super.onBackPressed()
    }

    companion object {

        /**
         * Lets Java callers use WebActivity.start directly, without going through the Companion.
         */
        @JvmStatic
        fun start(context: Context, path: String) {
            context.startActivity(
                Intent(context, WebActivity::class.java)
                    .putExtra("path", path),
            )
        }
    }
}
