/*
 * Runs the pen demo's scan, draw and data-store screens under Robolectric against the pen service
 * reached through BluetoothLEService.running. A Canvas shadow records each painted line and point
 * instead of pixels. reset clears the demo's static buffers and drawing flag before every test and
 * calls bindStandInPen. The pen's battery, mode, firmware and sleeptime can then be set before
 * connecting, and its deliverPoints feeds strokes as if written. Tests open ScanActivity and tap
 * the pen row to connect. They then check toasts, label text, values the pen recorded, or the
 * strokes the draw views painted. The main looper is advanced by hand with idle after taps, so
 * posted UI work has run before each assertion.
 */
package com.quamezo.shuxieapp

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alrato.bpendemojava.activity.DataStoreActivity
import com.alrato.bpendemojava.activity.DrawActivity
import com.alrato.bpendemojava.activity.ScanActivity
import com.alrato.bpendemojava.common.Constant
import com.alrato.bpendemojava.common.FileUtil
import com.alrato.bpendemojava.service.DfuService
import com.dalrilor.bpen.command.BiBiCommand
import com.dalrilor.bpen.model.PointData
import com.dalrilor.bpen.service.BluetoothLEService
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import com.alrato.bpendemojava.R as DR

/** Records what the demo's views paint (legacy graphics keeps no pixels). */
@Implements(Canvas::class)
class StrokeCanvas : ShadowLegacyCanvas() {
    /**
     * One recorded draw call: the paint's colour and stroke width, and whether it ran on the main
     * looper's thread.
     */
    class Stroke(val color: Int, val width: Float, val onMain: Boolean)

    /**
     * Replaces Canvas.drawLine on every shadowed canvas, so each line adds a Stroke taken from its
     * paint.
     */
    @Implementation
    override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) = mark(paint)

    /**
     * Each drawn point adds a Stroke the same way a line does. Only the paint is used, which is
     * why the unused-parameter warning is suppressed.
     */
    @Suppress("UNUSED_PARAMETER")
    @Implementation
    fun drawPoint(x: Float, y: Float, paint: Paint) = mark(paint)

    /**
     * Bitmap draws are counted, not recorded as strokes. The tests use the count to tell whether
     * the normal view painted its page bitmap.
     */
    @Implementation
    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) {
        pages++
    }

    private fun mark(paint: Paint) {
        // Looper.myLooper is null on a thread without a looper, and such a thread also counts as
        // off the main thread.
        strokes += Stroke(paint.color, paint.strokeWidth, Looper.myLooper() == Looper.getMainLooper())
    }

    companion object {
        /**
         * Shared by every canvas and drawing thread, so the list is synchronized. Code that
         * iterates it must hold its lock, as strokes() does. Both fields outlive a test until they
         * are cleared or reset.
         */
        val strokes: MutableList<Stroke> = java.util.Collections.synchronizedList(mutableListOf())
        var pages = 0
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StrokeCanvas::class])
class PenDemoTest {
    private lateinit var scan: ScanActivity
    /**
     * Read on every access, so it always returns the service that reset last bound.
     */
    private val pen get() = BluetoothLEService.running
    /**
     * Robolectric's shadow of the default adapter, used to switch Bluetooth off or empty the
     * bonded devices before a scan or connect.
     */
    private val adapter get() = shadowOf(BluetoothAdapter.getDefaultAdapter())

    @Before
    fun reset() {
        // The demo keeps its buffers and draw flag in static fields that outlive each activity, so
        // they are cleared before every test. The firmware folder is deleted, so a test that needs
        // a zip must create one with firmwareZip.
        Constant.isdrawshow = false
        ScanActivity.recies_data.clear()
        ScanActivity.store_data.clear()
        DataStoreActivity.point_list.clear()
        StrokeCanvas.strokes.clear()
        bindStandInPen()
        File(pen.filesDir, "firmware").deleteRecursively()
    }

    /** Strokes painted on the main thread, or (onMain false) on any other thread. */
    private fun strokes(onMain: Boolean = true) = synchronized(StrokeCanvas.strokes) { StrokeCanvas.strokes.filter { it.onMain == onMain } }

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> Dialog.v(id: Int): T = findViewById<T>(id)!!
    /**
     * Runs main-looper tasks due within the next ms milliseconds of clock time, 100 by default.
     * Posted UI updates and short delayed tasks have therefore happened before the next assertion.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun text(a: Activity, id: Int) = a.v<TextView>(id).text.toString()
    private fun tap(a: Activity, id: Int) = a.v<View>(id).performClick().also { idle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun open() {
        // setup() takes ScanActivity through create, start, resume and visible. The following idle
        // lets its first scan list the pen row.
        scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        idle()
    }

    /**
     * The i-th child of the list with id lst, which is the pen list on the scan screen and the run
     * list on the data-store screen. getChildAt counts only rows currently laid out.
     */
    private fun row(list: Activity = scan, i: Int = 0): View = list.v<ListView>(DR.id.lst).getChildAt(i)!!
    private fun tapRow(id: Int) = row().v<View>(id).performClick().also { idle() }
    /**
     * Clicking the pen row itself starts the connection. The command buttons inside it are reached
     * with tapRow.
     */
    private fun connect() = row().performClick().also { idle() }

    /** The last activity [a] started of type [type], or null. */
    private fun started(a: Activity, type: Class<*>) =
        generateSequence { shadowOf(a).nextStartedActivity }.toList().lastOrNull { it.component?.className == type.name }

    /**
     * Robolectric records a started activity without launching it, so the intent is built into a
     * real DrawActivity here and set up.
     */
    private fun draw(intent: Intent?) = Robolectric.buildActivity(DrawActivity::class.java, intent).setup().get().also { idle() }
    /**
     * Taps the draw title and builds DrawActivity from the intent it started. started drains the
     * scan activity's queue of started intents, so a later check sees only newer starts.
     */
    private fun openDraw(): DrawActivity {
        tap(scan, DR.id.title_draw)
        return draw(started(scan, DrawActivity::class.java)!!)
    }

    /**
     * Builds n points of one stroke on a page, with x stepping from 10 and y fixed at 20 and width
     * 0.5. The first point is flagged as stroke start and the last as end. For example, stroke(5,
     * 4) gives points at x 10 to 13 on page 5, start at i 0 and end at i 3.
     */
    private fun stroke(page: Long, n: Int = 3) = (0 until n).map { i ->
        PointData().apply {
            setX(10f + i); setY(20f); setLinewidth(0.5f)
            page_id = page; isStroke_start = i == 0; isStroke_end = i == n - 1
        }
    }

    /**
     * Writes a 3000-byte zero-filled file into the pen's firmware folder. The file name is what
     * the demo reports as the version found, as the check after BP-0600.zip shows.
     */
    private fun firmwareZip(name: String) = File(pen.filesDir, "firmware").apply { mkdirs() }.resolve(name).apply { writeBytes(ByteArray(3000)) }

    // Jobs

    @Test
    fun scanListsThePenOnOpeningAndByHand() {
        open()
        // Opening lists the pen without any tap. The row's command buttons stay hidden until a
        // connection is made.
        assertEquals("BPen-0001", row().v<TextView>(DR.id.tx_name).text)
        assertEquals("00:11:22:33:44:55", row().v<TextView>(DR.id.tx_mac).text)
        assertEquals(View.GONE, row().v<View>(DR.id.btn_sleeptime).visibility)

        // The scan title toggles. The first tap starts scanning and shows the progress bar, and
        // the second stops it. The list still holds one row, so rescanning does not add the pen
        // twice.
        tap(scan, DR.id.title_scan)
        assertEquals("结束扫描", text(scan, DR.id.title_scan))
        assertEquals(View.VISIBLE, scan.v<View>(DR.id.prb_scan).visibility)
        assertEquals("启动扫描", toast())
        assertEquals(1, scan.v<ListView>(DR.id.lst).childCount)
        assertEquals("BPen-0001", row().v<TextView>(DR.id.tx_name).text)

        tap(scan, DR.id.title_scan)
        assertEquals("扫描设备", text(scan, DR.id.title_scan))
        assertEquals(View.GONE, scan.v<View>(DR.id.prb_scan).visibility)
        assertEquals("停止扫描", toast())
    }

    @Test
    fun connectThenDisconnect() {
        open()
        // Battery is set before connecting, so 64 is what the connect reports to the label.
        pen.battery = 64
        connect()
        assertEquals("已连接智能笔:name:BPen-0001mac00:11:22:33:44:55", text(scan, DR.id.title_text))
        assertEquals("电量:64", text(scan, DR.id.txt_pow))
        assertEquals("固件版本:BP-0520", text(scan, DR.id.txt_gujian))
        // Once connected the row shows six command buttons, while the file-based OTA button stays
        // hidden.
        for (id in listOf(DR.id.btn_sleeptime, DR.id.btn_askPenToUpdateRemining, DR.id.btn_startuploaddata,
            DR.id.btn_finishbatchdata, DR.id.btn_checkversion, DR.id.btn_otaupdate)) {
            assertEquals(View.VISIBLE, row().v<View>(id).visibility)
        }
        assertEquals(View.GONE, row().v<View>(DR.id.btn_otabyfile).visibility)

        // Disconnecting resets the label, BiBiCommand no longer reports a connection, and the
        // row's buttons hide again.
        tap(scan, DR.id.title_discon)
        assertEquals("断开连接", toast())
        assertEquals("未连接智能笔", text(scan, DR.id.title_text))
        assertFalse(BiBiCommand.isConnect(scan))
        assertEquals(View.GONE, row().v<View>(DR.id.btn_sleeptime).visibility)
    }

    @Test
    fun modeFollowsThePenAndTheRadioButtons() {
        open()
        // With the pen in mode 1 the batch button is checked on connect. Points delivered while no
        // draw screen is open are all buffered, three in recies_data, and DrawActivity is started.
        pen.mode = 1
        connect()
        assertTrue(scan.v<RadioButton>(DR.id.rbtn_batchtime).isChecked)
        pen.deliverPoints(stroke(2))
        idle()
        assertTrue(started(scan, DrawActivity::class.java) != null)
        assertEquals(3, ScanActivity.recies_data.size)

        // Each radio button sets the pen's mode, 0 for real time and 1 for batch, and toasts the
        // new mode.
        tap(scan, DR.id.rbtn_realtime)
        assertEquals(0, pen.mode)
        assertEquals("现在是实时模式 ", toast())
        tap(scan, DR.id.rbtn_batchtime)
        assertEquals(1, pen.mode)
        assertEquals("现在是非实时模式 ", toast())
    }

    @Test
    fun liveStrokesAreDrawnWithTheChosenWidthAndColourAndBattery() {
        open()
        val draw = openDraw()
        // The draw screen was opened before connecting, yet it too shows the battery reported on
        // connect.
        pen.battery = 57
        connect()
        assertEquals("电量:57", text(draw, DR.id.txt_pow))

        // Line width 3 and a colour are chosen before writing. The colour is only checked to be
        // one of six and the same for every stroke.
        tap(draw, DR.id.rbtn_line_3)
        tap(draw, DR.id.title_color)
        // With the draw screen open, four points on page 5 go straight to its views instead of
        // recies_data, and no further DrawActivity is started.
        pen.deliverPoints(stroke(5, 4))
        idle()
        assertEquals("页码:5", text(draw, DR.id.txt_pageno))
        assertTrue(ScanActivity.recies_data.isEmpty())
        // 3 points (the stroke end is not drawn) into each of the two views
        assertNull(started(scan, DrawActivity::class.java))
        // Stroke widths may differ between points, but every one is at least the chosen 3 and at
        // least one is exactly 3.
        val drawn = strokes()
        assertEquals(6, drawn.size)
        val colors = setOf(Color.BLUE, Color.GREEN, Color.RED, Color.BLACK, Color.YELLOW, Color.GRAY)
        assertEquals(1, drawn.map { it.color }.distinct().size)
        assertTrue(drawn[0].color in colors)
        assertTrue(drawn.any { it.width == 3f })
        assertTrue(drawn.all { it.width >= 3f })
    }

    @Test
    fun rendererSwitchAndClear() {
        open()
        val draw = openDraw()
        connect()
        pen.deliverPoints(stroke(1))
        idle()
        // dv_draw, the renderer shown first, is hidden when the normal renderer is chosen, and
        // dv_normaldraw is shown instead.
        val sdk = draw.v<View>(DR.id.dv_draw)
        val normal = draw.v<View>(DR.id.dv_normaldraw)
        assertEquals(View.VISIBLE, sdk.visibility)
        tap(draw, DR.id.rbtn_normaldraw)
        assertEquals(View.GONE, sdk.visibility)
        assertEquals(View.VISIBLE, normal.visibility)

        // pages counts drawBitmap calls, so drawing the normal view once after a stroke paints one
        // page bitmap.
        StrokeCanvas.pages = 0
        normal.draw(Canvas())
        assertEquals(1, StrokeCanvas.pages)
        // Clearing asks for confirmation first. After confirming, the dialog closes, dv_draw is
        // visible again, and neither view paints a bitmap, so pages stays at 1.
        tap(draw, DR.id.title_clean)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定清除数据？", dialog.v<TextView>(DR.id.dialogtitle).text)
        dialog.v<View>(DR.id.dialogsure).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, sdk.visibility)
        normal.draw(Canvas())
        sdk.draw(Canvas())
        assertEquals(1, StrokeCanvas.pages)
    }

    @Test
    fun returningToAnEarlierPageRedrawsIt() {
        open()
        val draw = openDraw()
        connect()
        // Two three-point strokes on pages 1 and 2, each with its end point undrawn, put 2 points
        // into each of two views per stroke: 8 in all, all on the main thread.
        pen.deliverPoints(stroke(1))
        pen.deliverPoints(stroke(2))
        idle()
        assertTrue(strokes(false).isEmpty())
        assertEquals(8, strokes().size)
        // Page 1 again after page 2 gives 8 earlier strokes, 4 live ones and 2 redrawn, 14 in all.
        // strokes(false) stays empty, so the redraw does not run on a worker thread.
        pen.deliverPoints(stroke(1))
        idle()
        assertEquals("页码:1", text(draw, DR.id.txt_pageno))
        // the 2 live points in each view, and page 1's 2 recorded points redrawn at once on the UI thread
        assertEquals(14, strokes().size)
        assertTrue(strokes(false).isEmpty())
    }

    @Test
    fun offlineNotesSyncAndRemainingData() {
        open()
        // 200 points delivered before connecting are kept on the pen as stored data. They report
        // 0.2% used, just as the 100 in the next test report 0.1%.
        pen.deliverPoints(stroke(7, 200))
        val draw = openDraw()
        connect()
        tapRow(DR.id.btn_askPenToUpdateRemining)
        assertEquals("已使用  0.2%", toast())

        // Uploading sends the stored points to the open draw screen, whose label then shows page
        // 7. 199 of the 200 land in store_data, and the usage drops to 0.0%.
        tapRow(DR.id.btn_startuploaddata)
        assertEquals("页码:7", text(draw, DR.id.txt_pageno))
        assertEquals(199, ScanActivity.store_data.size)
        tapRow(DR.id.btn_askPenToUpdateRemining)
        assertEquals("已使用  0.0%", toast())
    }

    @Test
    fun deleteRemovesOnlySyncedData() {
        open()
        pen.deliverPoints(stroke(7, 100))
        connect()
        // Finishing batch data before any upload leaves all 100 stored points on the pen. After an
        // upload the same command empties it.
        tapRow(DR.id.btn_finishbatchdata)
        tapRow(DR.id.btn_askPenToUpdateRemining)
        assertEquals("已使用  0.1%", toast())
        assertEquals(100, pen.stored.size)

        tapRow(DR.id.btn_startuploaddata)
        tapRow(DR.id.btn_finishbatchdata)
        assertTrue(pen.stored.isEmpty())
    }

    @Test
    fun sleepTimeIsSentFromTheDialog() {
        open()
        connect()
        // On confirm, the dialog sends the typed minutes to the pen. On cancel, the dialog closes
        // without sending, so the earlier 15 stays.
        tapRow(DR.id.btn_sleeptime)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("请输入休眠时间(单位:分)", dialog.v<TextView>(DR.id.dialogtitle).text)
        dialog.v<EditText>(DR.id.edt_detail).setText("15")
        dialog.v<View>(DR.id.dialogsure).performClick()
        assertEquals(15, pen.sleeptime)
        assertFalse(dialog.isShowing)

        tapRow(DR.id.btn_sleeptime)
        ShadowDialog.getLatestDialog().apply {
            v<EditText>(DR.id.edt_detail).setText("30")
            v<View>(DR.id.dialogcancle).performClick()
        }
        assertEquals(15, pen.sleeptime)
    }

    @Test
    fun sleepTimeNeedsFirmware512() {
        open()
        // BP-0511 is below 512, so the tap only toasts. The latest dialog is still the one from
        // before, which shows no sleep-time dialog opened.
        pen.firmware = "BP-0511"
        connect()
        val before = ShadowDialog.getLatestDialog()
        tapRow(DR.id.btn_sleeptime)
        assertEquals("休眠时间设置需要智能笔固件版本号512以上", toast())
        assertTrue(ShadowDialog.getLatestDialog() === before)
    }

    @Test
    fun flashLightsThePen() {
        open()
        connect()
        // One tap on the flash title counts one flash on the pen.
        tap(scan, DR.id.title_flash)
        assertEquals(1, pen.flashes)
    }

    @Test
    fun firmwareCheckShowsANewerVersionOrFails() {
        open()
        connect()
        // With no zip in the firmware folder the version request fails. With BP-0600.zip present,
        // the toast gives that version and the file's URI.
        tapRow(DR.id.btn_checkversion)
        assertEquals("请求固件版本号失败 ", toast())

        val zip = firmwareZip("BP-0600.zip")
        tapRow(DR.id.btn_checkversion)
        assertEquals("固件版本 BP-0600  " + zip.toURI(), toast())
    }

    @Test
    fun otaDownloadsThenReportsDfuProgress() {
        open()
        connect()
        // Without a zip the download fails. With one, it is copied whole, 3000 bytes, into
        // FileUtil.FOLD_PATH, the label reports success, and DfuService is started.
        tapRow(DR.id.btn_otaupdate)
        assertEquals("固件下载失败  ", toast())

        firmwareZip("BP-0600.zip")
        tapRow(DR.id.btn_otaupdate)
        assertEquals("固件下载成功  ", toast())
        assertEquals("固件下载成功  ", text(scan, DR.id.title_text))
        assertEquals(3000L, File(FileUtil.FOLD_PATH, "BP-0600.zip").length())
        val app = RuntimeEnvironment.getApplication()
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == DfuService::class.java.name })

        // Sends DFU progress as a local broadcast in the form DfuBaseService uses, carrying the
        // pen's address and a percentage, then idles so the scan label updates.
        fun progress(p: Int) = LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(DfuBaseService.BROADCAST_PROGRESS)
            .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "00:11:22:33:44:55").putExtra(DfuBaseService.EXTRA_DATA, p)).also { idle() }
        progress(40)
        assertEquals("固件升级中  40%", text(scan, DR.id.title_text))
        // PROGRESS_COMPLETED sets the label back to not connected, with a trailing space.
        progress(DfuBaseService.PROGRESS_COMPLETED)
        assertEquals("未连接智能笔 ", text(scan, DR.id.title_text))
    }

    @Test
    fun recordStopExportAndReplayARun() {
        open()
        val draw = openDraw()
        connect()
        // Recording starts, two strokes on pages 3 and 4 are cached, and stopping toasts a path
        // under FOLD_PATH whose file name begins with store_.
        tap(scan, DR.id.title_openstore)
        assertEquals("启动成功，数据开始缓存", toast())
        pen.deliverPoints(stroke(3))
        pen.deliverPoints(stroke(4))
        idle()
        tap(scan, DR.id.title_closestore)
        assertTrue(toast().startsWith("数据缓存关闭，路径： " + FileUtil.FOLD_PATH + "/store_"))

        // Export starts DataStoreActivity, built here from its intent. Its rows follow the
        // recorded strokes in order, page 3 then page 4, each with a running index.
        tap(scan, DR.id.title_dataout)
        assertEquals("导出成功", toast())
        val store = Robolectric.buildActivity(DataStoreActivity::class.java, started(scan, DataStoreActivity::class.java)!!).setup().get()
        idle()
        assertEquals("0_3_0", row(store, 0).v<TextView>(DR.id.tx_name).text)
        assertEquals("0_4_1", row(store, 1).v<TextView>(DR.id.tx_name).text)

        assertEquals("页码:4", text(draw, DR.id.txt_pageno))
        StrokeCanvas.strokes.clear()
        // Clicking a run starts DrawActivity for replay. 3000 ms of looper time lets the replay
        // reach the open draw screen, whose label then shows page 3.
        row(store, 0).performClick()
        assertTrue(started(store, DrawActivity::class.java) != null)
        idle(3000)
        assertEquals("页码:3", text(draw, DR.id.txt_pageno))
        // the run's 2 points in each view, and page 3's 2 recorded points redrawn on returning to it
        assertEquals(6, strokes().size)
    }

    // Rules and error paths

    @Test
    fun bluetoothOffAsksToSwitchItOnThenScans() {
        // With Bluetooth off, opening lists nothing and asks to switch it on. Confirming enables
        // it, and the scan then lists the pen.
        adapter.setEnabled(false)
        open()
        assertEquals(0, scan.v<ListView>(DR.id.lst).childCount)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("手机蓝牙未打开，是否打开蓝牙？", dialog.v<TextView>(DR.id.dialogtitle).text)
        dialog.v<View>(DR.id.dialogsure).performClick()
        idle()
        assertEquals("BPen-0001", row().v<TextView>(DR.id.tx_name).text)
    }

    @Test
    fun connectingToAPenGoneShowsTheFailure() {
        open()
        // Emptying the bonded devices after the pen is listed makes the connect fail with a
        // disconnect toast. The screen stays not connected and the buttons hidden.
        adapter.setBondedDevices(emptySet())
        connect()
        assertEquals("蓝牙断开 257 0", toast())
        assertEquals("未连接智能笔", text(scan, DR.id.title_text))
        assertEquals(View.GONE, row().v<View>(DR.id.btn_sleeptime).visibility)
    }

    @Test
    fun aPenBoundToAnotherPhoneIsDisconnected() {
        open()
        connect()
        // The pen reports that it is bound to another phone ending in 8888. The demo toasts that
        // number and drops the connection.
        pen.tell { it.notifyBoundMobile("8888") }
        idle()
        assertEquals("连接失败，笔已经被尾号是8888的手机绑定了。", toast())
        assertFalse(BiBiCommand.isConnect(scan))
    }

    @Test
    fun recordAndExportFailures() {
        open()
        // Export before any recording fails and starts no DataStoreActivity. Pointing FOLD_PATH at
        // a folder that does not exist makes starting a recording fail too, and export still
        // fails.
        tap(scan, DR.id.title_dataout)
        assertEquals("导出失败，文件路径或文件未找到", toast())
        assertNull(started(scan, DataStoreActivity::class.java))

        FileUtil.FOLD_PATH = FileUtil.FOLD_PATH + "/missing"
        tap(scan, DR.id.title_openstore)
        assertEquals("启动失败，文件路径或文件未找到", toast())
        tap(scan, DR.id.title_dataout)
        assertEquals("导出失败，文件路径或文件未找到", toast())
    }
}
