/*
 * Binds a phone number by a texted verification code. The user requests a code, which starts a
 * 60-second countdown on the button, then submits the phone and code, and success opens
 * MainActivity. Both requests go through the inherited viewModel with result callbacks.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityBindPhoneBinding
import com.quamezo.shuxieapp.extension.click
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BindPhoneActivity : BaseActivity() {
    @CViewBinding
    lateinit var viewBinding: ActivityBindPhoneBinding

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        setTitle("")
        viewBinding.getCode.click {
            val phone = viewBinding.phone.text.toString()
            if (phone.isEmpty()) {
                showMessage("请输入手机号")
                return@click
            }
            // The countdown starts only after a successful send, so a failed request leaves the
            // button enabled for another try.
            viewModel.sendCode(phone,"bind") {
                if (it.isSuccessful) {
                    countDown()
                } else showMessage(it.msg)
            }
        }
        viewBinding.reg.click {

            val phone = viewBinding.phone.text.toString()
            val code = viewBinding.code.text.toString()
            if (phone.isEmpty() || code.isEmpty()) {
                showMessage("请输入手机号，验证码和密码")
                return@click
            }
            showLoading()
            // The loading indicator is hidden on every result, success or failure, before any
            // message is shown.
            viewModel.bindPhone(phone, code) {
                hideLoading()
                if (it.isSuccessful) {
                    showMessage("绑定成功")
                    MainActivity.start(this)
                } else showMessage(it.msg)
            }
        }
    }

    fun countDown() {
        lifecycleScope.launch {
            viewBinding.getCode.isEnabled = false
            var time = 60
            // Each step takes about one second, showing 60s down to 1s. If lifecycleScope is
            // cancelled, delay throws, so the reset lines below run only after a full count.
            while (isActive && time > 0) {
                viewBinding.getCode.text = "${time}s"
                delay(1000)
                time--
            }
            viewBinding.getCode.isEnabled = true
            viewBinding.getCode.text = "获取验证码"
        }

    }
}
