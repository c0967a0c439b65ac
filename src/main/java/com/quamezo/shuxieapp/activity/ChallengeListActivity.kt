/*
 * Shows challenges in two tabs backed by ChallengeListFragment. The int extra "type" picks the
 * screen title and is passed to both pages. The first page gets true and the second gets false.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityChallengeListBinding
import com.quamezo.shuxieapp.fragment.ChallengeListFragment

class ChallengeListActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityChallengeListBinding

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        // A missing extra gives 0, the group competition title. Values other than 0 or 1 leave the
        // title unchanged.
        val type = intent.getIntExtra("type", 0)

        when (type) {
            0 -> setTitle("小组竞赛")
            1 -> setTitle("个人擂台")
        }

        viewBinding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    // Position 0 (the "in progress" tab) passes true; position 1 (the "ended" tab)
                    // passes false.
                    return ChallengeListFragment.getInstance(type, position == 0)
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return if (position == 0) {
                        "进行中"
                    } else {
                        "已结束"
                    }
                }

                override fun getCount(): Int {
                    return 2
                }
            }

        // The tabs take their labels from getPageTitle through this link, so the adapter must be
        // set first.
        viewBinding.tabs.setupWithViewPager(viewBinding.viewPager)
    }

}
