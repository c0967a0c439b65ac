/*
 * Shows the plans from PlanViewModel in two lists: a horizontal-style "hot" list of plans not yet
 * joined (add_is == 0), and a "my plans" list of joined plans (add_is == 1) that switches between
 * running (end_is == 0) and ended (end_is == 1). onResume and pull-to-refresh both call
 * getPlanList. Each emission of plan2LiveData stops the refresh spinner, rebuilds both adapters,
 * updates the tab counts and rebinds the tab clicks. select stores the chosen tab in lastIndex so
 * a reload keeps the user's tab.
 */
package com.quamezo.shuxieapp.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.AllPlanActivity
import com.quamezo.shuxieapp.activity.PlanDetailActivity
import com.quamezo.shuxieapp.adapter.MyPlanAdapter
import com.quamezo.shuxieapp.base.BaseFragment
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.FragmentPlan2Binding
import com.quamezo.shuxieapp.databinding.ListItemMyPlanBinding
import com.quamezo.shuxieapp.databinding.ListItemPlanHeaderBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.model.Plan2Model
import com.quamezo.shuxieapp.viewmodel.PlanViewModel

class Plan2Fragment : BaseFragment() {
    @CViewBinding
    lateinit var viewBinding: FragmentPlan2Binding
    private val planViewModel by viewModels<PlanViewModel>()


    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        viewBinding.seeAll.click { start(AllPlanActivity::class.java) }
        viewBinding.title.toolbar.setTitle("学练计划")
        viewBinding.title.toolbar.setNavigationIcon(null)
        // Called with the default empty list, so the running tab is highlighted with an empty
        // adapter before any data arrives.
        select(0)


        planViewModel.plan2LiveData.observe(this) { list ->
            viewBinding.refresh.isRefreshing = false
            viewBinding.hotRv.adapter = HotPlanAdapter(list.filter { it.add_is == 0 })
            // Reapplies the last chosen tab to the fresh list; lastIndex stays 0 until a tab is
            // tapped.
            select(lastIndex, list)
            // The count is appended straight to the label, so two running plans give "进行中的计划2".
            viewBinding.tvRunning.text = "进行中的计划" + list.count { it.add_is == 1 && it.end_is == 0 }
            viewBinding.tvEnded.text = "已结束的计划" + list.count { it.add_is == 1 && it.end_is == 1 }
            // Listeners are replaced on every emission so each tap filters the latest list rather
            // than an earlier one.
            viewBinding.tvRunning.click { select(0, list) }
            viewBinding.tvEnded.click { select(1, list) }
        }
        // The spinner is cleared only inside the observer, i.e. once getPlanList delivers a list.
        viewBinding.refresh.isRefreshing = true
        viewBinding.refresh.setOnRefreshListener {
            planViewModel.getPlanList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first, which is what fills the lists initially
        // and after returning from another screen.
        planViewModel.getPlanList()
    }

    /**
     * 0 means the running tab; any other value means ended.
     */
    private var lastIndex = 0
    /**
     * Any i other than 0 selects the ended tab, and every call builds a new MyPlanAdapter from the
     * given list.
     */
    private fun select(i: Int, list: List<Plan2Model> = listOf()) {
        if (i == 0) {
            viewBinding.tvEnded.isSelected = false
            viewBinding.tvRunning.isSelected = true
            viewBinding.tvEnded.setTextColor(Color.parseColor("#999999"))
            viewBinding.tvRunning.setTextColor(Color.parseColor("#F99A34"))
            viewBinding.myRv.adapter = MyPlanAdapter(list.filter { it.add_is == 1 && it.end_is == 0 })
        } else {
            viewBinding.tvEnded.isSelected = true
            viewBinding.tvRunning.isSelected = false
            viewBinding.tvEnded.setTextColor(Color.parseColor("#F99A34"))
            viewBinding.tvRunning.setTextColor(Color.parseColor("#999999"))
            viewBinding.myRv.adapter = MyPlanAdapter(list.filter { it.add_is == 1 && it.end_is == 1 })
        }
        lastIndex = i
    }

    inner class HotPlanAdapter(val list: List<Plan2Model>) :
        RecyclerView.Adapter<HotViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotViewHolder {
            return HotViewHolder(
                layoutInflater.inflate(
                    R.layout.list_item_plan_header,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: HotViewHolder, position: Int) {
            val model = list[position]
            val vb = holder.vb
            vb.title.text = model.name
            vb.subTitle.text = model.title

            // Any add_is value other than 1 is shown as not joined.
            if (model.add_is != 1) {
                vb.add.text = "立即加入"
            } else {
                vb.add.text = "继续练习"
            }
            // Passes the whole model to the detail screen, using the row's own context.
            vb.root.click { PlanDetailActivity.start(it.context, model) }
        }
    }

    class HotViewHolder(view: View) : BaseViewHolder(view) {
        val vb = ListItemPlanHeaderBinding.bind(view)
    }

    class MyPlanViewHolder(view: View) : BaseViewHolder(view) {
        val vb = ListItemMyPlanBinding.bind(view)
    }
}
