/*
 * Drives the challenge and plan screens in Robolectric against Backend. The areas covered are the
 * challenge home, its paged lists, the detail ranking and score dialog, taking part by writing
 * with the pen, the rules article, the plan tab, plan detail and joining, the all-plans list and
 * MyPlanAdapter rows. Each test touches Backend.server first, logs in a user with its own number
 * and launches screens directly. Each next screen is found by peeking at the intent the current
 * one started. Some tests change backend state in place: added challenges are removed again in
 * finally, and join times are moved back through reflection. Pen tests create the PenViewModel
 * before any screen, connect the first bonded device and feed a stroke to the running service.
 */
package com.quamezo.shuxieapp

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.dalrilor.bpen.model.Pen
import com.dalrilor.bpen.model.PointData
import com.dalrilor.bpen.service.BluetoothLEService
import com.google.gson.Gson
import com.quamezo.shuxieapp.activity.AllPlanActivity
import com.quamezo.shuxieapp.activity.ChallengeActivity
import com.quamezo.shuxieapp.activity.ChallengeDetailActivity
import com.quamezo.shuxieapp.activity.ChallengeListActivity
import com.quamezo.shuxieapp.activity.ChallengeRuleActivity
import com.quamezo.shuxieapp.activity.MyWorkActivity
import com.quamezo.shuxieapp.activity.PlanDetailActivity
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.adapter.MyPlanAdapter
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.dialog.RaceTextDialog
import com.quamezo.shuxieapp.fragment.ChallengeListFragment
import com.quamezo.shuxieapp.fragment.Plan2Fragment
import com.quamezo.shuxieapp.model.ChallengeModel
import com.quamezo.shuxieapp.model.DayItem
import com.quamezo.shuxieapp.model.PenConnectStateModel
import com.quamezo.shuxieapp.model.Plan2Model
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.model.TargetItem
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Screens are launched by hand with the intents earlier screens started, rather than through the
 * system.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengePlanJobsTest {

    /**
     * setup() runs the activity through create, start, resume and visible; the controller is
     * returned so a test can later pause and resume it.
     */
    private inline fun <reified T : Activity> controller(intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(T::class.java, intent).setup()

    private inline fun <reified T : Activity> launch(intent: Intent? = null): T = controller<T>(intent).get()

    /**
     * Hidden subtrees are skipped; blank texts are kept, so a row's texts stay in view order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Peeks without consuming, so a second call gives back the same intent until another screen is
     * started.
     */
    private fun Activity.started(): Intent? = shadowOf(this).peekNextStartedActivity()

    /** The plans the backend lists for this user, as the app reads them. */
    private fun plans(token: String): List<Plan2Model> =
        Backend.post("api/v1.plan_list", token = token)!!.asJsonArray.map { Gson().fromJson(it, Plan2Model::class.java) }

    /** Moves this user's joining of [plan] back by [days] (the last one who joined it). */
    @Suppress("UNCHECKED_CAST")
    private fun joinedDaysAgo(plan: Int, days: Int) {
        // The server's private map from plan id to an inner map whose values are join times in
        // seconds.
        val joined = Backend.server.javaClass.getDeclaredField("joined").apply { isAccessible = true }
            .get(Backend.server) as MutableMap<Int, MutableMap<Int, Long>>
        // The inner map's last entry is taken as this user's. For example, days = 2 sets it to now
        // minus 172800 seconds.
        joined[plan]!!.entries.last().setValue(System.currentTimeMillis() / 1000 - days * 86400L)
    }

    /** The pen view model created as at the process start (it binds the pen service), before any screen. */
    private fun penBound(): PenViewModel = pen().also { penAround() }

    /**
     * Each call runs 300 ms of main-looper time.
     */
    private fun clockOn() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun PenViewModel.connect(activity: BaseActivity) {
        connectToPen(activity, Pen(BluetoothAdapter.getDefaultAdapter().bondedDevices.first(), 0))
        // Each round advances the clock, so the connection's posted steps can run.
        waitUntil { clockOn(); connectedState.value == PenConnectStateModel.Connected }
    }

    /** One stroke through the first cell of the blank grid. */
    private fun stroke() = (0..10).map { i ->
        PointData().apply {
            // Eleven points, one unit apart on both axes, from (24, 44) to (34, 54).
            setX(24f + i)
            setY(44f + i)
            // Only the first point starts and only the last ends, so the points form one stroke.
            setStroke_start(i == 0)
            setStroke_end(i == 10)
        }
    }

    /**
     * The same points as JSON objects with x, y, strokeStart and strokeEnd, the form posted as the
     * track of a work.
     */
    private fun track() = Gson().toJson(stroke().map { mapOf("x" to it._x, "y" to it._y, "strokeStart" to it.isStroke_start, "strokeEnd" to it.isStroke_end) })

    private fun challenge(id: Int, title: String) = ChallengeModel(id = id, title = title, content = "c$id", create_at = "2024-03-01")

    /**
     * The cast selects the Parcelable overload of putExtra.
     */
    private fun detail(model: ChallengeModel) =
        Intent(RuntimeEnvironment.getApplication(), ChallengeDetailActivity::class.java).putExtra("data", model as Parcelable)

    private fun detail(model: Plan2Model) = Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity::class.java).putExtra("data", model)

    @Test
    fun challengeHomeOpensOngoingAndEndedLists() {
        // Touched so the server exists before the log-in.
        Backend.server
        Backend.logIn("13800030001")
        // 13 more ongoing personal challenges, for this test only: the list pages them by 10
        val challenges = Backend.data.getAsJsonArray("challenges")
        // Thirteen copies of the first challenge, with ids 101 to 113 and their own titles.
        val added = (101..113).map { id ->
            challenges[0].deepCopy().asJsonObject.apply {
                addProperty("id", id)
                addProperty("title", "挑战赛$id")
            }
        }
        added.forEach { challenges.add(it) }
        // The finally removes the copies, because the data array is shared with the tests after
        // this one.
        try {
            val home = launch<ChallengeActivity>()
            home.viewBinding.person.performClick()
            val intent = home.started()!!
            // The personal button passes type 1 to the list screen.
            assertEquals(1, intent.getIntExtra("type", -1))
            val list = launch<ChallengeListActivity>(intent)
            assertEquals("个人擂台", list.title)
            val pages = { list.supportFragmentManager.fragments.filterIsInstance<ChallengeListFragment>() }
            val data = { page: ChallengeListFragment -> (page.viewBinding.rv.adapter as ChallengeListFragment.ChallengeAdapter).data }
            // Both pages must hold data and have laid out rows before they are compared.
            waitUntil { pages().size == 2 && pages().all { data(it).isNotEmpty() && it.viewBinding.rv.childCount > 0 } }
            // false sorts before true, so the page whose going argument is true comes first.
            val (going, ended) = pages().sortedBy { !it.requireArguments().getBoolean("going") }
            val titles = listOf("个人书写挑战赛") + added.map { it["title"].asString }
            // The first page holds 10 items: the existing ongoing challenge and the first nine
            // copies.
            assertEquals(titles.take(10), data(going).map { it.title })
            assertEquals(listOf("寒假书写挑战赛"), data(ended).map { it.title })
            val row = going.viewBinding.rv.getChildAt(0)
            row.findViewById<View>(R.id.confirm)!!.performClick()
            val open = list.started()!!
            assertEquals(ChallengeDetailActivity::class.java.name, open.component!!.className)
            assertEquals(1, open.getParcelableExtra<ChallengeModel>("data")!!.id)
            // A row on the ended page has its confirm button disabled.
            assertFalse(ended.viewBinding.rv.getChildAt(0).findViewById<View>(R.id.confirm)!!.isEnabled)
            // scrolling to the end loads the next page, then no more
            val rv = going.viewBinding.rv
            rv.scrollToPosition(rv.adapter!!.itemCount - 1)
            // Scrolling to the end loads the second page: 1 + 13 = 14 titles.
            waitUntil { clockOn(); data(going).size == 14 }
            assertEquals(titles, data(going).map { it.title })
            rv.scrollToPosition(rv.adapter!!.itemCount - 1)
            clockOn()
            assertEquals(titles, data(going).map { it.title })
            // After the last page, load-more is switched off and a second scroll adds nothing.
            assertFalse(going.adapter.loadMoreModule.isEnableLoadMore)
        } finally {
            added.forEach { challenges.remove(it) }
        }
    }

    @Test
    fun challengeDetailShowsTopThreeAndARankedUsersWriting() {
        Backend.server
        val other = Backend.logIn("13800030002")
        // Another user writes a race work for challenge 2, so the ranking has a row to open.
        val item = Backend.post("api/v1.work_item_create", "type" to "race", "item_id" to "2", "content" to "日", "track" to track(), token = other)!!.asJsonObject
        // The screen is then viewed as a second user.
        Backend.logIn("13800030012")
        val screen = launch<ChallengeDetailActivity>(detail(challenge(2, "班级书写挑战赛")))
        assertEquals("班级书写挑战赛", screen.viewBinding.title.text.toString())
        waitUntil { screen.viewBinding.rv.childCount > 0 }
        val row = (0 until screen.viewBinding.rv.childCount).map { screen.viewBinding.rv.getChildAt(it) }
            .first { "用户0002" in texts(it) }
        row.performClick()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<RaceTextDialog>().single()
        waitUntil { dialog.viewBinding.rv.childCount == 1 }
        // The dialog shows the score text the backend returned when the work was made.
        assertEquals(item["score_text"].asString, dialog.viewBinding.rv.getChildAt(0).findViewById<TextView>(R.id.score)!!.text.toString())
    }

    @Test
    fun takingPartScoresTheWritingAndShowsItInMyWorks() {
        Backend.server
        val token = Backend.logIn("13800030003")
        // Created before the screen, so the pen service is bound when the screen starts.
        val pen = penBound()
        val screen = launch<ChallengeDetailActivity>(detail(challenge(1, "个人书写挑战赛")))
        pen.connect(screen)
        waitUntil { screen.viewBinding.rv.adapter != null }
        screen.viewBinding.start.performClick()
        // Opened with the intent the start button produced, so it arrives in race mode.
        val practice = launch<StrangeWordPractiseWritingActivity>(screen.started()!!)
        assertEquals("race", practice.type)
        assertEquals(View.VISIBLE, practice.viewBinding.send.visibility)
        waitUntil { practice.viewBinding.writingWordRv.childCount > 0 }
        BluetoothLEService.running.deliverPoints(stroke())
        // The stroke has reached the first character's trace.
        waitUntil { practice.currentModel!!.writeTrace[0].isNotEmpty() }
        practice.viewBinding.send.performClick()
        // The confirm of the latest BaseDialog answers the send prompt.
        ShadowDialog.getShownDialogs().filterIsInstance<BaseDialog>().last().viewBinding.confirm.performClick()
        var intent: Intent? = null
        // Drains started intents until one for MyWorkActivity appears; scoring gets a longer wait.
        waitUntil(20_000) {
            intent = intent ?: generateSequence { shadowOf(practice).nextStartedActivity }.firstOrNull { it.component!!.className == MyWorkActivity::class.java.name }
            intent != null
        }
        assertEquals(1, intent!!.getIntExtra("id", 0))
        val works = launch<MyWorkActivity>(intent)
        waitUntil { works.viewBinding.rv.childCount == 1 }
        val mine = Backend.post("vv/work/my", "type" to "race", "item_id" to "1", "start_time" to "0", token = token)!!.asJsonArray
        // The shown score is the score_x the backend lists for this user's race work.
        assertEquals("您的成绩：" + mine[0].asJsonObject["score_x"].asString, works.viewBinding.score.text.toString())
    }

    @Test
    fun rulesComeFromTheRulesArticle() {
        Backend.server
        val home = launch<ChallengeActivity>()
        // The menu item opens the rules screen, which loads its text asynchronously.
        shadowOf(home).clickMenuItem(R.id.content)
        val rules = launch<ChallengeRuleActivity>(home.started())
        waitUntil { rules.viewBinding.tvRule.text.isNotEmpty() }
        assertTrue(rules.viewBinding.tvRule.text.startsWith("1. 在挑战期间内完成全部字的书写。"))
    }

    @Test
    fun planTabShowsHotRunningAndEndedPlans() {
        Backend.server
        val token = Backend.logIn("13800030005")
        // Joining plan 1 makes it the one running plan.
        Backend.post("api/v1.plan_add", "plan_id" to "1", token = token)
        val main = controller<MainActivity>()
        // The tab is clicked only once the screen's model reports the log-in.
        waitUntil { main.get().viewModel.isLogined() }
        main.get().viewBinding.tabs.getChildAt(1).performClick()
        waitUntil { main.get().supportFragmentManager.fragments.any { it is Plan2Fragment } }
        val tab = main.get().supportFragmentManager.fragments.filterIsInstance<Plan2Fragment>().single()
        waitUntil { tab.viewBinding.hotRv.childCount == 1 }
        assertTrue(texts(tab.viewBinding.hotRv.getChildAt(0)).containsAll(listOf("笔画基础训练", "横竖练扎实", "立即加入")))
        assertEquals("进行中的计划1", tab.viewBinding.tvRunning.text.toString())
        assertTrue("21天识字计划" in texts(tab.viewBinding.myRv))
        Backend.post("api/v1.plan_add", "plan_id" to "2", token = token)
        joinedDaysAgo(2, 2)
        // Pausing and resuming makes the tab reload the plans, now with plan 2 joined two days
        // earlier.
        main.pause().resume()
        waitUntil { tab.viewBinding.tvEnded.text.toString() == "已结束的计划1" }
        tab.viewBinding.tvEnded.performClick()
        waitUntil { tab.viewBinding.myRv.childCount == 1 }
        assertTrue(texts(tab.viewBinding.myRv).containsAll(listOf("笔画基础训练", "查看详情", "已中断，累计完成0天")))
        // Drains earlier intents, so the peek below sees only the one started by seeAll.
        while (shadowOf(main.get()).nextStartedActivity != null) continue
        tab.viewBinding.seeAll.performClick()
        assertEquals(AllPlanActivity::class.java.name, main.get().started()!!.component!!.className)
    }

    @Test
    fun planDetailJoinsThePlan() {
        Backend.server
        val token = Backend.logIn("13800030006")
        val plan = plans(token).first { it.id == 1 }
        val screen = launch<PlanDetailActivity>(detail(plan))
        assertEquals("21天识字计划", screen.viewBinding.planTitle.text.toString())
        // The day text is built from the plan's day count.
        assertEquals("报名之日起3天内", screen.viewBinding.dayTv.text.toString())
        assertEquals("报名后每天完成当天的生字练习，每个字得分达到60分即算完成。", screen.viewBinding.rule.text.toString())
        screen.viewBinding.add.performClick()
        waitUntil { screen.started() != null }
        // Joining starts the next screen with the model marked joined (add_is 1) and closes this
        // one.
        assertEquals(1, screen.started()!!.getParcelableExtra<Plan2Model>("data")!!.add_is)
        assertTrue(screen.isFinishing)
        // The backend agrees that the plan is joined.
        assertEquals(1, plans(token).first { it.id == 1 }.add_is)
    }

    @Test
    fun followingAJoinedPlanStartsTodaysStudy() {
        Backend.server
        val token = Backend.logIn("13800030007")
        Backend.post("api/v1.plan_add", "plan_id" to "1", token = token)
        val pen = penBound()
        val screen = launch<PlanDetailActivity>(detail(plans(token).first { it.id == 1 }))
        pen.connect(screen)
        val vb = screen.viewBinding
        // A plan just joined shows 0% and no study today.
        assertEquals(listOf("总进度0%", "今日未开始学习", "天地人"), listOf(vb.totalProgress, vb.today, vb.summury).map { it.text.toString() })
        waitUntil { vb.rv.childCount == 3 }
        // Day rows label their number under DAY on a second line.
        assertEquals("DAY\n1", texts(vb.rv.getChildAt(0)).first())
        assertEquals(View.VISIBLE, vb.startPlan.visibility)
        vb.startPlan.performClick()
        val intent = screen.started()!!
        // Plan 1 starts today's study in sync mode with the day's four characters.
        assertEquals("sync", intent.getStringExtra("type"))
        assertEquals(listOf("天", "人", "上", "下"), intent.getParcelableExtra<SectionModel>("data")!!.content!!.map { it.content })
    }

    @Test
    fun allPlansListsEveryPlan() {
        Backend.server
        val token = Backend.logIn("13800030008")
        Backend.post("api/v1.plan_add", "plan_id" to "2", token = token)
        val screen = launch<AllPlanActivity>()
        assertEquals("热门学练计划", screen.title)
        waitUntil { screen.viewBinding.rv.childCount == 2 }
        val rows = (0..1).map { screen.viewBinding.rv.getChildAt(it) }
        assertTrue("21天识字计划" in texts(rows[0]) && "笔画基础训练" in texts(rows[1]))
        // Only the joined plan, the second row, shows a progress line.
        assertTrue("累计已完成0%" in texts(rows[1]))
        rows[0].performClick()
        assertEquals(1, screen.started()!!.getParcelableExtra<Plan2Model>("data")!!.id)
    }

    @Test
    fun failedJoinAndFailedDetailShowTheMessageOnly() {
        Backend.server
        Backend.logIn("13800030009")
        // Plan 99 does not exist on the backend, so joining it fails.
        val plan = launch<PlanDetailActivity>(detail(Plan2Model(id = 99, add_is = 0, name = "旧计划", days = listOf())))
        assertEquals("", plan.viewBinding.rule.text.toString()) // a plan with no content shows no rules
        plan.viewBinding.add.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "计划不存在" }
        // A failed join starts nothing and keeps the screen open.
        assertNull(plan.started())
        assertFalse(plan.isFinishing)
        val race = launch<ChallengeDetailActivity>(detail(challenge(99, "旧挑战")))
        // The detail fetch for challenge 99 fails with a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "挑战赛不存在" }
        race.viewBinding.start.performClick()
        assertNull(race.started())
        // The title set from the intent's model stays after the failure.
        assertEquals("旧挑战", race.viewBinding.title.text.toString())
    }

    @Test
    fun myPlanRowsFollowTheEndAndProgressRules() {
        // One day whose targets carry the given complete_is flags.
        fun day(vararg done: Int) = DayItem(targets = done.map { TargetItem(complete_is = it) })
        fun row(model: Plan2Model): List<String> {
            // The app theme is needed for the row layout to inflate.
            val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ShuxieApp))
            val adapter = MyPlanAdapter(listOf(model))
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, 0)
            return texts(holder.vb.root)
        }
        // Of days (1,1), (1,0) and (0), only the first has every target complete, hence 1 day.
        assertTrue("已中断，累计完成1天" in row(Plan2Model(end_is = 1, summary = "s", days = listOf(day(1, 1), day(1, 0), day(0)))))
        val done = row(Plan2Model(end_is = 1, finish_total_percent = 100, finish_sort = 40, days = listOf(day(1))))
        // A full plan shows its achievement texts, with finish_sort 40 shown as 40%.
        assertTrue(done.containsAll(listOf("查看成就", "挑战已经全部完成", "真棒！超越了40%的挑战者")))
        val running = row(Plan2Model(end_is = 0, type = "1", finish_today_percent = 50, finish_total_percent = 20))
        // A running plan shows today's and the total percent.
        assertTrue(running.containsAll(listOf("继续练习", "总进度：20%", "今日已经完成50% 累计已完成20%")))
    }

    @Test
    fun planDaysFollowTheSelectedDayAndThePlanType() {
        Backend.server
        val token = Backend.logIn("13800030010")
        Backend.post("api/v1.plan_add", "plan_id" to "2", token = token)
        // Joined a day earlier, plan 2 shows two days and the second one selected.
        joinedDaysAgo(2, 1)
        val pen = penBound()
        val screen = launch<PlanDetailActivity>(detail(plans(token).first { it.id == 2 }))
        val vb = screen.viewBinding
        waitUntil { vb.rv.childCount == 2 }
        assertEquals(listOf("1", "2"), (0..1).map { texts(vb.rv.getChildAt(it)).first() })
        assertEquals("竖的练习", vb.summury.text.toString())
        assertEquals(View.VISIBLE, vb.startPlan.visibility)
        vb.rv.getChildAt(0).performClick()
        assertEquals("横的练习", vb.summury.text.toString())
        // Selecting the earlier day changes the summary and hides the start button.
        assertEquals(View.GONE, vb.startPlan.visibility)
        pen.connect(screen)
        // startPlan is called on a freshly fetched model; plan 2 starts in system mode.
        plans(token).first { it.id == 2 }.startPlan(screen)
        val intent = screen.started()!!
        assertEquals("system", intent.getStringExtra("type"))
        assertEquals("十", intent.getParcelableExtra<SectionModel>("data")!!.content!!.first().content)
    }
}
