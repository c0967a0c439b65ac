/*
 * Application subclass that also serves as a process-wide ViewModelStoreOwner, so ViewModels
 * fetched through it live as long as the process. The static instance is set in attachBaseContext
 * and again in onCreate, so globalContext() is usable from the earliest callbacks onward. Startup
 * registers AppManager for activity lifecycle callbacks and logs a Base64 SHA digest of each
 * signing certificate. When the stored "guide" value is 1, it also creates a folder, starts crash
 * reporting and attaches PenViewModel to the process lifecycle.
 */
package com.quamezo.shuxieapp.base

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.alrato.bpendemojava.application
import com.alrato.bpendemojava.common.FileUtil
import com.tencent.bugly.crashreport.CrashReport
import com.quamezo.shuxieapp.utils.AppManager
import com.quamezo.shuxieapp.utils.SPUtils
import com.quamezo.shuxieapp.viewmodel.PenViewModel

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class AppContext : application(), ViewModelStoreOwner {
    override fun onCreate() {
        // Assigned before super.onCreate so globalContext() is already non-null for the superclass
        // and the later steps.
        _context = this
        registerActivityLifecycleCallbacks(AppManager)
        super.onCreate()
        printKeyHash()
        initBugly()
    }

    fun initBugly() {
        // If the stored "guide" int is not 1, crash reporting and the pen observer are skipped for
        // this whole launch.
        if (SPUtils.getInt("guide") == 1) {
            FileUtil.createFold()
            CrashReport.initCrashReport(
                this,
                "YOUR_BUGLY_APP_ID",
                false
            )
            // Taken from this application's own store, so it is the same PenViewModel instance
            // that BaseActivity.penViewModel returns.
            ProcessLifecycleOwner.get().lifecycle.addObserver(ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(this))
                .get(PenViewModel::class.java))
        }
    }

    override fun attachBaseContext(base: Context) {
        _context = this
        super.attachBaseContext(base)
    }

    private fun printKeyHash() {
        try {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(
                this.packageName,
                PackageManager.GET_SIGNATURES
            )
            // A null signatures array yields no log lines rather than an exception.
            for (signature in packageInfo.signatures.orEmpty()) {
                // A fresh digest per certificate keeps each logged hash independent of the others.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("KeyHash:", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.e("KeyHash:", e.toString())
        }
    }

    var modelStore: ViewModelStore? = null

    companion object {
        private var _context: AppContext? = null

        @JvmStatic
        fun globalContext(): AppContext {
            // Throws a NullPointerException if called before attachBaseContext has run.
            return _context!!
        }

        @JvmStatic
        val DEBUG: Boolean
            get() = false
    }

    override fun getViewModelStore(): ViewModelStore {
        // Created on first request and then reused, so every later call returns the same store.
        return modelStore ?: ViewModelStore().also { modelStore = it }
    }
}
