package com.quamezo.shuxieapp

import android.os.Looper
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quamezo.shuxieapp.utils.SPUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/** The backend replacement, started once for the run; the app's setting points at it. */
object Backend {
    val server = BackendServer(0).apply {
        start()
        System.setProperty("backend.url", url())
    }

    /** The replacement's content, for a test that adds to it for itself. */
    val data get() = server.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject

    /** Posts a form to the replacement as the app does and returns its data. */
    fun post(path: String, vararg form: Pair<String, String>, token: String? = null): com.google.gson.JsonElement? {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.url() + "/" + path).post(body)
            .apply { token?.let { header("token", it) } }.build()
        val json = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()) }
        return json.asJsonObject["data"]
    }

    /** Logs a new user in by SMS code and stores the token where the app keeps it. */
    fun logIn(mobile: String): String {
        post("api/sms/send", "mobile" to mobile, "event" to "mobilelogin")
        val data = post("api/user/mobilelogin", "mobile" to mobile, "captcha" to server.smsCode(mobile, "mobilelogin"))
        return data!!.asJsonObject["userinfo"].asJsonObject["token"].asString.also { SPUtils.setToken(it) }
    }
}

/** Runs the main looper until [condition] holds, while the backend answers on its own threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
