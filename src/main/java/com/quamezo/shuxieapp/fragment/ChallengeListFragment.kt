/*
 * Shows a paged list of challenges for one category and status, fetched through the
 * activity-scoped ChallengeViewModel. The category and going flag come from the arguments that
 * getInstance sets. initView wires pull-to-refresh and load-more to loadData, which replaces the
 * list on page 1 and appends later pages. ChallengeAdapter binds each ChallengeModel into a row
 * and, while going is true, lets the row open ChallengeDetailActivity with that item.
 */
package com.quamezo.shuxieapp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.ChallengeDetailActivity
import com.quamezo.shuxieapp.base.BaseFragment
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.FragmentChallengeListBinding
import com.quamezo.shuxieapp.databinding.ListItemChallengeBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.dp
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.model.ChallengeModel
import com.quamezo.shuxieapp.viewmodel.ChallengeViewModel

/**
 * 挑战列表 fragment
 */
class ChallengeListFragment : BaseFragment() {

    @CViewBinding
    lateinit var viewBinding: FragmentChallengeListBinding

    /**
     * Read once on first use; with no arguments it falls back to false, so rows get a disabled
     * confirm button and no click handler.
     */
    private val going: Boolean by lazy { arguments?.getBoolean("going") ?: false }              //参赛中
    /**
     * Defaults to 0 without arguments and is passed unchanged to getChallengeList.
     */
    private val type: Int by lazy { arguments?.getInt("type") ?: 0 }                            //类别
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and pre-incremented before each
     * load-more call, so the first load-more asks for page 2.
     */
    private var page = 1
    /**
     * Scoped to the host activity, so sibling instances of this fragment share one ViewModel.
     */
    private val challengeViewModel: ChallengeViewModel by activityViewModels()

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        viewBinding.refresh.setOnRefreshListener {
            page = 1
            loadData(1)
        }
        // Shows the refresh indicator for the initial load; only a page-1 response clears it.
        viewBinding.refresh.setRefreshing(true)
        adapter.loadMoreModule.setOnLoadMoreListener { loadData(++page) }
        viewBinding.rv.adapter = adapter
        loadData(page)
    }

    /**
     * The page parameter shadows the field, so the callback sees the page this request was made
     * for. A null list on a later page appends nothing.
     */
    private fun loadData(page: Int) {
        challengeViewModel.getChallengeList(type, going, page) {
            val list = it.data?.data
            // 满一页(10条)才认为还有下一页
            val hasNext = !list.isNullOrEmpty() && list.size >= 10
            if (page == 1) {
                viewBinding.refresh.setRefreshing(false)
                // Re-enables load-more after a refresh when the first page is full.
                adapter.loadMoreModule.isEnableLoadMore = hasNext
                adapter.setNewInstance(list?.toMutableList())
            } else {
                adapter.addData(list ?: emptyList())
            }
            // With 10 items, load-more stays open and is marked complete; with 7 or none, it is
            // disabled and ended, so no further page is requested until a refresh.
            if (hasNext) adapter.loadMoreModule.loadMoreComplete()
            else {
                //复位
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreEnd(true)
            }
        }
    }

    /**
     * Created on first access; initView attaches it to the list and registers load-more on it.
     */
    internal val adapter by lazy { ChallengeAdapter() }

    /**
     * Inner, so convert can read going and start activities from the fragment; LoadMoreModule
     * supplies loadMoreModule.
     */
    inner class ChallengeAdapter : BaseQuickAdapter<ChallengeModel, ChallengeViewHolder>(
        R.layout.list_item_challenge, ArrayList()
    ), LoadMoreModule {
        override fun convert(holder: ChallengeViewHolder, item: ChallengeModel) {
            holder.vb.run {
                //显示图片
                badge.loadUrl(item.images_fist, transformations = arrayOf(RoundedCorners(8.dp)))
                content.text = item.content
                name.text = item.title
                time.text = item.start_at
                // Enabled only for challenges in progress; the click handler below is attached
                // under the same condition.
                confirm.isEnabled = going
                //如果是进行中  设置挑战
                if (going) {
                    confirm.click {
                        // Passes the whole ChallengeModel as the data extra.
                        startActivity(Intent(requireContext(), ChallengeDetailActivity::class.java).putExtra("data", item))
                    }
                }
            }
        }
    }

    class ChallengeViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Binds the row layout once per holder, so convert reuses the view references.
         */
        val vb = ListItemChallengeBinding.bind(view)
    }

    companion object {
        /**
         * Packs type and going into arguments, where the lazy fields read them.
         */
        fun getInstance(type: Int, going: Boolean): ChallengeListFragment {
            return ChallengeListFragment().apply {
                arguments = bundleOf(
                    "type" to type,
                    "going" to going
                )
            }
        }
    }
}
