/*
 * Runs a password reset screen: one button requests a verification code for the entered phone
 * number, and another submits the phone, code and new password. Both requests go through the
 * inherited viewModel, whose callbacks report isSuccessful or a message. A successful code request
 * starts a lifecycle-bound coroutine countdown that locks the code button. A successful reset
 * closes the screen.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityForgetPasswordBinding
import com.quamezo.shuxieapp.extension.click
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ForgetPasswordActivity :BaseActivity() {

    /**
     * Read throughout initView, so it must be assigned before that call or the lateinit access
     * throws.
     */
    @CViewBinding
    lateinit var viewBinding:ActivityForgetPasswordBinding
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        setTitle("")
        viewBinding.getCode.click {
            val phone = viewBinding.phone.text.toString()
            if (phone.isEmpty()){
                showMessage("请输入手机号")
                return@click
            }
            // Only a successful send starts the countdown, so after a failure the button stays
            // enabled for a retry.
            viewModel.sendCode(phone, "resetpwd"){
                if (it.isSuccessful){
                    countDown()
                }else{
                    showMessage(it.msg)
                }
            }
        }

        viewBinding.reg.click {
            val phone = viewBinding.phone.text.toString()
            val code = viewBinding.code.text.toString()
            val pwd = viewBinding.password.text.toString()
            if (phone.isEmpty() || code.isEmpty() || pwd.isEmpty()){
                showMessage("请输入手机号，验证码和密码")
                return@click
            }
            // Both bounds are inclusive: 6 and 18 characters pass, while 5 or 19 are rejected.
            if (pwd.length<6 || pwd.length>18){
                showMessage("密码在6-18位")
                return@click
            }
            showLoading()
            viewModel.editPassword(phone,code,pwd){
                // Runs before the branch, so the indicator clears on both success and failure.
                hideLoading()
                if (it.isSuccessful){
                    showMessage("重置成功")
                    finish()
                }else{
                    showMessage(it.msg)
                }
            }
        }
    }

    // Disables the button and shows a 60-second countdown before it can be used again
    private fun countDown() {
        lifecycleScope.launch {
            viewBinding.getCode.isEnabled = false
            var number = 60
            // For example, starting from 60 the label shows 60s down to 1s, about a minute in all,
            // before the button re-enables; isActive ends the loop once the scope is cancelled.
            while (isActive && number > 0) {
                viewBinding.getCode.text = "${number}s"
                delay(1000)
                number--
            }
            viewBinding.getCode.isEnabled = true
            viewBinding.getCode.text = "获取验证码"
        }
    }
}
