/*
 * Shows the sections held by the activity's shared SectionViewModel as a selectable list and
 * passes the chosen one on to SectionScoreActivity. Each emission of the section LiveData replaces
 * the adapter and rebinds the confirm button. The confirm handler can then read the adapter's
 * selected index and the latest list. Tapping a row only moves the highlight. Confirm starts the
 * score screen with the full list plus that index and closes the dialog, and cancel just closes
 * it.
 */
package com.quamezo.shuxieapp.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.SectionScoreActivity
import com.quamezo.shuxieapp.activity.SyncStrangeGradeActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.DialogSwitchGradeBinding
import com.quamezo.shuxieapp.databinding.ListDialogItemGradeBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.viewmodel.SectionViewModel

class StrangeScoreGradeDialog(val activity: SyncStrangeGradeActivity) :
    CoreDialog(activity, R.style.NormalDialog) {

    /**
     * Scoped to the activity rather than the dialog, so this is the same ViewModel instance the
     * activity uses, and its section data is not reloaded here.
     */
    private val sectionViewModel by lazy {
        ViewModelProvider(activity).get(SectionViewModel::class.java)
    }

    @CViewBinding
    lateinit var viewBinding: DialogSwitchGradeBinding

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        viewBinding.title.text = "章节分数"

        // A new adapter per emission means the selection resets to row 0 whenever the list
        // changes, and the confirm click is re-registered to capture that adapter.
        sectionViewModel.getSectionLiveData().observe(this) { list ->
            viewBinding.rv.adapter = StrangeAdapter(list.orEmpty()).apply {
                viewBinding.confirm.click {
                    // "index" is the adapter position, so SectionScoreActivity must read it
                    // against the same "data" list order.
                    activity.startActivity(
                        Intent(
                            activity,
                            SectionScoreActivity::class.java
                        )
                            .putParcelableArrayListExtra(
                                "data",
                                ArrayList(list)
                            )
                            .putExtra("index", current)
                    )
                    dismiss()
                }
            }
        }

        viewBinding.cancel.click { dismiss() }

    }

    class StrangeAdapter(val list: List<SectionModel>) :
        RecyclerView.Adapter<StrangeViewHolder>() {
        /**
         * Position of the highlighted row; it starts at 0, so the first section is preselected if
         * the user confirms without tapping.
         */
        var current = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrangeViewHolder {
            return StrangeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_dialog_item_grade, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: StrangeViewHolder, position: Int) {
            val vb = holder.vb
            vb.text.text = list[position].chapter
            if (current == position) {
                vb.text.setTextColor(Color.parseColor("#42494F"))
                vb.root.setBackgroundColor(Color.parseColor("#F3F3F3"))
            } else {
                vb.text.setTextColor(Color.parseColor("#999999"))
                vb.root.setBackgroundColor(Color.TRANSPARENT)
            }
            // The listener is re-set on every bind and captures that bind's position.
            // notifyDataSetChanged rebinds all rows so the old highlight is cleared: tapping row 2
            // while current is 0 repaints row 0 grey and row 2 dark.
            vb.root.click {
                current = position
                notifyDataSetChanged()
            }
        }
    }

    class StrangeViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder and reused across rebinds instead of calling
         * findViewById each time.
         */
        val vb = ListDialogItemGradeBinding.bind(view)
    }
}
