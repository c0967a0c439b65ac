/*
 * A base view model that binds to the pen's Bluetooth LE service while an observed lifecycle is
 * alive, and hands the service the subclass's delegate once the connection arrives. Before
 * scanning it checks that location is on and asks for the runtime permissions, and it offers to
 * enable the adapter when a scan fails to start. At construction it loads grid cells from the
 * bundled "sync" assets into a map keyed by page. Subclasses pass pen points to checkStrokeStart,
 * which finds the cell under the point, fetches that character's info from the server and opens
 * the practice writing screen, with a flag that blocks overlapping lookups.
 */
package com.quamezo.shuxieapp.viewmodel

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalrilor.bpen.binder.BiBiBinder
import com.dalrilor.bpen.command.BiBiCommand
import com.dalrilor.bpen.delegate.BlueDelegate
import com.dalrilor.bpen.model.Pen
import com.dalrilor.bpen.model.PointData
import com.dalrilor.bpen.service.BluetoothLEService
import com.alrato.bpendemojava.common.DialogCommon
import com.tbruyelle.rxpermissions3.RxPermissions
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.model.Paper
import com.quamezo.shuxieapp.model.PaperItemModelItem
import com.quamezo.shuxieapp.model.PenConnectStateModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.network.Request
import com.quamezo.shuxieapp.utils.AppManager
import com.quamezo.shuxieapp.utils.GpsUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbstractPenViewModel(context: Application) : AndroidViewModel(context), DefaultLifecycleObserver {
    private var isBound = false
    /**
     * True from the moment a cell is found until 100 ms after its server lookup ends; while it is
     * true, checkStrokeStart ignores every point.
     */
    internal var isGettingGeziInfo = false

    val context: Application = context

    companion object {
        const val TAG: String = "PenViewModel"

        /**
         * From Android 12 (API 31) scan and connect are runtime permissions, so they are added to
         * the location pair; hasPermission and startScan both use this array.
         */
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
    }

    /**
     * Passes the delegate to the service once binding completes; a disconnect leaves the delegate
     * and isBound as they are.
     */
    private val conn = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            // isBound is already true from a successful bindService, so onDestroy also unbinds a
            // binding whose connection has not arrived yet.
            isBound = true
            Log.d("blueDelegate ", " blueDelegate ")
            (service as BiBiBinder).service.setblueDelegate(blueDelegate)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * The same adapter is used by startScan's enable retry and by checkBluetoothStatus.
     */
    val mBtAdapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * Starts as DisConnect and is never written in this class.
     */
    val connectedState = MutableLiveData<PenConnectStateModel>(PenConnectStateModel.DisConnect)
    /**
     * replay = 1 keeps the last emitted state, so a collector that subscribes after
     * checkBluetoothStatus still receives it.
     */
    val bleStatus = MutableSharedFlow<Boolean>(replay = 1)

    protected abstract val blueDelegate: BlueDelegate
    /**
     * These callbacks run only if the view model is added as an observer of a lifecycle; without
     * that the service is never bound and the delegate never set.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val serviceLeIntent = Intent(context, BluetoothLEService::class.java)
        // bindService reports whether the bind was requested, so onDestroy can unbind even if
        // onServiceConnected never ran.
        isBound = context.bindService(serviceLeIntent, conn, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // flag guards it and is cleared afterwards.
        if (isBound) {
            context.unbindService(conn)
            isBound = false
        }
    }

    /**
     * Only checks and never prompts: it returns false as soon as location is off or any one
     * permission in the array is missing.
     */
    fun hasPermission(activity: BaseActivity): Boolean {
        if (!GpsUtil.isOpen(activity)) {
            return false
        }
        permissions.forEach {
            val granted = activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                return false
            }
        }
        return true
    }

    fun startScan(activity: BaseActivity) {
        // With location off it shows an explanation dialog that leads to the GPS settings and
        // returns without asking for permissions, so startScan has to be called again afterwards.
        if (!GpsUtil.isOpen(activity)) {
            val dialog = BaseDialog(activity)
            dialog.viewBinding.title.text = "提示"
            dialog.viewBinding.subtitle.text = "进行蓝牙扫描需要您打开位置权限"
            dialog.viewBinding.confirm.click {
                GpsUtil.openGPS(activity)
                dialog.dismiss()
            }
            dialog.show()
            return
        }
        val rxPermissions = RxPermissions(activity)
        // requestEachCombined yields one combined result, so granted is true only when every
        // permission in the array is granted; a denial does nothing.
        rxPermissions.requestEachCombined(*permissions).subscribe { permission ->
            if (permission.granted) {
                val startScanSuccess = BiBiCommand.startScanWithQueue(activity)
                // When the scan does not start, the user is offered to enable the adapter and scan
                // again once it reports enabled; the result of that retry is not checked.
                if (!startScanSuccess) {
                    val builder = DialogCommon.Builder(activity)
                    builder.setPositiveButton("是") { dialog, _ ->
                        val requested = mBtAdapter.enable()
                        viewModelScope.launch {
                            // Polls every 50 ms until the adapter reports enabled; when enable()
                            // returned false the loop is skipped and the scan is tried at once.
                            while (requested && !mBtAdapter.isEnabled) delay(50)
                            BiBiCommand.startScanWithQueue(activity)
                        }
                        dialog.dismiss()
                    }
                    builder.setNegativeButton("否") { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.create().show()
                }
            }
        }
    }

    /**
     * Launched in a coroutine because emit is a suspending call; the value stays cached for later
     * collectors through the replay.
     */
    fun checkBluetoothStatus() {
        viewModelScope.launch {
            val status = mBtAdapter.isEnabled
            bleStatus.emit(status)
        }
    }

    /**
     * Implements every BlueDelegate callback as a no-op, so a subclass can extend it and override
     * only the events it needs.
     */
    protected open class Delegate : BlueDelegate {

        override fun didDiscoverWithPen(pen: Pen?, rssi: Int) {

        }

        override fun didConnect(pen: Pen?, code: Int, state: Int) {

        }

        override fun didConnectFail(gatt: BluetoothGatt?, code: Int, state: Int) {

        }

        override fun didDisconnect(pen: Pen?, code: Int, state: Int) {

        }

        override fun notifyWrittingBatchPointData(list: MutableList<PointData>?) {
        }

        override fun accelerometerDataSendFromPenOnXYZ(x: Float, y: Float, z: Float, roolCounter: Int) {
        }

        override fun notifyBoundMobile(phoneNumber: String?) {
        }

        override fun notifyChargeState(state: Int) {
        }

        override fun notifyBattery(battery: Int) {
        }

        override fun notifyModel(model: String?) {
        }

        override fun notifyFirmwareWithNewVersion(newVersion: String?) {
        }

        override fun notifyCameraState() {
        }

        override fun unsynchronizedDataWithPercentage(percentaye: Float) {
        }

        override fun notifyContinueToUseSuccess() {
        }

        override fun notifyContinueToUseFail() {
        }

        override fun notifyDataSynchronizationMode(mode: Int) {
        }

        override fun notifyRealTimePointData(pointDatas: MutableList<PointData>?) {
        }

        override fun notifyBatchPointData(pointDatas: MutableList<PointData>?) {
        }

        override fun notifySyncComplete() {
        }

        override fun notifyOfflineBatchPointData(pointDatas: MutableList<PointData>?, page: Int) {
        }
    }

    /**
     * On the IO dispatcher it lists each file under the "sync" assets folder, reads it with
     * Paper.read and groups all cells by getKey(); for example, cells with the same key from two
     * files end up in one list. checkStrokeStart looks entries up by the page id as text.
     */
    private fun readJson() {
        viewModelScope.launch {
            val newMap = withContext(Dispatchers.IO) {
                val start = System.currentTimeMillis()
                val list = AppContext.globalContext().assets.list("sync")
                val newMap = hashMapOf<String, MutableList<PaperItemModelItem>>()
                list?.forEach {
                    val items = Paper.read("sync/$it").list
                    items.forEach { item ->
                        val pageKey = item.getKey()
                        val cells = newMap.getOrPut(pageKey) {
                            mutableListOf()
                        }
                        cells.add(item)
                    }
                }
                val runTime = System.currentTimeMillis() - start
                Log.i(TAG, "read json for $runTime ms")
                return@withContext newMap
            }
            // The shared map is filled back on the view model's main dispatcher only after every
            // file is read; until then it is empty and checkStrokeStart returns early.
            wordMap.clear()
            wordMap.putAll(newMap)
        }
    }

    /**
     * Declared above the init block, so it already exists when readJson's coroutine writes into
     * it.
     */
    private val wordMap = hashMapOf<String, MutableList<PaperItemModelItem>>()

    /**
     * Returns the live map itself, so callers see later loads, and any change they make also
     * affects checkStrokeStart.
     */
    fun getWordMap(): HashMap<String, MutableList<PaperItemModelItem>> {
        return wordMap
    }

    init {
        readJson()
    }

    /**
     * Skips the point while cells are not loaded, while a writing screen is open, or while a
     * lookup is pending. A page id with no cells falls back to an empty list for findGezi.
     */
    protected fun checkStrokeStart(point: PointData, points: List<PointData>) {
        val map = wordMap
        if (map.isEmpty()) {
            return
        }
        if (AppManager.hasWritingActivity()) {
            return
        }
        if (isGettingGeziInfo) {
            return
        }
        val start = System.currentTimeMillis()
        val pageId = point.page_id
        val list = map[pageId.toString()] ?: mutableListOf()
        val gezi = Paper.findGezi(point, list)
        if (gezi != null) {
            // Set before the lookup starts so that the next points, which arrive while the request
            // runs, cannot launch a second one.
            isGettingGeziInfo = true
            goByGezi(gezi, point)
        }
        val runTime = System.currentTimeMillis() - start
        Log.i(TAG, "find gezi for $runTime ms")
    }

    /**
     * Posts the business id as "bid", the word as "zi" (empty text when it is null) and the grade
     * as "gid" only when it is nonzero. On success with data, it opens the practice screen on the
     * top activity with the entry whose content equals the cell's word (null if none), the whole
     * section, and the page's type and index.
     */
    private fun goByGezi(gezi: PaperItemModelItem, point: PointData) {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>(
                "bid" to gezi.business,
                "zi" to (gezi.word ?: ""),
            )
            if (gezi.grade != 0) {
                map["gid"] = gezi.grade
            }
            val response = withContext(Dispatchers.IO) {
                Request.post<SectionModel>("api/v1.zi_info", map, SectionModel::class.java)
            }
            if (response.isSuccessful && response.data != null) {
                AppManager.getTopActivity()?.let { topActivity ->
                    val content = response.data?.content?.firstOrNull {
                        it.content == gezi.word
                    }
                    StrangeWordPractiseWritingActivity.start(
                        topActivity,
                        content,
                        response.data!!,
                        getType(point.page_id),
                        true,
                        getIndex(point.page_id)
                    )
                }
            }
            // Reached on success and on failure alike; points that arrive within 100 ms after the
            // response are still ignored.
            delay(100)
            isGettingGeziInfo = false
        }
    }

    // Position of the page within the built-in paper ranges, or -1 for any other page
    internal fun getIndex(pageId: Long): Int {
        // Worked examples: 131069550 gives 0, 131069560 gives 1, 131069571 gives 2 and 131069572
        // gives -1; the three ranges hold 8, 16 and 3 pages.
        val index0 = pageId in 131069545L..131069552L
        if (index0) {
            return 0
        }
        val index1 = pageId in 131069553L..131069568L
        if (index1) {
            return 1
        }
        val index2 = pageId in 131069569L..131069571L
        if (index2) {
            return 2
        }
        return -1
    }

    /**
     * Covers exactly the span of getIndex's three ranges, so a "system" page always gets an index
     * from 0 to 2 and a "sync" page gets -1; for example, 131069545 is "system" and 131069544 is
     * "sync".
     */
    internal fun getType(pageId: Long): String {
        if (pageId in 131069545L..131069571L) {
            return "system"
        }
        return "sync"
    }
}
