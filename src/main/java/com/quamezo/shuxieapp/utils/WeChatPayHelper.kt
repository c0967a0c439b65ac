/*
 * Drives WeChat payment for a web page. pay turns the page's JSON order into a PayReq and sends it
 * through the shared API. The result comes back as an EventBus BaseResp, is passed to the page
 * through a JavaScript call, and is then shown to the user.
 */
package com.quamezo.shuxieapp.utils

import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.model.WechatPayModel

import org.greenrobot.eventbus.Subscribe

class WeChatPayHelper(activity: BaseActivity, val webview: CWebView) : BaseWechatHelper(activity) {

    fun pay(json: String?) {
        if (json != null) {
            // A null json sends nothing; fields absent from the JSON stay null in the request.
            val wechatPayModel = Gson().fromJson(json, WechatPayModel::class.java)
            val request = PayReq()
            wechatPayModel.apply {
                request.appId = appid
                request.timeStamp = timestamp
                request.prepayId = prepayid
                request.partnerId = partnerid
                // Fixed package value, not read from the JSON.
                request.packageValue = "Sign=WXPay"
                request.nonceStr = noncestr
                request.sign = sign
            }
            api.sendReq(request)
        }
    }

    @Subscribe
    fun payEvent(resp: BaseResp) {
        when (resp) {
            is PayResp -> {
                val success = resp.errCode == BaseResp.ErrCode.ERR_OK
                // Calls the page's checkedPay with '1' only on ERR_OK and '0' for a cancel or any
                // error.
                webview.mAgentWeb.webCreator.webView.evaluateJavascript(
                    "checkedPay('${if (success) 1 else 0}')", null
                )
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        activity.showMessage("支付成功")
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        activity.showMessage("支付取消")
                    }
                    else -> {
                        activity.showMessage("支付失败")
                    }
                }
            }
        }

    }
}
