/*
 * Shows the user's plans as side-by-side pages, one PlanPageItemFragment card per plan, with the
 * selected plan's items listed below in a RecyclerView and a confirm button. Plans arrive through
 * planViewModel.planLiveData, and pull to refresh asks for them again through getPlanInfo. Each
 * new list rebuilds the pager adapter, and both a new list and a page change pass the plan at the
 * pager's current position to notifyCurrent. notifyCurrent redraws the item list and the confirm
 * button from that plan's accept_is flag, and a successful accept updates the same model in place
 * and redraws.
 */
package com.quamezo.shuxieapp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.lib.camerax.utils.DensityUtil
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.MyPlanActivity
import com.quamezo.shuxieapp.base.BaseFragment
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.FragmentPlanBinding
import com.quamezo.shuxieapp.databinding.ListItemPlanItemBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.model.PlanItemModel
import com.quamezo.shuxieapp.model.PlanModel
import com.quamezo.shuxieapp.viewmodel.PlanViewModel

class PlanFragment : BaseFragment() {

    @CViewBinding
    lateinit var viewBinding: FragmentPlanBinding

    private val planViewModel by viewModels<PlanViewModel>()

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        // Refreshing only asks for a reload; the spinner is stopped in the planLiveData observer
        // once a list arrives.
        viewBinding.refresh.setOnRefreshListener {
            planViewModel.getPlanInfo()
        }

        viewBinding.titleBar.toolbar.apply {
            title = "学练计划"
            // The menu item uses R.id.content as its id, and the click listener matches that same
            // id to open MyPlanActivity.
            menu.add(
                0, R.id.content, 0, "我的计划"
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                if (it.itemId == R.id.content) {
                    startActivity(
                        Intent(requireContext(), MyPlanActivity::class.java)
                    )
                }
                // Returns true for every item, so each click counts as handled.
                true
            }
            navigationIcon = null
        }

        // Keeps pages up to two positions from the current one alive, and the transformer puts a
        // 16dp gap between pages.
        viewBinding.viewPager.offscreenPageLimit = 2
        viewBinding.viewPager.setPageTransformer(
            MarginPageTransformer(DensityUtil.dip2px(requireContext(), 16f)))

        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Before the first load the value may be null or empty, so nothing is redrawn.
                val list = planViewModel.planLiveData.value
                if (list.isNullOrEmpty()) {
                    return
                }
                val current = list.get(viewBinding.viewPager.currentItem)
                current?.let {
                    notifyCurrent(current, current.accept_is == "y")
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        planViewModel.planLiveData.observe(viewLifecycleOwner) { list ->
            viewBinding.refresh.isRefreshing = false
            // A new adapter is built for each emitted list, so the pages always match the latest
            // list.
            viewBinding.viewPager.adapter = PlanFragmentAdapter(this, list)
            if (list.isEmpty()) {
                return@observe
            }
            val current = list.get(viewBinding.viewPager.currentItem)
            notifyCurrent(current, current.accept_is == "y")
        }
    }

    /**
     * Redraws the area below the pager for one plan: the item adapter, whether confirm shows, and
     * what confirm does.
     */
    private fun notifyCurrent(plan: PlanModel, accept: Boolean) {
        // Null items become an empty list, so the RecyclerView is cleared instead of keeping the
        // previous plan's items.
        viewBinding.rv.adapter = PlanItemAdapter(plan.items ?: emptyList(), accept)
        viewBinding.confirm.visibility = if (accept) View.GONE else View.VISIBLE
        // The listener is replaced on each call, so confirm always accepts the plan passed most
        // recently.
        viewBinding.confirm.click {
            showLoading()
            planViewModel.accept(plan.id) {
                hideLoading()
                if (it.isSuccessful) {
                    // Marks the shared model in place, so paging away and back reads "y" and keeps
                    // confirm hidden without a reload.
                    plan.accept_is = "y"
                    notifyCurrent(plan, true)
                }
                else {
                    showMessage(it.msg)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pager's reference to the adapter built from this fragment once the view is
        // gone.
        viewBinding.viewPager.adapter = null
    }

    /**
     * Creates one card fragment per plan, taken from the list by page position.
     */
    class PlanFragmentAdapter(fragment: Fragment, val list: List<PlanModel>)
        : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): Fragment {
            val planModel = list[position]
            return PlanPageItemFragment.getInstance(planModel)
        }
    }

    class PlanItemViewHolder(view: View) : BaseViewHolder(view) {
        val vb = ListItemPlanItemBinding.bind(view)
    }

    /**
     * Lists a plan's items; accept decides whether each row shows its progress.
     */
    class PlanItemAdapter(val list: List<PlanItemModel>, val accept: Boolean)
        : RecyclerView.Adapter<PlanItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_plan_item,
                parent, false)
            return PlanItemViewHolder(view)
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: PlanItemViewHolder, position: Int) {
            val model = list[position]
            val vb = holder.vb

            vb.text.text = model.name
            // accept_percent is a fraction in text: "0.5" gives 50 and "50%", while null or
            // unparsable text gives 0.
            val p = model.accept_percent?.toDoubleOrNull() ?: 0.0
            val pInt = (p * 100).toInt()
            // At 100 or more the item counts as done and gets the done icon before its name.
            if (pInt >= 100) {
                vb.root.context.getDrawable(R.mipmap.ic_plan_done)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    vb.text.setCompoundDrawablesRelative(this, null, null, null)
                }
            }
            else {
                vb.text.setCompoundDrawables(null, null, null, null)
            }
            vb.progress.progress = pInt
            vb.tvProgress.text = "$pInt%"
            // Progress is shown only for accepted plans.
            if (accept) {
                vb.progressArea.visibility = View.VISIBLE
            }
            else {
                vb.progressArea.visibility = View.GONE
            }
        }
    }
}
