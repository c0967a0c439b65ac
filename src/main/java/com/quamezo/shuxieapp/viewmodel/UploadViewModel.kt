/*
 * Uploads one local file as a multipart request and turns the HTTP reply into a typed Response. It
 * has no scope of its own, so callers must invoke upload from a coroutine, and the blocking call
 * runs on the IO dispatcher.
 */
package com.quamezo.shuxieapp.viewmodel

import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.UploadResultModel
import com.quamezo.shuxieapp.network.Request
import com.quamezo.shuxieapp.network.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.internal.closeQuietly
import java.io.File

class UploadViewModel {
    suspend fun upload(path:String): Response<UploadResultModel> {
        val map = mapOf(
            "file" to File(path)
        )
        val type = UploadResultModel::class.java

        return withContext(Dispatchers.IO){
            val body = Request.createMultipartBody(map)
            var response: okhttp3.Response? = null
            try {
                var builder = okhttp3.Request.Builder().url(RequestHelper.check("api/common/upload")).post(body)
                // Common parameters must be added before build, since the built request is fixed.
                RequestHelper.addCommonParams(builder)
                response = Request.okhttp.newCall(builder.build()).execute()
                Request.convert(response,type)
            }catch (e:Exception){
                e.printStackTrace()
                Response.error(-1, msg = e.message)
            }finally {
                // Closes the response whether conversion succeeded or failed; it stays null if
                // execute never returned.
                response?.closeQuietly()
            }

        }

    }
}
