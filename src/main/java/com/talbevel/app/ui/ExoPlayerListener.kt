package com.talbevel.app.ui

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.talbevel.app.util.ApplicationUtil

/**
 * Player events of the resource screen's video: when the video plays to its end, the screen
 * records the completion (as it does when it closes); playback errors are logged.
 */
class ExoPlayerListener(
    private val player: ExoPlayer,
    private val fragment: TalbevelResourceDetailFragment
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED && fragment.isAdded) {
            fragment.checkFileCompletion()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        ApplicationUtil.loggerInfo(error)
    }
}
