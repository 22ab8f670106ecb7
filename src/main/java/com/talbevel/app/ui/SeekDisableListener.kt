package com.talbevel.app.ui

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.TimeBar

/**
 * Keeps the user from skipping ahead on a video whose seeking is disabled: a drag on the time bar
 * that ends past the point where it started returns the player there. Dragging back is allowed.
 */
class SeekDisableListener(private val player: ExoPlayer) : TimeBar.OnScrubListener {
    private var startPosition: Long = 0

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        startPosition = player.currentPosition
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (position > startPosition) {
            player.seekTo(startPosition)
        }
    }
}
