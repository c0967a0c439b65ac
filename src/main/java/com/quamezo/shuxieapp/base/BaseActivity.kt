/*
 * Abstract base activity that shares setup and helpers across screens. onCreate inflates the view
 * binding found by MvvmUtils, sets it as content, calls the initView hook and makes any
 * R.id.toolbar the action bar, then sets status bar flags. LoginViewModel and PenViewModel come
 * from AppContext's store, so all activities share one instance of each. FreePractiseViewModel
 * belongs to each activity separately. Helpers show a reusable loading dialog and toasts, start
 * free-word practice from server data, and prompt for pen connection when the pen is disconnected.
 */
package com.quamezo.shuxieapp.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.ConnectToPenActivity
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.dialog.LoadingDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.model.PenConnectStateModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.utils.StatusBarHelper
import com.quamezo.shuxieapp.utils.ToastUtils
import com.quamezo.shuxieapp.viewmodel.FreePractiseViewModel
import com.quamezo.shuxieapp.viewmodel.LoginViewModel
import com.quamezo.shuxieapp.viewmodel.PenViewModel

import kotlin.LazyThreadSafetyMode

abstract class BaseActivity : AppCompatActivity() {
    var loadingDialog: LoadingDialog? = null

    /**
     * actFactory is always null here, so the AndroidViewModelFactory is used whenever
     * LoginViewModel is an AndroidViewModel. The lazy is not synchronized, so first access should
     * happen on the main thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        //优先判断是否是AndroidViewModel创建，是则用AndroidViewModelFactory创建
        val actFactory = null
        val factory = if (AndroidViewModel::class.java.isAssignableFrom(LoginViewModel::class.java) && actFactory == null) ViewModelProvider.AndroidViewModelFactory(
            AppContext.globalContext()) else actFactory
        //创建应用全局持有的ViewModel
        return@lazy (if (factory == null) ViewModelProvider(AppContext.globalContext()) else ViewModelProvider(AppContext.globalContext(),
            factory))
            .get(LoginViewModel::class.java)
    }

    /**
     * Same lookup as viewModel, so this is the app-wide PenViewModel that AppContext may also
     * register as a process lifecycle observer.
     */
    val penViewModel by lazy(LazyThreadSafetyMode.NONE) {
        //优先判断是否是AndroidViewModel创建，是则用AndroidViewModelFactory创建
        val actFactory = null
        val factory = if (AndroidViewModel::class.java.isAssignableFrom(PenViewModel::class.java) && actFactory == null) ViewModelProvider.AndroidViewModelFactory(
            AppContext.globalContext()) else actFactory
        //创建应用全局持有的ViewModel
        return@lazy (if (factory == null) ViewModelProvider(AppContext.globalContext()) else ViewModelProvider(AppContext.globalContext(),
            factory))
            .get(PenViewModel::class.java)
    }


    /**
     * Scoped to this activity and cleared when it finishes, unlike the two app-wide ViewModels
     * above.
     */
    protected val freeViewModel by viewModels<FreePractiseViewModel>()

    inline fun <reified T : ViewModel> getViewModel(): T = lazyGlobalViewModel<T>().value

    open fun isWhiteStatusBarText(): Boolean {
        return false
    }

    /**
     * 是否透明状态栏
     */
    protected open val isStatusBarEnabled: Boolean
        get() = true

    /**
     * 状态栏字体是否是黑色
     */
    protected open val isStatusBarDarkFont: Boolean
        get() = true

    protected open fun initView(root: View, savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no binding is found, no content view is set, initView is not called and the toolbar
        // is not wired, but the status bar flags below still apply.
        MvvmUtils.findViewBinding<ViewBinding>(
            this,
            window?.decorView as? ViewGroup,
            LayoutInflater.from(this)
        )?.apply {
            setContentView(this.root)
            initView(this.root, savedInstanceState)
            // Looked up after setContentView so the toolbar from the binding's layout can be
            // found.
            findViewById<Toolbar>(R.id.toolbar)?.run {
                setSupportActionBar(this)
                // MainActivity gets the toolbar as its action bar but no up arrow.
                if (this@BaseActivity is MainActivity) return@run
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        // These flags let content draw behind the status bar. The light-status-bar setting chosen
        // here is then passed to StatusBarHelper.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // A subclass returning true makes this pass false to setLightStatusBar. Otherwise it
        // passes true.
        if (isWhiteStatusBarText()) {
            StatusBarHelper.setLightStatusBar(this, false)
        } else {
            StatusBarHelper.setLightStatusBar(this, true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Makes the toolbar's up arrow behave exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 显示加载
     * */
    fun showLoading() {
        // One dialog is created per activity and reused by every later show and hide call.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog!!.show()
    }

    /**
     * 隐藏加载
     * */
    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun showMessage(msg: CharSequence?) {
        // Null or empty messages are dropped. Posting to the UI thread lets network callbacks call
        // this from any thread.
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread {
                ToastUtils.showToast(msg)
            }
        }
    }

    fun practiseWords(str: String) {
        // On a failed response the server's msg is shown as a toast and no screen opens.
        freeViewModel.free(str){
            if (it.isSuccessful) {
                // When data is null or empty, nothing opens. Otherwise practice starts on the
                // first returned word.
                it.data?.ifEmpty { null }?.run {
                    StrangeWordPractiseWritingActivity.start(
                        this@BaseActivity,
                        first(),
                        SectionModel(content = this),
                        type = "free"
                    )
                }
            } else {
                showMessage(it.msg)
            }
        }
    }

    /**
     * 检测笔连接
     * */
    fun checkPenAndShowDialog(){
        // Only DisConnect shows a prompt. Connected, Connecting and a still-unset null state do
        // nothing.
        when (penViewModel.connectedState.value) {
            PenConnectStateModel.Connected -> {
            }
            PenConnectStateModel.Connecting, null -> {
            }
            PenConnectStateModel.DisConnect -> {
                val dialog = BaseDialog(this)
                dialog.viewBinding.title.text = "暂未连接智能笔"
                dialog.viewBinding.subtitle.text = "智能笔未连接,请先打开蓝牙,连接硬件"
                // Confirming opens the pen connection screen and then closes this dialog.
                dialog.viewBinding.confirm.click {
                    start(ConnectToPenActivity::class.java)
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }
}
