/*
 * Shows the grade items from SyncStrangeViewModel and opens SyncStrangeGradeActivity when one is
 * tapped. Each time gradeLiveData emits, a new adapter is built over that list and set on the
 * RecyclerView, replacing the previous one.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivitySyncStrangeBinding
import com.quamezo.shuxieapp.databinding.GridSyncStrangeBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.viewmodel.SyncStrangeViewModel

class SyncStrangeActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivitySyncStrangeBinding

    private val strangeViewModel by viewModels<SyncStrangeViewModel>()

    class GradeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Binding once per holder lets each rebind reuse the same child views.
        val vb: GridSyncStrangeBinding = GridSyncStrangeBinding.bind(itemView)
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {

        super.initView(root, savedInstanceState)

        // The activity is the lifecycle owner, so the observer only gets updates while the
        // activity is active.
        strangeViewModel.gradeLiveData.observe(this) { list ->
            viewBinding.rv.adapter = object : RecyclerView.Adapter<GradeViewHolder>() {
                // attachToRoot is false because the RecyclerView adds the item view itself.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder = GradeViewHolder(layoutInflater.inflate(R.layout.grid_sync_strange, parent, false))

                override fun getItemCount(): Int = list.size

                override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {

                    holder.vb.img.loadUrl(list[position].image)
                    holder.vb.root.click {
                        // bundleOf throws IllegalArgumentException if the item's type cannot be
                        // stored in a Bundle.
                        this@SyncStrangeActivity.start(SyncStrangeGradeActivity::class.java, bundleOf("data" to list[position]))
                    }
                }
            }
        }
    }

    /**
     * Overrides the base class hook to return true.
     */
    override fun isWhiteStatusBarText(): Boolean {
        return true
    }
}
