/*
 * Connects a WebView page to native Android code. Page script calls the methods marked
 * JavascriptInterface on a background thread, so any method that touches the UI posts its work to
 * the main looper through the shared handler. Getters return either JSON text or a plain string
 * built from SPUtils. Navigation methods parse a JSON argument, load data through one of three
 * view models scoped to the activity, and on success start a writing activity; on failure they
 * show the message from the result. Payment goes through a helper that is created lazily and
 * registered as a lifecycle observer on the activity.
 */
package com.quamezo.shuxieapp.utils

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.JavascriptInterface

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.tbruyelle.rxpermissions3.RxPermissions
import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.activity.IdiomWritingActivity
import com.quamezo.shuxieapp.activity.PersonalInfoActivity
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.viewmodel.CategoryViewModel
import com.quamezo.shuxieapp.viewmodel.SectionViewModel
import com.quamezo.shuxieapp.viewmodel.SystemPractiseViewModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

class JSAction(val activity: BaseActivity, private val webView: CWebView) {

    /**
     * This handler is bound to the main looper. Bridge calls do not arrive on the UI thread, so
     * each UI action below is posted here.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The helper is first used inside a posted block, so it is created and added as a lifecycle
     * observer on the main thread, once per JSAction.
     */
    private val wechatPayHelper: WeChatPayHelper by lazy {
        WeChatPayHelper(activity, webView).also {
            activity.lifecycle.addObserver(it)
        }
    }

    /**
     * These are resolved through the activity, so they are the same view model instances the
     * activity holds, not separate copies.
     */
    private val sectionViewModel: SectionViewModel by activity.viewModels()
    private val practiseViewModel: SystemPractiseViewModel by activity.viewModels()
    private val categoryViewModel: CategoryViewModel by activity.viewModels()

    @JavascriptInterface
    fun onBackPress() {
        handler.post {
            activity.onBackPressed()
        }
    }

    /**
     * The token is wrapped under the key "token". If put throws, the empty object is returned as
     * "{}".
     */
    @JavascriptInterface
    fun loadUserInfo(): String {
        val userInfo = JSONObject()
        try {
            userInfo.put("token", SPUtils.getToken())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return userInfo.toString()
    }

    @JavascriptInterface
    fun getToken(): String {
        return SPUtils.getToken().orEmpty()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getTopHeight(): String {
        // The height is stored as a string, so the page receives something like {"height":"24"}
        // rather than a number.
        val height = StatusBarHelper.getStatusbarHeightInDp().toString()
        val jsonObject = JSONObject()
        jsonObject.put("height", height)
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun loginOut() {
    }

    @JavascriptInterface
    fun jumpUserInfo() {
        handler.post {
            activity.start(PersonalInfoActivity::class.java)
        }
    }

    @JavascriptInterface
    fun downLoadImage(base64Data: String?) {
        // A null payload returns before any permission prompt appears.
        if (base64Data == null) {
            return
        }
        handler.post {
            // requestEachCombined emits one combined result, which is granted only when both
            // storage permissions are granted.
            RxPermissions(activity)
                .requestEachCombined(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe { permission -> // will emit 1 Permission object
                    if (permission.granted) {
                        // The coroutine runs in the activity's lifecycleScope, so it is cancelled
                        // when the activity is destroyed. Decoding and saving move to the IO
                        // dispatcher, while the loading and message calls stay on the main thread.
                        activity.lifecycleScope.launch {
                            activity.showLoading()
                            withContext(Dispatchers.IO) {
                                // data URI: the base64 payload follows the first comma
                                val decodedBytes =
                                    Base64.decode(base64Data.split(",")[1], Base64.DEFAULT)
                                val bitmap = BitmapFactory.decodeByteArray(
                                    decodedBytes,
                                    0,
                                    decodedBytes.size)
                                // The decoded bitmap is written into the DCIM directory through
                                // FileUtils before the loading indicator is hidden.
                                FileUtils.saveImageToGallery(
                                    AppContext.globalContext(),
                                    bitmap,
                                    Environment.DIRECTORY_DCIM
                                )
                            }
                            activity.hideLoading()
                            activity.showMessage("保存成功")
                        }
                    } else {
                        activity.showMessage("请授予权限")
                    }
                }
        }
    }

    private fun saveFileToGallery(file: File) {
        FileUtils.saveImageFileToGallery(file.absolutePath,Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath+System.currentTimeMillis()+".jpg")
    }

    @JavascriptInterface
    fun wechatPay(order: String?) {
        handler.post {
            // This cleans the order text from the page. It removes every backslash, strips all
            // leading and trailing double quotes, then deletes any remaining pairs of adjacent
            // quotes. For example, "{\"a\":1}" becomes "{"a":1}" and then {"a":1}. A null order
            // stays null and is passed to pay as null.
            val str = order?.replace("\\", "")?.let {
                var s = it
                while (s.startsWith("\"")) {
                    s = s.substring(1, s.length)
                }

                while (s.endsWith("\"")) {
                    s = s.substring(0, s.length - 1)
                }

                s.replace("\"\"", "")
            }

            wechatPayHelper.pay(str)
        }
    }

    @JavascriptInterface
    fun jumpReview(json: String?) {
        handler.post {
            val jsonObject = JSONObject(json)
            // optInt and optString return 0 and "" when a key is missing, so a missing item_id
            // looks up category 0.
            val identityId = jsonObject.optInt("item_id")
            val cat = jsonObject.optString("cat")
            categoryViewModel.getCategoryById(identityId) {
                if (!it.isSuccessful){
                    activity.showMessage(it.msg)
                    return@getCategoryById
                }

                // The mode is 0 when cat is "idiom" and 1 for any other value. Only this review
                // path passes the true flag and the loaded model.
                it.data?.let { model ->
                    IdiomWritingActivity.start(activity, if ("idiom" == cat) 0 else 1, true, model)
                }
            }
        }
    }

    @JavascriptInterface
    fun jumpexpress(json: String?) {
        // A null argument returns before any work is posted.
        if (json == null) {
            return
        }
        handler.post {
            try {
                val jsonObject = JSONObject(json)
                val type = jsonObject.optString("type")
                val identityId = jsonObject.optInt("item_id")
                val cat = jsonObject.optString("cat")
                // "system" and "sync" load through different view models, but both then open
                // StrangeWordPractiseWritingActivity with the first content entry (null when
                // content is empty or missing), the model and the type string. "game" opens
                // IdiomWritingActivity without loading anything, and any other type does nothing.
                when (type) {
                    "system" -> {
                        // Loading is shown before the request and hidden first thing in the
                        // callback, so it is dismissed on both success and failure.
                        activity.showLoading()
                        practiseViewModel.loadData(identityId) {
                            activity.hideLoading()
                            if (!it.isSuccessful) {
                                activity.showMessage(it.msg)
                                return@loadData
                            }

                            it.data?.let { model ->
                                val contentModel = model.content?.firstOrNull()
                                StrangeWordPractiseWritingActivity.start(activity,
                                    contentModel,
                                    model,
                                    type)
                            }
                        }
                    }
                    "sync" -> {
                        activity.showLoading()
                        sectionViewModel.loadSectionDetail(identityId){
                            activity.hideLoading()
                            if (!it.isSuccessful) {
                                activity.showMessage(it.msg)
                                return@loadSectionDetail
                            }

                            it.data?.let { model ->
                                val contentModel = model.content?.firstOrNull()
                                StrangeWordPractiseWritingActivity.start(activity,
                                    contentModel,
                                    model,
                                    type)
                            }
                        }
                    }
                    "game" -> {
                        IdiomWritingActivity.start(activity,
                            if ("idiom" == cat) 0 else 1)
                    }
                }
            } catch (e: Exception) {
                // Any error from parsing or launching inside the posted block ends here, where it
                // is shown through ToastUtils.debug and logged, so it does not leave the posted
                // runnable.
                ToastUtils.debug(e.toString())
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun jumpIndex() {
        handler.post {
            // The call is posted so that the navigation runs on the main thread.
            MainActivity.start(activity)
        }
    }
}
