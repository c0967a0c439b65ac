/*
 * Plays one video whose URL arrives in the "url" extra, using an ExoPlayer that exists from
 * construction. initView attaches the player to the view, queues the item and prepares it.
 * onResume and onPause switch playWhenReady so playback runs only while the activity is in the
 * foreground, and onDestroy stops and releases the player. start() is the way in and sets the
 * extra.
 */
package com.quamezo.shuxieapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityVideoPlayBinding
import com.quamezo.shuxieapp.extension.click

class VideoPlayActivity : BaseActivity() {

    @CViewBinding
    lateinit var viewBinding: ActivityVideoPlayBinding

    /**
     * Built with the app-wide context when the activity object is created, before initView runs;
     * after release in onDestroy it cannot be used again.
     */
    private val player = ExoPlayer.Builder(AppContext.globalContext()).build()

    private val url by lazy {
        // A missing extra becomes an empty string, which is still passed to MediaItem.fromUri.
        intent.getStringExtra("url") ?: ""
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        viewBinding.player.player = player
        player.addMediaItem(MediaItem.fromUri(url))
        player.prepare()
        // Starts with the playback controls hidden until the user taps the view.
        viewBinding.player.hideController()
        viewBinding.back.click {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        player.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        player.release()
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(
                Intent(
                    context,
                    VideoPlayActivity::class.java,
                ).apply {
                    putExtra("url", url)
                },
            )
        }
    }
}
