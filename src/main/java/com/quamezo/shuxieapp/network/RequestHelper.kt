/*
 * Builds the pieces that Request shares across its calls: a form-encoded body from a map, and an
 * absolute url from a relative path.
 */
package com.quamezo.shuxieapp.network

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object RequestHelper {

    private val MEDIA_TYPE_JSON = "application/json;charset=utf-8".toMediaTypeOrNull()

    fun createBody(body: Map<String, Any?>): RequestBody {
        val builder = FormBody.Builder()
        for ((key, value) in body) {
            // A null value is sent as an empty field rather than being dropped.
            builder.add(key, value?.toString() ?: "")
        }
        return builder.build()
    }

    /**
     * A path starting with "http" is kept as is. Any other path is joined to the "backend.url"
     * system property, or to the fallback base, with a "/" inserted unless the base already ends
     * in one.
     */
    fun check(url: String): String {
        if (url.startsWith("http")) {
            return url
        }
        val baseUrl = System.getProperty("backend.url") ?: "https://api.backend.example/index.php?s="
        if (baseUrl.endsWith("/")) {
            return baseUrl + url
        }
        return baseUrl + "/" + url
    }

    fun addCommonParams(builder: okhttp3.Request.Builder){

    }



}
