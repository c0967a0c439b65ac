/*
 * Drives the app's entry and home screens under Robolectric the way a user would. It covers the
 * first-run consent dialog and guide pages on the splash screen, the four bottom tabs of
 * MainActivity, the home fragment's banners, menu and ticker, and the mine fragment before and
 * after login. Each test opens an activity through the inherited open helper and clicks views
 * through their bindings. It then checks which screen was started, a stored preference, or the
 * text shown. Logged-in states come from Backend.logIn, either before MainActivity is opened or
 * with its returned token passed to login.loginByToken. waitUntil then polls until the views
 * reflect that login.
 */
package com.quamezo.shuxieapp

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quamezo.shuxieapp.activity.ChallengeActivity
import com.quamezo.shuxieapp.activity.ConnectToPenActivity
import com.quamezo.shuxieapp.activity.InterestWritingActivity
import com.quamezo.shuxieapp.activity.LoginActivity
import com.quamezo.shuxieapp.activity.PersonalInfoActivity
import com.quamezo.shuxieapp.activity.SignOutActivity
import com.quamezo.shuxieapp.activity.SplashActivity
import com.quamezo.shuxieapp.activity.SyncStrangeActivity
import com.quamezo.shuxieapp.activity.WebActivity
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.fragment.GuideFragment
import com.quamezo.shuxieapp.fragment.HomeFragment
import com.quamezo.shuxieapp.fragment.MineFragment
import com.quamezo.shuxieapp.fragment.Plan2Fragment
import com.quamezo.shuxieapp.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeMineJobsTest : AppJobs() {
    /**
     * Opens MainActivity with an "index" extra that picks the starting tab. main(3) lands on the
     * mine tab, which is why the tests then read the content fragment as a MineFragment.
     */
    private fun main(index: Int = 0) = open(MainActivity::class.java, Intent().putExtra("index", index))

    /**
     * Reads whatever fragment currently fills R.id.content as the requested type. T is erased, so
     * a wrong type surfaces as a ClassCastException where the caller uses the result, not inside
     * this helper.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> MainActivity.tab() = supportFragmentManager.findFragmentById(R.id.content) as T

    /**
     * Runs the tap first, then waits for WebActivity to start and returns the "path" extra of its
     * intent. Each assertion therefore compares the page the tap asked the web screen to load. The
     * result is null when the intent carries no such extra.
     */
    private fun web(tap: () -> Unit): String? {
        tap()
        return waitScreen(WebActivity::class.java).getStringExtra("path")
    }

    /**
     * The consent prompt is taken to be the most recent dialog, so it must be read right after the
     * splash opens, before anything else shows a dialog.
     */
    private fun consent() = ShadowDialog.getLatestDialog() as BaseDialog

    /**
     * Finds the guide page for a ViewPager2 position by its "index" argument. A fragment whose
     * view is not yet created is skipped, so callers poll with waitUntil until the page has been
     * laid out.
     */
    private fun guide(splash: SplashActivity, index: Int) = splash.supportFragmentManager.fragments
        .filterIsInstance<GuideFragment>().firstOrNull { it.arguments?.getInt("index") == index && it.view != null }

    @Test
    fun firstRunConsent() {
        // With "guide" at 0 the splash shows the consent dialog. Refusing finishes the activity
        // and leaves the flag at 0, while agreeing sets it to 1 and keeps the splash open.
        SPUtils.setInt("guide", 0)
        val refused = open(SplashActivity::class.java)
        consent().viewBinding.cancel.performClick()
        assertTrue(refused.isFinishing)
        assertEquals(0, SPUtils.getInt("guide"))

        val agreed = open(SplashActivity::class.java)
        val dialog = consent()
        assertEquals("用户提示", dialog.viewBinding.title.text.toString())
        // The subtitle is a Spanned whose first ClickableSpan covers the user-agreement title.
        // Calling that span's onClick, as a tap on it would, starts WebActivity with the agreement
        // page.
        val text = dialog.viewBinding.subtitle.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString())
        assertEquals("https://app-docs.example/#/pages/public/richtext?id=2", web { links[0].onClick(dialog.viewBinding.subtitle) })
        dialog.viewBinding.confirm.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, SPUtils.getInt("guide"))
        // After agreeing, the splash's ViewPager2 holds three guide pages.
        assertEquals(3, agreed.findViewById<ViewPager2>(R.id.view_pager)!!.adapter!!.itemCount)
        assertFalse(agreed.isFinishing)
    }

    @Test
    fun guidePagesLeadToMain() {
        SPUtils.setInt("guide", 0)
        val splash = open(SplashActivity::class.java)
        consent().viewBinding.confirm.performClick()
        // The first guide page hides its button. setCurrentItem(2, false) jumps to the last page
        // without animation, and that page's button opens MainActivity and finishes the splash.
        waitUntil { guide(splash, 0) != null }
        assertFalse(guide(splash, 0)!!.viewBinding.btn.isVisible)
        splash.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(2, false)
        waitUntil { guide(splash, 2) != null }
        val last = guide(splash, 2)!!.viewBinding
        assertEquals("趣味练字\n让文字变得更好学", last.text.text.toString())
        last.btn.performClick()
        waitScreen(MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun returningUserGoesStraightToMain() {
        // Without setting "guide" to 0 the splash shows no consent dialog. Advancing the main
        // looper by 500 ms of clock time lets it move on to MainActivity and finish itself.
        val splash = open(SplashActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitScreen(MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun mainTabs() {
        val out = main()
        val tabs = out.viewBinding.tabs
        assertTrue(out.tab<Fragment>() is HomeFragment)
        // While logged out, the second tab opens LoginActivity instead of switching fragments, and
        // the first tab stays selected.
        tabs.getChildAt(1).performClick()
        waitScreen(LoginActivity::class.java)
        assertTrue(tabs.getChildAt(0).isSelected)
        tabs.getChildAt(3).performClick()
        waitUntil { out.tab<Fragment>() is MineFragment }
        // The first back press only shows a press-again toast and keeps the activity. The second
        // press finishes it.
        expectToast("再按一次返回键退出") { out.onBackPressed() }
        assertFalse(out.isFinishing)
        out.onBackPressed()
        assertTrue(out.isFinishing)

        // Logging in before a fresh MainActivity opens lets the second tab switch to Plan2Fragment
        // in place and become selected.
        Backend.logIn("13800010101")
        val back = main()
        waitUntil { login.isLogined() }
        back.viewBinding.tabs.getChildAt(1).performClick()
        waitUntil { back.tab<Fragment>() is Plan2Fragment }
        assertTrue(back.viewBinding.tabs.getChildAt(1).isSelected)
    }

    @Test
    fun homeBannersMenuCoursesAndTicker() {
        val home = main().tab<HomeFragment>().viewBinding
        // Waits for the banner data to be shown: two indicator dots, six menu items and a visible
        // first ad. Only then are the four ads and their click targets checked.
        waitUntil { home.indicators.childCount == 2 && home.rv.adapter?.itemCount == 6 && home.ad1.isVisible }
        assertTrue(home.indicators.getChildAt(0).isSelected)
        assertEquals(listOf(true, true, true, true), listOf(home.ad1, home.ad2, home.ad3, home.ad4).map { it.isVisible })
        assertEquals("/pages/goods/kechengDetail?id=2", web { home.ad2.performClick() })
        assertEquals("/pages/activity/fenlei/fenlei?title=书法常识&type=2", web { home.more.performClick() })
        // While logged out, a menu item leads to LoginActivity. The full menu loop below runs only
        // after login.
        item(home.rv, 0).performClick()
        waitScreen(LoginActivity::class.java)

        val token = Backend.logIn("13800010102")
        login.loginByToken(token)
        // The race ticker fills only after login, here with two entries.
        waitUntil { home.raceRv.adapter?.itemCount == 2 }
        assertEquals("恭喜用户8888获得寒假书写挑战赛的一等奖", (item(home.raceRv, 0) as TextView).text.toString())
        val menu = (0 until 6).map { item(home.rv, it) }
        assertEquals(listOf("同步生字", "趣味练字", "挑战赛", "练字课程", "书法常识", "分享有礼"),
            menu.map { it.findViewById<TextView>(R.id.text)!!.text.toString() })
        // The first three menu entries open native screens. The last three open WebActivity with
        // the paths checked below.
        for ((i, screen) in listOf(SyncStrangeActivity::class.java, InterestWritingActivity::class.java, ChallengeActivity::class.java).withIndex()) {
            menu[i].performClick()
            waitScreen(screen)
        }
        assertEquals("/pages/activity/fenlei/fenlei?title=练字课程&type=1", web { menu[3].performClick() })
        assertEquals("/pages/activity/fenlei/fenlei?title=书法常识&type=2", web { menu[4].performClick() })
        assertEquals("/pages/activity/shareFriend/shareFriend", web { menu[5].performClick() })
    }

    @Test
    fun mineLoggedOutThenIn() {
        val screen = main(3)
        val mine = screen.tab<MineFragment>().viewBinding
        // Logged out, the mine tab shows a placeholder name, hides the logout and zhuxiao entries,
        // and shows "/" as the first top value. Both the user row and settings lead to
        // LoginActivity.
        assertEquals("登录/注册", mine.userName.text.toString())
        assertFalse(mine.logout.isVisible)
        assertFalse(mine.zhuxiao.isVisible)
        assertEquals("/", mine.topInfo1.value.text.toString())
        mine.llUser.performClick()
        waitScreen(LoginActivity::class.java)
        mine.setting.performClick()
        waitScreen(LoginActivity::class.java)

        val token = Backend.logIn("13800010103")
        login.loginByToken(token)
        // The shown name ends with 0103, the last four digits of the number passed to
        // Backend.logIn. Waiting for it confirms that the login reached this fragment.
        waitUntil { mine.userName.text.toString() == "用户0103" }
        assertTrue(mine.logout.isVisible)
        assertEquals("0", mine.topInfo1.value.text.toString())
        assertEquals("未开通", mine.vipLevel.text.toString())
        assertEquals("只需99.00元，即可升级为vip用户>>", mine.vipDate.text.toString())
        assertTrue(web { mine.innerVipArea.performClick() }!!.startsWith("/pages/order/confirm_ke?type=huiyuan"))
        assertTrue(mine.switchVoice.isChecked)
        // The voice switch starts on. One click stores 0 under a key suffixed with the logged-in
        // user's user_id, so the setting is kept per user.
        mine.switchVoice.performClick()
        assertEquals(0, SPUtils.getInt("user_voice_switch_${login.userInfoLiveData.value!!.userinfo!!.user_id}"))
        assertEquals("/pages/user/set", web { mine.setting.performClick() })
        assertEquals("/pages/order/list?type=nopay", web { mine.toPay.root.performClick() })
        // Once logged in, each of these rows opens its own native screen.
        for ((view, target) in listOf(mine.llUser to PersonalInfoActivity::class.java, mine.zhuxiao to SignOutActivity::class.java,
                mine.pen to ConnectToPenActivity::class.java)) {
            view.performClick()
            waitScreen(target)
        }
    }

    @Test
    fun logOut() {
        val screen = main(3)
        val mine = screen.tab<MineFragment>().viewBinding
        login.loginByToken(Backend.logIn("13800010104"))
        waitUntil { mine.logout.isVisible }
        // Logging out shows a toast, finishes this screen and restarts MainActivity with index 3,
        // so the user lands on the mine tab again. The stored token is cleared.
        expectToast("已退出登录") { mine.logout.performClick() }
        assertTrue(screen.isFinishing)
        assertEquals(3, waitScreen(MainActivity::class.java).getIntExtra("index", 0))
        assertNull(SPUtils.getToken())
        assertFalse(login.isLogined())
        // The old fragment's binding still shows the placeholder name after logout, even though
        // its activity is finishing.
        assertEquals("登录/注册", mine.userName.text.toString())
    }
}
