/*
 * Sends HTTP requests through one shared OkHttp client and turns the server's JSON envelope into a
 * typed Response. The suspend wrappers move the blocking post and get calls onto Dispatchers.IO.
 * Each call builds its request with RequestHelper, which resolves the url, builds the body and
 * adds the common parameters, then runs it synchronously and hands the result to convert. A
 * finally block closes the response. Thrown exceptions are logged and returned as error Responses,
 * so callers receive errors as values rather than as exceptions.
 */
package com.quamezo.shuxieapp.network

import android.text.TextUtils
import com.google.gson.Gson
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.utils.Constant
import com.quamezo.shuxieapp.utils.SPUtils
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.internal.closeQuietly
import org.json.JSONException
import org.json.JSONObject

object Request {

    /**
     * Interceptors run in the order they are added, so the logging interceptor sees the token
     * header. That header is added only when SPUtils.getToken() is non-empty; otherwise the
     * request goes out unchanged.
     */
    val okhttp = OkHttpClient.Builder()
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val request = chain.request()
                val token = SPUtils.getToken()
                if (!TextUtils.isEmpty(token)) {
                    return chain.proceed(request.newBuilder()
                        .addHeader("token", token ?: "").build())
                }
                return chain.proceed(request)
            }
        })
        .addInterceptor(LoggingInterceptor())
        .build()

    /**
     * Shared by convert to decode the "data" or "result" payload into the requested type.
     */
    val gson = Gson()

    @JvmStatic
    val CONTENT_TYPE_JSON: MediaType = "application/json;charset=utf-8".toMediaType()

    /**
     * The default type is the erased class, so a generic result such as a list needs an explicit
     * Type from the caller.
     */
    suspend inline fun <reified T> postSuspend(
        path: String,
        body: Map<String, Any?> = hashMapOf(),
        type: Type = T::class.java): Response<T> {
        return withContext(Dispatchers.IO) {
            post(path, body, type)
        }
    }

    @JvmStatic
    fun <T> post(
        path: String,
        body: Map<String, Any?> = hashMapOf(),
        clazz: Type
    ): Response<T> {
        // Builds a form-encoded body from the map.
        val body = RequestHelper.createBody(body)
        var response: okhttp3.Response? = null
        try {
            val builder = okhttp3.Request.Builder().url(RequestHelper.check(path)).post(body)
            RequestHelper.addCommonParams(builder)
            response = okhttp.newCall(builder.build()).execute()
            // convert throws on a body that is not JSON. The catch turns that into code -1, with
            // the exception message as the error text.
            return convert(response, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            return Response.error(-1, null, e.message)
        } finally {
            // Closing after convert is valid because convert has already read the body into a
            // string.
            if (response != null) {
                response.closeQuietly()
            }
        }
    }

    // The result is always converted to T's class; the type argument is not used here.
    @JvmStatic
    suspend inline fun <reified T> postWithFile(
        path: String,
        body: Map<String, File> = hashMapOf(),
        type: Type = T::class.java): Response<T> {
        return withContext(Dispatchers.IO) {
            val body = createMultipartBody(body)
            var response: okhttp3.Response? = null
            try {
                val builder = okhttp3.Request.Builder().url(RequestHelper.check(path)).post(body)
                RequestHelper.addCommonParams(builder)
                response = okhttp.newCall(builder.build()).execute()
                convert<T>(response, T::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                Response.error(-1, null, e.message)
            } finally {
                if (response != null) {
                    response.closeQuietly()
                }
            }
        }
    }

    /**
     * Unlike post, a thrown exception falls through to Response.error() with its default arguments
     * instead of code -1.
     */
    fun <T> get(path: String, params: Map<String, Any?> = HashMap(), type: Type): Response<T> {
        var response: okhttp3.Response? = null
        try {
            val builder = okhttp3.Request.Builder()
                .url(getUrl(RequestHelper.check(path), params))
                .method("GET", null)
            RequestHelper.addCommonParams(builder)
            response = okhttp.newCall(builder.build()).execute()
            return convert(response, type)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (response != null) {
                response.closeQuietly()
            }
        }
        return Response.error()
    }

    suspend inline fun <reified T> getSuspend(
        path: String,
        params: Map<String, Any?> = HashMap(),
        type: Type = T::class.java
    ): Response<T> {
        return withContext(Dispatchers.IO) { get(path, params, type) }
    }

    /**
     * For path "p" and {a=1, b=null}, this gives "p?a=1&b=null", each value URL-encoded. The
     * trailing "&" is dropped, and an empty map returns the url with no "?".
     */
    fun getUrl(url: String, params: Map<String, Any?>): String {
        if (params.isEmpty()) {
            return url
        }
        val builder = StringBuilder(url)
        builder.append("?")
        for ((key, value) in params) {
            // Only values are URL-encoded; keys are appended as they are.
            builder.append(key).append("=").append(URLEncoder.encode(value.toString(), "UTF-8")).append("&")
        }
        return builder.substring(0, builder.length - 1)
    }

    @Throws(IOException::class, JSONException::class)
    fun <T> convert(r: okhttp3.Response, typeOfT: Type): Response<T> {
        // A non-2xx status or a missing body yields an error carrying the HTTP status code, with
        // the raw body text as the message.
        if (r.isSuccessful && r.body != null) {
            // The body can be read only once, so its text is kept and parsed here.
            val bodyText = r.body?.string()
            val json = JSONObject(bodyText)
            // The code comes from "code", else "status", else 0. For example, {"status":1} gives
            // code 1.
            val code = json.optInt("code", json.optInt("status"))
            // A String result whose code is 1 returns "data" as text; any other code is an error
            // below.
            if (typeOfT == String::class.java && code == Constant.SUCCESS_CODE) {
                return Response.success(json.opt("data")?.toString()) as Response<T>
            }
            if (code == Constant.SUCCESS_CODE) {
                // Takes "data", else "result", else "". A JSON object value comes back as its JSON
                // text, so {"code":1,"data":{"id":5}} gives the string {"id":5} for Gson to parse.
                val d = json.optString("data", json.optString("result"))
                if (!TextUtils.isEmpty(d)) {
                    if (typeOfT == String::class.java) {
                        return Response.success(d) as Response<T>
                    }
                    return Response.success(gson.fromJson<T>(d, typeOfT))
                }
                // A success with no payload text returns a success carrying no data.
                return Response.success()
            } else {
                // The message comes from "msg", else "message", else an empty string.
                val errorResponse = Response.error<T>(code, null, json.optString("msg", json.optString("message")))
                checkResponse(errorResponse)
                return errorResponse
            }
        } else {
            return Response.error(r.code, null, r.body?.string())
        }
    }

    private fun <T> checkResponse(response: Response<T>) {
        when(response.code) {

        }

    }

    /**
     * Each map entry becomes one part named by its key, using the file's own name and an
     * octet-stream content type.
     */
    fun createMultipartBody(body: Map<String, File>): RequestBody {
        val builder = MultipartBody.Builder()
        for ((key, value) in body) {
            builder.addFormDataPart(key, value.name, value.asRequestBody("application/octet-stream".toMediaType()))
        }
        return builder.setType("multipart/form-data".toMediaType()).build()
    }
}
