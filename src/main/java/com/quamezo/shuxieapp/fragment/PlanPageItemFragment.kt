/*
 * Shows one plan as a pager card: its image with 8dp rounded corners and its name. getInstance
 * stores the PlanModel in the fragment arguments under "data", and model reads it back lazily on
 * first use. Because the card is built from its arguments, a fragment the framework recreates
 * shows the same plan.
 */
package com.quamezo.shuxieapp.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.lib.camerax.utils.DensityUtil
import com.quamezo.shuxieapp.base.BaseFragment
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.FragmentPlanPagerItemBinding
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.model.PlanModel

class PlanPageItemFragment : BaseFragment() {

    companion object {
        fun getInstance(planModel: PlanModel): Fragment {
            val f = PlanPageItemFragment()
            f.arguments = bundleOf(
                "data" to planModel
            )
            return f
        }
    }

    @CViewBinding
    lateinit var viewBinding: FragmentPlanPagerItemBinding

    private val model by lazy {
        // If there are no arguments or the value is not a PlanModel, model is null and initView
        // leaves the views unchanged.
        arguments?.getParcelable("data") as? PlanModel
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        model?.let {
            viewBinding.img.loadUrl(it.image, RoundedCorners(
                DensityUtil.dip2px(requireContext(), 8f)))
            viewBinding.text.text = it.name
        }
    }
}
