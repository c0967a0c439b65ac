/*
 * Dialog, tied to ChallengeDetailActivity, that lists the score history of one WorkScoreModel. On
 * create it calls the activity's challengeViewModel.getHistory with item.id. In the callback it
 * installs a RecyclerView adapter whose rows show each entry's score text and replay its track on
 * a blank tian paper.
 */
package com.quamezo.shuxieapp.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.ChallengeDetailActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.DialogRaceTetBinding
import com.quamezo.shuxieapp.databinding.LiarItemWorkScoreBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.getDp
import com.quamezo.shuxieapp.extension.loadFromServer
import com.quamezo.shuxieapp.model.Paper
import com.quamezo.shuxieapp.model.WorkScoreModel

class RaceTextDialog(val challengeActivity: ChallengeDetailActivity, val item: WorkScoreModel) :
    CoreDialog(challengeActivity, R.style.NormalDialog) {

    /**
     * Binds each row once and gives it a 4 dp margin on every side; the cast relies on the view
     * being inflated with the RecyclerView as parent, as onCreateViewHolder does.
     */
    class WorkItemViewHolder(view: View) : BaseViewHolder(view) {
        val vb = LiarItemWorkScoreBinding.bind(view).apply {
            (root.layoutParams as RecyclerView.LayoutParams).setMargins(
                4.getDp(),
                4.getDp(),
                4.getDp(),
                4.getDp()
            )
        }
    }

    /**
     * Lateinit, so it must be assigned by the time super.onCreate returns, or the first access
     * below throws.
     */
    @CViewBinding
    lateinit var viewBinding: DialogRaceTetBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.closeSuccess.click { dismiss() }

        challengeActivity.challengeViewModel.getHistory(item.id) {
            // Missing data becomes an empty list, giving an adapter with zero rows rather than no
            // adapter.
            val items = it.data?.items ?: listOf()

            viewBinding.rv.adapter = object : RecyclerView.Adapter<WorkItemViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkItemViewHolder {
                    return WorkItemViewHolder(
                        LayoutInflater.from(challengeActivity)
                            .inflate(R.layout.liar_item_work_score, parent, false)
                    )
                }

                override fun getItemCount(): Int {
                    return items.size
                }

                override fun onBindViewHolder(holder: WorkItemViewHolder, position: Int) {
                    val vb = holder.vb
                    // Shadows the dialog's item field; here it is the history entry at this
                    // position.
                    val item = items[position]
                    vb.score.text = item.score_text

                    vb.word.setCurrentPaper(Paper.blankTianPaper)
                    vb.word.loadFromServer(item.track)
                }
            }
        }

    }

}
