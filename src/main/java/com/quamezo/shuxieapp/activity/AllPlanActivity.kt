/*
 * Shows a list of plans in a RecyclerView. A loading indicator appears first, and each value
 * posted to the view model's plan2LiveData hides it and replaces the adapter, with a null value
 * treated as an empty list.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.quamezo.shuxieapp.adapter.MyPlanAdapter
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityAllPlanBinding
import com.quamezo.shuxieapp.viewmodel.PlanViewModel

class AllPlanActivity : BaseActivity() {
    @CViewBinding
    lateinit var viewBinding: ActivityAllPlanBinding
    private val planViewModel: PlanViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("热门学练计划")
        showLoading()
        planViewModel.plan2LiveData.observe(this) {
            hideLoading()
            viewBinding.rv.adapter = MyPlanAdapter(it ?: emptyList())
        }

    }
}
