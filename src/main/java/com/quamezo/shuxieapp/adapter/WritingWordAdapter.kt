/*
 * Routes live pen points into per-column traces of the selected section content model and shows
 * them in a fixed grid of twelve cells per page. Points arrive through observe into addPoints,
 * which finds the cell under the stroke with findGezi, changes page when the column lies past the
 * current twelve, appends the points and refreshes the matching holder through refreshRv. A loop
 * started in init (uploadTask) and the suspend uploadAll both turn unsent traces into track
 * models, upload them through the category view model and record results with notifyWriteResult.
 * currentModel, currentPage, paperData and work_id are shared mutable state read by binding,
 * refresh and both upload paths.
 */
package com.quamezo.shuxieapp.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dalrilor.bpen.model.PointData
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.model.Paper
import com.quamezo.shuxieapp.model.PaperItemModel
import com.quamezo.shuxieapp.model.PaperItemModelItem
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.model.WriteResult
import com.quamezo.shuxieapp.model.toTrackPointDataModel
import com.quamezo.shuxieapp.view.CustomPenTraceView
import com.quamezo.shuxieapp.viewholder.WritingWordViewHolder
import com.quamezo.shuxieapp.viewmodel.CategoryViewModel
import com.quamezo.shuxieapp.viewmodel.PenViewModel
import com.quamezo.shuxieapp.viewmodel.WritingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

/**
 * Registers itself as an observer of the activity's lifecycle in init.
 */
class WritingWordAdapter(
    val activity: StrangeWordPractiseWritingActivity,
    val rv: RecyclerView,
    private val type: String
) : RecyclerView.Adapter<WritingWordViewHolder>(), DefaultLifecycleObserver {
    private var currentModel: SectionContentModel? = null
    var lastRow = 0
    var lastColumn = 0
    /**
     * Empty until the first upload result that carries a work_id; from then on it is kept and
     * attached to every later track upload.
     */
    private var work_id = ""

    // Shared pen view model kept in the application-wide store
    private val penViewModel: PenViewModel by run {
        // The factory is worked out when the adapter is built, but the provider lookup waits for
        // first access, and LazyThreadSafetyMode.NONE expects that access from one thread; the
        // owner is the application-wide context, not the activity.
        val factory = if (AndroidViewModel::class.java.isAssignableFrom(PenViewModel::class.java))
            ViewModelProvider.AndroidViewModelFactory(AppContext.globalContext())
        else null
        lazy(LazyThreadSafetyMode.NONE) {
            val owner = AppContext.globalContext()
            val provider = if (factory == null) ViewModelProvider(owner) else ViewModelProvider(owner, factory)
            provider[PenViewModel::class.java]
        }
    }

    /**
     * Resets each laid-out holder with currentModel and currentPage, wipes its trace view and
     * detaches its stop-write listener; positions without a holder are skipped.
     */
    private fun clearAll() {
        for (i in 0..<12) {
            val holder = rv.findViewHolderForAdapterPosition(i) as? WritingWordViewHolder
            holder?.apply {
                reset(isRace, currentModel, paperData, currentPage)
                vb.traceView.clear()
                vb.traceView.setStopWriteListener(null)
            }
            lastRow = 0
            lastColumn = 0
        }
    }

    /**
     * Nothing reaches addPoints until this is called; the observer is bound to the activity's
     * lifecycle.
     */
    fun observe() {
        penViewModel.realTimePointDataLiveData.observe(activity) {
            addPoints(it)
        }
    }

    private val viewModel: CategoryViewModel by activity.viewModels()
    private val writingViewModel: WritingViewModel by activity.viewModels()

    // Periodically uploads traces that have not changed for at least a second
    private fun uploadTask() {
        activity.lifecycleScope.launch {
            while (isActive) {
                // Each pass scans every content model of the section, not just the displayed one,
                // so cells of other words are sent too.
                delay(3000L)
                writingViewModel.sectionModel?.apply {
                    content?.forEach {
                        for (i in 0 until it.writeTrace.size) {
                            if (it.uploaded[i]) {
                                continue
                            }
                            // lastPointTime is set in addPoints; a point at t checked at t+800 ms
                            // is skipped until the next pass, three seconds later.
                            val idleMillis = System.currentTimeMillis() - it.lastPointTime[i]
                            if (idleMillis < 1000) {
                                continue
                            }
                            // The id stored after this cell's last successful upload, sent as
                            // update_id.
                            val updateId = it.lastWorkId[i]
                            val list = it.writeTrace[i]
                            if (list.isEmpty()) {
                                continue
                            }
                            val p = list.toTrackPointDataModel(
                                activity.type,
                                activity.sectionModel?.id ?: 0,
                                it.content ?: "",
                            ).also {
                                it.update_id = updateId
                                it.work_id = work_id
                            }
                            // The adapter's own off-screen trace view gets the current paper
                            // layout before it is handed to upload.
                            traceView.setCurrentPaper(paperData)
                            // Marked before the call: points that arrive while it is under way
                            // mark the cell again, so they go with the next upload.
                            it.uploaded.put(i, true)
                            val response = viewModel.upload(traceView, p, list, true)
                            if (response.isSuccessful) {
                                it.writeResults.put(i, response.data)
                                // Later uploads of this cell update the same record.
                                it.lastWorkId.put(i, response.data?.id)
                                if (TextUtils.isEmpty(work_id))
                                    work_id = response.data?.work_id ?: ""
                            } else {
                                // Clearing the flag lets the next pass retry the cell.
                                it.uploaded.put(i, false)
                            }
                            // With a null holder no score text is written; the result is stored
                            // and, for the displayed model, forwarded to the writing view model.
                            notifyWriteResult(it, i, null, response.data)
                            // refreshRv reduces i modulo 12, so column 14 refreshes position 2.
                            if (it.content == currentModel?.content) {
                                refreshRv(i, it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Off-screen trace view used only as the upload argument in uploadTask.
     */
    private val traceView = CustomPenTraceView(activity).apply {
        val list = if (isRace) Paper.blankTianPaper else Paper.wordTianPaper
        setCurrentPaper(list)
    }

    /**
     * Race and free modes use blank paper and accept strokes in any cell whatever its word.
     */
    val isRace: Boolean
        get() = type == "race" || type == "free"


    /**
     * Replaced in addPoints when a non-race stroke start lands on a page found in the pen view
     * model's word map.
     */
    var paperData: PaperItemModel = if (isRace) Paper.blankTianPaper else Paper.wordTianPaper
    fun addPoints(list: List<PointData>) {
        if (list.isEmpty()) return
        currentModel?.let {
            if (isRace.not()) {
                // Only a stroke start can switch the page layout, so a batch without one keeps the
                // current paper.
                val pointData = list.firstOrNull { it.isStroke_start }
                pointData?.let {
                    val pageCells = penViewModel.getWordMap().get(it.page_id.toString())
                    pageCells?.let {
                        paperData = PaperItemModel(it)
                        activity.viewBinding.common.trace.setCurrentPaper(paperData)
                    }
                }
            }
            // Preferring the stroke start means a batch that continues a stroke is placed by its
            // first point.
            val point = list.firstOrNull { it.isStroke_start }
                ?: list.firstOrNull()
            val gezi = point?.let {
                findGezi(point)
            }
            if (gezi != null) {
                // colomn counts from 1; colomn 15 gives column 14, page 2 and pagePosition 2, and
                // max keeps a zero from going negative.
                val column = max(0, gezi.colomn - 1)
                val page = column / 12 + 1
                // currentPage is updated before clearAll, so holders are reset for the new page.
                if (page != currentPage) {
                    currentPage = page
                    clearAll()
                }
                val pagePosition = column % 12
                val modelWord = gezi.word
                if (modelWord == it.content || isRace) {
                    it.writeTrace[column].addAll(list)
                    it.currentPoint = list
                    it.uploaded.put(column, false)
                    it.lastPointTime[column] = System.currentTimeMillis()
                    refreshRv(pagePosition, it)
                    return
                } else {
                    // The cell belongs to another word: the points go to that word's model and the
                    // activity switches to it; with no matching model the batch is dropped.
                    writingViewModel.sectionModel?.content?.firstOrNull {
                        it.content == modelWord
                    }?.let {
                        it.writeTrace[column].addAll(list)
                        it.currentPoint = list
                        it.uploaded.put(column, false)
                        it.lastPointTime[column] = System.currentTimeMillis()
                        activity.setCurrent(it)
                        return
                    }
                }
                return
            }
        }
    }

    var cellCount = 12
    val defaultPage = 1

    /**
     * Polls every 50 ms until the holder at position modulo 12 is laid out, then resets it; the
     * poll continues until the lifecycle scope is cancelled.
     */
    private fun refreshRv(
        position: Int,
        it: SectionContentModel,
        scoreOnly: Boolean = false
    ) {
        activity.lifecycleScope.launch {
            val newPosition = position % 12
            while (isActive && rv.findViewHolderForAdapterPosition(newPosition) == null) {
                delay(50)
            }
            val holder =
                rv.findViewHolderForAdapterPosition(newPosition) as? WritingWordViewHolder
            holder?.reset(isRace, it, paperData, currentPage, scoreOnly)
        }
    }

    /**
     * Returns the first cell of paperData whose isUnder accepts the point, or null, in which case
     * addPoints drops the batch.
     */
    private fun findGezi(
        pointData: PointData
    ): PaperItemModelItem? {
        val gezi = paperData.list.firstOrNull find@{
            return@find it.isUnder(pointData)
        }
        return gezi
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WritingWordViewHolder {
        val view = activity.layoutInflater.inflate(
            R.layout.grid_item_write_word,
            parent,
            false
        )
        return WritingWordViewHolder(view, type)
    }

    var currentPage = 1
    /**
     * No position is passed; every holder is reset with the shared model, paper and page.
     */
    override fun onBindViewHolder(holder: WritingWordViewHolder, position: Int) {
        holder.reset(
            isRace,
            currentModel,
            paperData,
            currentPage
        )
    }

    /**
     * Matches the 12 used in all page and column arithmetic.
     */
    override fun getItemCount(): Int {
        return 12
    }

    /**
     * This block runs after the initializers above it, so paperData and traceView exist when the
     * upload loop starts.
     */
    init {
        activity.viewBinding.common.trace.setCurrentPaper(paperData)
        rv.setHasFixedSize(true)
        activity.lifecycle.addObserver(this)
        uploadTask()
    }

    val jobs = mutableListOf<Job>()
    /**
     * Runs later on the lifecycle scope; clearAll still sees the old model and page, then each
     * laid-out holder is reset with the new model on page one.
     */
    fun setCurrent(model: SectionContentModel) {
        activity.lifecycleScope.launch {
            clearAll()
            currentPage = defaultPage
            currentModel = model
            for (i in 0..<12) {
                val holder =
                    rv.findViewHolderForAdapterPosition(i) as? WritingWordViewHolder ?: continue
                holder.reset(isRace, currentModel, paperData, currentPage)
            }
            delay(50)
        }
    }

    /**
     * Only holders that are currently laid out are uploaded, each by its absolute column on the
     * current page.
     */
    suspend fun uploadAll(coroutineScope: CoroutineScope) {
        // Captured so that a model switch during the suspending uploads does not redirect the
        // remaining columns.
        val modelTemp = currentModel ?: return
        activity.showLoading()
        for (i in 0..<12) {
            val holder = rv.findViewHolderForAdapterPosition(i) as? WritingWordViewHolder
            holder?.let {
                val traceView = it.vb.traceView
                // Page 2, position 3 gives column 15.
                val column = (currentPage - 1) * 12 + i
                val points = modelTemp.writeTrace[column] ?: emptyList()
                val isUploaded = modelTemp.uploaded[column]
                // Skipped cells still have their stop-write listener detached below.
                if (isUploaded || points.isEmpty()) {
                } else {
                    // Marked before the call, as in uploadTask, so points arriving meanwhile mark
                    // the cell again.
                    modelTemp.uploaded.put(column, true)
                    val updateId = modelTemp.lastWorkId[column]
                    val p = points.toTrackPointDataModel(
                        activity.type,
                        activity.sectionModel?.id ?: 0,
                        modelTemp.content ?: "",
                    ).also {
                        it.update_id = updateId
                        it.work_id = work_id
                    }
                    val response = viewModel.upload(traceView, p)
                    notifyWriteResult(modelTemp, column, it, response.data)
                    if (response.isSuccessful.not()) {
                        // Dropping the stored id means the next upload of this cell carries no
                        // update_id.
                        modelTemp.uploaded.delete(column)
                        modelTemp.lastWorkId.delete(column)
                    } else {
                        modelTemp.lastWorkId.put(column, response.data?.id)
                    }
                    // Compared by id because the displayed model may have changed while the upload
                    // was suspended.
                    if (modelTemp.id == currentModel?.id) {
                        it.vb.traceView.clear()
                    }
                }
                if (modelTemp.id == currentModel?.id) {
                    it.vb.traceView.setStopWriteListener(null)
                }
            }
        }
        activity.hideLoading()
    }

    /**
     * Stores writeResult as given, null included, and fills work_id if still empty; only for the
     * displayed model is the score text shown and the result forwarded to the writing view model.
     */
    private fun notifyWriteResult(
        modelTemp: SectionContentModel,
        position: Int,
        holder: WritingWordViewHolder?,
        writeResult: WriteResult?
    ) {
        if (TextUtils.isEmpty(work_id))
            work_id = writeResult?.work_id ?: ""
        modelTemp.writeResults.put(
            position, writeResult
        )
        if (modelTemp.id == currentModel?.id) {
            if (writeResult != null) {
                holder?.vb?.tvScore?.text = writeResult.score_text
            }
            writingViewModel.notifyCurrentTraceResult(writeResult)
        }
    }

    companion object {
        private const val TAG = "WritingWordAdapter"
    }
}
