/*
 * Shows a section's practice results: the section passed in the arguments under "data" is used to
 * request its detail from the activity-scoped SectionViewModel. The callback then fills the
 * summary views and sets a list adapter over the returned content. Each row shows a word, a pass
 * badge, up to three writing samples loaded from the server, and a button that opens writing
 * practice for that word. If no section is in the arguments, nothing is requested and the views
 * stay as inflated.
 */
package com.quamezo.shuxieapp.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.base.BaseFragment
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.FragmentSectionScoreBinding
import com.quamezo.shuxieapp.databinding.ListItemSectionScoreBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadFromServer
import com.quamezo.shuxieapp.model.Paper
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.viewmodel.SectionViewModel

class SectionScoreFragment : BaseFragment() {
    @CViewBinding
    lateinit var viewBinding: FragmentSectionScoreBinding

    /**
     * Resolved on first access, and null when there are no arguments or nothing is stored under
     * "data".
     */
    private val model: SectionModel? by lazy {
        arguments?.getParcelable("data")
    }
    private val sectionViewModel: SectionViewModel by activityViewModels()
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        model?.let {
            // A section with a null id is requested as id 0.
            sectionViewModel.loadSectionDetail(it.id ?: 0) { response ->
                val content = response.data?.content ?: emptyList()
                response.data?.let { data ->
                    viewBinding.percent.text = data.wan_cheng_cheng_du_x
                    // The completion value is read as a fraction and scaled by 100, so "0.75"
                    // gives 75; a null or unparsable value gives 0.
                    viewBinding.progress.progress = ((data.wan_cheng_cheng_du?.toFloatOrNull()
                        ?: 0f) * 100).toInt()
                    viewBinding.time.text = data.lian_xi_shi_jian
                    viewBinding.rating.numStars = 5
                    // A null level shows zero of the five stars.
                    viewBinding.rating.rating = data.level?.toFloat() ?: 0f
                }
                // A new adapter is built on every callback, and it holds this response's content
                // list and data.
                viewBinding.rv.adapter = object : RecyclerView.Adapter<SectionScoreViewHolder>() {
                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): SectionScoreViewHolder {
                        val view = layoutInflater.inflate(
                            R.layout.list_item_section_score,
                            parent,
                            false
                        )
                        return SectionScoreViewHolder(view)
                    }

                    override fun getItemCount(): Int = content.size

                    override fun onBindViewHolder(holder: SectionScoreViewHolder, position: Int) {
                        // This local shadows the fragment's section model, so the row item is what
                        // goes to the practice screen.
                        val model = content[position]
                        holder.vb.apply {
                            tvWord.text = model.content
                            // Only the exact string "y" shows the badge; any other value, null
                            // included, hides it.
                            ivTongguan.visibility =
                                if (model.pass_is == "y") View.VISIBLE else View.GONE
                            // The listener is replaced on each bind, so a recycled row opens
                            // practice for its current item in "sync" mode.
                            again.click {
                                response.data?.let { data ->
                                    StrangeWordPractiseWritingActivity.start(
                                        requireContext(),
                                        model,
                                        data,
                                        "sync"
                                    )
                                }
                            }
                            // Only the first three entries are drawn, in order, into word1 to
                            // word3; any further entries are ignored, and a view with no entry
                            // is cleared.
                            listOf(word1, word2, word3).forEach { it.clear() }
                            model.getTop3().forEachIndexed { index, s ->
                                when (index) {
                                    0 -> word1.loadFromServer(s)
                                    1 -> word2.loadFromServer(s)
                                    2 -> word3.loadFromServer(s)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one row's binding, set up once per holder so that binding a row only has to fill in
     * data.
     */
    class SectionScoreViewHolder(view: View) : BaseViewHolder(view) {
        val vb: ListItemSectionScoreBinding
        init {
            vb = ListItemSectionScoreBinding.bind(view).apply {
                // All three sample views get the same paper once, here at creation, so each bind
                // only clears and reloads them.
                word1.currentPaper = Paper.wordTianPaper
                word2.currentPaper = Paper.wordTianPaper
                word3.currentPaper = Paper.wordTianPaper
            }
        }
    }
}
