/*
 * Shows the account phone number and, after a confirmation dialog, performs a sign-out sequence.
 * Confirming launches a coroutine that shows loading for one second, reports success and calls the
 * view model's logout. It then opens the splash screen and closes both the dialog and this
 * activity.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivitySignOutBinding
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.start
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignOutActivity : BaseActivity() {
    @CViewBinding
    lateinit var viewBinding: ActivitySignOutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "注销账号"

        // The phone is read once from the current user info value; later changes to it are not
        // reflected here.
        viewBinding.tvPhone.text = "将${viewModel.userInfoLiveData.value?.userinfo?.phone}所绑定的账号注销"

        viewBinding.tvNext.click {
            BaseDialog(this).apply {
                viewBinding.subtitle.text = "确定注销账号吗？"
                viewBinding.title.text = "注销确认"
                viewBinding.confirm.click {
                    // None of the coroutine's own steps contact a server; the one-second delay
                    // only keeps the loading indicator visible before logout.
                    lifecycleScope.launch {
                        showLoading()
                        delay(1000)
                        hideLoading()
                        showMessage("注销成功")
                        viewModel.logout()
                        // The splash screen is started before finish(), so leaving this activity
                        // does not return to the account screens.
                        start(SplashActivity::class.java)
                        dismiss()
                        finish()
                    }
                }
            }.show()
        }
    }
}
