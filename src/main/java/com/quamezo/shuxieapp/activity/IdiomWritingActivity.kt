/*
 * Runs an idiom or word writing challenge. It fetches a level through CategoryViewModel, shows one
 * content item at a time as character tiles, and feeds live pen points into the trace view. When
 * the pen stops, the strokes are uploaded: a pass moves to the next item or, after the last one,
 * opens the success screen, while a fail opens the failure screen. A work_id from the first
 * successful upload goes with every later upload of the run and is cleared whenever a fresh level
 * is requested. If a SectionModel arrives in the intent, none of this runs and the activity only
 * steps through the items for review.
 */
package com.quamezo.shuxieapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrilor.bpen.model.PointData
import com.luck.lib.camerax.utils.DensityUtil
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityIdiomWritingBinding
import com.quamezo.shuxieapp.databinding.LayoutTvIdiomBinding
import com.quamezo.shuxieapp.dialog.BaseDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.model.toTrackPointDataModel
import com.quamezo.shuxieapp.utils.WritingActivity
import com.quamezo.shuxieapp.view.CustomPenTraceView
import com.quamezo.shuxieapp.viewmodel.CategoryViewModel
import kotlinx.coroutines.launch

class IdiomWritingActivity : BaseActivity(), WritingActivity {

    @CViewBinding
    lateinit var viewBinding: ActivityIdiomWritingBinding

    /**
     * Read from the "type" extra: 0 selects the "idiom" category and title, and any other value
     * selects "word".
     */
    private val index by lazy {
        intent.getIntExtra("type", 0)
    }

    companion object {

        /**
         * Writes the extras that the lazy index and model properties read back, so the keys here
         * must match theirs.
         */
        fun start(context: Context, index: Int = 0, huigu: Boolean = false, model: SectionModel? = null) {
            val intent = Intent(context, IdiomWritingActivity::class.java)
            intent.putExtra("huigu", huigu)
            intent.putExtra("data", model)
            intent.putExtra("type", index)
            context.startActivity(intent)
        }
    }

    /**
     * Non-null only when launched with a SectionModel. It switches initView into review mode and
     * lets back press leave without the confirm dialog.
     */
    private val model by lazy {
        intent.getParcelableExtra<SectionModel?>("data")
    }

    val cateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CategoryViewModel::class.java]
    }

    /**
     * Empty until the first successful upload of a run fills it from the response. After that it
     * is attached to each upload and handed to the report screen.
     */
    var work_id = ""

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        penViewModel.clearRealTimeData()
        setTitle(if (index == 0) "成语闯关" else "词语闯关")
        // Review mode puts the model into the LiveData before any observer exists. The return then
        // skips the pen check, the loading and both observers, so setData never runs and no upload
        // listener is set.
        model?.let {
            cateViewModel.idiomLiveData.value = it
            showHuiGuModel()
            return
        }
        checkPenAndShowDialog()
        loadData()
        // Each new level value restarts at item 0. A null value only dismisses the loading
        // indicator.
        cateViewModel.idiomLiveData.observe(this) {
            hideLoading()
            if (it == null) {
                return@observe
            }
            setData(it, 0)
        }
        penViewModel.realTimePointDataLiveData.observe(this) {
            viewBinding.penTrace.addPoints(it)
        }
    }

    private fun loadData() {
        work_id = ""
        // The callback only reacts to the message and the success flag. The level content reaches
        // the screen through the idiomLiveData observer, which calls setData.
        cateViewModel.getCategory(if (index == 0) "idiom" else "word") {
            handleResponse(it)
        }
    }

    private fun handleResponse(it: Response<SectionModel>) {
        // An exact match on the "no higher level" message shows the all-clear overlay, whose close
        // button finishes. Any other failure just shows its message.
        if ("已经没有更高级的关卡了" == it.msg) {
            viewBinding.totalSuccess.isVisible = true
            viewBinding.closeSuccess.click {
                finish()
            }
        } else if (!it.isSuccessful) {
            showMessage(it.msg)
        }
    }

    private fun fillText(text: String, pinyinText: String?) {
        viewBinding.textViews.removeAllViews()
        // Syllables are split on single spaces, so they line up with characters by position.
        val pinyin = pinyinText?.trim()?.split(" ")
        val value = text.trim()
        // one entry per character, paired with its pinyin syllable when one exists
        val split = value.split("").filter {
            it.isNotEmpty()
        }
        // split("") yields empty strings at both ends, which the filter removes: "ab" becomes ["",
        // "a", "b", ""] and then ["a", "b"].
        for ((index, txt) in split.withIndex()) {
            // A null pinyin falls back to -1, so no tile gets a syllable. With three characters
            // and two syllables, tiles 0 and 1 get one and tile 2 gets none.
            if (index < (pinyin?.size ?: -1)) {
                obtainTextView(txt, pinyin?.get(index))
            } else {
                obtainTextView(txt)
            }
        }
    }

    private fun obtainTextView(text: String, pinyin: String? = null) {
        val item = LayoutTvIdiomBinding.inflate(layoutInflater, viewBinding.textViews, false)
        val textView = item.word
        // A null or empty syllable hides the pinyin line so the tile does not show a blank row.
        if (pinyin.isNullOrEmpty().not()) {
            item.pinyin.isVisible = true
            item.pinyin.text = pinyin
        } else {
            item.pinyin.isVisible = false
        }
        // "_" marks a character the user must write. It is shown as "?" on the empty-tile
        // background.
        if ("_" == text) {
            textView.text = "?"
            textView.setBackgroundResource(R.mipmap.ic_idom_empty)
        } else {
            textView.text = text
            textView.setBackgroundResource(R.mipmap.ic_idom_full)
        }
        viewBinding.textViews.addView(item.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.setMargins(DensityUtil.dip2px(this@IdiomWritingActivity, 5f), 0, DensityUtil.dip2px(this@IdiomWritingActivity, 5f), 0)
        })
    }

    private fun setData(idiomModel: SectionModel, position: Int) {
        val content = idiomModel.content
        // A position past the end of the content is ignored without any effect.
        if (position >= (content?.size ?: 0)) {
            return
        }
        val listSize = idiomModel.content?.size ?: 0
        val currentModel = idiomModel.content?.get(position) ?: return
        viewBinding.des.text = currentModel.memo
        // Pinyin is shown only when the level's yin_is is exactly "y".
        val pinyinText = if (idiomModel.yin_is == "y") currentModel.pinyin else null
        val maskText = currentModel.content_mask
        fillText(maskText.orEmpty(), pinyinText)
        // The listener is replaced for each item, so the closure captures the current position and
        // model.
        viewBinding.penTrace.setStopWriteListener(object : CustomPenTraceView.StopWriteListener {
            override fun stopWrite() {
                penViewModel.clearRealTimeData()
                // All strokes are flattened into one point list for a single upload.
                val points = mutableListOf<PointData>().apply {
                    viewBinding.penTrace.lines.forEach {
                        addAll(it.points)
                    }
                }
                val category = if (index == 0) "idiom" else "word"
                lifecycleScope.launch {
                    this@IdiomWritingActivity.showLoading()
                    val trackPointDataModel = points.toTrackPointDataModel("game", idiomModel.id ?: 0, currentModel.mask ?: "", category)
                    trackPointDataModel.cat = category
                    if (TextUtils.isEmpty(work_id).not()) {
                        trackPointDataModel.work_id = work_id
                    }
                    val newIndex = position + 1
                    val resData = cateViewModel.upload(viewBinding.penTrace, trackPointDataModel)
                    if (resData.isSuccessful) {
                        viewBinding.penTrace.clear()
                        if (TextUtils.isEmpty(work_id)) {
                            work_id = resData.data?.work_id ?: ""
                        }
                        // Any tong_guo_is other than "1" counts as a fail. The return skips the
                        // hideLoading below, but showResult hides the loading itself.
                        if (resData.data?.tong_guo_is != "1") {
                            showResult(false, idiomModel, position)
                            return@launch
                        }
                        // With 4 items, a pass at position 3 gives newIndex 4 and the success
                        // screen, while a pass at position 1 renders item 2.
                        if (newIndex >= listSize) {
                            showResult(true, idiomModel, position)
                        } else {
                            setData(idiomModel, newIndex)
                        }
                    } else {
                        // A failed upload clears the strokes but keeps the position, so the same
                        // item waits to be written again.
                        viewBinding.penTrace.clear()
                        showMessage(resData.msg)
                    }
                    this@IdiomWritingActivity.hideLoading()
                }
            }
        })
    }

    private fun showResult(tongguo: Boolean, model: SectionModel, currentIndex: Int) {
        hideLoading()
        viewBinding.resultArea.isVisible = true
        viewBinding.close.click {
            finish()
        }
        // Both branches set the same 20dp top margin on the review button.
        val reLayoutParams = viewBinding.reButton.layoutParams as ViewGroup.MarginLayoutParams
        if (tongguo) {
            viewBinding.passBg.setBackgroundResource(R.mipmap.bg_pass)
            viewBinding.passBg1.setBackgroundResource(R.mipmap.pass_1)
            viewBinding.header.isVisible = true
            viewBinding.ivResult.setImageResource(R.mipmap.ic_success_result)
            viewBinding.tvResult.text = "恭喜您,通过${model.name}!"
            viewBinding.endButton.text = "查看书写报告"
            viewBinding.nextButton.isVisible = true
            viewBinding.againButton.isVisible = false
            viewBinding.count.isVisible = false
            viewBinding.noPassTitle.isVisible = false
            reLayoutParams.topMargin = DensityUtil.dip2px(this@IdiomWritingActivity, 20f)
        } else {
            viewBinding.passBg.setBackgroundResource(R.mipmap.bg_no_pass)
            viewBinding.passBg1.setBackgroundResource(R.mipmap.pass_1)
            viewBinding.ivResult.setImageResource(R.mipmap.ic_fail_result)
            viewBinding.tvResult.text = "很遗憾\n您没有通过${model.name}关卡"
            viewBinding.endButton.text = "查看书写报告"
            viewBinding.header.isVisible = false
            viewBinding.nextButton.isVisible = false
            viewBinding.count.isVisible = true
            viewBinding.noPassTitle.isVisible = true
            // The failed item counts as remaining: with 5 items and a fail at position 2, the text
            // reports 3.
            viewBinding.count.text = "还差${(model.content?.size ?: 0) - currentIndex}个词语通关${model.name}"
            viewBinding.againButton.isVisible = true
            reLayoutParams.topMargin = DensityUtil.dip2px(this@IdiomWritingActivity, 20f)
        }
        // Review walks the content currently held in idiomLiveData with the full characters shown.
        viewBinding.reButton.click {
            viewBinding.resultArea.isVisible = false
            showHuiGuModel()
        }
        viewBinding.endButton.click {
            start(IdiomResultScoreActivity::class.java, bundleOf("work_id" to work_id))
        }
        // Clearing work_id makes the next level's first upload start a new record. The new level
        // arrives through the LiveData observer.
        viewBinding.nextButton.click {
            showLoading()
            viewBinding.resultArea.isVisible = false
            work_id = ""
            cateViewModel.getCategory(if (index == 0) "idiom" else "word") {
                handleResponse(it)
            }
        }
        // loadData also clears work_id, so a retry starts a new record.
        viewBinding.againButton.click {
            showLoading()
            loadData()
            viewBinding.resultArea.isVisible = false
        }
    }

    private fun showHuiGuModel() {
        // Does nothing when there is no level or it has no content.
        cateViewModel.idiomLiveData.value?.content?.let {
            filterText(0, it.size, it)
        }
    }

    /**
     * Pairs each content character with its space-separated syllable; a character past the last
     * syllable gets none.
     */
    private fun filterText(index: Int, size: Int, list: List<SectionContentModel>) {
        // Requires index to be inside list, so the first call needs a non-empty list.
        val model = list[index]
        viewBinding.textViews.removeAllViews()
        viewBinding.des.text = model.memo
        viewBinding.des.isVisible = true
        // Hiding the writing area keeps review as display only.
        viewBinding.writingArea.isVisible = false
        val pinyins = model.pinyin?.split(" ")
        // Uses the full content rather than content_mask, so review shows every character.
        // getOrNull gives no syllable to characters past the last one.
        model.content?.forEachIndexed { i, char ->
            obtainTextView(char.toString(), pinyins?.getOrNull(i))
        }
        // The next button is hidden on the last item. Each click renders the following item and
        // registers a new click handler for it.
        if (index >= size - 1) {
            viewBinding.next.isVisible = false
        } else {
            viewBinding.next.click {
                filterText(index + 1, size, list)
                if (index + 1 >= size - 1) {
                    viewBinding.next.isVisible = false
                }
            }
            viewBinding.next.isVisible = true
        }
    }

    override fun onBackPressed() {
        // After the all-clear overlay or in review mode, back exits at once. Otherwise a dialog
        // asks for confirmation and warns that the record will not be kept.
        if (viewBinding.totalSuccess.isVisible || model != null) {
            super.onBackPressed()
            return
        }
        val dialog = BaseDialog(this)
        dialog.viewBinding.confirm.click {
            dialog.dismiss()
            super.onBackPressed()
        }
        dialog.viewBinding.title.text = "退出确认"
        dialog.viewBinding.subtitle.text = "现在退出将不保留记录\n您是否确认退出?"
        dialog.show()
    }
}
