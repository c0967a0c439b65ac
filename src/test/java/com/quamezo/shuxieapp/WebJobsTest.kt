/*
 * Tests the web screen and the JSAction bridge that the page's script calls. Each test opens
 * WebActivity with a path extra and gets the object registered as "android" on its WebView through
 * the shadow. It then calls bridge methods as the page would and checks the loaded URL, the
 * evaluated JavaScript, toasts, dialogs and started intents. started and toast poll the main
 * looper through waitUntil, because many bridge calls answer only after a backend round trip or a
 * posted task. Tests that need data start Backend and log in with their own number. Several tests
 * follow an intent into the next screen to check that it opens as asked.
 */
package com.quamezo.shuxieapp

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.dalrilor.bpen.model.Pen
import com.google.gson.JsonObject
import com.quamezo.shuxieapp.activity.IdiomWritingActivity
import com.quamezo.shuxieapp.activity.LoginActivity
import com.quamezo.shuxieapp.activity.PersonalInfoActivity
import com.quamezo.shuxieapp.activity.StrangeWordPractiseActivity
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.activity.VideoPlayActivity
import com.quamezo.shuxieapp.activity.WebActivity
import com.quamezo.shuxieapp.fragment.HomeFragment
import com.quamezo.shuxieapp.model.PenConnectStateModel
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.utils.JSAction
import com.quamezo.shuxieapp.viewmodel.SectionViewModel
import com.quamezo.shuxieapp.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup runs the activity up to resumed. The controller is returned so a test can destroy the
     * screen itself.
     */
    private fun openWeb(path: String): ActivityController<WebActivity> =
        Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("path", path)).setup()

    /**
     * The WebView sits inside the AgentWeb wrapper held by the binding's webview.
     */
    private val WebActivity.webView: WebView get() = viewBinding.webview.mAgentWeb.webCreator.webView

    /** The page's "android" object, as the page's script reaches it. */
    private val WebActivity.android: JSAction get() = shadowOf(webView).getJavascriptInterface("android") as JSAction

    /**
     * Waits up to waitUntil's default 10 s for a started activity and consumes it, so the next
     * call sees only later starts.
     */
    private fun started(activity: Activity): Intent {
        var intent: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /**
     * The toast text is a CharSequence, so it is turned into a String before comparing.
     */
    private fun toast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast()?.toString() == text }

    /**
     * Connects through the web screen's own view model with the first bonded device, then waits
     * for Connected.
     */
    private fun connectPen(activity: WebActivity) {
        penAround()
        activity.penViewModel.connectToPen(activity, Pen(BluetoothAdapter.getDefaultAdapter().bondedDevices.first(), 0))
        settle { activity.penViewModel.connectedState.value == PenConnectStateModel.Connected }
    }

    @Test
    fun webPageOpensOnTheWebHostAndBackWalksItsHistory() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val licence = login.viewBinding.licence as TextView
        (licence.text as Spanned).getSpans(0, licence.text.length, ClickableSpan::class.java).single().onClick(licence)
        val web = Robolectric.buildActivity(WebActivity::class.java, started(login)).setup().get()
        // The relative path from the login screen is resolved against the web host.
        assertEquals("https://web.example/#/pages/public/richtext?id=2", shadowOf(web.webView).lastLoadedUrl)
        // the page's links: the web view records them in its history
        shadowOf(web.webView).pushEntryToHistory("https://web.example/#/pages/public/richtext?id=2")
        shadowOf(web.webView).pushEntryToHistory("https://web.example/#/pages/public/richtext?id=1")
        // With history present, back steps back one page and the screen stays open. With none
        // left, back finishes it.
        web.onBackPressed()
        assertEquals("https://web.example/#/pages/public/richtext?id=2", web.webView.originalUrl)
        assertFalse(web.isFinishing)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun absoluteAddressIsLoadedAsGiven() {
        val web = openWeb("https://app-docs.example/#/pages/public/richtext?id=2").get()
        assertEquals("https://app-docs.example/#/pages/public/richtext?id=2", shadowOf(web.webView).lastLoadedUrl)
    }

    @Test
    fun pageReadsUserInfoAndToken() {
        Backend.server
        val token = Backend.logIn("13800040001")
        val web = openWeb("/pages/user/index").get()
        // loadUserInfo returns JSON whose token equals the one logIn stored, and getToken returns
        // the same value.
        assertEquals(token, JSONObject(web.android.loadUserInfo()).getString("token"))
        assertEquals(token, web.android.getToken())
    }

    @Test
    fun pageReadsTopHeightInDp() {
        val web = openWeb("/pages/index").get()
        val res = app.resources
        // The height is read from the system's status_bar_height dimension and must be non-zero
        // for the comparison to mean anything.
        val px = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
        assertTrue(px > 0)
        // getTopHeight reports pixels divided by density, cut to an Int; for example, 72 px at
        // density 3 gives 24.
        assertEquals("${(px / res.displayMetrics.density).toInt()}", JSONObject(web.android.getTopHeight()).getString("height"))
    }

    @Test
    fun pageBackOnItsFirstPageClosesTheScreen() {
        val web = openWeb("/pages/index").get()
        // On its first page the bridge's back closes the screen. Closing may be posted, so the
        // test waits for it.
        web.android.onBackPress()
        waitUntil { web.isFinishing }
    }

    @Test
    fun pageOpensPersonalInfo() {
        val web = openWeb("/pages/user/index").get()
        web.android.jumpUserInfo()
        assertEquals(PersonalInfoActivity::class.java.name, started(web).component!!.className)
    }

    @Test
    fun pageSavesItsImageToTheGallery() {
        // Grants the storage permissions the save path checks before writing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // A 4x4 PNG is sent as a base64 data URL without line breaks. The gallery row then shows a
        // .jpg name, the JPEG type and a path under DCIM.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val web = openWeb("/pages/activity/shareFriend/shareFriend").get()
        web.android.downLoadImage("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
        toast("保存成功")
        val columns = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.RELATIVE_PATH)
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0).endsWith(".jpg"))
            assertEquals("image/jpeg", it.getString(1))
            assertTrue(it.getString(2).startsWith("DCIM"))
        }
    }

    @Test
    fun pageOpensGameReviewWithTheBackendsLevel() {
        Backend.server
        Backend.logIn("13800040002")
        val web = openWeb("/pages/work/index").get()
        // For each level, jumpReview takes a JSON string with item_id and cat. The started game
        // screen carries huigu, the level's id and the backend's first item. Building that screen
        // checks that its title follows cat.
        for ((level, cat, title) in listOf(Triple(301 to "一心一意", "idiom", "成语闯关"), Triple(311 to "明天", "word", "词语闯关"))) {
            web.android.jumpReview("{\"item_id\":${level.first},\"cat\":\"$cat\"}")
            val intent = started(web)
            assertEquals(IdiomWritingActivity::class.java.name, intent.component!!.className)
            assertTrue(intent.getBooleanExtra("huigu", false))
            val model = intent.getParcelableExtra<SectionModel>("data")!!
            assertEquals(level.first, model.id)
            assertEquals(level.second, model.content!!.first().content)
            assertEquals(title, Robolectric.buildActivity(IdiomWritingActivity::class.java, intent).setup().get().title.toString())
        }
    }

    @Test
    fun reviewOfAMissingLevelShowsTheBackendsMessage() {
        Backend.server
        val web = openWeb("/pages/work/index").get()
        // Item 999 does not exist, so the backend's message appears as a toast and no screen
        // opens.
        web.android.jumpReview("{\"item_id\":999,\"cat\":\"idiom\"}")
        toast("关卡不存在")
        assertNull(shadowOf(web).nextStartedActivity)
    }

    @Test
    fun pageOpensSystemAndSyncPracticeWithThePen() {
        Backend.server
        Backend.logIn("13800040003")
        val web = openWeb("/pages/plan/detail").get()
        connectPen(web)
        // a chapter with no words yet, for this test only
        val system = Backend.data.getAsJsonArray("system")
        val empty = JsonObject().apply { addProperty("id", 299); addProperty("zi", "") }
        system.add(empty)
        try {
            // Each case opens the writing screen with the section's id. The first word comes as
            // the content model, and for the empty chapter the content model is null.
            for ((type, id, first) in listOf(Triple("system", 201, "一"), Triple("sync", 101, "天"), Triple("system", 299, null))) {
                web.android.jumpexpress("{\"type\":\"$type\",\"item_id\":$id}")
                val intent = started(web)
                assertEquals(StrangeWordPractiseWritingActivity::class.java.name, intent.component!!.className)
                assertEquals(type, intent.getStringExtra("type"))
                assertEquals(id, intent.getParcelableExtra<SectionModel>("data")!!.id)
                assertEquals(first, intent.getParcelableExtra<SectionContentModel>("contentModel")?.content)
            }
        } finally {
            system.remove(empty)
        }
    }

    @Test
    fun practiceFromAPageStopsWithoutPenOrSection() {
        Backend.server
        val web = openWeb("/pages/plan/detail").get()
        web.android.jumpexpress("{\"type\":\"system\",\"item_id\":201}")
        // With no pen connected, a dialog appears after the loading dialog closes, and nothing is
        // started.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && !web.loadingDialog!!.isShowing }
        assertNull(shadowOf(web).nextStartedActivity)
        web.android.jumpexpress("{\"type\":\"sync\",\"item_id\":999}")
        toast("章节不存在")
        // Text that is not JSON is ignored, with no new screen.
        web.android.jumpexpress("not json")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(web).nextStartedActivity)
    }

    @Test
    fun pageOpensIdiomOrWordGame() {
        val web = openWeb("/pages/game/index").get()
        web.android.jumpexpress("{\"type\":\"game\",\"cat\":\"idiom\"}")
        // The idiom category opens the game with type 0 and the word category with type 1.
        assertEquals(0, started(web).getIntExtra("type", -1))
        web.android.jumpexpress("{\"type\":\"game\",\"cat\":\"word\"}")
        val intent = started(web)
        assertEquals(IdiomWritingActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("type", -1))
    }

    @Test
    fun pageGoesToTheHomeScreen() {
        // The main screen is started on tab index 3, so the later check shows that the new intent
        // moves it back to home.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 3)).setup()
        val web = openWeb("/pages/order/success").get()
        web.android.jumpIndex()
        val intent = started(web)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // CLEAR_TOP is checked with a mask because other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        main.newIntent(intent) // the running main screen (singleTask) gets it
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.get().supportFragmentManager.findFragmentById(R.id.content) is HomeFragment)
        assertTrue(main.get().viewBinding.tabs.getChildAt(0).isSelected)
    }

    @Test
    fun weChatPayWithoutTheWeChatAppReportsNothingPaid() {
        val controller = openWeb("/pages/order/confirm_ke?type=huiyuan")
        val web = controller.get()
        val order = "{\"appid\":\"wx0\",\"partnerid\":\"1900000109\",\"prepayid\":\"wx201410272009395522657a690389285100\"," +
            "\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\",\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}"
        // The order is passed as a JSON string inside quotes, with inner quotes escaped. Without
        // the WeChat app the call ends quietly: no script runs, no toast appears and nothing
        // starts.
        web.android.wechatPay("\"" + order.replace("\"", "\\\"") + "\"")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(web.webView).lastEvaluatedJavascript)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(web).nextStartedActivity)
        controller.destroy()
    }

    @Test
    fun payAnswersOtherThanOkTellThePageNotPaid() {
        val controller = openWeb("/pages/order/confirm_ke?type=huiyuan")
        val web = controller.get()
        // A pay call with no order comes first. Each non-OK answer after it shows its own toast
        // and runs checkedPay('0') on the page.
        web.android.wechatPay(null)
        shadowOf(Looper.getMainLooper()).idle()
        for ((code, text) in listOf(BaseResp.ErrCode.ERR_USER_CANCEL to "支付取消", BaseResp.ErrCode.ERR_COMM to "支付失败")) {
            // The entry activity is only created, not set up, and its onResp is called directly
            // with each error code.
            Robolectric.buildActivity(WXPayEntryActivity::class.java).get().onResp(PayResp().apply { errCode = code })
            toast(text)
            assertEquals("checkedPay('0')", shadowOf(web.webView).lastEvaluatedJavascript)
        }
        controller.destroy()
    }

    @Test
    fun teachingVideoPlaysTheBackendsAddress() {
        Backend.server
        Backend.logIn("13800040004")
        var section: SectionModel? = null
        // Loads section 101 through the view model's callback and waits for it, so the word screen
        // gets the backend's real content.
        SectionViewModel().loadSectionDetail(101) { section = it.data }
        waitUntil { section != null }
        val words = Robolectric.buildActivity(StrangeWordPractiseActivity::class.java,
            Intent(app, StrangeWordPractiseActivity::class.java).putExtra("data", section)).setup().get()
        words.viewBinding.play.performClick()
        val intent = started(words)
        val url = section!!.content!!.first().video!!
        // The video address is the backend's base URL, without /index.php, followed by the static
        // video folder.
        assertTrue(url.startsWith(Backend.server.url().substringBefore("/index.php") + "/static/video/"))
        val controller = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup()
        val player = controller.get().viewBinding.player.player!!
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The player starts as soon as it is ready, stops playing on pause and is resumed before
        // the back button finishes the screen.
        assertTrue(player.playWhenReady)
        controller.pause()
        assertFalse(player.playWhenReady)
        controller.resume()
        controller.get().viewBinding.back.performClick()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
    }
}
