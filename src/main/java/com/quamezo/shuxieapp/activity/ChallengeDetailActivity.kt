/*
 * Shows one challenge passed in the intent extra "data" and loads its detail through
 * ChallengeViewModel. Title, content and time are set at once from the intent copy, while the
 * start button and the ranking list are set only later, when getDetail's callback succeeds. The
 * start button opens StrangeWordPractiseWritingActivity in "race" mode with the detail's words as
 * a section. The ranking list shows top3 entries with medals, and tapping a row opens a
 * RaceTextDialog for that entry.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityChallengeDetailBinding
import com.quamezo.shuxieapp.databinding.ListItemChallengeRankBinding
import com.quamezo.shuxieapp.dialog.RaceTextDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadAvatar
import com.quamezo.shuxieapp.extension.loadFromServer
import com.quamezo.shuxieapp.model.ChallengeModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.model.WorkScoreModel
import com.quamezo.shuxieapp.viewmodel.ChallengeViewModel

class ChallengeDetailActivity : BaseActivity() {

    /**
     * Null when the "data" extra is missing or is not a ChallengeModel; initView then sets nothing
     * at all.
     */
    private val model by lazy {
        intent.getParcelableExtra<Parcelable>("data") as? ChallengeModel
    }

    @CViewBinding
    lateinit var viewBinding: ActivityChallengeDetailBinding

    val challengeViewModel: ChallengeViewModel by viewModels()

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        model?.let {
            // A null id is sent as 0. The lines after this call run straight away and do not wait
            // for the callback.
            challengeViewModel.getDetail(it.id ?: 0) {
                if (it.isSuccessful) {
                    val data = it.data
                    // Shadows the outer model: the first word in zis is where practice starts. If
                    // data is null or zis is empty, the button is still wired but its click does
                    // nothing.
                    val model = data?.zis?.firstOrNull()
                    viewBinding.start.click {
                        if (data != null && model != null) {
                            // The section wraps the whole zis list and the detail id, so the
                            // practice screen gets every word, not just the first.
                            val section = SectionModel(content = data.zis, id = data.id)
                            StrangeWordPractiseWritingActivity.start(this, model, section, "race")
                        }
                    }
                    // A missing top3 becomes an empty list, so the adapter shows no rows instead
                    // of failing.
                    val top3: List<WorkScoreModel> = it.data?.top3 ?: emptyList()
                    viewBinding.rv.adapter =
                        object : RecyclerView.Adapter<ChallengeRankViewHolder>() {
                            override fun onCreateViewHolder(
                                parent: ViewGroup,
                                viewType: Int
                            ): ChallengeRankViewHolder {
                                return ChallengeRankViewHolder(
                                    LayoutInflater.from(this@ChallengeDetailActivity).inflate(
                                        R.layout.list_item_challenge_rank, parent, false
                                    )
                                )
                            }

                            override fun getItemCount(): Int {
                                return top3.size
                            }

                            override fun onBindViewHolder(
                                holder: ChallengeRankViewHolder,
                                position: Int
                            ) {
                                // Here model is the ranked WorkScoreModel for this row, which
                                // shadows both outer models.
                                val model = top3[position]
                                holder.vb.apply {
                                    this.root.click {
                                        RaceTextDialog(this@ChallengeDetailActivity, model).show()
                                    }
                                    avatar.loadAvatar(model.user?.avatar)
                                    nickname.text = model.user?.nickname
                                    // Only the first item's track is drawn; it is null when items
                                    // is null or empty.
                                    tvWord.loadFromServer(model.items?.firstOrNull()?.track)
                                    // Rows 0, 1 and 2 get the three medals. Any later row clears
                                    // the image, so a recycled view keeps no old medal.
                                    when (position) {
                                        0 -> medal.setImageResource(R.mipmap.medal1)
                                        1 -> medal.setImageResource(R.mipmap.medal2)
                                        2 -> medal.setImageResource(R.mipmap.medal3)
                                        else -> medal.setImageBitmap(null)
                                    }
                                }
                            }
                        }
                } else {
                    // On failure only the message is shown: the start button stays unwired and the
                    // list keeps no adapter.
                    showMessage(it.msg)
                }
            }
            viewBinding.title.text = it.title
            viewBinding.content.text = it.content
            viewBinding.time.text = it.create_at
        }
    }

    /**
     * Binds the row layout once per holder, so each onBindViewHolder reuses the same views.
     */
    class ChallengeRankViewHolder(view: View) : BaseViewHolder(view) {
        val vb: ListItemChallengeRankBinding = ListItemChallengeRankBinding.bind(view)
    }
}
