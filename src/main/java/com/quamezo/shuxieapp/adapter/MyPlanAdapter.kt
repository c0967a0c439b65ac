/*
 * Binds a list of Plan2Model to cards that use Plan2Fragment's MyPlanViewHolder. Each bind sets
 * the title and image and makes the whole card open PlanDetailActivity. It then styles the card by
 * end_is. A value of 1 marks an ended plan and gets a red detail button, a tinted card and text
 * based on whether all targets are complete. Any other value gets an optional progress bar, a
 * yellow "continue" button that calls startPlan, and a white card. Both branches set the same
 * views: the progress bar, texts, button and success badge. This way a recycled holder keeps no
 * styling from its previous item.
 */
package com.quamezo.shuxieapp.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.PlanDetailActivity
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.fragment.Plan2Fragment.MyPlanViewHolder
import com.quamezo.shuxieapp.model.Plan2Model

/**
 * Texts are built from string templates and fixed literals instead of string resources, so the
 * lint check is silenced for the whole class.
 */
@SuppressLint("SetTextI18n")
class MyPlanAdapter(val list: List<Plan2Model>) : RecyclerView.Adapter<MyPlanViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlanViewHolder {
        return MyPlanViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_my_plan,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyPlanViewHolder, position: Int) {
        val model = list[position]
        // Taken from the item view and captured by the click lambdas below.
        val context = holder.vb.root.context
        with(holder.vb) {
            title.text = model.name
            image.loadUrl(model.image)
            root.click {
                PlanDetailActivity.start(it.context, model)
            }
            // 进度从当前任务完成度
            val planProgress = model.finish_total_percent
            progress.progress = planProgress
            when (model.end_is) {
                1 -> {  // 任务结束了
                    // The plan counts as finished only if every target of every day has
                    // complete_is == 1, and null days or targets count as complete. finishedDays
                    // is the number of days whose targets are all complete. For example, days with
                    // targets [1,1], [1,0] and [0] give 1.
                    var isFinished = true
                    var finishedDays: Int = 0
                    // If days is null, the loop is skipped, so isFinished stays true and
                    // finishedDays stays 0.
                    model.days?.forEach {
                        var dayFinished = true
                        it.targets?.forEach { target ->
                            if (target.complete_is != 1) {
                                isFinished = false
                                dayFinished = false
                            }
                        }
                        if (dayFinished) {
                            finishedDays++
                        }
                    }
                    // On an ended plan, the button opens the detail screen, just as a tap on the
                    // card does.
                    start.click {
                        PlanDetailActivity.start(context, model)
                    }
                    start.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#FC5351"))
                    card.setCardBackgroundColor(Color.parseColor("#F3F0EF"))
                    // The success badge and button label depend only on finish_total_percent, not
                    // on the per-target isFinished check.
                    if (model.finish_total_percent >= 100) {
                        start.text = "查看成就"
                        success.visibility = View.VISIBLE
                    } else {
                        start.text = "查看详情"
                        success.visibility = View.GONE
                    }
                    progressTv.setTextColor(Color.parseColor("#7F2113"))

                    // Ended plans never show the progress bar.
                    progress.visibility = View.GONE
                    // 如果当前任务已经完成
                    if (isFinished) {
                        progressTv.text = "挑战已经全部完成"
                        totalProgress.text = "真棒！超越了${model.finish_sort}%的挑战者"
                    } else {
                        progressTv.text =
                            "已中断，累计完成${finishedDays}天"
                        totalProgress.text = model.summary
                    }
                }

                else -> {
                    // A progress of 0 or below hides the bar. For example, 35 shows the bar and a
                    // total line ending in "35%".
                    if (planProgress <= 0) {
                        progress.visibility = View.GONE
                        totalProgress.text = "加油，挑战即将完成"
                    } else {
                        progress.visibility = View.VISIBLE
                        totalProgress.text = "总进度：${planProgress}%"
                    }
                    // type is compared as a string. Type "2" shows only the cumulative percent,
                    // and every other type also shows today's percent.
                    if (model.type == "2") {
                        progressTv.text =
                            "累计已完成${model.finish_total_percent}%"
                    } else {
                        progressTv.text =
                            "今日已经完成${model.finish_today_percent}% 累计已完成${model.finish_total_percent}%"
                    }
                    progressTv.setTextColor(Color.parseColor("#ff999999"))
                    start.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFBF02"))
                    start.text = "继续练习"
                    start.click {
                        // Ongoing plans resume through the model's own startPlan instead of the
                        // detail screen.
                        model.startPlan(context)
                    }
                    card.setCardBackgroundColor(Color.WHITE)
                    success.visibility = View.GONE
                }
            }
        }
    }
}
