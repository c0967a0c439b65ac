package com.quamezo.shuxieapp.utils

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb
import com.quamezo.shuxieapp.base.BaseActivity

/**
 * Holds an AgentWeb web view and registers JSAction as the pages' "android" object.
 */
class CWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val activity: BaseActivity = run {
        var c = context
        while (c !is BaseActivity && c is ContextWrapper) c = c.baseContext
        c as BaseActivity
    }

    val mAgentWeb: AgentWeb = AgentWeb.with(activity)
        .setAgentWebParent(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        .closeIndicator()
        .createAgentWeb()
        .ready()
        .go(null)

    init {
        mAgentWeb.webCreator.webView.addJavascriptInterface(JSAction(activity, this), "android")
    }

    fun loadUrl(url: String) {
        mAgentWeb.webCreator.webView.loadUrl(url)
    }

    /**
     * True when the page went back in its history.
     */
    fun goBack(): Boolean = mAgentWeb.back()
}
