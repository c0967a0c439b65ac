/*
 * Shows the score of one piece of work and the result for each of its items. start puts an id, a
 * type and a start time into the intent. initView reads them back and passes them to
 * MyWorkViewModel.load. On success, only the first WorkScoreModel returned is rendered: the
 * overall score goes in a text view and the items go in a RecyclerView, where each row loads its
 * track into a tian-grid view. The type, which defaults to "system", also picks the paper each row
 * uses.
 */
package com.quamezo.shuxieapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityMyWorkBinding
import com.quamezo.shuxieapp.databinding.LiarItemWorkScoreBinding
import com.quamezo.shuxieapp.extension.loadFromServer
import com.quamezo.shuxieapp.model.Paper
import com.quamezo.shuxieapp.model.WorkScoreModel
import com.quamezo.shuxieapp.viewmodel.MyWorkViewModel

class MyWorkActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityMyWorkBinding

    companion object {
        /**
         * The extra keys "id", "type" and "time" must match the reads in initView, and startTime
         * defaults to 0 just as the read does.
         */
        fun start(context: Context, id: Int, type: String, startTime: Long = 0) {
            val intent = Intent(context, MyWorkActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("time", startTime)
            context.startActivity(intent)
        }
    }

    private val workViewModel by viewModels<MyWorkViewModel>()

    /**
     * Lazy, so the intent is read only when type is first used and not during construction; a
     * missing extra becomes "system".
     */
    private val type: String by lazy {
        intent.getStringExtra("type") ?: "system"
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        setTitle("")
        val id = intent.getIntExtra("id", 0)
        // On failure the message is shown; on success a null or empty data list gives null, which
        // setData ignores.
        workViewModel.load(id, type, intent.getLongExtra("time", 0L)) {
            if (it.isSuccessful) {
                setData(it.data?.firstOrNull())
            } else {
                showMessage(it.msg)
            }
        }
    }

    private fun setData(workScore: WorkScoreModel?) {
        // With null, the views keep whatever they showed before.
        if (workScore == null) return
        viewBinding.score.text = "您的成绩：${workScore.score_x}"
        // Null items become an empty list, so the adapter reports zero rows.
        val list = workScore.items ?: emptyList()
        // Each call builds a new adapter around this list.
        viewBinding.rv.adapter = object : RecyclerView.Adapter<WorkItemViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): WorkItemViewHolder {
                val view = LayoutInflater.from(this@MyWorkActivity)
                    .inflate(R.layout.liar_item_work_score, parent, false)
                return WorkItemViewHolder(view)
            }

            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: WorkItemViewHolder, position: Int) {
                val vb = holder.vb;
                val model = list[position]
                vb.score.text = model.score_text
                // Only "race" gets the blank paper; any other type, including the "system"
                // default, gets the word paper.
                vb.word.currentPaper = if (type == "race") Paper.blankTianPaper else Paper.wordTianPaper
                vb.word.loadFromServer(model.track)

            }
        }
    }


    class WorkItemViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is made once per holder and reused each time the holder is bound again.
         */
        val vb = LiarItemWorkScoreBinding.bind(view)
    }
}
