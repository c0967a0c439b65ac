/*
 * Shows challenge rules. On view setup it asks ChallengeViewModel for rule 16 and renders the
 * returned content into tvRule as HTML.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityChallengeRuleBinding
import com.quamezo.shuxieapp.viewmodel.ChallengeViewModel

class ChallengeRuleActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityChallengeRuleBinding

    private val challengeViewModel: ChallengeViewModel by viewModels()

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        // The callback replaces tvRule's text. A null data or null content falls back to an empty
        // string, so fromHtml always gets a non-null argument.
        challengeViewModel.getRule(16) {
            viewBinding.tvRule.text = Html.fromHtml(it.data?.content ?: "")
        }
    }

}
