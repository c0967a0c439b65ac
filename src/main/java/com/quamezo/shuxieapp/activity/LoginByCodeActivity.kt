/*
 * Runs the screen where a user logs in with an SMS code sent to the phone number passed in the
 * launching intent. In initView the direct EditText children of the input container are collected
 * into `et` before any listeners are attached, because the listeners find their neighbours by
 * index in that list. Typing in a field moves focus to the next one, and pressing delete on an
 * empty field moves focus back. Filling the field at index 3 sends the joined code to
 * LoginViewModel. A coroutine countdown locks the resend button for 60 seconds and starts again
 * after each successful resend.
 */
package com.quamezo.shuxieapp.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityLoginByCodeBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.viewmodel.LoginViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoginByCodeActivity: BaseActivity() {

    @CViewBinding
    lateinit var viewBinding:ActivityLoginByCodeBinding

    /**
     * Read from the launching intent once, on first use.
     */
    private val phone by lazy {
        intent.getStringExtra("phone") ?: ""
    }

    /**
     * Code fields in layout order; each listener's index refers to a position in this list.
     */
    val et :ArrayList<EditText> = arrayListOf()

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        // Locks the resend button as soon as the screen is set up.
        countDown()
        viewBinding.sendTo.text = "已发送至+86 $phone"
        viewBinding.sendCode.click {
            getViewModel<LoginViewModel>().sendCode(phone, "mobilelogin") {
                // Only a successful resend restarts the lock; a failure just shows the server
                // message.
                if (it.isSuccessful) countDown() else showMessage(it.msg)
            }
        }
        // Only direct children are checked, so EditTexts nested deeper in the container are not
        // part of the code.
        viewBinding.input.children.forEach { if(it is EditText){et.add(it)} }
        et.firstOrNull()?.let { focus(it,true) }

        et.forEachIndexed { index, editText ->
            editText.setOnKeyListener(object :View.OnKeyListener{
                override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                    // Acts on the key-down event only, and only when the field is already empty.
                    // Focus moves back one field and this field is disabled. The event is consumed
                    // even in the first field, where there is nowhere to move. A non-empty field
                    // returns false, so the normal deletion happens.
                    if(keyCode == KeyEvent.KEYCODE_DEL && event!=null){
                        if(event.action == KeyEvent.ACTION_DOWN){
                            if(editText.text.isNullOrEmpty()){
                                if(index-1>=0){
                                    et[index-1].let { focus(it,true) }
                                    focus(editText,false)
                                }
                                return true
                            }
                        }

                    }
                    return false

                }
            })
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    // Clearing a field also triggers this callback, so the empty check keeps
                    // deletion from moving focus forward.
                    if(!s.isNullOrEmpty()){
                        // Fields 0 to 2 pass focus to the next field. Field 3 is treated as the
                        // last one and starts the login.
                        if(index+1<=3){
                            et[index+1].let { focus(it,true) }
                            focus(editText,false)
                        }else{
                            uploadCode()
                        }
                    }
                }

            })
        }
    }

    private var countDownJob: Job? = null

    // Disables the resend button for 60 seconds, showing the remaining time
    private fun countDown(){
        // Cancels any running loop so that two loops never write to the button at once.
        countDownJob?.cancel()
        countDownJob = lifecycleScope.launch {
            var count = 60
            // The loop ends when the lifecycle scope is cancelled or the next countdown replaces
            // it. Once count reaches 0 the button is re-enabled every second, and count keeps
            // going negative.
            while (isActive){
                if(count<=0){
                    viewBinding.sendCode.setTextColor(Color.parseColor("#FFBF02"))
                    viewBinding.sendCode.isEnabled = true
                    viewBinding.sendCode.text = "发送验证码"
                }else{
                    viewBinding.sendCode.isEnabled = false
                    viewBinding.sendCode.setTextColor(Color.parseColor("#999999"))
                    viewBinding.sendCode.text = "${count}秒后重新获取"
                }
                // The delay is cancellable, so cancel() stops the loop even while it is waiting.
                delay(1000)
                count--
            }
        }
    }

    internal fun uploadCode(){
        showLoading()
        // Field texts are joined in list order; for example, "1", "2", "3" and "4" become "1234".
        // The loading indicator is hidden before the result is checked.
        getViewModel<LoginViewModel>().loginByCode(phone,et.map { it.text.toString() }.joinToString("")){
            hideLoading()
            if(it.isSuccessful){
                showMessage("登录成功")
                MainActivity.start(this)
            }else{
                showMessage(it.msg)
            }

        }
    }

    /**
     * Passing true enables the field and focuses it. Passing false only disables it, so the field
     * being typed in is the only one left editable.
     */
    internal fun focus(editText: EditText,focuse:Boolean){
        editText.isEnabled = focuse
        if(focuse){
            editText.requestFocus()
        }
    }

}
