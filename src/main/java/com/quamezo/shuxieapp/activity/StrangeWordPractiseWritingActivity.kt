/*
 * Runs a pen-writing practice screen for one section's words: a left list shows the section's
 * content items and a right writing grid (WritingWordAdapter) takes the pen strokes for the
 * selected item. The intent carries the section, an optional item to start on, a type ("system",
 * "race" or the "free" default), an index and a fromAuto flag. setCurrent keeps current,
 * currentModel, the word info panel and the writing adapter pointing at the same item, and every
 * selection path goes through it. Results arrive through writingViewModel's current-result
 * LiveData, which fills the score area and may speak the message. In race mode, submitting uploads
 * every cell, waits for the uploads, opens MyWorkActivity and finishes; finish() always posts the
 * elapsed seconds first.
 */
package com.quamezo.shuxieapp.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.adapter.WritingWordAdapter
import com.quamezo.shuxieapp.databinding.ActivityStrangeWordPractiseWritingBinding
import com.quamezo.shuxieapp.databinding.ListItemWordWritingBinding
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.dialog.ResultDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadFromServer
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.extension.setupWithWord
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.model.PenConnectStateModel
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.network.Request
import com.quamezo.shuxieapp.utils.AudioPlayerUtils
import com.quamezo.shuxieapp.utils.Constant
import com.quamezo.shuxieapp.utils.SPUtils
import com.quamezo.shuxieapp.utils.WritingActivity
import com.quamezo.shuxieapp.viewmodel.PenViewModel
import com.quamezo.shuxieapp.viewmodel.WritingViewModel
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StrangeWordPractiseWritingActivity : BaseActivity(), WritingActivity {
    private val sectionContentModel by lazy {
        intent.getParcelableExtra<Parcelable>("contentModel") as? SectionContentModel
    }
    /**
     * Falls back to "free" when the extra is absent; the code compares it against "system" and
     * "race".
     */
    val type by lazy { intent.getStringExtra("type") ?: "free" }
    /**
     * Taken in seconds when this instance is constructed, so a recreated activity starts counting
     * again; finish() and MyWorkActivity both use it.
     */
    private val startTime = System.currentTimeMillis() / 1000
    @CViewBinding
    lateinit var viewBinding: ActivityStrangeWordPractiseWritingBinding
    var currentText: String = ""
    /**
     * Lazy because it needs writingWordRv from viewBinding, which must already be bound at first
     * access; initView is the first place that touches it.
     */
    private val adapter by lazy { WritingWordAdapter(this, viewBinding.writingWordRv, type) }
    var sectionModel: SectionModel? = null
    /**
     * Index into sectionModel.content of the highlighted item; the left list compares each
     * position against it when binding.
     */
    var current = 0
    var currentModel: SectionContentModel? = null
    /**
     * Activity-scoped view model, so the section saved in it outlives a configuration change, and
     * the recreate branch reads it from there.
     */
    private val writingViewModel by viewModels<WritingViewModel>()
    private val audioPlayer = AudioPlayerUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the display awake while this window is visible, so the screen does not sleep
        // during a pen session.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        // A fresh launch checks the pen, stores the section in the view model and selects the
        // intent's item by matching id; if no item has that id, nothing is selected and current
        // stays 0.
        if (savedInstanceState == null) {
            checkPenAndShowDialog()
            val model = intent.getParcelableExtra<Parcelable>("data") as? SectionModel
            model?.let {
                writingViewModel.saveData(it)
            }
            sectionModel = model
            sectionContentModel?.let { contentModel ->
                sectionModel?.content?.find { it.id == contentModel.id }?.let { model ->
                    setCurrent(model)
                }
            }
        } else {
            // On recreation the section comes from the view model, not the intent, and the
            // selected item comes from the bundle written in onSaveInstanceState.
            sectionModel = writingViewModel.sectionModel
            currentModel = savedInstanceState.getParcelable("current")
            currentModel?.let {
                setCurrent(it)
                current = sectionModel?.content?.indexOf(it) ?: 0
            }
        }
        // Defaults to -1, which falls into the 12-cell branch below.
        val index = intent.getIntExtra("index", -1)
        if (type == "system") {
            // Only the "system" type varies the cell count by index. For example, index 2 gives
            // 17, and -1 or any other value gives 12.
            adapter.cellCount = when (index) {
                0 -> 25
                1 -> 25
                2 -> 17
                else -> 12
            }
        } else {
            adapter.cellCount = 12
        }
        viewBinding.back.click { onBackPressed() }
        viewBinding.writingWordRv.adapter = adapter
        // Polls every 50 ms until the grid has laid out its adapter position 1, so replayed
        // strokes reach bound cells; the loop also ends when lifecycleScope is cancelled.
        if (intent.getBooleanExtra("fromAuto", false)) {
            lifecycleScope.launch {
                while (isActive && viewBinding.writingWordRv.findViewHolderForAdapterPosition(1) == null) {
                    delay(50)
                }
                // Copy the cache before clearing it and the live batch (observe() would get that
                // batch again). The lines are then replayed once and the cache is empty for later strokes.
                val lines = ArrayList(penViewModel.cacheData)
                penViewModel.clearRealTimeData()
                lines.forEach {
                    adapter.addPoints(it)
                }
                adapter.observe()
            }
        } else {
            // Without fromAuto, cached strokes are dropped; when the adapter reports isRace, the
            // live buffer is cleared too, so strokes made before opening are not counted.
            penViewModel.cacheData.clear()
            if (adapter.isRace) {
                penViewModel.clearRealTimeData()
            }
            adapter.observe()
        }
        viewBinding.connect.click {
            start(ConnectToPenActivity::class.java)
        }
        sectionModel?.let { section ->
            val list = section.content ?: emptyList()
            // The list is captured once from the section; a row click sets current, calls
            // setCurrent and rebinds every row so the highlight moves.
            viewBinding.wordRv.adapter = object : RecyclerView.Adapter<LeftWritingViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): LeftWritingViewHolder {
                    val contentView =
                        layoutInflater.inflate(R.layout.list_item_word_writing, parent, false)
                    return LeftWritingViewHolder(contentView)
                }

                override fun getItemCount(): Int {
                    return list.size
                }

                override fun onBindViewHolder(holder: LeftWritingViewHolder, position: Int) {
                    val model = list[position]
                    // The selected row shows its back view and white text; the others hide the
                    // back view with INVISIBLE, which keeps row heights equal, and use dark grey
                    // text.
                    val isCurrent = current == position
                    holder.vb.run {
                        // The listener is replaced on every bind and captures that bind's position
                        // and model.
                        this.root.click {
                            current = position
                            setCurrent(model)
                            notifyDataSetChanged()
                        }
                        text.text = model.content
                        if (isCurrent) {
                            back.visibility = View.VISIBLE
                            text.setTextColor(Color.WHITE)
                        } else {
                            back.visibility = View.INVISIBLE
                            text.setTextColor(Color.parseColor("#333333"))
                        }
                        text.text = model.content
                    }
                }
            }
        }
        // Only Connected and DisConnect swap the connect button and the connected indicator;
        // Connecting and any other state leave both as they are.
        penViewModel.connectedState.observe(this) {
            when (it) {
                PenConnectStateModel.Connected -> {
                    viewBinding.connect.visibility = View.GONE
                    viewBinding.connected.visibility = View.VISIBLE
                }
                PenConnectStateModel.DisConnect -> {
                    viewBinding.connect.visibility = View.VISIBLE
                    viewBinding.connected.visibility = View.GONE
                }
                PenConnectStateModel.Connecting -> {

                }
                else -> {

                }
            }
        }
        // Submitting goes through a confirmation dialog; send() runs only from its confirm button.
        viewBinding.send.click {
            BaseDialog(this@StrangeWordPractiseWritingActivity).apply {
                viewBinding.title.text = "确认提交？"
                viewBinding.subtitle.text = ""
                viewBinding.confirm.click {
                    send()
                    dismiss()
                }
                show()
            }
        }

        writingViewModel.getCurrentResult().observe(this) {
            // A null result clears the trace, texts and score and replaces the card's click with a
            // no-op, so a stale ResultDialog cannot be opened.
            if (it == null) {
                viewBinding.common.trace.clear()
                viewBinding.common.standard.text = ""
                viewBinding.common.tvScore.text = ""
                viewBinding.common.tvScore.visibility = View.GONE
                viewBinding.messageCard.click { }
                viewBinding.message.text = ""
            } else {
                viewBinding.common.tvScore.visibility = View.VISIBLE
                viewBinding.messageCard.click { _ ->
                    ResultDialog(this@StrangeWordPractiseWritingActivity,it,currentModel,adapter.paperData).show()
                }
                val userId = viewModel.userInfoLiveData?.value?.userinfo?.user_id
                // The voice switch is stored per user under a key that ends with the user id; a
                // missing value counts as 1, which means voice is enabled.
                val enableVoice = SPUtils.getInt("${Constant.USER_VOICE_SWITCH}$userId", 1) == 1
                // Marking the result as played means the same result object is spoken only once,
                // even if the LiveData delivers it again, for example to a recreated activity.
                if (enableVoice && !it.played) {
                    audioPlayer.play(it.message)
                    it.played = true
                }
                viewBinding.common.trace.loadFromServer(it.track)
                viewBinding.common.standard.text = it.content
                viewBinding.common.tvScore.text = it.score_text
                viewBinding.message.text = it.getBihuaTip()
            }
        }
        // Registers the player with this activity's lifecycle, so it receives the activity's
        // lifecycle events.
        lifecycle.addObserver(audioPlayer)
        // Only race mode offers an explicit submit; the other types have no send button.
        if (type == "race") {
            viewBinding.send.visibility = View.VISIBLE
        } else {
            viewBinding.send.visibility = View.GONE
        }
    }

    /**
     * Uploads everything, then joins each unfinished job, so every upload has completed before the
     * work page opens. The job list is then cleared, and the section id falls back to 0.
     */
    private fun send() {
        lifecycleScope.launch {
            adapter.uploadAll(this)
            adapter.jobs.forEach {
                if (!it.isCompleted)
                    it.join()
            }
            adapter.jobs.clear()
            MyWorkActivity.start(this@StrangeWordPractiseWritingActivity,sectionModel?.id ?: 0,type, startTime)
            finish()
        }
    }

    /**
     * The cache is cleared on exit, so a later screen that replays it does not pick up strokes
     * from this one.
     */
    override fun onDestroy() {
        super.onDestroy()
        penViewModel.cacheData.clear()
    }

    /**
     * Read back under the same key in initView to reselect the item after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("current", currentModel)
    }

    /**
     * Moves to the next item, or stops with a message at the end. Example: with 5 items lastIndex
     * is 4, so current 4 shows the message and current 2 advances to 3. With no list adapter,
     * lastIndex is -1 and the message is always shown.
     */
    @SuppressLint("SetTextI18n")
    fun next() {
        val lastIndex = (viewBinding.wordRv.adapter?.itemCount ?: 0) - 1
        if (current >= lastIndex) {
            showMessage("已经写完")
            return
        }
        current++
        sectionModel?.content?.get(current)?.let {
            setCurrent(it)
        }
        viewBinding.wordRv.adapter?.notifyDataSetChanged()
    }

    /**
     * Every selection path (initial intent item, restored item, row click, next) goes through
     * here. It updates the word panel, the video button (an empty string when there is no video),
     * the image and currentText, then the writing adapter and the list highlight.
     */
    @SuppressLint("SetTextI18n")
    fun setCurrent(model: SectionContentModel) {
        viewBinding.apply {
            wordInfo.setupWithWord(model)
            play.click {
                VideoPlayActivity.start(this@StrangeWordPractiseWritingActivity, model.video ?: "")
            }
            tvWord.loadUrl(model.image)
            currentText = model.content ?: ""
        }
        currentModel = model
        adapter.setCurrent(model)
        // indexOf returns -1 when no element equals the model, and then no row is highlighted; 0
        // is used only when the section or its content is null.
        current = sectionModel?.content?.indexOf(model) ?: 0
        viewBinding.wordRv.adapter?.notifyDataSetChanged()
    }

    /**
     * In race mode, back asks whether to quit (finish without uploading) or submit (send); the
     * other types use the default back behaviour.
     */
    override fun onBackPressed() {
        if (type == "race") {
            AlertDialog.Builder(this).setTitle("友情提示").setMessage("是否放弃本次当前书写内容？")
                .setNegativeButton("不写了退出") { dialog, _ ->
                    dialog?.dismiss()
                    finish()
                }
                .setPositiveButton("已写好提交") { dialog, _ ->
                    dialog?.dismiss()
                    send()
                }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Every close through finish() first posts the elapsed seconds under a loading indicator, then
     * closes. Example: started at 1000 s, finishing at 1090 s sends zi_seconds 90. The request
     * runs on the IO dispatcher, so the main thread is not blocked.
     */
    override fun finish() {
        lifecycleScope.launch {
            showLoading()
            val map =
                hashMapOf<String, Any>("zi_seconds" to ((System.currentTimeMillis() / 1000) - startTime))
            withContext(Dispatchers.IO) {
                Request.post<Any>("api/v1.user_update_zi_seconds", map, Any().javaClass)
            }
            hideLoading()
            super.finish()
        }
    }

    companion object {
        /**
         * Launches the screen only when the pen is connected; otherwise, if the context is a
         * BaseActivity, it shows the pen dialog and returns without starting anything. A context
         * that is not a BaseActivity launches regardless of pen state.
         */
        fun start(
            context: Context,
            model: SectionContentModel?,
            sectionModel: SectionModel,
            type: String = "system",
            fromAuto: Boolean = false,
            index: Int = -1
        ) {
            // Uses the AndroidViewModel factory when PenViewModel extends AndroidViewModel, since
            // that factory supplies the application; otherwise the provider's default factory is
            // used. AppContext.globalContext() serves as both the application and the store owner.
            val factory = if (AndroidViewModel::class.java.isAssignableFrom(PenViewModel::class.java)) {
                ViewModelProvider.AndroidViewModelFactory(AppContext.globalContext())
            } else {
                null
            }
            // Pen state lives in the application-wide view model store
            val penViewModel by lazy(LazyThreadSafetyMode.NONE) {
                val owner = AppContext.globalContext()
                val provider = if (factory == null) {
                    ViewModelProvider(owner)
                } else {
                    ViewModelProvider(owner, factory)
                }
                provider.get(PenViewModel::class.java)
            }
            if (penViewModel.connectedState.value != PenConnectStateModel.Connected) {
                if (context is BaseActivity) {
                    context.checkPenAndShowDialog()
                    return
                }
            }
            // Every parameter travels as an extra, and initView reads each one back under the same
            // key.
            context.startActivity(
                Intent(
                    context,
                    StrangeWordPractiseWritingActivity::class.java
                ).putExtra(
                    "type",
                    type
                ).putExtra(
                    "contentModel",
                    model
                ).putExtra(
                    "data",
                    sectionModel
                ).putExtra(
                    "fromAuto",
                    fromAuto
                ).putExtra(
                    "index",
                    index
                )
            )
        }
    }

    /**
     * Binds the list_item_word_writing layout once per holder; onBindViewHolder then reuses vb for
     * each row.
     */
    class LeftWritingViewHolder(view: View) : BaseViewHolder(view) {
        val vb = ListItemWordWritingBinding.bind(view)
    }

}
