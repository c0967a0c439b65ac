/*
 * Wraps a server reply as a status code, a message and a typed payload, filled in by Gson from
 * JSON or built with the success and error factories. isSuccessful is true only when code equals
 * Constant.SUCCESS_CODE.
 */
package com.quamezo.shuxieapp.model

import com.google.gson.annotations.SerializedName
import com.quamezo.shuxieapp.utils.Constant

/**
 * With a private constructor, an instance can only come from Gson or from the two factories below.
 */
class Response<T> private constructor() {
    // 支持 code 和 status 两种字段
    @SerializedName(value = "code", alternate = ["status"])
    var code: Int = 1
    
    // 支持 msg 与 message 两种字段，自动适配
    @SerializedName(value = "msg", alternate = ["message"])
    var msg: String? = ""

    @SerializedName("data")
    var data: T? = null

    val isSuccessful: Boolean
        get() = code == Constant.SUCCESS_CODE

    companion object {
        fun <T> success(data: T? = null, msg: String? = null): Response<T> {
            return Response<T>().apply {
                this.code = Constant.SUCCESS_CODE
                this.data = data
                this.msg = msg
            }
        }

        /**
         * Unless given, code is -1 and data and msg are null.
         */
        fun <T> error(code: Int = -1, data: T? = null, msg: String? = null): Response<T> {
            return Response<T>().apply {
                this.code = code
                this.data = data
                this.msg = msg
            }
        }
    }
}
