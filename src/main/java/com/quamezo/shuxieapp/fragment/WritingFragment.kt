/*
 * Builds the writing home screen. A coroutine fetches a config list of HomeIcon entries off the
 * main thread and loads their images into three tiles. Meanwhile the rest of initView sets the
 * title and wires each tile to open its practice activity. Because launch does not suspend
 * initView, the title and click handlers are in place before the network reply arrives.
 */
package com.quamezo.shuxieapp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.FreePractiseInputActivity
import com.quamezo.shuxieapp.activity.InterestWritingActivity
import com.quamezo.shuxieapp.activity.SystemPracticeActivity
import com.quamezo.shuxieapp.base.BaseFragment
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.FragmentWritingBinding
import com.quamezo.shuxieapp.extension.clickOnLogin
import com.quamezo.shuxieapp.extension.dp
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.model.HomeIcon
import com.quamezo.shuxieapp.network.Request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WritingFragment : BaseFragment() {
    @CViewBinding
    lateinit var viewBinding: FragmentWritingBinding
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        viewBinding.titleBar.toolbar.navigationIcon = null
        lifecycleScope.launch {
            val maps = hashMapOf(
                "type" to "yi_jian_lian_zi"
            )
            // The TypeToken keeps the List<HomeIcon> element type that erasure would drop, so the
            // response can be parsed into HomeIcon objects.
            val listType = object : TypeToken<List<HomeIcon>>() {}.type
            // Only the post runs on the IO dispatcher; the result comes back on the
            // lifecycleScope's main dispatcher, where the views below are touched.
            val res = withContext(Dispatchers.IO) {
                Request.post<List<HomeIcon>>("addons/vvconfig/api.config_list", maps, clazz = listType)
            }
            // Icons arrive in order: system, free, then interest writing
            res.data?.forEachIndexed { index, icon ->
                when(index){
                    // A null data list loads nothing; index 2 and above all reach the else branch,
                    // so with four icons the fourth overwrites interestIv.
                    0 -> viewBinding.systemIv.loadUrl(icon.images_first, R.mipmap.system_writing, RoundedCorners(8.dp))
                    1 -> viewBinding.freeIv.loadUrl(icon.images_first, R.mipmap.free_writing, RoundedCorners(8.dp))
                    else -> viewBinding.interestIv.loadUrl(icon.images_first, R.mipmap.quwei_writing, RoundedCorners(8.dp))
                }
            }
        }
        viewBinding.titleBar.toolbar.title = "一键练字"
        viewBinding.system.clickOnLogin {
            startActivity(Intent(requireContext(), SystemPracticeActivity::class.java))
        }
        viewBinding.interest.clickOnLogin {
            startActivity(Intent(requireContext(), InterestWritingActivity::class.java))
        }
        viewBinding.free.clickOnLogin {
            startActivity(Intent(requireContext(), FreePractiseInputActivity::class.java))
        }
    }
}
