/*
 * Collects free text for practice: the start button reads the input field, shows a prompt if it is
 * empty, and otherwise passes the text to the inherited practiseWords.
 */
package com.quamezo.shuxieapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityFreePractiseInputBinding
import com.quamezo.shuxieapp.extension.click

@SuppressLint("SetTextI18n")
class FreePractiseInputActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityFreePractiseInputBinding// 设置布局
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        viewBinding.start.click {
            val content = viewBinding.et.text.toString()
            // TextUtils.isEmpty rejects only zero-length text, so input made only of spaces still
            // passes.
            if (TextUtils.isEmpty(content)) {
                showMessage("请输入内容")
                return@click
            }
            practiseWords(content)
        }
    }
}
