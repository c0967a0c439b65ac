/*
 * Hosts the app's four-tab main screen and drives automatic pen discovery and connection. initView
 * restores login from a saved token, binds tab views to the tabs array, shows the tab named by the
 * "index" extra, and starts two coroutines: one connects to the first discovered pen that
 * SPUtils.isSavedPen accepts, and the other starts a scan every minute. refreshTabs swaps
 * fragments in R.id.content, detaching the shown one and then attaching a cached instance or
 * adding a new one. onResume restarts scanning, and onBackPressed needs two presses within two
 * seconds to leave.
 */
package com.quamezo.shuxieapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dalrilor.bpen.command.BiBiCommand
import com.quamezo.shuxieapp.activity.LoginActivity
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityMainBinding
import com.quamezo.shuxieapp.databinding.TabItemBinding
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.fragment.HomeFragment
import com.quamezo.shuxieapp.fragment.MineFragment
import com.quamezo.shuxieapp.fragment.Plan2Fragment
import com.quamezo.shuxieapp.fragment.WritingFragment
import com.quamezo.shuxieapp.model.PenConnectStateModel
import com.quamezo.shuxieapp.utils.SPUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    @CViewBinding
    lateinit var viewBinding : ActivityMainBinding
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; 0 means there
     * has been none yet.
     */
    private var lastBack = 0L
    /**
     * Index of the shown tab; starting at -1 means the first refreshTabs call never matches it and
     * always shows a tab.
     */
    private var current = -1
    data class Tab(val clazz: Class<out Fragment>, val title: Int, var icon: Int)

    private val tabs = arrayOf(
        Tab(
            HomeFragment::class.java,
            R.string.tab_main,
            R.drawable.tab1
        ),
        Tab(
            Plan2Fragment::class.java,
            R.string.tab_plan,
            R.drawable.tab2
        ),
        Tab(
            WritingFragment::class.java,
            R.string.tab_write,
            R.drawable.tab3
        ),
        Tab(
            MineFragment::class.java,
            R.string.tab_mine,
            R.drawable.tab4
        )
    )

    /**
     * Caches each tab's fragment under its class name plus index, e.g. "...HomeFragment_0", so a
     * fragment is created once and reattached on later visits.
     */
    private val fragments = HashMap<String, Fragment>()
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        var token = SPUtils.getToken()
        if (!TextUtils.isEmpty(token)) {
            // TextUtils.isEmpty is true for null, so token cannot be null here; the elvis fallback
            // only satisfies the nullable type.
            viewModel.loginByToken(token ?: "")
        }
        /**
         * Tab views are matched to tabs by position, so the container must not hold more children
         * than tabs has entries.
         */
        viewBinding.tabs.children.forEachIndexed { index, v ->
            v.setOnClickListener { refreshTabs(index) }
            val binding = TabItemBinding.bind(v)
            val tab = tabs[index]
            binding.title.setText(tab.title)
            binding.icon.setImageResource(tab.icon)
        }
        refreshTabs(intent.getIntExtra("index", 0))


        lifecycleScope.launch {
            penViewModel.discoveredPensFlow.collect {
                // Discovery results are ignored unless the state is exactly DisConnect, so a
                // connecting or connected pen is never replaced.
                if (penViewModel.connectedState.value != PenConnectStateModel.DisConnect)
                    return@collect
                val pen = it.firstOrNull { SPUtils.isSavedPen(it) }
                if (pen != null) penViewModel.connectToPen(this@MainActivity, pen)
            }
        }
        // Rescan for pens every minute while no pen is connected or connecting
        lifecycleScope.launch {
            while (isActive) {
                val state = penViewModel.connectedState.value
                // Without permission or with a connection under way, the loop only waits and
                // checks again; it does not end.
                if (!hasPermission() || state == PenConnectStateModel.Connected || state == PenConnectStateModel.Connecting) {
                    delay(1000 * 60)
                    continue
                }
                penViewModel.startScan(this@MainActivity)
                delay(1000 * 60)
            }

        }


        /**
         * The dialog cannot be closed by the back key or an outside touch; confirming starts a
         * scan and closes it.
         */
        if (!hasPermission()) {
            val dialog = BaseDialog(this)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.viewBinding.title.text = "申请权限"
            dialog.viewBinding.subtitle.text = "为自动搜索链接蓝牙笔设备，需打开蓝牙和定位权限"
            dialog.viewBinding.confirm.text = "同意"
            dialog.viewBinding.cancel.text = "取消"
            dialog.viewBinding.confirm.click {
                penViewModel.startScan(this@MainActivity)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    // Started again with a tab index while running (singleTask), it shows that tab.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        refreshTabs(intent.getIntExtra("index", 0))
    }

    private fun hasPermission(): Boolean {
        return penViewModel.hasPermission(this)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (!hasPermission())return@launch
            // Stopping any running scan and waiting a second before starting again makes each
            // resume begin a fresh scan.
            BiBiCommand.stopscan(this@MainActivity)
            delay(1000)
            penViewModel.startScan(this@MainActivity, true)
        }
    }

    private fun refreshTabs(index: Int) {
        // Tapping the tab already shown does nothing, so no fragment transaction runs.
        if (current == index) return
        // Tab 1 requires login; when logged out, LoginActivity opens and current stays unchanged,
        // so the previous tab remains selected.
        if (index == 1 && !viewModel.isLogined()) {
            start(LoginActivity::class.java)
            return
        }
        current = index
        viewBinding.tabs.children.forEachIndexed { i, v ->
            v.isSelected = i == index
        }
        val item = tabs[index]
        val key = "${item.clazz.name}_$index"
        // Detach keeps the shown fragment in the manager with its instance, so a later attach from
        // the cache reuses it.
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        val cache = fragments[key];
        // commitAllowingStateLoss lets a switch go through even after state is saved, e.g. when
        // onNewIntent arrives.
        supportFragmentManager.beginTransaction().apply {
            if (fragment != null) {
                detach(fragment)
            }
            if (cache == null) {
                val f = Fragment.instantiate(this@MainActivity, item.clazz.name)
                add(R.id.content, f, key)
                fragments[key] = f
            } else {
                attach(cache)
            }
        }.commitAllowingStateLoss()
    }

    companion object {
        /**
         * CLEAR_TOP with SINGLE_TOP reuses a running instance, so the new index reaches
         * onNewIntent instead of creating another activity.
         */
        fun start(context: Context, index: Int = 0) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .putExtra("index", index)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }

    override fun onBackPressed() {
        // Example: a press at 0 ms shows the hint, a press at 1500 ms exits, but a press at 2500
        // ms shows the hint again.
        if (System.currentTimeMillis() - lastBack < 2000) {
            super.onBackPressed()
            return
        }
        showMessage("再按一次返回键退出")
        lastBack = System.currentTimeMillis()
    }
}
