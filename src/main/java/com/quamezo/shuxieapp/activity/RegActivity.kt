/*
 * Registers an account by phone number, password and SMS code. One button asks the view model to
 * send a register code; on success, a countdown coroutine disables that button for 60 seconds. The
 * other button checks the three fields locally, then calls the view model's reg with a callback
 * that opens the main screen on success or shows the server message.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityRegBinding
import com.quamezo.shuxieapp.extension.click
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RegActivity : BaseActivity() {
    @CViewBinding
    lateinit var viewBinding: ActivityRegBinding

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        title = ""
        viewBinding.getCode.click {
            val phone = viewBinding.phone.text.toString()
            if (phone.isEmpty()) {
                showMessage("请输入手机号")
                return@click
            }
            // The code request runs only after the phone field is non-empty; the countdown starts
            // only once the view model reports success.
            viewModel.sendCode(phone, "register") {
                if (it.isSuccessful) {
                    countDown()
                } else {
                    showMessage(it.msg)
                }
            }
        }
        viewBinding.reg.click {
            val phone = viewBinding.phone.text.toString()
            val code = viewBinding.code.text.toString()
            val password = viewBinding.password.text.toString()
            if (phone.isEmpty() || code.isEmpty() || password.isEmpty()) {
                showMessage("请输入手机号，验证码和密码")
            } else if (password.length !in 6..18) {
                showMessage("密码在6-18位")
            } else {
                showLoading()
                viewModel.reg(phone, phone, code, password) {
                    // The loading indicator is cleared before the result is checked, so it also
                    // disappears when registration fails.
                    hideLoading()
                    if (it.isSuccessful) {
                        showMessage("注册成功")
                        MainActivity.start(this)
                    } else {
                        showMessage(it.msg)
                    }
                }
            }
        }
    }

    /** Disables the code button and shows a 60 second countdown on it. */
    fun countDown() {
        // The loop runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewBinding.getCode.isEnabled = false
            // Counts 60, 59 … 1 with a one-second pause after each, about 60 seconds in all.
            for (i in 60 downTo 1) {
                if (!isActive) {
                    break
                }
                viewBinding.getCode.text = "${i}s"
                delay(1000)
            }
            // Runs once the loop ends, restoring the button so a new code can be requested.
            viewBinding.getCode.isEnabled = true
            viewBinding.getCode.text = "获取验证码"
        }
    }
}
