/*
 * Shows one page of a three-page intro. The index argument selects an entry in the guides table,
 * and that entry's image, caption and indicator are set into the layout. Only the last page shows
 * a button, which opens MainActivity and finishes the host activity.
 */
package com.quamezo.shuxieapp.fragment

import android.os.Bundle
import android.view.View
import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseFragment
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.FragmentGuideBinding

class GuideFragment : BaseFragment() {
    /**
     * One intro page: img and indicator are drawable resource ids, and text is the caption.
     */
    private data class GuideItem(
        var img: Int,
        var text: String,
        var indicator: Int,
    )

    @CViewBinding
    lateinit var viewBinding: FragmentGuideBinding

    /**
     * Defaults to 0 without arguments; it must lie within 0..2, since guides[index] is indexed
     * directly.
     */
    private val index: Int by lazy { arguments?.getInt("index") ?: 0 }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        guides[index].run {
            viewBinding.img.setImageResource(img)
            viewBinding.text.text = text
            viewBinding.indicator.setImageResource(indicator)
            // With three entries, only index 2 reveals the button; other pages leave its
            // visibility as the layout sets it.
            if (index == guides.lastIndex) {
                viewBinding.btn.visibility = View.VISIBLE
                viewBinding.btn.setOnClickListener {
                    MainActivity.start(requireContext())
                    // Finishing the host activity means going back does not return to the intro.
                    requireActivity().finish()
                }
            }
        }
    }

    companion object {
        /**
         * Array order is page order: index selects from it, and lastIndex marks the final page.
         */
        private val guides: Array<GuideItem> = arrayOf(
            GuideItem(
                img = R.mipmap.guide_1,
                text = "练字课程\r\n全面系统专业课程",
                indicator = R.mipmap.guide_indicator_1
            ),
            GuideItem(
                img = R.mipmap.guide_2,
                text = "挑战赛\n小组pk 个人擂台",
                indicator = R.mipmap.guide_indicator_2
            ),
            GuideItem(
                img = R.mipmap.guide_3,
                text = "趣味练字\n让文字变得更好学",
                indicator = R.mipmap.guide_indicator_3
            )
        )
    }
}
