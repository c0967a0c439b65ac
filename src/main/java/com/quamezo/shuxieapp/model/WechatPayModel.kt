package com.quamezo.shuxieapp.model

/**
 * WeChat app-pay order, as the web page passes it.
 */
data class WechatPayModel(
    var appid: String? = null,
    var partnerid: String? = null,
    var prepayid: String? = null,
    var noncestr: String? = null,
    var timestamp: String? = null,
    var sign: String? = null
)
