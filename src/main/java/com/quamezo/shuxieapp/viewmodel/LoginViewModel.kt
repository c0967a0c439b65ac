/*
 * Wraps each account call (third-party, password and SMS-code login, registration, password reset,
 * profile edits, phone binding, SMS sending) in a viewModelScope coroutine that runs Request.post
 * on Dispatchers.IO and then resumes on the main thread. Login-type methods write the response
 * data into userInfoLiveData; when it carries a token, they store it through SPUtils and call
 * loginByToken, which fetches user info again and overwrites the LiveData. Profile edits ignore
 * their response data and, on success, refresh through the stored token instead. Observers can
 * therefore receive two updates for one login.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.UserInfo
import com.quamezo.shuxieapp.network.Request
import com.quamezo.shuxieapp.utils.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : ViewModel() {
    /**
     * Holds the latest user info. Login-type methods assign response.data even when it is null, so
     * a failed login clears it and isLogined turns false.
     */
    val userInfoLiveData = MutableLiveData<UserInfo>()

    fun loginByThird(platform: String, code: String, callback: (Response<UserInfo>) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<UserInfo>(
                    "api/user/third",
                    hashMapOf("code" to code, "platform" to platform),
                    UserInfo::class.java
                )
            }
            // This runs after withContext returns, so it is back on viewModelScope's main
            // dispatcher, where setting value directly is allowed.
            userInfoLiveData.value = response.data
            // loginByToken launches its own coroutine and returns at once, so the callback below
            // runs before the refreshed user info arrives.
            response.data?.userinfo?.token?.let {
                SPUtils.setToken(it)
                loginByToken(it)
            }
            callback(response)
        }
    }

    fun loginByPassword(phone: String, pass: String, callback: (Response<UserInfo>) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<UserInfo>(
                    "api/user/login",
                    hashMapOf("account" to phone, "password" to pass),
                    UserInfo::class.java
                )
            }
            userInfoLiveData.value = response.data
            // Unlike loginByThird, the callback runs before the token is stored, so code in it
            // that reads SPUtils.getToken() sees the previous token.
            callback(response)
            response.data?.userinfo?.token?.let {
                SPUtils.setToken(it)
                loginByToken(it)
            }
        }
    }

    fun loginByCode(phone: String, code: String, callback: (Response<UserInfo>) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<UserInfo>(
                    "api/user/mobilelogin",
                    hashMapOf("mobile" to phone, "captcha" to code),
                    UserInfo::class.java
                )
            }
            userInfoLiveData.value = response.data
            callback(response)
            response.data?.userinfo?.token?.let {
                SPUtils.setToken(it)
                loginByToken(it)
            }

        }
    }

    /**
     * Takes no callback; its result reaches callers only through userInfoLiveData. A failed fetch
     * sets the LiveData to null, which logs the user out as far as isLogined is concerned.
     */
    fun loginByToken(token: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<UserInfo>(
                    "api/user/getUserInfo",
                    hashMapOf("token" to token),
                    UserInfo::class.java
                )
            }
            userInfoLiveData.value = response.data
        }
    }

    /**
     * Touches neither the LiveData nor the stored token; event is passed to the server as given.
     */
    fun sendCode(phone: String, event: String, callback: (Response<Any>) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<Any>(
                    "api/sms/send",
                    hashMapOf("mobile" to phone, "event" to event),
                    Any::class.java
                )
            }
            callback(response)
        }
    }

    fun reg(
        phone: String,
        userName: String,
        code: String,
        pass: String,
        callback: (Response<UserInfo>) -> Unit
    ) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<UserInfo>(
                    "api/user/register", hashMapOf(
                        "mobile" to phone,
                        "code" to code,
                        "password" to pass,
                        "username" to userName
                    ), UserInfo::class.java
                )
            }
            // Same sequence as loginByThird: store the token and start the refresh before the
            // callback runs.
            userInfoLiveData.value = response.data
            response.data?.userinfo?.token?.let {
                SPUtils.setToken(it)
                loginByToken(it)
            }
            callback.invoke(response)
        }
    }

    fun editPassword(
        phone: String,
        code: String,
        pass: String,
        callback: (Response<UserInfo>) -> Unit
    ) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<UserInfo>(
                    "api/user/resetpwd", hashMapOf(
                        "mobile" to phone,
                        "captcha" to code,
                        "newpassword" to pass,
                        "type" to "mobile"
                    ), UserInfo::class.java
                )
            }
            // A reset response without a token still replaces the LiveData with its data, which
            // may be null.
            userInfoLiveData.value = response.data
            response.data?.userinfo?.token?.let {
                SPUtils.setToken(it)
                loginByToken(it)
            }
            callback.invoke(response)
        }
    }

    /**
     * Checks only the in-memory LiveData, not the token kept in SPUtils, so it stays false until a
     * response with userinfo has arrived.
     */
    fun isLogined() = userInfoLiveData.value?.userinfo != null

    /**
     * Clears both the in-memory user and the persisted token, so a later profile refresh finds no
     * token and does nothing.
     */
    fun logout() {
        userInfoLiveData.value = null
        SPUtils.setToken(null)
    }

    fun editGrade(id: Int?, callback: (Response<Any>) -> Unit) {
        // With a null id nothing is sent and the callback is never invoked.
        id?.run {
            viewModelScope.launch {
                val response = withContext(Dispatchers.IO) {
                    Request.post<Any>(
                        "api/user/profile", hashMapOf(
                            "grade_id" to id,
                        ), Any::class.java
                    )
                }
                // The profile response body is not used. User info is refreshed from the stored
                // token instead, and not at all if none is stored.
                if (response.isSuccessful) {
                    SPUtils.getToken()?.let { loginByToken(it) }
                }
                callback.invoke(response)
            }
        }

    }

    fun editAvatar(url: String, callback: (Response<Any>) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<Any>(
                    "api/user/profile", hashMapOf(
                        "avatar" to url,
                    ), Any::class.java
                )

            }
            if (response.isSuccessful) {
                SPUtils.getToken()?.let { loginByToken(it) }
            }
            callback.invoke(response)
        }
    }

    fun editNickName(name: String, callback: (Response<Any>) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<Any>(
                    "api/user/profile", hashMapOf(
                        "nickname" to name,
                    ), Any::class.java
                )
            }
            if (response.isSuccessful) {
                SPUtils.getToken()?.let { loginByToken(it) }
            }
            callback.invoke(response)
        }
    }

    fun bindPhone(phone: String, code: String, callback: (Response<UserInfo>) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<UserInfo>(
                    "api/user/binduser", hashMapOf(
                        "mobile" to phone,
                        "captcha" to code,
                    ), UserInfo::class.java
                )
            }
            // On failure neither the token nor the LiveData changes, unlike the login methods,
            // which overwrite the LiveData whatever the outcome.
            if (response.isSuccessful) {
                // keep the stored token when the response carries none
                val token = response.data?.userinfo?.token ?: SPUtils.getToken()
                // When the response has no token, this writes back the value already stored. Both
                // being absent stores null and skips the refresh.
                SPUtils.setToken(token)
                token?.run { loginByToken(this) }
            }
            callback.invoke(response)
        }

    }
}
