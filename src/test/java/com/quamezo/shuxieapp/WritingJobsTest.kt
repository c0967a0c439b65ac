/*
 * End-to-end Robolectric tests of the app's writing screens against the local Backend. Each test
 * reads Backend.server, logs in a mobile number of its own (most also connect a pen), builds one
 * activity and feeds it pen strokes through write(stroke(...)). Each step then waits with settle
 * until the screen or the Backend shows the result, and checks the shown text against Backend.post
 * replies for the same token. Tests share state only through Backend and SPUtils, where the token
 * and the per-user voice switch are kept.
 */
package com.quamezo.shuxieapp

import android.content.Intent
import android.graphics.Color
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.quamezo.shuxieapp.activity.IdiomResultScoreActivity
import com.quamezo.shuxieapp.activity.IdiomWritingActivity
import com.quamezo.shuxieapp.activity.InputStandWordActivity
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.databinding.GridItemReportBadWordBinding
import com.quamezo.shuxieapp.databinding.LayoutTvIdiomBinding
import com.quamezo.shuxieapp.databinding.ListItemStandardWordBinding
import com.quamezo.shuxieapp.databinding.ListItemWordWritingBinding
import com.quamezo.shuxieapp.dialog.ResultDialog
import com.quamezo.shuxieapp.dialog.SwitchGradeDialog
import com.quamezo.shuxieapp.fragment.MineFragment
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.utils.SPUtils
import com.quamezo.shuxieapp.viewholder.WritingWordViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class WritingJobsTest {
    /** The writing grid of chapter 101 (天 first), the pen connected. */
    private fun syncWriting(token: String): StrangeWordPractiseWritingActivity {
        val pen = connectedPen()
        // The chapter is fetched only once the pen's word map is filled, so the screen starts with
        // a pen that already knows its words.
        settle { pen.getWordMap().isNotEmpty() }
        // Fetching chapter 101 with the caller's token means the section carries that user's
        // earlier scores.
        val section = Gson().fromJson(Backend.post("api/v1.sync", "id" to "101", token = token), SectionModel::class.java)
        // The first content entry becomes the current word (天) while the whole section goes along
        // as data.
        val intent = Intent().putExtra("type", "sync").putExtra("contentModel", section.content!![0])
            .putExtra("data", section).putExtra("index", -1)
        return Robolectric.buildActivity(StrangeWordPractiseWritingActivity::class.java, intent).setup().get()
    }

    @Test
    fun theWritingGridScoresEachCellAndReportsTheTime() {
        Backend.server
        val token = Backend.logIn("13800020010")
        val activity = syncWriting(token)
        val grid = activity.viewBinding.writingWordRv
        assertEquals("天", activity.currentModel!!.content)
        val voices = mutableListOf<ShadowMediaPlayer>()
        // Records every MediaPlayer created from here on, so the test can see which clip played
        // and later that no second one was made.
        ShadowMediaPlayer.setCreateListener { _, player -> voices += player }

        write(stroke(131069581, 55f, 50f)) // 天, row 1, cell 2
        // Adapter position 1 is the cell the stroke lands in; waiting on its score text means the
        // upload has come back.
        settle { (grid.findViewHolderForAdapterPosition(1) as? WritingWordViewHolder)?.vb?.tvScore?.text?.isNotEmpty() == true }
        // Only 天 is asked for, so the reply array holds one entry, and its score_text must equal
        // what the cell shows.
        val best = Backend.post("api/v1.work_item_sync_max_score", "zi" to "天", token = token)!!.asJsonArray[0].asJsonObject
        val score = (grid.findViewHolderForAdapterPosition(1) as WritingWordViewHolder).vb.tvScore.text.toString()
        assertEquals(best["score_text"].asString, score)
        // The screen's common score field repeats the last cell's score.
        assertEquals(score, activity.viewBinding.common.tvScore.text.toString())
        assertTrue(activity.viewBinding.message.text.isNotEmpty())
        activity.viewBinding.messageCard.performClick()
        // Clicking the message card must open a ResultDialog.
        assertTrue(ShadowDialog.getLatestDialog() is ResultDialog)
        // The expected clip is the asset named after the cell's result message; exactly one player
        // must use it, and it must be started or already finished.
        val clip = activity.assets.openFd("audio/" + activity.currentModel!!.writeResults[1]!!.message + ".wav")
        assertEquals(DataSource.toDataSource(clip), voices.single().dataSource)
        assertTrue(voices[0].state in setOf(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED))

        activity.viewModel.loginByToken(token) // as the app's start does; the mine tab's voice switch is kept per user
        settle { activity.viewModel.userInfoLiveData.value != null }
        // The switch is keyed by user_id, which is why the user info must be loaded first; with it
        // at 0 the later strokes must add no player (checked at the end of this block).
        SPUtils.setInt("user_voice_switch_" + activity.viewModel.userInfoLiveData.value!!.userinfo!!.user_id, 0)
        val tian = activity.currentModel!!
        // The old result is kept so the wait below can tell, by identity, that a new result object
        // has replaced it.
        val firstResult = tian.writeResults[1]
        write(stroke(131069581, 55f, 50f)) // 天 again, same cell
        settle { tian.writeResults[1] !== firstResult } // its next upload has come back
        // Counts the entries of this user's sync work whose content is the given character.
        fun items(zi: String) = Backend.post("api/v1.work_info", "type" to "sync", token = token)!!.asJsonObject["items"]
            .asJsonArray.count { it.asJsonObject["content"].asString == zi }
        // Writing the same cell twice must leave one 天 entry, not two.
        assertEquals(1, items("天"))
        val words = activity.viewBinding.wordRv
        // A row of the left list counts as chosen when its back view is visible.
        fun highlighted(row: Int) = ListItemWordWritingBinding.bind(words.findViewHolderForAdapterPosition(row)!!.itemView).back.isVisible
        words.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 人 in the left list
        // Both the switch of the current word and the new highlight are awaited; the old row must
        // then lose its highlight.
        settle { activity.currentModel!!.content == "人" && highlighted(1) }
        assertFalse(highlighted(0))
        write(stroke(131069581, 55f, 110f)) // 人, row 3, cell 2
        // The standard-character view follows the current word, so this waits until 人 has fully
        // replaced 天.
        settle { activity.currentModel!!.content == "人" && activity.viewBinding.common.standard.text.toString() == "人" }
        assertTrue(activity.currentModel!!.writeTrace[1].isNotEmpty())
        // Still the single player from the first stroke: the voice switch set above silenced the
        // later ones.
        assertEquals(1, voices.size)

        activity.finish()
        // Practice time is reported only as the screen closes, so the check waits for finishing
        // before asking the Backend.
        settle { activity.isFinishing }
        val detail = Backend.post("api/v1.sync", "id" to "101", token = token)!!.asJsonObject
        // A practice time of zero minutes and zero seconds here would mean the time was never
        // reported.
        assertNotEquals("0分0秒", detail["lian_xi_shi_jian"].asString)
    }

    @Test
    fun theIdiomGameIsPlayedWithThePen() {
        Backend.server
        Backend.logIn("13800020011")
        connectedPen()
        // Type 0 is the idiom game; the clue awaited next is the first level's.
        val activity = Robolectric.buildActivity(IdiomWritingActivity::class.java, Intent().putExtra("type", 0)).setup().get()
        val vb = activity.viewBinding
        settle { vb.des.text.toString() == "心思专一，没有别的念头" }
        // Child 3 of the row of characters is the one to be written, shown as "?".
        assertEquals("?", LayoutTvIdiomBinding.bind(vb.textViews.getChildAt(3)).word.text.toString())

        write(stroke(131069580, 30f, 50f))
        // One stroke answers one clue: the first moves to the next clue, the second ends the level
        // with the pass message.
        settle { vb.des.text.toString() == "又想这样又想那样，不专心" }
        write(stroke(131069580, 30f, 50f))
        settle { vb.resultArea.isVisible }
        assertEquals("恭喜您,通过第一关!", vb.tvResult.text.toString())

        vb.endButton.performClick()
        // Robolectric only records the started intent, so the report screen is built from it by
        // hand.
        val report = Robolectric.buildActivity(IdiomResultScoreActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle { report.viewBinding.score.text.startsWith("本次得分：") }

        // Next in the game screen opens the following level, whose clue is awaited.
        vb.nextButton.performClick()
        settle { vb.des.text.toString() == "十分完美，毫无欠缺" }
    }

    @Test
    fun theWordGameIsClearedReportedAndReviewed() {
        Backend.server
        val token = Backend.logIn("13800020013")
        connectedPen()
        // Type 1 is the word game, played the same way as the idiom game.
        val activity = Robolectric.buildActivity(IdiomWritingActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        val vb = activity.viewBinding
        settle { vb.des.text.toString() == "今天的下一天" }
        write(stroke(131069580, 30f, 50f))
        settle { vb.des.text.toString() == "花和草" }
        write(stroke(131069580, 30f, 50f))
        settle { vb.resultArea.isVisible }

        vb.endButton.performClick()
        val report = Robolectric.buildActivity(IdiomResultScoreActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle { report.viewBinding.rv.findViewHolderForAdapterPosition(1) != null } // flat strokes score under 90: both are weak
        // The first weak entry of the report must be 明, the first word written.
        val weak = GridItemReportBadWordBinding.bind(report.viewBinding.rv.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("明", weak.text.text.toString())
        // Its go button must start free practice for that word.
        weak.go.performClick()
        // peek leaves the intent in place, so the next line can still take it.
        settle { shadowOf(report).peekNextStartedActivity() != null }
        val practice = shadowOf(report).nextStartedActivity
        assertEquals("free", practice.getStringExtra("type"))
        assertEquals("明", practice.getParcelableExtra<SectionContentModel>("contentModel")!!.content)

        vb.nextButton.performClick()
        settle { vb.des.text.toString() == "成年人" }
        write(stroke(131069580, 30f, 50f))
        settle { vb.resultArea.isVisible }
        vb.nextButton.performClick()
        // After the level's last word, Next leads to the overall success view, and closing it
        // finishes the activity.
        settle { vb.totalSuccess.isVisible }
        vb.closeSuccess.performClick()
        settle { activity.isFinishing }

        // Level 311 is fetched raw so it can be handed to review mode as is and, below, with one
        // field changed.
        val level = Backend.post("api/v1.game", "id" to "311", token = token)
        // With huigu set, the level is only replayed: no writing area, the first answer filled in
        // and Next stepping through the clues.
        val review = Robolectric.buildActivity(IdiomWritingActivity::class.java, Intent().putExtra("type", 1)
            .putExtra("huigu", true).putExtra("data", Gson().fromJson(level, SectionModel::class.java))).setup().get().viewBinding
        assertFalse(review.writingArea.isVisible)
        assertEquals("明", LayoutTvIdiomBinding.bind(review.textViews.getChildAt(0)).word.text.toString())
        review.next.performClick()
        assertEquals("花和草", review.des.text.toString())
        // Next hides itself on the level's last clue.
        assertFalse(review.next.isVisible)

        // With the first entry's pinyin emptied, that entry's character still shows but its pinyin
        // view is hidden.
        val noPinyin = Gson().fromJson(level, SectionModel::class.java).apply { content!![0].pinyin = "" }
        val brief = Robolectric.buildActivity(IdiomWritingActivity::class.java, Intent().putExtra("type", 1)
            .putExtra("huigu", true).putExtra("data", noPinyin)).setup().get().viewBinding
        assertEquals("天", LayoutTvIdiomBinding.bind(brief.textViews.getChildAt(1)).word.text.toString())
        assertFalse(LayoutTvIdiomBinding.bind(brief.textViews.getChildAt(1)).pinyin.isVisible)
    }

    @Test
    fun onlyAnEditorEntersTheModelTraceOfAWord() {
        Backend.server
        Backend.logIn("13800020014")
        connectedPen()
        // Index 3 opens the mine tab, whose fragment sits in R.id.content.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 3)).setup().get()
        val mine = (main.supportFragmentManager.findFragmentById(R.id.content) as MineFragment).viewBinding
        settle { mine.logout.isVisible }
        assertFalse(mine.standard.isVisible) // the entry is the mine tab's, for editors only
        val editor = Backend.logIn("13800000000")
        // The running app switches users by token, just as at start, and the mine tab must then
        // show the editor's entry.
        main.viewModel.loginByToken(editor)
        settle { mine.standard.isVisible }
        mine.standard.performClick()
        val activity = Robolectric.buildActivity(InputStandWordActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val vb = activity.viewBinding
        settle { vb.topRv.findViewHolderForAdapterPosition(0) != null }
        vb.grade.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SwitchGradeDialog
        settle { dialog.viewBinding.rv.findViewHolderForAdapterPosition(2) != null }
        // Position 2 of the grade dialog is 三年级, whose first word is 花.
        dialog.viewBinding.rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.viewBinding.confirm.performClick()
        settle {
            vb.grade.text.toString() == "三年级" &&
                vb.topRv.findViewHolderForAdapterPosition(0)?.let { ListItemStandardWordBinding.bind(it.itemView).word.text.toString() } == "花"
        }
        vb.submit.performClick()
        // Submitting with no strokes must be refused locally with a toast.
        settle { ShadowToast.getTextOfLatestToast() == "没有字迹" }

        write(stroke(131069581, 55f, 50f))
        settle { vb.penTrace.list.isNotEmpty() }
        vb.submit.performClick()
        settle { ShadowToast.getTextOfLatestToast() == "上传成功" }
        // A successful upload clears the pen trace.
        assertTrue(vb.penTrace.list.isEmpty())
        val words = Backend.post("api/v1.zi_list", "grade_id" to "3", token = editor)!!.asJsonArray
        // For grade 3, only the first word (the one just submitted) has a saved trace.
        assertEquals("1", words[0].asJsonObject["track_is"].asString)
        assertEquals("0", words[1].asJsonObject["track_is"].asString)
        Backend.logIn("13800020014") // the server refuses the next word: this session has no editor's right
        write(stroke(131069581, 55f, 50f))
        settle { vb.penTrace.list.isNotEmpty() }
        vb.submit.performClick()
        // The server's refusal is shown in the error view, not as a toast.
        settle { vb.error.isVisible && vb.error.text.toString() == "没有录入标准字的权限" }
        // Puts the editor's token back, so the later requests go through as the editor.
        SPUtils.setToken(editor)

        // 中's saved file is no point list for the app (a page id that is no number)
        for ((zi, page) in listOf("心" to "1", "王" to "1", "中" to "\"p1\"")) Backend.post("api/v1.zi_track", "zi" to zi,
            "track" to "[{\"x\":1,\"y\":1,\"page_id\":$page,\"stroke_start\":true},{\"x\":9,\"y\":9,\"stroke_end\":true}]", token = editor)
        // Choosing the grade again reloads the word list, so the tracks saved just before are
        // picked up.
        vb.grade.performClick()
        (ShadowDialog.getLatestDialog() as SwitchGradeDialog).viewBinding.apply {
            settle { rv.findViewHolderForAdapterPosition(2) != null }
            rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            confirm.performClick()
        }
        settle { // 心 is no longer the chosen word but a written one
            vb.topRv.findViewHolderForAdapterPosition(1)?.let { ListItemStandardWordBinding.bind(it.itemView).card.cardBackgroundColor.defaultColor } ==
                Color.parseColor("#99DBF5E8")
        }
        write(stroke(131069581, 55f, 50f))
        settle { vb.penTrace.list.isNotEmpty() }
        vb.submit.performClick()
        // With no word chosen, a trace cannot be submitted.
        settle { ShadowToast.getTextOfLatestToast() == "没有选中字" }

        val crashes = mutableListOf<Throwable>() // what would end the app on a device
        // Robolectric runs the main looper on the test thread, so errors raised by clicks reach
        // this thread's handler; the old handler is put back in finally.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // 中's saved track cannot be read as points, yet choosing it must not crash the app.
            vb.topRv.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // 中
            settle { vb.topRv.findViewHolderForAdapterPosition(2) != null }
            vb.topRv.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // 王, whose trace shows
            // A following word with a readable track must still load its trace.
            settle { vb.penTrace.list.isNotEmpty() }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun aRefusedIdiomUploadIsShownAndItsStrokesCleared() {
        Backend.server
        Backend.logIn("13800020015")
        connectedPen()
        val vb = Robolectric.buildActivity(IdiomWritingActivity::class.java, Intent().putExtra("type", 0)).setup().get().viewBinding
        settle { vb.des.text.toString() == "心思专一，没有别的念头" }
        SPUtils.setToken("ended") // the session ends before the stroke is sent
        write(stroke(131069580, 30f, 50f))
        // The refused upload is reported by toast.
        settle { ShadowToast.getTextOfLatestToast() == "请先登录" }
        assertTrue(vb.penTrace.lines.isEmpty())
        // The strokes are cleared and the clue stays, so the level did not advance.
        assertEquals("心思专一，没有别的念头", vb.des.text.toString())
    }
}
