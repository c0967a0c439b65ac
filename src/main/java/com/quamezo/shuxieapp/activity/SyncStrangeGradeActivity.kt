/*
 * Shows the sections of one grade as a two-level list: each section row has an index, a title, a
 * start button and a nested list of its words. The grade comes from the intent's "data" extra, and
 * its id is passed to SectionViewModel.loadSection. Each emission of the section live data stops
 * the refresh spinner and rebuilds the outer adapter. A float menu, toggled by the toolbar item,
 * holds the score and grade buttons. Picking a grade in SwitchGradeDialog comes back through
 * setCurrentGrade, which reloads through refreshData, and any touch-down outside the float menu
 * hides it.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.base.ViewBindingViewHolder
import com.quamezo.shuxieapp.databinding.ActivitySyncStrangeGradeBinding
import com.quamezo.shuxieapp.databinding.ListItemSingleWordBinding
import com.quamezo.shuxieapp.databinding.ListStrangeGradeBinding
import com.quamezo.shuxieapp.dialog.StrangeScoreGradeDialog
import com.quamezo.shuxieapp.dialog.SwitchGradeDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.model.GradeModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.viewmodel.SectionViewModel

class SyncStrangeGradeActivity : BaseActivity(), SwitchGradeDialog.SwitchGradeListener {
    @CViewBinding
    lateinit var viewBinding: ActivitySyncStrangeGradeBinding
    override fun isWhiteStatusBarText(): Boolean {
        return true
    }


    /**
     * Null when the extra is missing or is not a GradeModel; in that case no load, refresh
     * listener or title is set up in initView.
     */
    private val gradeModel: GradeModel?
            by lazy {
                intent.getParcelableExtra<Parcelable>("data") as? GradeModel
            }

    private val sectionViewModel: SectionViewModel by viewModels()
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        viewBinding.score.click {
            viewBinding.floatMenu.visibility = View.GONE
            StrangeScoreGradeDialog(this).show()
        }
        viewBinding.grade.click {
            viewBinding.floatMenu.visibility = View.GONE
            SwitchGradeDialog(this, this).show()
        }
        // The spinner is turned on before the first load and is only turned off inside the live
        // data observer.
        viewBinding.refresh.isRefreshing = true
        gradeModel?.let {
            viewBinding.refresh.setOnRefreshListener {
                // A grade with a null id is loaded as id 0.
                sectionViewModel.loadSection(it.id ?: 0)
            }
            sectionViewModel.loadSection(it.id ?: 0)
            setTitle(it.title)
        }
        sectionViewModel.getSectionLiveData().observe(this) { list ->
            viewBinding.refresh.isRefreshing = false

            // Each emission installs a brand-new adapter instead of updating the old one, so the
            // whole list is rebuilt on every load.
            viewBinding.rv.adapter = object :
                RecyclerView.Adapter<WordViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): WordViewHolder {
                    val vb = ListStrangeGradeBinding.inflate(layoutInflater, parent, false)
                    return WordViewHolder(vb)
                }

                override fun getItemCount(): Int {
                    return list.size
                }

                override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
                    val vb = holder.vb
                    val item = list[position]
                    vb.title.text = item.chapter
                    // The shown index is 1-based, so position 0 displays "1".
                    vb.index.text = (position + 1).toString()

                    vb.start.click {
                        start(
                            this@SyncStrangeGradeActivity, StrangeWordPractiseActivity::class.java,
                            bundleOf("data" to item)
                        )
                    }
                    // A fresh inner adapter is built on every bind, holding only this section's
                    // words.
                    vb.contentRv.adapter = SingleWordAdapter(item)
                }
            }
        }
    }


    /**
     * Lists the words of one section, and a null content list gives zero rows. Tapping a word
     * opens the writing screen with the word, its section and the tag "sync".
     */
    inner class SingleWordAdapter(val item: SectionModel) :
        RecyclerView.Adapter<SingleWordViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleWordViewHolder {
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_single_word, parent, false)
            return SingleWordViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return item.content?.size ?: 0
        }

        override fun onBindViewHolder(holder: SingleWordViewHolder, position: Int) {
            val model = item.content?.get(position)
            holder.vb.word.text = model?.content
            // Null and empty score text are both hidden. The else branch must set VISIBLE again
            // because a recycled holder may have been hidden by an earlier word.
            if (model?.score_text.isNullOrEmpty()) {
                holder.vb.score.visibility = View.GONE
            } else {
                holder.vb.score.visibility = View.VISIBLE
                holder.vb.score.text = model?.score_text
            }
            holder.vb.root.click {
                StrangeWordPractiseWritingActivity.start(
                    this@SyncStrangeGradeActivity,
                    model,
                    item,
                    "sync"
                )
            }
        }

    }

    class SingleWordViewHolder(view: View) : BaseViewHolder(view) {
        val vb: ListItemSingleWordBinding = ListItemSingleWordBinding.bind(view)
    }


    private class WordViewHolder(val vb: ListStrangeGradeBinding) : ViewBindingViewHolder<ListStrangeGradeBinding>(vb)

    /**
     * Adds one always-shown icon item with id R.id.confirm; selecting it toggles the float menu
     * rather than confirming anything.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //添加更多菜单到右上角
        menu?.add(0, R.id.confirm, 0, "菜单")?.setIcon(R.mipmap.ic_menu_more)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.confirm -> {
                if (viewBinding.floatMenu.visibility == View.VISIBLE) {
                    viewBinding.floatMenu.visibility = View.GONE
                } else {
                    viewBinding.floatMenu.visibility = View.VISIBLE
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }

    // Whether the touch point lies inside the view's bounds in the window
    fun under(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height
        return left < event.rawX && top < event.rawY && right > event.rawX && bottom > event.rawY
    }


    /**
     * Only ACTION_DOWN is checked, and the event is always passed on, so a tap outside closes the
     * menu and still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent) : Boolean{
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (!under(viewBinding.floatMenu, ev)){
                viewBinding.floatMenu.visibility = View.GONE
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun refreshData(it: GradeModel) {
        //刷新
        viewBinding.refresh.setOnRefreshListener(null)
        viewBinding.refresh.isRefreshing = true
        viewBinding.refresh.setOnRefreshListener {
            sectionViewModel.loadSection(it.id ?: 0)
        }
        sectionViewModel.loadSection(it.id ?: 0)
        setTitle(it.title)
    }

    /**
     * This is the listener callback; the activity passes itself as the listener when it opens
     * SwitchGradeDialog.
     */
    override fun setCurrentGrade(grade: GradeModel) {
        refreshData(grade)
    }
}
