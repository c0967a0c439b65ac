/*
 * Shows a menu of three buttons, and each one opens ControlPenActivity with a different "type"
 * extra: "control", "character" or "foundation". No other state is kept, and every tap starts a
 * new activity through the shared start extension.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivitySystemPracticeBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.start

class SystemPracticeActivity : BaseActivity() {
    @CViewBinding
    lateinit var viewBinding: ActivitySystemPracticeBinding
    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        viewBinding.kongbi.click {
            start(this, ControlPenActivity::class.java, bundleOf("type" to "control"))
        }
        viewBinding.pianpang.click {
            start(this, ControlPenActivity::class.java, bundleOf("type" to "character"))

        }
        viewBinding.jichuzi.click {
            start(this, ControlPenActivity::class.java, bundleOf("type" to "foundation"))

        }
    }
}
