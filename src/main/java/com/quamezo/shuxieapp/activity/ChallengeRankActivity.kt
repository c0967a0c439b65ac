/*
 * Sets up the rank screen through BaseActivity, which binds viewBinding, and then blanks the
 * title.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityChallengeRankBinding
import com.quamezo.shuxieapp.viewmodel.ChallengeViewModel

class ChallengeRankActivity : BaseActivity() {
    @CViewBinding
    lateinit var viewBinding: ActivityChallengeRankBinding

    private val challengeViewModel: ChallengeViewModel by viewModels()

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        // An empty string leaves the toolbar without visible title text.
        setTitle("")
    }

}
