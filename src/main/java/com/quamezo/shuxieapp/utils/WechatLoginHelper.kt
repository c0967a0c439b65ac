/*
 * Sends a WeChat auth request for user-info scope; the base helper handles the returned code.
 */
package com.quamezo.shuxieapp.utils

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.quamezo.shuxieapp.base.BaseActivity

class WechatLoginHelper(activity: BaseActivity) : BaseWechatHelper(activity) {
    /**
     * 登录
     */
    fun login() {
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        api.sendReq(request)
    }
}
