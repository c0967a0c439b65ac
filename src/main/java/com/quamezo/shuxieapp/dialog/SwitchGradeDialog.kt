/*
 * Shows a grade list in a dialog and hands the confirmed grade to the listener. The hosting
 * activity's type decides which view model supplies the list. A personal-info host preselects the
 * grade matching the logged-in user, while other hosts start on the first row. Each list emission
 * builds a fresh GradeAdapter and rebinds the confirm button to that adapter, so confirming reads
 * the newest list. The adapter holds the selection and redraws rows when it changes.
 */
package com.quamezo.shuxieapp.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.InputStandWordActivity
import com.quamezo.shuxieapp.activity.PersonalInfoActivity
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.base.MvvmUtils
import com.quamezo.shuxieapp.databinding.DialogSwitchGradeBinding
import com.quamezo.shuxieapp.databinding.ListDialogItemGradeBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.model.GradeModel
import com.quamezo.shuxieapp.viewmodel.GradeViewModel
import com.quamezo.shuxieapp.viewmodel.LoginViewModel
import com.quamezo.shuxieapp.viewmodel.StandardWordViewModel
import com.quamezo.shuxieapp.viewmodel.SyncStrangeViewModel

class SwitchGradeDialog(
    val activity: BaseActivity,
    val listener: SwitchGradeListener,
) : CoreDialog(activity, R.style.NormalDialog) {
    @CViewBinding
    lateinit var viewBinding: DialogSwitchGradeBinding


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        if (activity is PersonalInfoActivity) {
            gradeViewModel.gradeLiveData.observe(this) { gradeList ->
                val adapter = GradeAdapter(gradeList ?: listOf())
                // The handler is re-registered on every emission, so it captures this adapter and
                // list rather than a stale pair.
                viewBinding.confirm.click {
                    // With no row chosen the grade stays as it is.
                    gradeList.getOrNull(adapter.current)?.let { listener.setCurrentGrade(it) }
                    dismiss()
                }
                // indexOfFirst yields -1 when no title matches the user's grade_text or no user
                // info is loaded, which leaves no row highlighted.
                adapter.current = gradeList.indexOfFirst { it.title == loginViewModel.userInfoLiveData.value?.grade_text }
                viewBinding.rv.adapter = adapter
                // Row 0 is already visible, so scrolling only matters from index 1 up.
                if (adapter.current > 0) {
                    viewBinding.rv.scrollToPosition(adapter.current)
                }
            }
        } else if (activity is InputStandWordActivity) {
            // The view model is resolved from the host activity, so the dialog shares that
            // activity's instance.
            val standardWordViewModel: StandardWordViewModel by activity.viewModels()
            standardWordViewModel.gradeLiveData.observe(this) { gradeList ->
                viewBinding.rv.adapter = GradeAdapter(gradeList ?: listOf()).apply {
                    viewBinding.confirm.click {
                        listener.setCurrentGrade(gradeList[current])
                        dismiss()
                    }
                }
            }
        } else {
            viewModel.gradeLiveData.observe(this) { gradeList ->
                viewBinding.rv.adapter = GradeAdapter(gradeList ?: listOf()).apply {
                    viewBinding.confirm.click {
                        listener.setCurrentGrade(gradeList[current])
                        dismiss()
                    }
                }
            }
        }
        viewBinding.cancel.click { dismiss() }
    }

    /**
     * These are lazy delegates, so each view model is looked up only when initView first touches
     * it, and only in the branch that uses it.
     */
    private val viewModel: SyncStrangeViewModel by activity.viewModels()
    private val gradeViewModel: GradeViewModel by activity.viewModels()
    private val loginViewModel: LoginViewModel by MvvmUtils.lazyGlobalViewModel()

    class GradeAdapter(val list: List<GradeModel>) : RecyclerView.Adapter<GradeViewHolder>() {
        // This is the index of the highlighted row. It starts at 0, so the first grade is
        // preselected unless the caller overwrites it.
        var current = 0
        override fun getItemCount(): Int = list.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_dialog_item_grade, parent, false)
            return GradeViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {
            holder.vb.text.text = list[position].title
            // Both colours are set on every bind because holders are recycled, and a reused row
            // would otherwise keep a stale highlight.
            if (current == position) {
                holder.vb.text.setTextColor(Color.parseColor("#42494F"))
                holder.vb.root.setBackgroundColor(Color.parseColor("#F3F3F3"))
            } else {
                holder.vb.text.setTextColor(Color.parseColor("#999999"))
                holder.vb.root.setBackgroundColor(Color.TRANSPARENT)
            }
            // position is captured at bind time. For example, tapping row 3 while row 0 is current
            // sets current to 3 and rebinds every row, so both the old and new rows recolour.
            holder.vb.root.click {
                current = position
                notifyDataSetChanged()
            }
        }
    }

    class GradeViewHolder(view: View) : BaseViewHolder(view) {
        val vb: ListDialogItemGradeBinding = ListDialogItemGradeBinding.bind(view)
    }

    /**
     * Because this is a fun interface, callers can pass a lambda.
     */
    fun interface SwitchGradeListener {
        //确认选中的年级
        fun setCurrentGrade(gradeModel: GradeModel)
    }
}
