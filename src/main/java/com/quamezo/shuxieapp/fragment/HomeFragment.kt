/*
 * Builds a home screen that fills itself from a BannerViewModel as its LiveData streams emit. A
 * banner carousel with a matching row of dot indicators, four ad tiles, a scrolling list of prize
 * messages and an icon grid of menu entries are each refreshed by their own observer inside
 * initView. The prize list is fetched only after the base fragment's user-info stream emits a
 * non-null value. Taps open either native activities or in-app web pages given as relative paths,
 * and banner auto-play is stopped in onDestroy.
 */
package com.quamezo.shuxieapp.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.lib.camerax.utils.DensityUtil
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.ChallengeActivity
import com.quamezo.shuxieapp.activity.InterestWritingActivity
import com.quamezo.shuxieapp.activity.SyncStrangeActivity
import com.quamezo.shuxieapp.base.BaseFragment
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.FragmentHomeBinding
import com.quamezo.shuxieapp.databinding.GridItemMenusBinding
import com.quamezo.shuxieapp.extension.clickOnLogin
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.getDp
import com.quamezo.shuxieapp.extension.goWeb
import com.quamezo.shuxieapp.extension.goWebOnLogin
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.viewmodel.BannerViewModel
import com.youth.banner.loader.ImageLoader

class HomeFragment : BaseFragment() {

    companion object {

        /**
         * Six fixed pairs of icon and string resource ids, one MenuItem per menu entry.
         */
        private val menus = listOf(
            MenuItem(R.mipmap.menu1, R.string.menu1),
            MenuItem(R.mipmap.menu2, R.string.menu2),
            MenuItem(R.mipmap.menu3, R.string.menu3),
            MenuItem(R.mipmap.menu4, R.string.menu4),
            MenuItem(R.mipmap.menu5, R.string.menu5),
            MenuItem(R.mipmap.menu6, R.string.menu6),
        )
    }

    /**
     * Holds resource ids, not the loaded drawable or text.
     */
    private data class MenuItem(
        var icon: Int,
        var text: Int,
    )

    /**
     * Being lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException, and every use below runs from initView onward.
     */
    @CViewBinding
    lateinit var viewBinding: FragmentHomeBinding


    /**
     * Scoped to this fragment, so the instance survives configuration changes for as long as the
     * fragment does.
     */
    private val bannerViewModel by viewModels<BannerViewModel>()

    /**
     * All observers below use the fragment itself as lifecycle owner, so they stop receiving
     * updates once it is destroyed.
     */
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        viewBinding.banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView) {
                // Glide is tied to the host activity here, so image requests follow the activity's
                // lifecycle.
                Glide.with(this@HomeFragment.requireActivity()).load(path).into(imageView)
            }
        })
        viewBinding.banner.setDelayTime(5000)
        viewBinding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps exactly one indicator highlighted: for position 2, child 2 is selected and
                // every other child is cleared. This relies on the indicator count matching the
                // image count set below.
                viewBinding.indicators.children.forEachIndexed { i, view ->
                    view.isSelected = position == i
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        bannerViewModel.banners.observe(this) { list ->
            viewBinding.indicators.removeAllViews()
            if (list == null) return@observe

            list.forEachIndexed { index, bean ->
                val view = AppCompatImageView(requireContext()).apply {
                    // Each indicator is 10 by 4 dp with 4 dp on each side, so it takes 18 dp of
                    // row width.
                    this.layoutParams = LinearLayout.LayoutParams(10.getDp(), 4.getDp()).also {
                        it.marginStart = 4.getDp()
                        it.marginEnd = 4.getDp()
                    }
                    this.setBackgroundResource(R.drawable.banner_indicator)
                }
                viewBinding.indicators.addView(view)
                // Preselects the first indicator so a highlight shows for the first image before
                // any page change arrives.
                if (index == 0) {
                    view.isSelected = true
                }
            }

            // Each bean contributes its images_first value, in the same order as the indicators
            // built above.
            viewBinding.banner.setImages(list.map { it.images_first })
            viewBinding.banner.setIndicatorGravity(6)
            viewBinding.banner.start()
            viewBinding.banner.startAutoPlay()
        }

        // Opens the category page with type 2 when the more button is tapped.
        viewBinding.more.click {
            it.goWeb("/pages/activity/fenlei/fenlei?title=书法常识&type=2")
        }

        // Four ad tiles, filled in this order by index.
        val views = listOf(viewBinding.ad1, viewBinding.ad2, viewBinding.ad3, viewBinding.ad4)
        bannerViewModel.shufa.observe(this) {
            views.forEach {
                // Hidden with INVISIBLE rather than GONE, so unused tiles still keep their layout
                // space. A null response leaves all four hidden.
                it.isInvisible = true
            }
            it?.data?.forEachIndexed { index, bean ->
                if (index < views.size) {
                    val view = views[index]
                    view.isVisible = true
                    view.click {
                        it.goWeb("/pages/goods/kechengDetail?id=${bean.id}")
                    }
                    // Loads the first image, or null when the list is empty or absent. An 8 dp
                    // corner radius is converted to pixels for the rounding transform.
                    view.loadUrl(bean.images?.firstOrNull(), RoundedCorners(DensityUtil.dip2px(requireContext(), 8f)))
                }

            }
        }

        viewModel.userInfoLiveData.observe(this) {
            // Every non-null user-info emission triggers another prize fetch, and a null value
            // skips it.
            if (it != null) {
                bannerViewModel.getRacePrice()
            }
        }

        bannerViewModel.racePrices.observe(this) { list ->
            viewBinding.raceRv.adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    // Each row is built in code rather than inflated: a full-width text view with
                    // 4 dp vertical padding.
                    return BaseViewHolder(AppCompatTextView(requireContext()).apply {
                        this.layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        textSize = 14f
                        setTextColor(Color.parseColor("#666666"))
                        setPadding(0, 4.getDp(), 0, 4.getDp())
                        compoundDrawablePadding = 8.getDp()

                        var src = this@HomeFragment.resources.getDrawable(R.mipmap.ic_reward)
                        // Compound drawables draw using their own bounds, so without setting them
                        // to the intrinsic size the icon would have zero size.
                        src.setBounds(0, 0, src.intrinsicWidth, src.intrinsicHeight)
                        // 设置到TextView的头部
                        setCompoundDrawablesRelative(src, null, null, null);

                    })
                }

                override fun getItemCount(): Int {
                    // A null list gives an empty list view.
                    return list?.size ?: 0
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    (holder.itemView as TextView).apply {
                        val race = list?.get(position)
                        race?.let {
                            // Fills the item's first and title into the message template.
                            text = "恭喜%s获得%s的一等奖".format(it.first, it.title)
                        }
                    }
                }
            }
        }

        bannerViewModel.icons.observe(this) { list ->
            viewBinding.rv.adapter = object : RecyclerView.Adapter<MenuViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): MenuViewHolder {
                    // Inflating with attach set to false takes the parent's layout params while
                    // leaving the attaching to RecyclerView.
                    return MenuViewHolder(
                        layoutInflater.inflate(
                            R.layout.grid_item_menus,
                            parent,
                            false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return list?.size ?: 0
                }

                override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
                    val bean = list?.get(position)
                    // apply on a possibly null bean makes this nullable, hence the safe calls on
                    // every field below.
                    bean.apply {
                        holder.vb.also {
                            Glide.with(this@HomeFragment.requireActivity()).load(this?.images_first).into(it.icon)
                            it.text.setText(this?.memo)
                            it.root.clickOnLogin {
                                // Routes by the item's title. Three titles open native activities,
                                // three open web paths through goWebOnLogin, and any other or null
                                // title does nothing.
                                when(this?.title) {
                                    "qu_wei_lian_zi" -> {
                                        startActivity(
                                            Intent(
                                                requireContext(),
                                                InterestWritingActivity::class.java
                                            )
                                        )
                                    }
                                    "tong_bu_sheng_zi" -> {
                                        startActivity(
                                            Intent(
                                                requireContext(),
                                                SyncStrangeActivity::class.java
                                            )
                                        )
                                    }
                                    "shu_fa_chang_shi" -> {
                                        it.goWebOnLogin("/pages/activity/fenlei/fenlei?title=书法常识&type=2")
                                    }
                                    "lian_zi_ke_cheng" -> {
                                        it.goWebOnLogin("/pages/activity/fenlei/fenlei?title=练字课程&type=1")
                                    }
                                    "fen_xiang_you_li" -> {
                                        it.goWebOnLogin("/pages/activity/shareFriend/shareFriend")
                                    }
                                    "tiao_zhan_sai" -> {
                                        startActivity(
                                            Intent(
                                                requireContext(),
                                                ChallengeActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the item layout once when the holder is created, so each bind reuses the same view
     * references.
     */
    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vb: GridItemMenusBinding

        init {
            vb = GridItemMenusBinding.bind(itemView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the banner paging on its own timer after the fragment is destroyed.
        viewBinding.banner.stopAutoPlay()
    }

}
