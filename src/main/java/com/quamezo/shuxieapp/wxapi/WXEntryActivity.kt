/*
 * Receives WeChat callback intents and hands them to the SDK, which calls back onReq or onResp;
 * each non-null response is posted on the default event bus before the activity closes. A fresh
 * launch and a reused instance both take the same path through handleIntent.
 */
package com.quamezo.shuxieapp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(this@WXEntryActivity, "YOUR_WX_APP_ID") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        api.handleIntent(intent, this)
        // The activity closes right after dispatch and sets no layout of its own.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    override fun onReq(req: BaseReq?) {
    }

    // Responses from WeChat are forwarded to subscribers via the event bus
    override fun onResp(resp: BaseResp?) {
        resp?.let { EventBus.getDefault().post(it) }
    }

}
