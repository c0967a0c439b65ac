/*
 * Shows two challenge entry images whose pictures come from a server config list, and opens the
 * challenge list or rules screen from them. The config is fetched with a POST on the IO
 * dispatcher, then the images are loaded back on the main thread. The click handlers do not wait
 * for that request. Tapping an image starts ChallengeListActivity with a "type" extra of 0 or 1.
 * An always-visible menu item opens ChallengeRuleActivity.
 */
package com.quamezo.shuxieapp.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityChallengeBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.dp
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.model.HomeIcon
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.network.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChallengeActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityChallengeBinding

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        // The coroutine is bound to the activity lifecycle, so the request is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            // The anonymous TypeToken subclass keeps the erased generic type List<HomeIcon> so
            // Gson can deserialize the list.
            val type = object : TypeToken<List<HomeIcon>>() {}.type
            val response: Response<List<HomeIcon>> = withContext(Dispatchers.IO) {
                Request.post("addons/vvconfig/api.config_list", hashMapOf("type" to "tian_zhan_sai"),
                    type
                )
            }
            // First icon is the group challenge, every other one the personal challenge
            response.data?.forEachIndexed { index, homeIcon ->
                if (index == 0) {
                    viewBinding.group.loadUrl(homeIcon.images_first,
                        R.mipmap.challenge_group,
                        RoundedCorners(8.dp))
                } else {
                    // With three icons, indexes 1 and 2 both load into person, so the last one's
                    // image is what remains.
                    viewBinding.person.loadUrl(homeIcon.images_first,
                        R.mipmap.challenge_person,
                        RoundedCorners(8.dp))
                }
            }
        }
        // Click handlers are set without waiting for the request, so they still work if it fails
        // or data is null.
        viewBinding.group.click {
            start(ChallengeListActivity::class.java, bundleOf("type" to 0))
        }
        viewBinding.person.click {
            start(ChallengeListActivity::class.java, bundleOf("type" to 1))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // R.id.content serves as this item's id, and onOptionsItemSelected matches on it.
        menu?.add(0, R.id.content, 0, "规则")?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.content -> start(ChallengeRuleActivity::class.java)
            else -> return super.onOptionsItemSelected(item)
        }
        // Only the rule item reaches here, and it is reported as handled.
        return true
    }
}
