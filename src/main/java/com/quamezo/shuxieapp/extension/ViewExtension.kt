/*
 * Extension helpers for navigation, login-gated clicks, Glide image loading, word-info binding and
 * value formatting. Every login check reads one lazily created LoginViewModel. When the user is
 * logged out, the action is skipped and LoginActivity is opened instead. The ImageView loaders
 * apply CenterCrop first and then any extra transforms. The pen-trace loader downloads a file with
 * Glide, parses it into points on the IO dispatcher and hands them to the view on the hosting
 * activity's lifecycle scope.
 */
package com.quamezo.shuxieapp.extension

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.lib.camerax.utils.DensityUtil
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.LoginActivity
import com.quamezo.shuxieapp.activity.WebActivity
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.databinding.LayoutItemWordInfoBinding
import com.quamezo.shuxieapp.model.PointDataCompat
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.utils.DigitalConversion
import com.quamezo.shuxieapp.view.CustomPenTraceView
import com.quamezo.shuxieapp.viewmodel.LoginViewModel
import java.io.File
import java.nio.charset.Charset
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun View.bindToWeb(path: String) {
    setOnClickListener { WebActivity.start(it.context, path) }
}

/**
 * Login is checked on each click rather than at bind time, so a user who logs in later can open
 * the page without rebinding.
 */
fun View.bindToWebOnLogin(path: String) {
    clickOnLogin { WebActivity.start(it.context, path) }
}

fun View.goWeb(path: String) = WebActivity.start(this.context, path)

fun Context.goWeb(path: String) = WebActivity.start(this, path)

/**
 * Login is checked once, at call time. When logged out, the path is dropped, so the page does not
 * open automatically after login.
 */
fun View.goWebOnLogin(path: String) {
    if (viewModel.isLogined()) {
        goWeb(path)
    } else {
        context.start(LoginActivity::class.java)
    }
}

// Login state shared app-wide through the application's ViewModelStore
private val viewModel: LoginViewModel by run {
    // The factory is picked once, outside the lazy block. An AndroidViewModel subclass gets
    // AndroidViewModelFactory with the global context; otherwise the provider's default factory is
    // used.
    val factory: ViewModelProvider.Factory? =
        if (AndroidViewModel::class.java.isAssignableFrom(LoginViewModel::class.java)) {
            ViewModelProvider.AndroidViewModelFactory(AppContext.globalContext())
        } else {
            null
        }
    // NONE adds no locking, so the first access should not race across threads.
    lazy(LazyThreadSafetyMode.NONE) {
        val owner = AppContext.globalContext()
        val provider = if (factory == null) {
            ViewModelProvider(owner)
        } else {
            ViewModelProvider(owner, factory)
        }
        provider.get(LoginViewModel::class.java)
    }
}

/**
 * An icon of 0 means no icon, so the item keeps whatever icon it had. Either way the item is
 * forced to always show as an action.
 */
fun MenuItem.setup(@DrawableRes icon: Int = 0) {
    if (icon != 0) {
        setIcon(icon)
    }
    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
}

/**
 * requireContext throws if the fragment is not attached. Extras are copied only when a bundle is
 * given.
 */
fun Fragment.start(clazz: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(requireContext(), clazz)
    bundle?.apply { intent.putExtras(this) }
    startActivity(intent)
}

fun Context.start(clazz: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(this, clazz)
    bundle?.apply { intent.putExtras(this) }
    startActivity(intent)
}

fun View.click(l: View.OnClickListener?) {
    setOnClickListener(l)
}

/**
 * A null listener clears the click handler. Otherwise the listener is wrapped, so the login check
 * runs on every click.
 */
fun View.clickOnLogin(l: View.OnClickListener?) {
    if (l == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener { v ->
            if (viewModel.isLogined()) {
                l.onClick(v)
            } else {
                v.context.start(LoginActivity::class.java)
            }
        }
    }
}

/**
 * The block runs immediately when logged in. Otherwise it is not kept for later, and only the
 * login screen opens.
 */
fun Fragment.goOnLogin(block: () -> Unit) {
    if (viewModel.isLogined()) {
        block()
    } else {
        start(LoginActivity::class.java)
    }
}

fun ImageView.loadAvatar(url: Any?) {
    Glide.with(this.context)
        .load(url)
        .transform(CenterCrop(), CircleCrop())
        .placeholder(R.mipmap.default_head)
        .into(this)
}

/**
 * A placeholder of -1 means none. Extra transforms follow CenterCrop; for example, loadUrl(url,
 * res, CircleCrop()) applies CenterCrop and then CircleCrop.
 */
fun ImageView.loadUrl(url: Any?, placeholder: Int = -1, vararg transformations: BitmapTransformation) {
    Glide.with(this.context)
        .load(url)
        .apply {
            if (transformations.isNotEmpty()) {
                transform(CenterCrop(), *transformations)
            } else {
                transform(CenterCrop())
            }
            if (placeholder != -1) {
                placeholder(placeholder)
            }
        }
        .into(this)
}

/**
 * Forwards -1, so this form never sets a placeholder.
 */
fun ImageView.loadUrl(url: Any?, vararg transformations: BitmapTransformation) {
    loadUrl(url, -1, *transformations)
}

/**
 * Unlike the other loaders, this variant sets no placeholder; circle adds CircleCrop after
 * CenterCrop.
 */
fun ImageView.loadUrl(url: Any?, circle: Boolean = false)  {
    val builder =  Glide.with(this.context)
        .load(url)
    if (circle) {
        builder.transform(CenterCrop(), CircleCrop())
    }else{
        builder.transform(CenterCrop())
    }
    builder.into(this)
}

fun LayoutItemWordInfoBinding.setupWithWord(sectionContentModel: SectionContentModel) {
    pinyin.text = sectionContentModel.pinyin
    bihua.text = sectionContentModel.bihua
    bushou.text = sectionContentModel.bushou
    jiegou.text = sectionContentModel.jiegou
}

/**
 * A null value yields "未知". Otherwise the result is "第", then the Chinese numeral from
 * DigitalConversion, then "章节".
 */
fun Int?.intToChapter(): String {
    return if (this == null) {
        "未知"
    } else {
        "第" + DigitalConversion.numberToChinese(this) + "章节"
    }
}

/**
 * Any Number is first converted to Float, so fractional values such as 1.5.dp are accepted before
 * pixel conversion.
 */
val Number.dp: Int
    get() = DensityUtil.dip2px(AppContext.globalContext(), this.toFloat())

@SuppressLint("CheckResult")
fun CustomPenTraceView.loadFromServer(url: String?) {
    // Clearing first means a null URL, a failed download or a bad file leaves the view empty
    // rather than showing the previous trace.
    clear()
    if (url == null) return

    // Unwrap the view's context until the hosting FragmentActivity is found
    var host = context
    while(host !is FragmentActivity && host is ContextWrapper){
        host = host.baseContext
    }
    // Without a FragmentActivity there is no lifecycle scope for parsing, so nothing is loaded.
    val activity = host as? FragmentActivity ?: return

    Glide
        .with(this)
        .downloadOnly()
        .load(url)
        .addListener(object : RequestListener<File> {
            override fun onResourceReady(
                resource: File?,
                model: Any?,
                target: Target<File>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                if (resource != null) {
                    // The coroutine is tied to the activity's lifecycle, so it is cancelled if the
                    // activity is destroyed before parsing ends.
                    activity.lifecycleScope.launch {
                        // The stored JSON has its quotes HTML-escaped
                        val points = withContext(Dispatchers.IO) {
                            // Reading and parsing run on IO to keep file access off the main
                            // thread. A file that is no point list leaves the view empty.
                            runCatching {
                                val jsonPointData = resource.readBytes().toString(Charset.defaultCharset())
                                    .replace("&quot;", "\"")
                                Gson().fromJson<List<PointDataCompat>>(
                                    jsonPointData,
                                    object : TypeToken<List<PointDataCompat>>() {}.type
                                )
                            }.getOrNull()
                        } ?: return@launch
                        // Runs after withContext returns, back on the scope's main dispatcher,
                        // where the view can be touched.
                        addPointsCompat(points, true)
                    }
                }
                // Returning true marks the result as handled, so Glide does not pass it to the
                // target below.
                return true
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>?,
                isFirstResource: Boolean
            ): Boolean {
                // Failures are consumed silently; the view stays cleared.
                return true
            }
        })
        .into(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            }
        })
}
