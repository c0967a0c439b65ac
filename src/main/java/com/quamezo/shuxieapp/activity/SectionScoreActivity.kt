/*
 * Shows one tab per section, each backed by a score fragment that receives its SectionModel. The
 * list and the starting page come from the launching intent's "data" and "index" extras. The tab
 * strip is tied to the pager after the current page is set.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivitySectionScoreBinding
import com.quamezo.shuxieapp.fragment.SectionScoreFragment
import com.quamezo.shuxieapp.model.SectionModel

class SectionScoreActivity : BaseActivity() {
    @CViewBinding
    lateinit var viewBinding: ActivitySectionScoreBinding

    /**
     * This is null when the extra is missing, and the adapter then reports zero pages.
     */
    private val sections: List<SectionModel>? by lazy {
        intent.getParcelableArrayListExtra("data")
    }
    private val index: Int by lazy {
        intent.getIntExtra("index", 0)
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = sections?.size ?: 0

            // Each page gets a new fragment, with the section at the same position placed under
            // "data".
            override fun getItem(position: Int): Fragment {
                return SectionScoreFragment().apply {
                    arguments = bundleOf("data" to sections?.get(position))
                }
            }

            // A section's chapter text becomes its tab title.
            override fun getPageTitle(position: Int) = sections?.get(position)?.chapter
        }
        // Index defaults to 0, so without the extra the first section is shown.
        viewBinding.viewPager.currentItem = index
        viewBinding.tabs.setupWithViewPager(viewBinding.viewPager)
    }
}
