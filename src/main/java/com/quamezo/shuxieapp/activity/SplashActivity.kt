/*
 * Decides at launch whether to show the first-run agreement dialog and guide pages or go straight
 * to MainActivity, keyed on the integer preference "guide". onCreate reads the flag in a lifecycle
 * coroutine. When the flag is not 1, showGuide opens the agreement dialog over a three-page
 * ViewPager. Agreeing stores 1 and calls initBugly. Refusing stores 0 and finishes.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.databinding.ActivitySplashBinding
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.fragment.GuideFragment
import com.quamezo.shuxieapp.utils.SPUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Any value other than 1 leads to the guide, including the 0 stored after a refusal,
            // so a user who refused sees the dialog again on the next launch.
            if (SPUtils.getInt("guide") != 1) {
                showGuide()
            } else {
                // The delay suspends the coroutine rather than blocking the main thread. finish
                // then removes the splash screen, so Back from MainActivity does not return here.
                delay(500)
                MainActivity.start(this@SplashActivity)
                finish()
            }
        }
    }

    private fun showGuide() {
        showAlert()
        // Passing decorView as the parent with attachToRoot false gives the root its layout
        // params. The view itself is attached later by setContentView.
        val binding = ActivitySplashBinding.inflate(
            layoutInflater, window?.decorView as ViewGroup?, false
        )
        window?.setBackgroundDrawable(null)
        setContentView(binding.root)
        binding.viewPager.adapter = GuideAdapter(this)
    }

    private fun showAlert() {
        val dialog = BaseDialog(this) {
            // 拒绝协议，退出
            SPUtils.setInt("guide", 0)
            finish()
        }
        // Both cancel routes are off, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.viewBinding.title.text = "用户提示"
        dialog.viewBinding.subtitle.apply {
            val text =
                "感谢您选择快意写APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户协议》和《隐私政策》内的所有条款，尤其是:1.我们对您的个人信息的收集/保存/使用/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 3.其他以颜色或加粗进行标识的重要条款。如您对以上协议有任何疑问，可通过发邮件至support@mail.example与我们联系。您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!"
            val span = SpannableStringBuilder(text)
            val index = text.indexOf("《用户协议》")
            if (index >= 0) {
                val onNoteClick = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebActivity.start(this@SplashActivity,
                            "https://app-docs.example/#/pages/public/richtext?id=2")
                    }
                }
                // The end offset index + 6 covers the six characters of the bracketed title,
                // brackets included. For example, if index is 60, the span covers 60 to 66
                // exclusive. The >= 0 check skips the span when indexOf returns -1.
                span.setSpan(onNoteClick, index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val privacyIndex = text.indexOf("《隐私政策》")
            if (privacyIndex >= 0) {
                val onPrivacyClick = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebActivity.start(this@SplashActivity,
                            "https://app-docs.example/#/pages/public/richtext?id=1")
                    }
                }
                span.setSpan(onPrivacyClick, privacyIndex, privacyIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            this.text = span
        }
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        dialog.viewBinding.subtitle.movementMethod = LinkMovementMethod.getInstance()
        dialog.viewBinding.confirm.text = "同意"
        dialog.viewBinding.cancel.text = "退出"
        dialog.viewBinding.confirm.click {
            // 点击同意
            SPUtils.setInt("guide", 1)
            // initBugly runs only after the user has agreed.
            AppContext.globalContext().initBugly()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * An empty override disables Back, so the user cannot skip the dialog or the guide.
     */
    override fun onBackPressed() {}

    private class GuideAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return GuideFragment().apply {
                // Each page gets its position (0 to 2) under the "index" argument.
                arguments = bundleOf("index" to position)
            }
        }
    }
}
