/*
 * Shows two entry images fetched from a config-list request of type "qu_wei_lian_zi", and opens
 * IdiomWritingActivity from either image. The request is launched in initView on lifecycleScope,
 * so the click handlers below are registered at once, before any image arrives. The two views
 * differ only in the "type" extra they pass, 0 or 1.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityInterestWritingBinding
import com.quamezo.shuxieapp.extension.clickOnLogin
import com.quamezo.shuxieapp.extension.getDp
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.model.HomeIcon
import com.quamezo.shuxieapp.network.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InterestWritingActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityInterestWritingBinding

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        lifecycleScope.launch {
            val params = hashMapOf("type" to "qu_wei_lian_zi")
            // The TypeToken keeps the List<HomeIcon> element type for Gson, which generic erasure
            // would otherwise drop.
            val type = object : TypeToken<List<HomeIcon>>() {}.type
            // The request runs on the IO dispatcher, the result is handled back on the lifecycle scope
            withContext(Dispatchers.IO) {
                Request.post<List<HomeIcon>>("addons/vvconfig/api.config_list", params, type)
            }
                .also { rsp ->
                    rsp.data?.forEachIndexed { index, homeIcon ->
                        if (index == 0) {
                            // Only the first entry goes to the idiom view; with a null or empty
                            // list, loadUrl is never called on either view.
                            viewBinding.idiom.loadUrl(
                                homeIcon.images_first,
                                placeholder = R.mipmap.interest_writing1,
                                RoundedCorners(8.getDp())
                            )
                        } else {
                            // Every entry after the first loads into the same word view, so with
                            // three entries the third replaces the second and the last one wins.
                            viewBinding.word.loadUrl(
                                homeIcon.images_first,
                                placeholder = R.mipmap.interest_writing2,
                                RoundedCorners(8.getDp())
                            )
                        }
                    }
                }
        }
        // IdiomWritingActivity gets type 0 from the idiom view and type 1 from the word view.
        viewBinding.idiom.clickOnLogin {
            start(this, IdiomWritingActivity::class.java, bundleOf("type" to 0))
        }
        viewBinding.word.clickOnLogin {
            start(this, IdiomWritingActivity::class.java, bundleOf("type" to 1))
        }
    }
}
