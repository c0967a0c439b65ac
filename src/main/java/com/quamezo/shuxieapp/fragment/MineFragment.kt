/*
 * Renders the profile tab and keeps it in step with the login state. initView registers an
 * observer on viewModel.userInfoLiveData, and every emission goes through setUserInfo, which uses
 * setCard for the membership panel. onResume asks the view model to log in again with the stored
 * token, and that is how the screen refreshes after returning from other activities. initView also
 * fills the order and study rows from fixed lists by child position, and wires each entry to a web
 * page or an activity.
 */
package com.quamezo.shuxieapp.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.view.children

import com.quamezo.shuxieapp.MainActivity
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.activity.BindPhoneActivity
import com.quamezo.shuxieapp.activity.ConnectToPenActivity
import com.quamezo.shuxieapp.activity.InputStandWordActivity
import com.quamezo.shuxieapp.activity.PersonalInfoActivity
import com.quamezo.shuxieapp.activity.SignOutActivity
import com.quamezo.shuxieapp.base.BaseFragment
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.FragmentMineBinding
import com.quamezo.shuxieapp.databinding.ItemOrderBinding
import com.quamezo.shuxieapp.databinding.StudyItemBinding
import com.quamezo.shuxieapp.extension.bindToWebOnLogin
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.clickOnLogin
import com.quamezo.shuxieapp.extension.goWeb
import com.quamezo.shuxieapp.extension.loadAvatar
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.model.MemberCard
import com.quamezo.shuxieapp.model.UserInfo
import com.quamezo.shuxieapp.utils.Constant
import com.quamezo.shuxieapp.utils.SPUtils

class MineFragment : BaseFragment() {

    /**
     * Late-initialised, so any use before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @CViewBinding
    lateinit var viewBinding: FragmentMineBinding

    /**
     * Both fields are resource ids: icon goes to setImageResource and title goes to setText.
     */
    private data class OrderItem(var icon: Int, var title: Int)
    /**
     * Indexed by child position in initView, so the orders container must have no more than these
     * four children, or orders[i] throws IndexOutOfBoundsException.
     */
    private val orders = listOf(
        OrderItem(R.mipmap.topay, R.string.topay),
        OrderItem(R.mipmap.toship, R.string.toship),
        OrderItem(R.mipmap.toreceive, R.string.toreceive),
        OrderItem(R.mipmap.tocomment, R.string.tocomment)
    )

    /**
     * Same positional contract as orders, with three entries for the studys container.
     */
    private val studys = listOf(
        OrderItem(R.mipmap.ic_report, R.string.ic_report),
        OrderItem(R.mipmap.ic_study_and_pri, R.string.ic_study),
        OrderItem(R.mipmap.ic_cert, R.string.ic_cert)
    )

    /**
     * A null user means logged out: the screen is reset to placeholders and all user-only entries
     * are hidden. Otherwise every widget is filled from the user, and the per-user preferences are
     * wired up.
     */
    private fun setUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            setCard(null)
            viewBinding.logout.visibility = View.GONE
            viewBinding.voice.visibility = View.GONE
            viewBinding.voiceSwitch.visibility = View.GONE
            // Detaching the listener stops a later toggle from writing under the previous user's
            // preference key.
            viewBinding.switchVoice.setOnCheckedChangeListener(null)
            viewBinding.userName.text = "登录/注册"
            viewBinding.avatar.setImageResource(R.mipmap.default_head)
            viewBinding.grade.visibility = View.GONE
            viewBinding.edit.visibility = View.GONE
            viewBinding.vipArea.visibility = View.GONE
            viewBinding.topInfo1.value.text = "/"
            viewBinding.topInfo2.value.text = "/"
            viewBinding.topInfo3.value.text = "/"
            viewBinding.standard.visibility = View.GONE
            viewBinding.standardDivider.visibility = View.GONE
            viewBinding.zhuxiao.visibility = View.GONE
            viewBinding.dividerZhuxiao.visibility = View.GONE
            // Runs after setCard(null), which takes the not-paid branch because a null card's
            // payStatus is not 1 and so wires the purchase handler; this line clears the area's
            // listener again.
            viewBinding.innerVipArea.setOnClickListener(null)
        } else {
            setCard(userInfo.member_card)
            viewBinding.zhuxiao.click {
                startActivity(
                    Intent(
                        requireContext(),
                        SignOutActivity::class.java
                    )
                )
            }
            viewBinding.zhuxiao.visibility = View.VISIBLE
            viewBinding.dividerZhuxiao.visibility = View.VISIBLE
            viewBinding.voice.visibility = View.VISIBLE
            viewBinding.voiceSwitch.visibility = View.VISIBLE
            // The key is the constant prefix plus user_id, so user 42 reads "<prefix>42". The
            // default of 1 means a user with nothing stored starts with voice on. The checked
            // state is set before the new listener is attached.
            viewBinding.switchVoice.isChecked =
                SPUtils.getInt("${Constant.USER_VOICE_SWITCH}${userInfo.userinfo?.user_id}", 1) == 1
            viewBinding.switchVoice.setOnCheckedChangeListener { _, isChecked ->
                SPUtils.setInt("${Constant.USER_VOICE_SWITCH}${userInfo.userinfo?.user_id}", if (isChecked) 1 else 0)
            }
            // group_id is compared as the string "2"; only that group sees the standard-word
            // entry.
            if (userInfo.userinfo?.group_id == "2") {
                viewBinding.standard.visibility = View.VISIBLE
                viewBinding.standardDivider.visibility = View.VISIBLE
                viewBinding.standard.click {
                    start(InputStandWordActivity::class.java)
                }
            } else {
                viewBinding.standard.visibility = View.GONE
                viewBinding.standardDivider.visibility = View.GONE
            }
            viewBinding.logout.visibility = View.VISIBLE
            viewBinding.vipArea.visibility = View.VISIBLE
            viewBinding.edit.visibility = View.VISIBLE
            viewBinding.userName.text = userInfo.userinfo?.nickname
            viewBinding.grade.text = userInfo.grade_text
            // TextUtils.isEmpty treats both null and "" as empty, so either case hides the grade
            // label.
            if (TextUtils.isEmpty(userInfo.grade_text)) {
                viewBinding.grade.visibility = View.GONE
            } else {
                viewBinding.grade.visibility = View.VISIBLE
            }
            viewBinding.avatar.loadAvatar(userInfo.userinfo?.avatar)
            viewBinding.topInfo1.value.text = "${userInfo.countLianZi}"
            // The middle stat stays "/" even when the user is logged in.
            viewBinding.topInfo2.value.text = "/"
            viewBinding.topInfo3.value.text = "${userInfo.couponsNum}"
            // A null or empty phone opens BindPhoneActivity on every emission that carries such a
            // user, including each refresh triggered from onResume.
            if (TextUtils.isEmpty(userInfo.userinfo?.phone)) {
                startActivity(
                    Intent(
                        requireContext(),
                        BindPhoneActivity::class.java
                    )
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // With no stored token nothing is requested, and the LiveData keeps its last value.
        SPUtils.getToken()?.let {
            viewModel.loginByToken(it)
        }
    }

    private fun setCard(memberCard: MemberCard?) {
        // A null card or any payStatus other than 1 (for example 0) shows the purchase prompt. In
        // the else branch memberCard is smart-cast to non-null, because a null card cannot reach
        // it.
        if (memberCard?.payStatus != 1) {
            viewBinding.vipLevel.text = "未开通"
            viewBinding.vipDate.text =
                "只需${memberCard?.price}元，即可升级为vip用户>>"
            viewBinding.innerVipArea.click {
                // Opens a fixed purchase page through goWeb, passing the clicked view.
                goWeb(it, "/pages/order/confirm_ke?type=huiyuan&title=购买会员&goods_id=12&name=平台会员&first_image=1221&price=12")
            }
        } else {
            viewBinding.vipDate.text = memberCard.end_time + "到期"
            viewBinding.vipLevel.text = "当前等级：V" + memberCard.level
            // Paid members see only their expiry date and level, so the area is made
            // non-clickable.
            viewBinding.innerVipArea.setOnClickListener(null)
        }
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        // The fragment is the lifecycle owner, so setUserInfo runs only while the fragment is
        // active.
        viewModel.userInfoLiveData.observe(this) { userInfo ->
            setUserInfo(userInfo)
        }

        viewBinding.topInfo1.title.setText(R.string.ic_total)
        viewBinding.topInfo2.title.setText(R.string.ic_pingfen)
        viewBinding.topInfo3.title.setText(R.string.ic_youhuijuan)
        // Each child view is bound as an item and given the icon and title at the same index in
        // orders.
        viewBinding.orders.children.forEachIndexed { i, orderView ->
            val orderItemBinding = ItemOrderBinding.bind(orderView)
            val order = orders[i]
            orderItemBinding.icon.setImageResource(order.icon)
            orderItemBinding.text.setText(order.title)
        }
        viewBinding.studys.children.forEachIndexed { i, studyView ->
            val studyItemBinding = StudyItemBinding.bind(studyView)
            val study = studys[i]
            studyItemBinding.icon.setImageResource(study.icon)
            studyItemBinding.text.setText(study.title)
        }
        // This entry takes a full URL, while the others below take relative page paths.
        viewBinding.mall.bindToWebOnLogin("https://mall.example/#")
        // Unlike the surrounding entries, the pen screen is opened with a plain click listener and
        // no login wrapper.
        viewBinding.pen.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    ConnectToPenActivity::class.java
                )
            )
        }
        viewBinding.pin.bindToWebOnLogin("/pages/activity/groupon/my-groupon")
        viewBinding.setting.bindToWebOnLogin("/pages/user/set")
        viewBinding.feedback.bindToWebOnLogin("/pages/public/feedback")
        // The user header opens PersonalInfoActivity through clickOnLogin rather than a plain
        // listener.
        viewBinding.llUser.clickOnLogin {
            startActivity(
                Intent(
                    requireActivity(),
                    PersonalInfoActivity::class.java
                )
            )
        }
        viewBinding.topInfo3.root.bindToWebOnLogin("/pages/app/coupon/list")
        viewBinding.study3.root.bindToWebOnLogin("/pages/app/zhengshu/zhengshu")
        viewBinding.study2.root.bindToWebOnLogin("/pages/app/xuelian/xuelian")
        viewBinding.study1.root.bindToWebOnLogin("/pages/app/xuexibaogao/xuexibaogao")
        viewBinding.allOrder.bindToWebOnLogin("/pages/order/list?type=all")
        viewBinding.toPay.root.bindToWebOnLogin("/pages/order/list?type=nopay")
        viewBinding.toShip.root.bindToWebOnLogin("/pages/order/list?type=nosend")
        viewBinding.toReceive.root.bindToWebOnLogin("/pages/order/list?type=noget")
        viewBinding.toComment.root.bindToWebOnLogin("/pages/order/list?type=nocomment")
        // Order matters here. The view model logs out and a message is shown; then the host
        // activity finishes and MainActivity restarts with argument 3.
        // overridePendingTransition(0,0) must follow finish/startActivity to suppress the switch
        // animation.
        viewBinding.logout.click {
            viewModel.logout()
            showMessage("已退出登录")
            this@MineFragment.requireActivity().finish()
            MainActivity.start(requireContext(), 3)
            this@MineFragment.requireActivity().overridePendingTransition(0,0);
        }
    }

}
