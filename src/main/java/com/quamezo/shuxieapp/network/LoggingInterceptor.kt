package com.quamezo.shuxieapp.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request line and its response code, time and body (up to 64 KiB).
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val ms = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "<-- ${response.code} ${request.url} (${ms}ms) ${response.peekBody(64 * 1024).string()}")
        return response
    }

    private companion object {
        const val TAG = "Request"
    }
}
