/*
 * Tracks a Bluetooth pen's discovery, connection and live ink for the UI by overriding
 * BlueDelegate callbacks and republishing their results through SharedFlows and LiveData. Scan
 * results collect in discoveredPens and go out as copies on discoveredPensFlow. connectToPen moves
 * a pen from that list into connectedPen and connectedPens, and the connect, fail and disconnect
 * callbacks then update connectedPensLiveData and connectedState. Point batches overwrite
 * realTimePointData and pile up in cacheData until clearRealTimeData empties both. Callback work
 * is launched in viewModelScope, so list changes and LiveData value writes run on its main
 * dispatcher.
 */
package com.quamezo.shuxieapp.viewmodel

import android.app.Application
import android.bluetooth.BluetoothGatt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrilor.bpen.command.BiBiCommand
import com.dalrilor.bpen.delegate.BlueDelegate
import com.dalrilor.bpen.model.Pen
import com.dalrilor.bpen.model.PointData
import com.tbruyelle.rxpermissions3.RxPermissions
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.model.PenConnectStateModel
import com.quamezo.shuxieapp.utils.SPUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class PenViewModel(application: Application):
    AbstractPenViewModel(application){
    var connectedPen: Pen? = null

    /**
     * Holds the time of the last discovery callback that came at least 2000 ms after the
     * previously stored time.
     */
    var last: Long = 0

    /**
     * Replay of 1 gives a new collector the latest list at once; every emit sends a copy, so later
     * edits to discoveredPens don't reach collectors.
     */
    val discoveredPensFlow =MutableSharedFlow<List<Pen>>(1)

    /**
     * One reused buffer, so realTimePointDataLiveData is handed the same list instance on every
     * update.
     */
    private val realTimePointData=ArrayList<PointData>()

    val realTimePointDataLiveData = MutableLiveData<List<PointData>>()

    val currentState=MutableSharedFlow<String>(1)

    init {
        viewModelScope.launch {
        }
    }

    private val discoveredPens = ArrayList<Pen>()

    private val connectedPens = ArrayList<Pen>()

    val connectedPensLiveData = MutableLiveData<List<Pen>>()

    /**
     * Keeps every batch list as received from the delegate, in arrival order.
     */
    var cacheData: MutableList<List<PointData>> = ArrayList()

    override val blueDelegate: BlueDelegate = object : Delegate() {

        override fun didDiscoverWithPen(pen: Pen?, rssi: Int) {
            if (System.currentTimeMillis() - last >= 2000) {
                    last = System.currentTimeMillis()
            }
            // Skips the pen already chosen for connection; when pen and connectedPen are both
            // null, the addresses match too and the callback returns here.
            if (connectedPen?.address == pen?.address) {
                return
            }
            pen?.apply {
                viewModelScope.launch {
                    // Duplicates are found with the Pen's equality, and pens without a name are
                    // never listed.
                    if (!discoveredPens.contains(this@apply) && this@apply.name != null) {
                        discoveredPens.add(this@apply)
                        discoveredPensFlow.emit(ArrayList(discoveredPens))
                    }
                }
            }
        }

        override fun didConnect(pen: Pen?, status: Int, code: Int) {
            super.didConnect(pen, status, code)
            viewModelScope.launch {
                pen?.apply {
                    SPUtils.savePen(this@apply)
                    // Builds a new list and adds the pen only if no entry has its address, so a
                    // reconnect never adds a second entry.
                    connectedPensLiveData.value =
                        (connectedPensLiveData.value?.toMutableList() ?: mutableListOf()).apply {
                            val findIndex = indexOfFirst {
                                it.address == pen.address
                            }
                            if (findIndex < 0) {
                                add(pen)
                            }
                        }
                }
                connectedState.value= PenConnectStateModel.Connected
            }
        }

        override fun didConnectFail(gatt: BluetoothGatt?, status: Int, code: Int) {
            super.didConnectFail(gatt, status, code)
            viewModelScope.launch {
                // Drops the entry matching connectedPen, not the failing gatt address; a null
                // LiveData value stays null.
                connectedPensLiveData.value=connectedPensLiveData.value?.filter {
                    it.address!=connectedPen?.address
                }
                connectedState.value= PenConnectStateModel.DisConnect
                // The failed device leaves the discovered list and comes back only if a later scan
                // finds it again.
                discoveredPens.removeIf {
                    it.address == gatt?.device?.address
                }
                discoveredPensFlow.emit(ArrayList(discoveredPens))
                connectedPen=null
            }

        }


        override fun didDisconnect(pen: Pen?, status: Int, code: Int) {
            super.didDisconnect(pen, status, code)
            viewModelScope.launch {
                connectedPensLiveData.value = connectedPensLiveData.value?.filter {
                    it.address!=pen?.address
                }
                // Uses postValue, so this state change is delivered on a later main-thread pass
                // rather than at once.
                connectedState.postValue(PenConnectStateModel.DisConnect)
                discoveredPens.removeIf {
                    it.address == pen?.address
                }
                discoveredPensFlow.emit(ArrayList(discoveredPens))
                connectedPen = null
            }
        }

        override fun notifyRealTimePointData(pointData: MutableList<PointData>?) {
            super.notifyRealTimePointData(pointData)
            pointData?.apply {
                viewModelScope.launch {
                    realTimePointData.apply {
                        // Clearing first means the LiveData carries only the latest batch, while
                        // cacheData keeps them all.
                        clear()
                        addAll(pointData)
                    }
                    cacheData.add(this@apply)
                    realTimePointDataLiveData.value=realTimePointData
                    // Only the first stroke-start point goes to checkStrokeStart; with start flags
                    // at indices 1 and 3 of a batch, only index 1 is passed, with the whole batch.
                    firstOrNull { data ->
                        data.isStroke_start

                    }?.let { data ->
                        checkStrokeStart(data, this@apply)
                    }
                }
            }
        }
    }

    fun connectToPen(activity: BaseActivity, pen: Pen) {
        BiBiCommand.connect(activity, pen.address, false)
        // Set at once, before any connect callback arrives.
        connectedState.value= PenConnectStateModel.Connecting
        // Recording the pen here makes didDiscoverWithPen ignore it from now on.
        this.connectedPen = pen
        discoveredPens.remove(pen)
        viewModelScope.launch {
            discoveredPensFlow.emit(ArrayList(discoveredPens))
        }
        if (!connectedPens.contains(pen)) {
            connectedPens.add(pen)
            // Publishes connectedPens itself, not a copy, so later in-place changes reach the
            // LiveData's value too.
            connectedPensLiveData.value = connectedPens
        }
    }

    /**
     * 开始扫描
     */
    fun startScan(activity: BaseActivity, clearDiscover: Boolean) {
        if (connectedState.value==PenConnectStateModel.Connected) {
            return
        }

        // Auto-connects to the first saved pen still in the discovered list; this runs before the
        // optional clear.
        discoveredPens.firstOrNull {
            SPUtils.isSavedPen(it)
        }?.let {
            connectToPen(activity, it)
        }

        if (clearDiscover) discoveredPens.clear()
        // Calls the one-argument scan overload.
        startScan(activity)
    }

    fun setBluetoothStatus(activity: BaseActivity, checked: Boolean) {
        // Nothing happens unless the combined permission result is granted.
        RxPermissions(activity).requestEachCombined(*permissions).subscribe { permission ->
            if (permission.granted) {
                if (checked) {
                    viewModelScope.launch {
                        val requested = mBtAdapter.enable()
                        // Polls every 50 ms until the adapter reports enabled, then emits true
                        // once; a refused request emits the current state at once. The loop ends
                        // if viewModelScope is cancelled.
                        while (isActive) {
                            if (mBtAdapter.isEnabled || !requested) {
                                bleStatus.emit(mBtAdapter.isEnabled)
                                break
                            }
                            delay(50)
                        }
                    }
                } else {
                    // Turning Bluetooth off resets the connection state, empties connectedPens in
                    // place and republishes it, and empties the discovered list.
                    mBtAdapter.disable()
                    connectedState.value= PenConnectStateModel.DisConnect
                    viewModelScope.launch {
                        bleStatus.emit(false)
                    }
                    connectedPensLiveData.value=connectedPens.apply {
                        clear()
                    }
                    viewModelScope.launch {
                        discoveredPens.clear()
                        discoveredPensFlow.emit(emptyList())
                    }
                }
            }
        }
    }

    /**
     * Empties the cache and the buffer, then republishes the same, now empty, buffer.
     */
    fun clearRealTimeData() {
        cacheData.clear()
        realTimePointData.clear()
        realTimePointDataLiveData.value=realTimePointData
    }

}
