/*
 * Shows the score report for one work, whose id arrives as the work_id intent extra. The category
 * view model fetches the report, and a failure shows the returned message. On success the score
 * line is filled and a RecyclerView lists the entries from items_lt90. Each row shows its text and
 * score label, plus a button that starts practice on that text.
 */
package com.quamezo.shuxieapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityIdiomResultScoreBinding
import com.quamezo.shuxieapp.databinding.GridItemReportBadWordBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.model.ScoreModel
import com.quamezo.shuxieapp.viewmodel.CategoryViewModel

class IdiomResultScoreActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityIdiomResultScoreBinding// 设置布局
    private val categoryViewModel: CategoryViewModel by viewModels()
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        // getStringExtra yields null when the extra is missing, and that null is passed to
        // getReport unchanged.
        val workId = intent.getStringExtra("work_id")
        categoryViewModel.getReport(workId) {
            if (it.isSuccessful) {
                // A successful response whose data is null leaves the screen unfilled.
                it.data?.let { data ->
                    setData(data)
                }
            } else {
                showMessage(it.msg)
            }
        }
    }

    private fun setData(it: ScoreModel) {
        viewBinding.score.text = "本次得分：${it.score}分"
        // A null list falls back to empty, so the adapter shows no rows instead of failing.
        val items = it.items_lt90 ?: listOf()
        viewBinding.rv.adapter = object : RecyclerView.Adapter<BadWordViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BadWordViewHolder {
                return BadWordViewHolder(
                    layoutInflater.inflate(
                        R.layout.grid_item_report_bad_word,
                        parent,
                        false
                    )
                )
            }

            override fun getItemCount(): Int {
                return items.size
            }

            @SuppressLint("SetTextI18n")
            override fun onBindViewHolder(holder: BadWordViewHolder, position: Int) {
                val vb = holder.vb
                val item = items[position]
                vb.text.text = item.content
                vb.go.click {
                    // Null content becomes an empty string before practice starts.
                    practiseWords(item.content?:"")
                }
                vb.socre.text = item.score_text
            }
        }
    }

    class BadWordViewHolder(view: View) :
        BaseViewHolder(view) {
        /**
         * The binding is created once per holder, so each rebind reuses the same views.
         */
        val vb: GridItemReportBadWordBinding = GridItemReportBadWordBinding.bind(view)
    }
}
