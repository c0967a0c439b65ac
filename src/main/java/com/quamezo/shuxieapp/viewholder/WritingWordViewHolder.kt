/*
 * Binds one grid cell of a handwriting page, redrawing its trace view and score from a section's
 * stored results. The adapter position plus the page offset picks which stored cell is shown. A
 * pending currentPoint is drawn once and then cleared, so later binds redraw from the saved trace
 * group.
 */
package com.quamezo.shuxieapp.viewholder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.adapter.WritingWordAdapter
import com.quamezo.shuxieapp.databinding.GridItemWriteWordBinding
import com.quamezo.shuxieapp.model.Paper
import com.quamezo.shuxieapp.model.PaperItemModel
import com.quamezo.shuxieapp.model.SectionContentModel

class WritingWordViewHolder(view: View, val type: String) : BaseViewHolder(view) {
    val vb = GridItemWriteWordBinding.bind(view)

    init {
        // This is only the first paper choice, because reset replaces it with paperData on every
        // call.
        vb.traceView.setCurrentPaper(if ("race" == type) Paper.blankTianPaper else Paper.wordTianPaper)
    }

    fun reset(race: Boolean, model: SectionContentModel?, paperData: PaperItemModel, currentPage: Int, scoreOnly: Boolean = false) {
        val adapter = this.bindingAdapter as? WritingWordAdapter ?: return
        val content = model ?: return

        // Each page holds twelve cells and pages count from 1, so position 3 on page 2 maps to
        // index 15.
        val index = position + 12 * (currentPage - 1)

        val writeResult = content.writeResults[index]
        // 超出总数的格子不显示
        if (index >= adapter.cellCount) {
            vb.root.visibility = View.INVISIBLE
        } else {
            vb.root.visibility = View.VISIBLE
        }

        vb.traceView.setCurrentPaper(paperData)
        vb.tvScore.text = writeResult?.score_text ?: ""
        // When no traces are stored, the cell is wiped and stroke drawing stops. scoreOnly also
        // stops here, but it leaves the current drawing in place.
        if (content.writeTrace.isEmpty()) {
            vb.traceView.clear()
            return
        } else if (scoreOnly) return

        val traceGroup = content.writeTrace[index]

        // A pending point is added without clearing the view and is then consumed, so it is drawn
        // only once.
        if (content.currentPoint != null) {
            vb.traceView.addPoints(content.currentPoint!!, true, false)
            content.currentPoint = null
        } else if (traceGroup != null) {
            vb.traceView.clear()
            vb.traceView.addPoints(traceGroup, true, false)
        }
    }
}
