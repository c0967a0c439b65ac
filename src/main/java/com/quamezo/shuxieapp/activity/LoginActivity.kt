/*
 * Login screen with three routes: WeChat login through a WechatLoginHelper, password login, and a
 * code login that requests a code for the typed phone and then moves to LoginByCodeActivity.
 * Requests go through the inherited viewModel, and their callbacks receive a result carrying
 * isSuccessful and msg. Each request shows the loading indicator first and hides it in its
 * callback. The licence view's selected flag works as the agreement checkbox. It gates WeChat
 * login, password login and the register menu item, but not code login.
 */
package com.quamezo.shuxieapp.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityLoginBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.utils.WechatLoginHelper

class LoginActivity : BaseActivity() {

    /**
     * Created lazily on the first WeChat tap that passes the licence check.
     */
    private var helper: WechatLoginHelper? = null

    @CViewBinding
    lateinit var viewBinding: ActivityLoginBinding

    override fun initView(root: View, savedInstanceState: Bundle?) {
        viewBinding.forgetPassword.click {
            start(this, ForgetPasswordActivity::class.java)
        }
        viewBinding.wechat.click {
            // While licence is unselected, the tap ends here with a message and nothing else
            // happens.
            if (viewBinding.licence.isSelected.not()) {
                showMessage("请同意用户协议")
                return@click
            }
            // The helper is created and registered as a lifecycle observer only once
            (helper ?: WechatLoginHelper(this).also {
                helper = it
                lifecycle.addObserver(it)
            }).login()
        }
        super.initView(root, savedInstanceState)
        // The empty title is assigned after super.initView, so it is the last title value set
        // during setup.
        title = ""
        // Code login has no licence check; it sends kind "mobilelogin" and opens
        // LoginByCodeActivity with the phone in the "phone" extra, but only on success.
        viewBinding.codeLogin.click {
            val phone = viewBinding.phone.text.toString()
            showLoading()
            viewModel.sendCode(phone, "mobilelogin") {
                if (it.isSuccessful) {
                    start(this, LoginByCodeActivity::class.java, bundleOf("phone" to phone))
                } else {
                    showMessage(it.msg)
                }
                // hideLoading runs after either branch, so the indicator is cleared on failure
                // too.
                hideLoading()
            }
        }
        viewBinding.login.click {
            if (viewBinding.licence.isSelected.not()) {
                showMessage("请同意用户协议")
                return@click
            }
            showLoading()
            viewModel.loginByPassword(phone = viewBinding.phone.text.toString(), pass = viewBinding.password.text.toString()) {
                // On success MainActivity.start is called, but this screen is not finished here.
                hideLoading()
                if (it.isSuccessful) {
                    showMessage("登录成功")
                    MainActivity.start(this)
                } else {
                    showMessage(it.msg)
                }
            }
        }
        viewBinding.clear.click {
            viewBinding.password.setText("")
        }
        viewBinding.pass.click {
            // Each tap flips the pass view's selected flag; true means the password is shown as
            // plain text.
            it.isSelected = !it.isSelected
            // Toggle between a visible and a hidden password input
            if (it.isSelected) {
                viewBinding.password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                viewBinding.password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            try {
                // Puts the cursor back at the end of the text after the inputType change; any
                // exception is only printed.
                viewBinding.password.setSelection(viewBinding.password.text.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The register item is always shown in the action bar and is matched by R.id.reg in
        // onOptionsItemSelected.
        menu?.add(0, R.id.reg, 0, "注册")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.reg) {
            if (viewBinding.licence.isSelected.not()) {
                showMessage("请同意用户协议")
                // Returning true marks the item as handled even when registration is refused.
                return true
            }
            startActivity(Intent(this, RegActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
