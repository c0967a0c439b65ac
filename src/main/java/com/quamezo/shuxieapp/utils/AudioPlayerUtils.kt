/*
 * Plays sound clips from the assets audio folder, tied to a lifecycle owner. onCreate caches the
 * folder's file names, play starts the first file whose name contains a tag, and onDestroy
 * releases the player.
 */
package com.quamezo.shuxieapp.utils

import android.media.MediaPlayer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.quamezo.shuxieapp.base.AppContext

class AudioPlayerUtils : DefaultLifecycleObserver {
    private var player: MediaPlayer? = null
    private val assets = AppContext.globalContext().resources.assets
    private val files = mutableListOf<String>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        files.addAll(assets.list("audio")?.toList() ?: emptyList())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    fun play(tag: String?) {
        if (tag == null) {
            return
        }
        // Matches by substring, so tag a1 can pick a10.mp3 if it is listed first; an unmatched
        // tag, or a call before onCreate fills the cache, does nothing.
        val file = files.firstOrNull { it.contains(tag) } ?: return
        // Only one player exists at a time, so a clip still playing is stopped first.
        release()
        player = MediaPlayer().apply {
            assets.openFd("audio/$file").use { setDataSource(it) }
            setOnPreparedListener {
                it.start()
            }
            prepare()
        }
    }

    private fun release() {
        player?.let {
            it.stop()
            it.release()
        }
        player = null
    }
}
