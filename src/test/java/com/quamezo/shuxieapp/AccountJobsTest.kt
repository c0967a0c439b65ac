/*
 * Drives the account screens in Robolectric against Backend. The flows covered are password,
 * SMS-code and WeChat log-in, registration, password reset, phone binding, profile edits, avatar
 * upload and account deletion. Before each test, AppJobs clears the token, sets the guide flag and
 * installs the process-wide LoginViewModel in the application's ViewModelStore. Screens are opened
 * through controllers that are closed in reverse order after the test. Tests press views as a user
 * would and wait on started intents or new toasts. They then check the toast text, the next
 * screen, the stored token and the backend's own record of the account.
 */
package com.quamezo.shuxieapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.quamezo.shuxieapp.activity.BindPhoneActivity
import com.quamezo.shuxieapp.activity.ForgetPasswordActivity
import com.quamezo.shuxieapp.activity.LoginActivity
import com.quamezo.shuxieapp.activity.LoginByCodeActivity
import com.quamezo.shuxieapp.activity.PersonalInfoActivity
import com.quamezo.shuxieapp.activity.RegActivity
import com.quamezo.shuxieapp.activity.SignOutActivity
import com.quamezo.shuxieapp.activity.SplashActivity
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.dialog.SwitchGradeDialog
import com.quamezo.shuxieapp.utils.SPUtils
import com.quamezo.shuxieapp.viewmodel.LoginViewModel
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import java.io.File
import java.net.URL
import java.time.Duration

/** Opens the app's screens as the system would and closes them after each test. */
abstract class AppJobs {
    /**
     * Every controller built by open(), kept so closeScreens can pause, stop and destroy each of
     * them.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * A new lookup on every read, so once freshState has put the shared model into the store, this
     * returns the same object the screens use.
     */
    val login: LoginViewModel get() = ViewModelProvider(AppContext.globalContext()).get(LoginViewModel::class.java)
    /**
     * Null until some toast has been shown in the test.
     */
    val toast: String? get() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * The order matters: the backend and pen exist before any screen, and the preferences are set
     * before the shared model is reset.
     */
    @Before
    fun freshState() {
        // Read only so that the server is created before the first request any test or screen
        // makes.
        Backend.server
        // Binds BluetoothLEService for the app and registers one bonded, enabled pen, as
        // bindStandInPen below does.
        bindStandInPen()
        // Each test starts signed out, whatever an earlier test stored.
        SPUtils.setToken(null)
        SPUtils.setInt("guide", 1)
        // extension/ViewExtension.kt keeps the LoginViewModel of the first application of the run:
        // the one log-in state of the process, which this test's application must share
        val shared = (Class.forName("com.quamezo.shuxieapp.extension.ViewExtensionKt").getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>).value as LoginViewModel
        // Registers the shared model under the key the default ViewModelProvider uses. Later get()
        // calls on this store then return it instead of creating a second model. The put happens
        // only when a different instance is found there.
        if (shared !== login) ViewModelStore::class.java.getDeclaredMethod("put", String::class.java, ViewModel::class.java)
            .apply { isAccessible = true }.invoke(AppContext.globalContext().viewModelStore,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + LoginViewModel::class.java.canonicalName, shared)
        // Clears user info left by an earlier test in the same process.
        shared.userInfoLiveData.value = null
    }

    /**
     * Closes the newest screen first; runCatching keeps one failing teardown from skipping the
     * rest.
     */
    @After
    fun closeScreens() = controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * setup() takes the activity through create, start and resume, and makes it visible. The
     * controller is recorded first, so it is still closed if setup throws.
     */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    /** The screens started since the last call. */
    fun started(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    /**
     * Gives back the last intent for that screen class. The wait ends as soon as at least one such
     * intent has been seen.
     */
    fun waitScreen(type: Class<*>): Intent {
        var found: Intent? = null
        // found keeps its value across rounds, because each call to started() drains the intents
        // it returns, and an intent seen in one round is gone in the next.
        waitUntil { found = started().lastOrNull { it.component?.className == type.name } ?: found; found != null }
        return found!!
    }

    /**
     * The screen gets the very intent the app started, extras included.
     */
    fun <T : Activity> follow(type: Class<T>): T = open(type, waitScreen(type))

    /**
     * Counts toasts first, so the wait passes only on a new toast, even when the same text was
     * shown before. If the action shows several, only the latest is compared.
     */
    fun expectToast(text: String, action: () -> Unit) {
        val shown = ShadowToast.shownToastCount()
        action()
        waitUntil { ShadowToast.shownToastCount() > shown }
        assertEquals(text, toast)
    }

    /**
     * Gets a token from Backend, has the shared model load the user with it and waits for it to
     * report a log-in. The token is returned for direct backend calls.
     */
    fun signedIn(mobile: String): String = Backend.logIn(mobile).also {
        login.loginByToken(it)
        waitUntil { login.isLogined() }
    }

    /** Row [i] of [list], made and bound by its adapter. */
    @Suppress("UNCHECKED_CAST")
    fun item(list: RecyclerView, i: Int): View {
        // The holder is made and bound outside the list's own layout, so the row exists, with the
        // click listeners its binding sets, even if the list has not laid it out.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }

    /**
     * The !! fails the test when the post yields null.
     */
    fun info(token: String) = Backend.post("api/user/getUserInfo", token = token)!!.asJsonObject
}

/**
 * Each test uses its own mobile number, so an account one test creates never meets another test's.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppJobs() {
    /**
     * Sends a register code, then registers with the code the server recorded for that number and
     * event.
     */
    private fun register(mobile: String, password: String) {
        Backend.post("api/sms/send", "mobile" to mobile, "event" to "register")
        Backend.post("api/user/register", "mobile" to mobile, "code" to Backend.server.smsCode(mobile, "register"), "password" to password)
    }

    /**
     * True when the backend answers the log-in with a body; a refused log-in yields null.
     */
    private fun passwordWorks(mobile: String, password: String) =
        Backend.post("api/user/login", "account" to mobile, "password" to password) != null

    @Test
    fun logInByPassword() {
        register("13800010001", "secret1")
        val screen = open(LoginActivity::class.java)
        with(screen.viewBinding) {
            phone.setText("13800010001")
            password.setText("secret1")
            // Without the licence box ticked, the first press is refused with a toast and nothing
            // else.
            expectToast("请同意用户协议") { login.performClick() }
            licence.performClick()
            login.performClick()
        }
        waitScreen(MainActivity::class.java)
        // Read after the main screen is started, so it is the toast the successful log-in showed.
        assertEquals("登录成功", toast)
        waitUntil { SPUtils.getToken() != null }
        assertEquals("13800010001", login.userInfoLiveData.value?.userinfo?.phone)
    }

    @Test
    fun logInBySmsCode() {
        val screen = open(LoginActivity::class.java)
        screen.viewBinding.phone.setText("13800010002")
        screen.viewBinding.codeLogin.performClick()
        val code = follow(LoginByCodeActivity::class.java)
        assertEquals("已发送至+86 13800010002", code.viewBinding.sendTo.text.toString())
        // The code is sent when the screen opens, so its countdown has already disabled the
        // button.
        assertFalse(code.viewBinding.sendCode.isEnabled)
        val clock = shadowOf(Looper.getMainLooper())
        clock.idleFor(Duration.ofSeconds(59))
        assertFalse(code.viewBinding.sendCode.isEnabled)
        // Steps of 100 ms find the moment the roughly 60 s countdown ends.
        while (!code.viewBinding.sendCode.isEnabled) clock.idleFor(Duration.ofMillis(100))
        assertEquals("发送验证码", code.viewBinding.sendCode.text.toString())
        clock.idleFor(Duration.ofMillis(500)) // the resend falls between two ticks of the first countdown
        // the first code is used up elsewhere, so only a resent one can log the screen in
        Backend.post("api/user/mobilelogin", "mobile" to "13800010002", "captcha" to Backend.server.smsCode("13800010002", "mobilelogin"))
        // The server no longer holds the first code once it has been used for a log-in.
        assertNull(Backend.server.smsCode("13800010002", "mobilelogin"))
        code.viewBinding.sendCode.performClick()
        waitUntil { !code.viewBinding.sendCode.isEnabled }
        // A new code exists only because the button sent one.
        assertNotNull(Backend.server.smsCode("13800010002", "mobilelogin"))
        // only the resend's countdown runs: half a second on, the first one's tick would enable the button
        assertEquals("60秒后重新获取", code.viewBinding.sendCode.text.toString())
        // Half a second on, where the first countdown would have ticked, the button is still
        // disabled.
        clock.idleFor(Duration.ofMillis(500))
        assertFalse(code.viewBinding.sendCode.isEnabled)
        clock.idleFor(Duration.ofMillis(500))
        // One full second after the resend, the text counts down from 60 to 59.
        assertEquals("59秒后重新获取", code.viewBinding.sendCode.text.toString())
        // The resent code is typed one character per index of et. Filling the last one submits it.
        Backend.server.smsCode("13800010002", "mobilelogin").forEachIndexed { i, c -> code.et[i].setText(c.toString()) }
        waitScreen(MainActivity::class.java)
        assertEquals("登录成功", toast)
        waitUntil { login.isLogined() && SPUtils.getToken() != null }
    }

    @Test
    fun registerWithItsFieldRules() {
        val loginScreen = open(LoginActivity::class.java)
        // The register menu item is refused until the licence box is ticked.
        expectToast("请同意用户协议") { shadowOf(loginScreen).clickMenuItem(R.id.reg) }
        loginScreen.viewBinding.licence.performClick()
        shadowOf(loginScreen).clickMenuItem(R.id.reg)
        val screen = follow(RegActivity::class.java)
        with(screen.viewBinding) {
            expectToast("请输入手机号") { getCode.performClick() }
            phone.setText("13800010003")
            expectToast("请输入手机号，验证码和密码") { reg.performClick() }
            getCode.performClick()
            waitUntil { !getCode.isEnabled }
            // Sending a code starts the button's countdown text at 60 s.
            assertEquals("60s", getCode.text.toString())
            code.setText(Backend.server.smsCode("13800010003", "register"))
            // Lengths 5 and 19 fall on either side of the 6 to 18 range, and both get the same
            // refusal.
            for (short in listOf("12345", "1234567890123456789")) {
                password.setText(short)
                expectToast("密码在6-18位") { reg.performClick() }
            }
            password.setText("secret3")
            expectToast("注册成功") { reg.performClick() }
        }
        waitScreen(MainActivity::class.java)
        // The new account logs in on the backend with the password the form took.
        assertTrue(passwordWorks("13800010003", "secret3"))
    }

    @Test
    fun resetPassword() {
        register("13800010004", "oldpass")
        open(LoginActivity::class.java).viewBinding.forgetPassword.performClick()
        val screen = follow(ForgetPasswordActivity::class.java)
        with(screen.viewBinding) {
            phone.setText("13800010004")
            getCode.performClick()
            waitUntil { !getCode.isEnabled }
            // A reset uses the resetpwd event, so this code differs from the register one.
            code.setText(Backend.server.smsCode("13800010004", "resetpwd"))
            password.setText("newpass")
            expectToast("重置成功") { reg.performClick() }
        }
        // A successful reset closes the screen.
        assertTrue(screen.isFinishing)
        assertTrue(passwordWorks("13800010004", "newpass"))
        // The old password stops working once it has been replaced.
        assertFalse(passwordWorks("13800010004", "oldpass"))
    }

    @Test
    fun bindPhoneAskedForWhenTheUserHasNone() {
        // A third-party log-in makes a user with no phone; its token is read from the userinfo
        // object.
        val token = Backend.post("api/user/third", "code" to "wx-bind-5", "platform" to "wechat")!!
            .asJsonObject["userinfo"].asJsonObject["token"].asString
        SPUtils.setToken(token)
        // The main screen opened with index 3 for this phoneless user leads to BindPhoneActivity.
        open(MainActivity::class.java, Intent().putExtra("index", 3))
        val screen = follow(BindPhoneActivity::class.java)
        // Back is ignored here, so the user cannot leave without binding.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        with(screen.viewBinding) {
            phone.setText("13800010005")
            getCode.performClick()
            // Sending is asynchronous, so the test waits until the server holds the bind code.
            waitUntil { Backend.server.smsCode("13800010005", "bind") != null }
            code.setText(Backend.server.smsCode("13800010005", "bind"))
            expectToast("绑定成功") { reg.performClick() }
        }
        waitScreen(MainActivity::class.java)
        // The backend now records the bound phone for the same token.
        assertEquals("13800010005", info(token)["userinfo"].asJsonObject["phone"].asString)
    }

    @Test
    fun wechatLogInWithoutTheWechatApp() {
        val screen = open(LoginActivity::class.java)
        expectToast("请同意用户协议") { screen.viewBinding.wechat.performClick() }
        screen.viewBinding.licence.performClick()
        screen.viewBinding.wechat.performClick()
        // Lets any posted work run, so a start the click could cause would be queued by now.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Intent>(), started())
        assertFalse(screen.isFinishing)
        assertFalse(login.isLogined())
    }

    @Test
    fun profileNicknameAndGrade() {
        val token = signedIn("13800010006")
        val screen = open(PersonalInfoActivity::class.java)
        with(screen.viewBinding) {
            // The default nickname is the prefix plus the last four digits: 13800010006 gives
            // 用户0006.
            assertEquals("用户0006", nickname.text.toString())
            assertEquals(View.GONE, save.visibility)
            nickname.setText("小明")
            // The save button appears only after the nickname is edited.
            assertEquals(View.VISIBLE, save.visibility)
            expectToast("修改成功") { save.performClick() }
            val before = grade.text.toString()
            grade.performClick()
            var dialog = ShadowDialog.getLatestDialog() as SwitchGradeDialog
            assertEquals("选择年级", dialog.viewBinding.title.text.toString())
            // The dialog's grade list is loaded asynchronously; more than one row means it has
            // arrived.
            waitUntil { (dialog.viewBinding.rv.adapter?.itemCount ?: 0) > 1 }
            dialog.viewBinding.confirm.performClick() // no grade yet and no row chosen
            assertFalse(dialog.isShowing)
            // Confirming with no row chosen closes the dialog and leaves the grade text as it was.
            assertEquals(before, grade.text.toString())
            grade.performClick()
            dialog = ShadowDialog.getLatestDialog() as SwitchGradeDialog
            waitUntil { (dialog.viewBinding.rv.adapter?.itemCount ?: 0) > 1 }
            // Row index 1 is the grade the test expects back, 二年级.
            item(dialog.viewBinding.rv, 1).performClick()
            dialog.viewBinding.confirm.performClick()
            waitUntil { grade.text.toString() == "二年级" }
        }
        val now = info(token)
        assertEquals("小明", now["userinfo"].asJsonObject["nickname"].asString)
        assertEquals("二年级", now["grade_text"].asString)
    }

    @Test
    fun profileAvatarByCameraCropAndUpload() {
        val token = signedIn("13800010007")
        // With the camera permission already granted, the click goes straight to the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = open(PersonalInfoActivity::class.java)
        screen.viewBinding.changeAvatar.performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // An empty OK result from the camera makes the screen start uCrop next.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        // uCrop's screen can't run here: its result is delivered as uCrop gives it, the square image written
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // A 300 x 300 bitmap compressed to PNG bytes, so the upload can be compared byte for byte.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Written to the output path the crop intent named, where the screen will read it.
        File(output.path!!).writeBytes(png)
        expectToast("上传成功") {
            shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        }
        // Exactly one toast in the whole test: no other message came before the upload's.
        assertEquals(1, ShadowToast.shownToastCount())
        val avatar = info(token)["userinfo"].asJsonObject["avatar"].asString
        assertTrue(avatar, "/files/upload/" in avatar)
        // The file the backend serves at the new avatar address holds exactly the uploaded bytes.
        assertArrayEquals(png, URL(avatar).readBytes())
    }

    @Test
    fun accountDeletion() {
        signedIn("13800010008")
        val screen = open(SignOutActivity::class.java)
        // The screen names the signed-in user's phone in its text.
        assertEquals("将13800010008所绑定的账号注销", screen.viewBinding.tvPhone.text.toString())
        screen.viewBinding.tvNext.performClick()
        val dialog = ShadowDialog.getLatestDialog() as BaseDialog
        assertEquals("确定注销账号吗？", dialog.viewBinding.subtitle.text.toString())
        dialog.viewBinding.confirm.performClick()
        // Advances the main clock one second so delayed work after the confirm can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitScreen(SplashActivity::class.java)
        assertTrue(screen.isFinishing)
        assertFalse(dialog.isShowing)
        assertEquals("注销成功", toast)
        // Deletion clears the stored token as well as the shared model's log-in.
        assertNull(SPUtils.getToken())
        assertFalse(login.isLogined())
    }

    @Test
    fun logInRefusalsKeepTheScreen() {
        register("13800010009", "secret9")
        val screen = open(LoginActivity::class.java)
        with(screen.viewBinding) {
            licence.performClick()
            phone.setText("13800010009")
            password.setText("wrong99")
            expectToast("账号或密码错误") { login.performClick() }
            phone.setText("1380001")
            // Seven digits are refused before the code screen is opened.
            expectToast("手机号格式不正确") { codeLogin.performClick() }
        }
        assertEquals(emptyList<Intent>(), started())
        assertFalse(login.isLogined())
        // Opened directly with the phone extra, as the log-in screen would pass it.
        val code = open(LoginByCodeActivity::class.java, Intent().putExtra("phone", "13800010009"))
        code.et[0].setText("1")
        // A filled box is disabled, so typing moves on to the next.
        assertFalse(code.et[0].isEnabled)
        code.et[1].dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        // Delete in the next box re-enables the filled one before it, so it can be retyped.
        assertTrue(code.et[0].isEnabled)
        // 1, 2, 3, 4 across the four boxes is a code the server never sent for this number.
        expectToast("验证码不正确") { "234".forEachIndexed { i, c -> code.et[i + 1].setText(c.toString()) } }
        assertEquals(emptyList<Intent>(), started())
        assertFalse(login.isLogined())
    }

    @Test
    fun wechatAnswersAfterTheRequest() {
        val screen = open(LoginActivity::class.java)
        screen.viewBinding.licence.performClick()
        screen.viewBinding.wechat.performClick()
        // as wxapi/WXEntryActivity hands them on: a cancel carries no code, a refused code fails
        EventBus.getDefault().post(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        expectToast("授权失败") { EventBus.getDefault().post(SendAuth.Resp().apply { code = "" }) }
        assertEquals(emptyList<Intent>(), started())
        assertFalse(screen.isFinishing)
        EventBus.getDefault().post(SendAuth.Resp().apply { code = "wx-code-10" })
        waitScreen(MainActivity::class.java)
        assertTrue(screen.isFinishing)
        // The WeChat user's nickname arrives in the shared model after the main screen is started.
        waitUntil { login.userInfoLiveData.value?.userinfo?.nickname == "微信用户" }
    }
}
