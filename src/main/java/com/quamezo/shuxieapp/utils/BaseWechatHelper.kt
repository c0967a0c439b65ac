/*
 * Shares WeChat SDK setup among helpers bound to one activity's lifecycle. onCreate registers the
 * app ID, subscribes to EventBus for SDK responses and listens for WeChat's refresh broadcast;
 * onDestroy removes the subscription and the receiver. For an auth response, the code is exchanged
 * through the shared LoginViewModel, which opens MainActivity on success or shows the error
 * message.
 */
package com.quamezo.shuxieapp.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.viewmodel.LoginViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseWechatHelper(val activity: BaseActivity) : DefaultLifecycleObserver {

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }

    /**
     * Comes from the application-wide ViewModelStore, so every helper shares one LoginViewModel;
     * the global context must be a ViewModelStoreOwner or the cast throws.
     */
    protected val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(AppContext.globalContext() as ViewModelStoreOwner).get(LoginViewModel::class.java)
    }
    protected val api: IWXAPI = WXAPIFactory.createWXAPI(activity, APP_ID, true)
    /**
     * Re-registers the app ID whenever WeChat sends its refresh broadcast.
     */
    protected val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            api.registerApp(APP_ID)
        }
    }

    @Subscribe
    fun wechatEvent(resp: BaseResp) {
        // Subclasses receive the same BaseResp events; only SendAuth responses are handled here,
        // and a null code is ignored.
        when (resp) {
            is SendAuth.Resp -> {
                resp.code?.let { code ->
                    loginViewModel.loginByThird("wechat", code) {
                        if (it.isSuccessful) {
                            MainActivity.start(activity)
                            activity.finish()
                        } else activity.showMessage(it.msg)
                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        api.registerApp(APP_ID)
        // Must be paired with the unregister calls in onDestroy.
        EventBus.getDefault().register(this)
        activity.registerReceiver(
            receiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
        activity.unregisterReceiver(receiver)
    }

}
