/*
 * Lists the practice sections of one category, chosen by the "type" intent extra, and opens a
 * practice screen for a tapped section. initView maps the type to a title and an index, then
 * starts a load through SystemPractiseViewModel. It observes practiseLiveData, and each emission
 * ends the refresh spinner and installs a new SystemAdapter over the list. The adapter binds each
 * SectionModel and, when the start view is clicked, passes that section and the activity's index
 * on.
 */
package com.quamezo.shuxieapp.activity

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
import com.quamezo.shuxieapp.databinding.ActivityControlPenBinding
import com.quamezo.shuxieapp.databinding.ListItemSystemPractiseBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.intToChapter
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.viewmodel.SystemPractiseViewModel

class ControlPenActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityControlPenBinding

    /**
     * A missing extra defaults to "control", so the screen then opens the first category with
     * index 0.
     */
    private val type: String by lazy { intent.getStringExtra("type") ?: "control" }

    private val systemViewModel by viewModels<SystemPractiseViewModel>()

    /**
     * Stays -1 when type matches none of the three cases in initView, and is then passed unchanged
     * to StrangeWordPractiseActivity.
     */
    private var index = -1

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        when (type) {
            "control" -> {
                title = "基础笔画"
                index = 0
            }
            "character" -> {
                title = "偏旁部首"
                index = 1
            }
            "foundation" -> {
                title = "间架结构"
                index = 2
            }
        }
        viewBinding.refresh.setOnRefreshListener {
            systemViewModel.loadData(type)
        }
        // The spinner is turned on by hand for this first load, because only a pull gesture shows
        // it otherwise; the observer turns it off.
        viewBinding.refresh.isRefreshing = true
        systemViewModel.loadData(type)
        systemViewModel.practiseLiveData.observe(this) {
            viewBinding.refresh.isRefreshing = false
            // A null list becomes an empty one, so every emission replaces the adapter and clears
            // the old rows.
            viewBinding.rv.adapter = SystemAdapter(it ?: listOf())
        }
    }




    inner class SystemAdapter(val list: List<SectionModel>) : RecyclerView.Adapter<SystemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_system_practise, parent, false)
            return SystemViewHolder(view)
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: SystemViewHolder, position: Int) {
            holder.vb.apply {
                val section = list[position]
                // The heading comes from level converted by intToChapter, and the body text is the
                // section's name.
                title.text = list[position].level.intToChapter()
                content.text = list[position].name
                start.click {
                    // index is read from the enclosing activity at click time, so every row passes
                    // the same category index.
                    StrangeWordPractiseActivity.start(it.context, section, "system", index)
                }
            }
        }
    }


    class SystemViewHolder(view: View) : BaseViewHolder(view) {
        val vb: ListItemSystemPractiseBinding = ListItemSystemPractiseBinding.bind(view)
    }


}
