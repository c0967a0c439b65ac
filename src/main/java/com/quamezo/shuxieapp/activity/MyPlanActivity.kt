/*
 * Lists the user's plans from MyPlanViewModel's LiveData and switches between an empty view and
 * the RecyclerView. Each emission builds a new adapter over the list it delivers; the adapter
 * itself never changes its data. Rows inflate fragment_plan_pager_item, get a fixed 120dp height,
 * and show the plan's name and an image with 8dp rounded corners. The add button opens
 * MainActivity with the argument 1.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.lib.camerax.utils.DensityUtil
import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityMyPlanBinding
import com.quamezo.shuxieapp.databinding.FragmentPlanPagerItemBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.model.PlanModel
import com.quamezo.shuxieapp.viewmodel.MyPlanViewModel

class MyPlanActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding:ActivityMyPlanBinding

    private val myPlanViewModel : MyPlanViewModel by viewModels()

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        // The observer is tied to this activity's lifecycle. A null or empty list shows the empty
        // view instead of the list.
        myPlanViewModel.planLiveData.observe(this){
            if(it.isNullOrEmpty()){
                viewBinding.empty.visibility = View.VISIBLE
                viewBinding.rv.visibility = View.GONE
            }else{
                viewBinding.rv.visibility = View.VISIBLE
                viewBinding.empty.visibility = View.GONE
            }
            // Null becomes an empty list, so the adapter always has data to count.
            viewBinding.rv.adapter = MyPlanAdapter(it?: emptyList())
        }
        viewBinding.addPlan.click {
            MainActivity.start(this,1)
        }

    }

    /**
     * The list is fixed for the adapter's lifetime; new data arrives through a new adapter.
     */
    class MyPlanAdapter(val planModels: List<PlanModel>):RecyclerView.Adapter<MyPlanViewHolder>(){

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MyPlanViewHolder {
            // Inflating with the parent but not attaching gives the root RecyclerView layout
            // params, which the holder then edits.
            return MyPlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_plan_pager_item,parent,false))

        }

        override fun getItemCount(): Int {

            return planModels.size
        }

        override fun onBindViewHolder(
            holder: MyPlanViewHolder,
            position: Int
        ) {
            holder.vb.apply {
                val model = planModels[position]
                text.text = model.name
                // The 8dp radius is converted to pixels for the current screen density.
                img.loadUrl(model.image, RoundedCorners(DensityUtil.dip2px(root.context,8f)))
            }
        }

    }

    class MyPlanViewHolder(view: View):BaseViewHolder(view){

        /**
         * The binding is created once per holder. The root's existing layout params are changed in
         * place to 120dp in pixels; if there are no params, the height is left alone.
         */
        val vb = FragmentPlanPagerItemBinding.bind(view).apply {
            val layoutParams  = root.layoutParams
            layoutParams?.height = DensityUtil.dip2px(this.root.context,120f)
        }
    }
}
