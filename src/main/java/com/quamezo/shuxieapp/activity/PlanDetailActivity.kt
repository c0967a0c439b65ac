/*
 * Shows one plan received as a Parcelable extra, in one of two layouts chosen by whether the user
 * has joined it (add_is == 1). onCreate reads the model lazily from the intent and calls setData,
 * which fills text, progress and avatar rows and feeds the plan's days to DayAdapter. The adapter
 * and selectCurrent share currentIndex: tapping a day updates the start button, card colour and
 * summary, then recolours every day. Joining calls PlanViewModel.addPlan, and on success the
 * activity relaunches itself with a copy marked as joined and finishes.
 */
package com.quamezo.shuxieapp.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.lib.camerax.utils.DensityUtil
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityPlanDetailBinding
import com.quamezo.shuxieapp.databinding.ListItemDayPlanBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.model.DayItem
import com.quamezo.shuxieapp.model.Plan2Model
import com.quamezo.shuxieapp.utils.GlideCircleWithBorder
import com.quamezo.shuxieapp.viewmodel.PlanViewModel
import kotlin.math.max

class PlanDetailActivity : BaseActivity() {

    companion object {
        /**
         * The model travels under the "data" key, the same key planModel reads back.
         */
        fun start(context: Context, model: Plan2Model) {
            context.startActivity(Intent(context, PlanDetailActivity::class.java).putExtra("data", model))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        // If the extra is missing, planModel is null and nothing is bound, so the layout stays as
        // inflated.
        planModel?.setData()
    }

    @CViewBinding
    lateinit var viewBinding: ActivityPlanDetailBinding
    /**
     * Lazy, so the extra is read once, on first use in onCreate.
     */
    private val planModel by lazy { intent.getParcelableExtra<Plan2Model>("data") }
    private val planViewModel by viewModels<PlanViewModel>()

    private fun Plan2Model.setData() {
        viewBinding.join2.text = "${users_count}人已加入"
        viewBinding.totalProgress.text = "总进度${finish_total_percent}%"
        viewBinding.progress.setProgress(finish_total_percent)
        viewBinding.image1.loadUrl(image)
        // Example: joined at 0% gives the "not started today" text, joined at 40% gives
        // "今日完成度40%", and not joined gives the "not started yet" prompt.
        viewBinding.today.text = if (add_is == 1) {
            if (finish_today_percent == 0) {
                "今日未开始学习"
            } else {
                "今日完成度${finish_today_percent}%"
            }
        } else {
            "您暂未开始学习"
        }
        // The encouraging line appears only for a joined plan whose today percent has reached 100.
        if (add_is == 1 && finish_today_percent >= 100) {
            viewBinding.todayInfo.text = "努力的你正在闪闪发光"
        } else {
            viewBinding.todayInfo.text = "立即开始学习吧"
        }
        viewBinding.doneTv.text = "${finish_today_count}人已经完成挑战"
        val adapter by lazy { DayAdapter(this, mutableListOf()) }
        viewBinding.rv.adapter = adapter
        // indexOfFirst returns -1 when no day has current_is == 1, and max clamps that to 0, as
        // does a null days list. With the flag on the fourth day, the index is 3.
        adapter.currentIndex = max(0, days?.indexOfFirst { it.current_is == 1 } ?: 0)
        adapter.setNewInstance(days?.toMutableList())
        // Fills the detail area for the preselected day before any tap.
        selectCurrent(adapter.currentIndex)
        if (add_is == 1) {
            viewBinding.rv.visibility = View.VISIBLE
            viewBinding.dayTv.visibility = View.GONE
            viewBinding.ruleArea.visibility = View.GONE
            viewBinding.add.visibility = View.GONE
            viewBinding.planTitle.text = name
            viewBinding.image1.visibility = View.VISIBLE
            viewBinding.extra.visibility = View.GONE
            viewBinding.planPeople.text = "${users_count}人已加入"
            viewBinding.todayCard.visibility = View.VISIBLE
            viewBinding.bottomAvatar.addAvatar(finish_today_avatar?.filterNotNull() ?: emptyList(), true)
            viewBinding.top.setPadding(0, DensityUtil.dip2px(this@PlanDetailActivity, 90F), 0, 0)
        } else {
            viewBinding.summury.text = summary
            viewBinding.rv.visibility = View.GONE
            viewBinding.todayCard.visibility = View.GONE
            viewBinding.dayTv.visibility = View.VISIBLE
            viewBinding.ruleArea.visibility = View.VISIBLE
            viewBinding.rule.text = getSubTitle()
            viewBinding.dayTv.text = "报名之日起${expire}天内"
            viewBinding.top.setPadding(0, DensityUtil.dip2px(this@PlanDetailActivity, 70F), 0, 0)
            viewBinding.planTitle.text = name
            viewBinding.add.visibility = View.VISIBLE
            viewBinding.image1.visibility = View.GONE
            viewBinding.planPeople.text = title.toString()
            viewBinding.progressArea.visibility = View.GONE
            val ls = users_avatar
            if (ls == null || ls.isEmpty()) {
                (viewBinding.join2.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
            }
            viewBinding.topAvatar.addAvatar(users_avatar?.filterNotNull() ?: emptyList())
            viewBinding.extra.visibility = View.VISIBLE
            viewBinding.add.click {
                showLoading()
                // Falls back to id 0 when planModel is null.
                planViewModel.addPlan(planModel?.id ?: 0) {
                    hideLoading()
                    // On failure the loading state is already hidden, the message is shown and the
                    // screen stays as it is.
                    if (!it.isSuccessful) return@addPlan showMessage(it.msg)
                    // Relaunches with a copy set to add_is = 1, so the joined layout appears
                    // without refetching; finish drops the unjoined screen from the back stack.
                    PlanDetailActivity.start(this@PlanDetailActivity, copy(add_is = 1))
                    finish()
                }
            }
        }
    }

    /**
     * Here current is not clamped, so it is -1 when no day is flagged and the start button then
     * stays hidden for every day. The button shows only when the plan is joined, not ended, the
     * selected day is the current one and that day is below 100%; a missing day counts as 0%.
     */
    private fun Plan2Model.selectCurrent(day: Int) {
        val current = days?.indexOfFirst { it.current_is == 1 } ?: 0
        if (add_is == 1 && (days?.getOrNull(day)?.complete_percent ?: 0) < 100 && day == current && end_is != 1) {
            viewBinding.startPlan.visibility = View.VISIBLE
            viewBinding.startPlan.click { startPlay() }
        } else {
            viewBinding.startPlan.visibility = View.GONE
        }
        // An out-of-range day leaves the colours and summary unchanged. Otherwise green marks a
        // finished day and orange an unfinished one.
        days?.getOrNull(day)?.let {
            if (it.complete_percent >= 100) {
                Color.parseColor("#1FAD7A").let {
                    viewBinding.startPlan.setTextColor(it)
                    viewBinding.card.setCardBackgroundColor(it)
                }
            } else {
                Color.parseColor("#EB732E").let {
                    viewBinding.startPlan.setTextColor(it)
                    viewBinding.card.setCardBackgroundColor(it)
                }
            }
            // Name of the first target of the day that is not yet completed
            viewBinding.summury.text = it.targets?.find { it.complete_is != 1 }?.name
        }
    }

    private fun Plan2Model.startPlay() {
        startPlan(this@PlanDetailActivity)
    }


    /**
     * Inner, so that taps can call selectCurrent and reach viewBinding.
     */
    inner class DayAdapter(val model: Plan2Model, list: MutableList<DayItem>) : BaseQuickAdapter<DayItem, DayViewHolder>(
        R.layout.list_item_day_plan,
        list
    ) {
        /**
         * Position of the selected day. setData assigns it before the data is set, and taps update
         * it.
         */
        var currentIndex = 0

        override fun convert(holder: DayViewHolder, item: DayItem) {
            holder.vb.let { vb ->
                vb.day.text = if (model.type == "2") "${holder.absoluteAdapterPosition + 1}" else "DAY\n${holder.absoluteAdapterPosition + 1}"
                vb.root.click {
                    currentIndex = holder.absoluteAdapterPosition
                    model.selectCurrent(holder.absoluteAdapterPosition)
                    // Rebinds all rows, so every tint is recomputed against the new currentIndex.
                    notifyDataSetChanged()
                }
                // Days before the selected one are green if complete and red if not. The selected
                // day is orange and later days are grey.
                vb.root.backgroundTintList = if (holder.absoluteAdapterPosition < currentIndex) {
                    if (item.complete_percent >= 100) {
                        ColorStateList.valueOf(Color.parseColor("#1FAD7A"))
                    } else {
                        ColorStateList.valueOf(Color.RED)
                    }
                } else if (currentIndex == holder.absoluteAdapterPosition) {
                    ColorStateList.valueOf(Color.parseColor("#EB732E"))
                } else {
                    ColorStateList.valueOf(Color.parseColor("#C5C5C5"))
                }

            }
        }

    }

    class DayViewHolder(view: View) : BaseViewHolder(view) {
        val vb = ListItemDayPlanBinding.bind(view)
    }

    /**
     * Each URL becomes a 16dp circular image with a 2dp white border. A negative 6dp margin
     * overlaps neighbours, applied at the start side when start is true and at the end side
     * otherwise.
     */
    private fun <V : ViewGroup> V.addAvatar(avatars: List<String>, start: Boolean = false) {
        // Clearing first means a repeated call replaces the avatars instead of appending
        // duplicates.
        removeAllViews()
        avatars.forEach { str ->
            addView(AppCompatImageView(this@PlanDetailActivity).apply {
               setLayoutParams( LinearLayout.LayoutParams(DensityUtil.dip2px(context, 16f), DensityUtil.dip2px(context, 16f)).apply {
                    if (start) {
                        marginStart = -DensityUtil.dip2px(context, 6f)
                    } else {
                        marginEnd = -DensityUtil.dip2px(context, 6f)
                    }
                })
                loadUrl(str, GlideCircleWithBorder(DensityUtil.dip2px(context, 2f), Color.WHITE))
            })
        }
    }


}
