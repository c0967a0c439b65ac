/*
 * Screen for Bluetooth pens: the user switches Bluetooth on or off, sees the pens found by
 * scanning and taps one to connect, while a second list shows connected pens with their status.
 * The view model's bleStatus, discoveredPensFlow, currentState, connectedPensLiveData and
 * connectedState all feed this screen, and the two adapters redraw whenever a new list arrives.
 * Scanning is restarted on each resume, on each enabled Bluetooth status, and every five seconds
 * while the screen is started.
 */
package com.quamezo.shuxieapp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dalrilor.bpen.command.BiBiCommand
import com.dalrilor.bpen.model.Pen
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityConnectToPenBinding
import com.quamezo.shuxieapp.databinding.ListItemConnectingPensBinding
import com.quamezo.shuxieapp.databinding.ListItemPensBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.model.PenConnectStateModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ConnectToPenActivity : BaseActivity() {
    @CViewBinding
    lateinit var viewBinding: ActivityConnectToPenBinding
    private val adapter: MorePenAdapter by lazy { MorePenAdapter() }
    private val penAdapter: PenAdapter by lazy { PenAdapter() }

    override fun onResume() {
        super.onResume()

        // Any running scan is stopped and one second passes before the new scan starts, so the
        // restart does not overlap the old scan.
        lifecycleScope.launch {
            BiBiCommand.stopscan(this@ConnectToPenActivity)
            delay(1000)
            penViewModel.startScan(this@ConnectToPenActivity, true)
        }
    }
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        // The switch stays disabled until bleStatus emits, so the user cannot toggle it before the
        // real state is known.
        viewBinding.bluetoothSwitch.isEnabled = false
        penViewModel.checkBluetoothStatus()

        lifecycleScope.launch {
            penViewModel.bleStatus.collect { enable ->
                viewBinding.bluetoothSwitch.isChecked = enable
                viewBinding.bluetoothSwitch.isEnabled = true
                // On the first emission the listener is attached only after isChecked is set, so
                // that programmatic update does not call setBluetoothStatus.
                viewBinding.bluetoothSwitch.setOnCheckedChangeListener { _, isChecked ->
                    penViewModel.setBluetoothStatus(this@ConnectToPenActivity, isChecked)
                }

                // Unlike the other scan calls, this one passes no second argument, and it runs on
                // every emission that reports Bluetooth on.
                if (enable) {
                    penViewModel.startScan(this@ConnectToPenActivity)
                }
                viewBinding.pleaseOpenBluetooth.visibility = if (enable) View.GONE else View.VISIBLE
                viewBinding.bles.visibility = if (enable) View.VISIBLE else View.GONE
            }
        }

        viewBinding.moreRv.adapter = adapter
        viewBinding.connectedRv.adapter = penAdapter

        lifecycleScope.launch {
            penViewModel.discoveredPensFlow.collect {
                // Each emission replaces the whole list; the list is copied because setNewInstance
                // takes a MutableList.
                adapter.setNewInstance(it.toMutableList())
            }
        }

        lifecycleScope.launch {
            penViewModel.currentState.collect {
                viewBinding.debugInfo.text = it
            }
        }
        lifecycleScope.launch {
            // Rescan every 5 seconds while the activity is at least started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (coroutineContext.isActive) {
                    // The delay comes first, so the first periodic scan runs five seconds after
                    // the screen starts, after the onResume scan.
                    delay(5000)
                    penViewModel.startScan(this@ConnectToPenActivity, true)
                }
            }
        }
        penViewModel.connectedPensLiveData.observe(this) {
            penAdapter.setNewInstance(it.toMutableList())
        }

        // Only Connected gives feedback; Connecting and DisConnect do nothing here.
        penViewModel.connectedState.observe(this) { state ->
            when (state) {
                PenConnectStateModel.Connected -> {
                    showMessage("连接成功")
                }

                PenConnectStateModel.Connecting -> {

                }

                PenConnectStateModel.DisConnect -> {

                }
            }
        }


    }

    inner class MorePenAdapter : BaseQuickAdapter<Pen, MorePenViewHolder>(R.layout.list_item_pens) {
        override fun convert(holder: MorePenViewHolder, item: Pen) {
            holder.vb.run {
                name.text = item.name
                // Each row's button connects to the Pen bound to that row.
                connect.click {
                    penViewModel.connectToPen(this@ConnectToPenActivity, item)
                }
            }
        }

    }

    class MorePenViewHolder(view: View) : BaseViewHolder(view) {
        val vb = ListItemPensBinding.bind(view)
    }

    inner class PenAdapter : BaseQuickAdapter<Pen, PenViewHolder>(R.layout.list_item_connecting_pens) {
        override fun convert(holder: PenViewHolder, item: Pen) {
            holder.vb.run {


                name.text = item.name


                // Status is read from connectedState at bind time, so a row changes only when
                // penAdapter rebinds after connectedPensLiveData emits; for example, a pen whose
                // address matches connectedPen while the state is Connecting shows "正在连接".
                if (item.address == penViewModel.connectedPen?.address) {
                    if (penViewModel.connectedState.value is PenConnectStateModel.Connecting) {
                        status.text = "正在连接"
                    } else if (penViewModel.connectedState.value is PenConnectStateModel.Connected) {
                        status.text = "已连接"
                    } else {
                        status.text = "未连接"
                    }
                } else {
                    status.text = "未连接"
                }
            }
        }

    }

    class PenViewHolder(view: View) : BaseViewHolder(view) {
        val vb = ListItemConnectingPensBinding.bind(view)
    }

    /**
     * Bluetooth is checked again after any activity result, whatever the request code, so
     * bleStatus can update the switch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        penViewModel.checkBluetoothStatus()
    }
 }
