/*
 * Runs the app's pen and practice screens end to end under Robolectric, against a simulated pen
 * and the local backend. The top-level helpers bind the pen service, grant what the scan checks,
 * connect to a fixed address and push synthetic strokes into the running service. settle moves the
 * main looper's clock forward in 300 ms steps until a condition holds or 20 s pass. Each test
 * builds activities in the order a user reaches them and hands each started intent to the next
 * screen. The pen view model and AppManager's activity list keep their state from one test to the
 * next.
 */
package com.quamezo.shuxieapp

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.dalrilor.bpen.command.BiBiCommand
import com.dalrilor.bpen.model.Pen
import com.dalrilor.bpen.model.PointData
import com.dalrilor.bpen.service.BluetoothLEService
import com.quamezo.shuxieapp.activity.ConnectToPenActivity
import com.quamezo.shuxieapp.activity.ControlPenActivity
import com.quamezo.shuxieapp.activity.FreePractiseInputActivity
import com.quamezo.shuxieapp.activity.IdiomWritingActivity
import com.quamezo.shuxieapp.activity.SectionScoreActivity
import com.quamezo.shuxieapp.activity.StrangeWordPractiseActivity
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.activity.SyncStrangeActivity
import com.quamezo.shuxieapp.activity.SyncStrangeGradeActivity
import com.quamezo.shuxieapp.activity.SystemPracticeActivity
import com.quamezo.shuxieapp.activity.VideoPlayActivity
import com.quamezo.shuxieapp.databinding.ListItemConnectingPensBinding
import com.quamezo.shuxieapp.databinding.ListItemPensBinding
import com.quamezo.shuxieapp.databinding.ListItemSectionScoreBinding
import com.quamezo.shuxieapp.databinding.ListItemSingleWordBinding
import com.quamezo.shuxieapp.databinding.ListItemWordHistoryBinding
import com.quamezo.shuxieapp.databinding.ListStrangeGradeBinding
import com.quamezo.shuxieapp.databinding.ListItemSystemPractiseBinding
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.dialog.StrangeScoreGradeDialog
import com.quamezo.shuxieapp.fragment.SectionScoreFragment
import com.quamezo.shuxieapp.model.PenConnectStateModel
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.model.toTrackPointDataModel
import com.quamezo.shuxieapp.utils.AppManager
import com.quamezo.shuxieapp.utils.SPUtils
import com.quamezo.shuxieapp.viewmodel.AbstractPenViewModel
import com.quamezo.shuxieapp.viewmodel.PenViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs the main looper's clock on while waiting, so the app's delays and timers come due. */
fun settle(condition: () -> Boolean) = waitUntil(20_000) {
    // The clock moves forward before each check, so posted delays and timers become due. waitUntil
    // also sleeps 20 ms of real time per round, which gives the backend's threads time to answer.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    condition()
}

fun pen(): PenViewModel {
    val app = RuntimeEnvironment.getApplication()
    // The application is cast to a ViewModelStoreOwner, so every call reads the same app-wide
    // store and gets back the one PenViewModel that the activities also use.
    return ViewModelProvider(app as ViewModelStoreOwner, ViewModelProvider.AndroidViewModelFactory(app as Application))[PenViewModel::class.java]
}

/** The stand-in pen bound to the app's pen view model (as the app registers it at start), the permissions and location the scan asks for granted. */
fun penAround() {
    val app = RuntimeEnvironment.getApplication()
    bindStandInPen()
    pen().onCreate(ProcessLifecycleOwner.get()) // binds again, now that the stand-in is registered
    // The permission list comes from AbstractPenViewModel itself, so the grant always matches what
    // the scan checks.
    shadowOf(app).grantPermissions(*AbstractPenViewModel.permissions)
    // The GPS provider is switched on because the scan also needs location to be enabled.
    shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    // running is nullable until the service starts. A non-null delegate shows the service is
    // attached, and only then can a scan or a connect succeed.
    settle { BluetoothLEService.running?.delegate != null }
}

fun connectedPen(): PenViewModel {
    penAround()
    // Connects straight to the fixed address; theSavedPenConnectsByItself expects this same
    // address from the bonded device. The helper returns only after the shared view model reports
    // Connected.
    BiBiCommand.connect(RuntimeEnvironment.getApplication(), "00:11:22:33:44:55", false)
    settle { pen().connectedState.value == PenConnectStateModel.Connected }
    return pen()
}

/** One straight stroke across the middle of the cell centred on (cx, cy) mm. */
fun stroke(page: Long, cx: Float, cy: Float): List<PointData> = (0..12).map { i ->
    PointData().apply {
        setPage_id(page)
        setX(cx - 6 + i)
        setY(cy)
        setLinewidth(1f)
        setStroke_start(i == 0)
        setStroke_end(i == 12)
        setTime_stamp(i * 10)
    }
}

/**
 * Hands the points to the running service as if the pen had sent them, so penAround or
 * connectedPen must have run first.
 */
fun write(points: List<PointData>) = BluetoothLEService.running.deliverPoints(points)

@RunWith(RobolectricTestRunner::class)
class PenPracticeJobsTest {
    @Test
    fun bluetoothSwitchScanAndConnectAPen() {
        penAround()
        val activity = Robolectric.buildActivity(ConnectToPenActivity::class.java).setup().get()
        val vb = activity.viewBinding
        // Waits for two things: the switch to become usable once the adapter state is known, and
        // the first scan result to be bound in the list.
        settle { vb.bluetoothSwitch.isEnabled && vb.moreRv.findViewHolderForAdapterPosition(0) != null }
        assertTrue(vb.bluetoothSwitch.isChecked)
        val found = ListItemPensBinding.bind(vb.moreRv.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("BPen-0001", found.name.text.toString())
        // A successful connect shows the row in the connected list, shows a toast and saves the
        // pen to preferences.
        found.connect.performClick()
        settle { vb.connectedRv.findViewHolderForAdapterPosition(0)?.let { ListItemConnectingPensBinding.bind(it.itemView).status.text == "已连接" } == true }
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        assertTrue(SPUtils.isSavedPen(pen().connectedPen!!))

        // Turning the switch off disables the adapter. The screen then shows the open-Bluetooth
        // prompt and the shared view model falls back to DisConnect.
        vb.bluetoothSwitch.performClick()
        settle { vb.pleaseOpenBluetooth.visibility == View.VISIBLE }
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled)
        assertEquals(PenConnectStateModel.DisConnect, pen().connectedState.value)
    }

    @Test
    fun theSavedPenConnectsByItself() {
        penAround()
        // Only saves the first bonded pen; no click follows. Opening the screen is enough to
        // connect to it, which is checked through the connected device's address.
        SPUtils.savePen(Pen(BluetoothAdapter.getDefaultAdapter().bondedDevices.first(), 0))
        Robolectric.buildActivity(ConnectToPenActivity::class.java).setup()
        settle { pen().connectedState.value == PenConnectStateModel.Connected }
        assertEquals("00:11:22:33:44:55", BiBiCommand.getConnectedDevice())
    }

    @Test
    fun theNotConnectedDialogLeadsToThePenScreen() {
        penAround()
        // The pen is around but not connected, so the screen opens the not-connected dialog.
        // last() picks the newest one, because dialogs from earlier tests stay in the shadow's
        // list.
        val activity = Robolectric.buildActivity(IdiomWritingActivity::class.java, Intent().putExtra("type", 0)).setup().get()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<BaseDialog>().last()
        assertEquals("暂未连接智能笔", dialog.viewBinding.title.text.toString())
        dialog.viewBinding.confirm.performClick()
        assertEquals(ConnectToPenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWordWrittenOnAPrintedPageOpensItsPractice() {
        // Reading the server forces Backend to start it and set the backend URL before any app
        // request.
        Backend.server
        Backend.logIn("13800020001")
        val pen = connectedPen()
        // The word map comes from the backend. Without it, a stroke's page and position cannot be
        // matched to a word.
        settle { pen.getWordMap().isNotEmpty() }
        // Robolectric keeps the app's objects across tests: forget the writing screens earlier tests left open, as a new process would.
        (AppManager::class.java.getDeclaredField("activityList").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        val top = Robolectric.buildActivity(SystemPracticeActivity::class.java).setup().get()
        write(stroke(131069581, 55f, 110f)) // 人, row 3, cell 2 of 天地人
        // peek leaves the intent in place, so nextStartedActivity on the next line still gets it.
        settle { shadowOf(top).peekNextStartedActivity() != null }
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(StrangeWordPractiseWritingActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("fromAuto", false))
        assertEquals("sync", intent.getStringExtra("type"))
        assertEquals(-1, intent.getIntExtra("index", 0))
        assertEquals(101, intent.getParcelableExtra<SectionModel>("data")!!.id)

        val writing = Robolectric.buildActivity(StrangeWordPractiseWritingActivity::class.java, intent).setup().get()
        // The auto-opened screen lands on the written word. The 13 points of the stroke end up in
        // writeTrace[1], and the pen's cache is then empty because the points were handed over.
        assertEquals("人", writing.currentModel!!.content)
        settle { writing.currentModel!!.writeTrace[1].size == 13 }
        assertTrue(pen.cacheData.isEmpty())
    }

    @Test
    fun systemPracticeFromCourseToWriting() {
        Backend.server
        Backend.logIn("13800020002")
        connectedPen()
        val system = Robolectric.buildActivity(SystemPracticeActivity::class.java).setup().get()
        // Opens the pen control screen. Its intent is then fed to a real ControlPenActivity, so
        // the course list loads from the backend.
        system.viewBinding.kongbi.performClick()
        val control = Robolectric.buildActivity(ControlPenActivity::class.java, shadowOf(system).nextStartedActivity).setup().get()
        settle { control.viewBinding.rv.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, control.viewBinding.rv.adapter!!.itemCount)
        val first = ListItemSystemPractiseBinding.bind(control.viewBinding.rv.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("横的练习", first.content.text.toString())
        first.start.performClick()

        val words = Robolectric.buildActivity(StrangeWordPractiseActivity::class.java, shadowOf(control).nextStartedActivity).setup().get()
        assertEquals("一", words.viewBinding.tvWord.text.toString())
        // The play and start buttons each start a different activity; the intents are read back in
        // order.
        words.viewBinding.play.performClick()
        val video = shadowOf(words).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, video.component!!.className)
        words.viewBinding.start.performClick()
        val writing = shadowOf(words).nextStartedActivity
        assertEquals(StrangeWordPractiseWritingActivity::class.java.name, writing.component!!.className)
        assertEquals("system", writing.getStringExtra("type"))
        assertEquals(0, writing.getIntExtra("index", -1))
        assertEquals("一", writing.getParcelableExtra<SectionContentModel>("contentModel")!!.content)
    }

    @Test
    @Config(qualifiers = "h800dp") // room below the word for its history list (the default screen leaves it 0 high)
    fun syncPracticeFromGradeToTheChapterReport() {
        Backend.server
        val token = Backend.logIn("13800020004")
        connectedPen()
        // Builds the track with the same conversion the app uses before uploading.
        val track = stroke(131069581, 55f, 50f).toTrackPointDataModel("sync", 101, "天", "sync").track!!
        // Posting the work directly gives the backend a scored attempt for the first word of
        // section 101. best is the score text the screens must show for it.
        val best = Backend.post("api/v1.work_item_create", "type" to "sync", "item_id" to "101", "cat" to "sync", "content" to "天", "track" to track, token = token)!!
            .asJsonObject["score_text"].asString
        val grades = Robolectric.buildActivity(SyncStrangeActivity::class.java).setup().get()
        settle { grades.viewBinding.rv.findViewHolderForAdapterPosition(0) != null }
        grades.viewBinding.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val grade = Robolectric.buildActivity(SyncStrangeGradeActivity::class.java, shadowOf(grades).nextStartedActivity).setup().get()
        fun chapter() = grade.viewBinding.rv.findViewHolderForAdapterPosition(0)?.let { ListStrangeGradeBinding.bind(it.itemView) }
        fun word(i: Int) = chapter()?.contentRv?.findViewHolderForAdapterPosition(i)?.let { ListItemSingleWordBinding.bind(it.itemView) }
        // Waits until the first word shows that score and the second word is bound. The second
        // word has no attempt, so its score stays hidden.
        settle { word(0)?.score?.text?.toString() == best && word(1) != null }
        assertEquals("识字1", chapter()!!.title.text.toString())
        assertFalse(word(1)!!.score.isVisible)
        word(0)!!.root.performClick()
        val writing = shadowOf(grade).nextStartedActivity
        assertEquals("sync", writing.getStringExtra("type"))
        assertEquals("天", writing.getParcelableExtra<SectionContentModel>("contentModel")!!.content)

        // The chapter's start button opens the word list. Its history holds exactly the one posted
        // attempt, with the same score.
        chapter()!!.start.performClick()
        val words = Robolectric.buildActivity(StrangeWordPractiseActivity::class.java, shadowOf(grade).nextStartedActivity).setup().get()
        settle { words.viewBinding.historyRv.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, words.viewBinding.historyRv.adapter!!.itemCount)
        assertEquals(best, ListItemWordHistoryBinding.bind(words.viewBinding.historyRv.findViewHolderForAdapterPosition(0)!!.itemView).tvScore.text.toString())

        // The score button opens the grade dialog, and confirming it starts the chapter report.
        grade.viewBinding.score.performClick()
        (ShadowDialog.getLatestDialog() as StrangeScoreGradeDialog).viewBinding.confirm.performClick()
        val report = Robolectric.buildActivity(SectionScoreActivity::class.java, shadowOf(grade).nextStartedActivity).setup().get()
        assertEquals(3, report.viewBinding.viewPager.adapter!!.count)
        // Reads the same section detail from the backend, so the report's time and completion
        // fields can be compared with the raw values.
        val detail = Backend.post("api/v1.sync", "id" to "101", token = token)!!.asJsonObject
        fun page() = report.supportFragmentManager.fragments.filterIsInstance<SectionScoreFragment>().first()
        settle { page().viewBinding.time.text.toString() == detail["lian_xi_shi_jian"].asString }
        assertEquals(detail["wan_cheng_cheng_du_x"].asString, page().viewBinding.percent.text.toString())

        val rows = page().viewBinding.rv
        fun top(holder: RecyclerView.ViewHolder?) = holder?.let { ListItemSectionScoreBinding.bind(it.itemView).word1.list }
        settle { top(rows.findViewHolderForAdapterPosition(0))?.isNotEmpty() == true } // 天's writing
        val row = rows.findViewHolderForAdapterPosition(0)!!
        @Suppress("UNCHECKED_CAST")
        (rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(row, 1) // the row reused for 人, not written
        assertTrue(top(row)!!.isEmpty())
    }

    @Test
    fun freePracticeTurnsTypedTextIntoWriting() {
        Backend.server
        Backend.logIn("13800020003")
        connectedPen()
        val activity = Robolectric.buildActivity(FreePractiseInputActivity::class.java).setup().get()
        // Empty input and input with no Chinese characters each give a toast and start nothing.
        activity.viewBinding.start.performClick()
        settle { ShadowToast.getTextOfLatestToast() == "请输入内容" }
        activity.viewBinding.et.setText("abc")
        activity.viewBinding.start.performClick()
        settle { ShadowToast.getTextOfLatestToast() == "请输入要练习的汉字" }
        assertNull(shadowOf(activity).nextStartedActivity)

        // Each character becomes its own content entry, and the first one is passed as the content
        // model to write first.
        activity.viewBinding.et.setText("天地")
        activity.viewBinding.start.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val writing = shadowOf(activity).nextStartedActivity
        assertEquals("free", writing.getStringExtra("type"))
        assertEquals(listOf("天", "地"), writing.getParcelableExtra<SectionModel>("data")!!.content!!.map { it.content })
        assertEquals("天", writing.getParcelableExtra<SectionContentModel>("contentModel")!!.content)
    }

    @Test
    fun aStrokeBecomesATrackForItsWork() {
        val model = stroke(131069580, 30f, 50f).toTrackPointDataModel("game", 301, "意", "idiom", "42")
        assertEquals("42", model.work_id)
        assertNull(model.update_id)
        // The track is a JSON array with one entry per point. The fifth argument ends up as
        // work_id, while update_id stays null.
        assertEquals(13, com.google.gson.JsonParser.parseString(model.track).asJsonArray.size())
    }
}
