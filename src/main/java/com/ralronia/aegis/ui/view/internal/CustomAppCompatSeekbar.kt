/*
 * Seek bar that draws chapter markers over its track and drives the player's control view while
 * the user scrubs. It registers itself as its own change listener, so touch tracking, confirm keys
 * and focus loss all pass through onStartTrackingTouch and onStopTrackingTouch. These hide or
 * restore the central controls and finally seek the player. Each callback casts scrubListener to
 * VdoControlsListener to reach the control view, so the listener given to setSeekBarChangeListener
 * must be of that type.
 */
package com.ralronia.aegis.ui.view.internal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

import com.ralronia.aegis.media.Chapter
import app.offline.ui.VdoControlsListener
import app.offline.ui.VideoPlayerFragment2
import listeners.ScrubListener
import app.player.PlayerUtils

open class CustomAppCompatSeekbar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {

    /**
     * Must be non-null whenever chapters holds two or more entries, because dispatchDraw
     * dereferences it with !!.
     */
    var chapterMarker: Drawable? = null
    /**
     * Each startTime must parse as a Long in the same unit as totalDuration.
     */
    var chapters: List<Chapter>? = null
    /**
     * Divisor for marker positions; it must be positive for the markers to land on the track.
     */
    var totalDuration: Long = 0
    var scrubListener: ScrubListener? = null

    init {
        // The bar listens to itself, so outside code supplies its listener through
        // setSeekBarChangeListener instead.
        super.setOnSeekBarChangeListener(this)
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (chapters.isNullOrEmpty()) return
        // A single chapter draws no marker.
        if (chapters!!.size > 1) {
            var intrinsicWidth = chapterMarker!!.intrinsicWidth
            var intrinsicHeight = chapterMarker!!.intrinsicHeight

            // Halving the size centres the drawable on the canvas origin; a drawable with no
            // intrinsic size (-1) gets a 2x2 box.
            intrinsicWidth = if (intrinsicWidth >= 0) intrinsicWidth / 2 else 1
            intrinsicHeight = if (intrinsicHeight >= 0) intrinsicHeight / 2 else 1

            chapterMarker?.setBounds(-intrinsicWidth, -intrinsicHeight, intrinsicWidth, intrinsicHeight)
            val seekBarWidth = width.toFloat() - paddingStart - paddingEnd
            // Example: a width of 1000 with 50 padding on each side gives seekBarWidth 900; a
            // start of 30000 with totalDuration 120000 gives x = 50 + 225 = 275.
            var x = paddingStart + chapters!![0].startTime!!.toLong() * seekBarWidth / totalDuration

            val save: Int = canvas.save()
            canvas.translate(x, height / 2.toFloat())

            // Each step moves the origin by the gap between consecutive chapter starts. The loop
            // draws chapters 0 to n-2, and the draw after the loop adds the last one.
            for (i in 1 until chapters!!.size) {
                chapterMarker?.draw(canvas)
                x = ((chapters!![i].startTime!!.toLong() - chapters!![i - 1].startTime!!.toLong()) * seekBarWidth) / totalDuration
                canvas.translate(x, 0f)
            }
            chapterMarker?.draw(canvas)
            canvas.restoreToCount(save)
        }
    }

    final override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Losing focus ends a key-driven scrub: if seeking is not allowed, the bar snaps back to
        // lastProgress, and then the controls are restored and scheduled to hide.
        if (!gainFocus) {
            scrubListener?.let {
                val controlView = (it as VdoControlsListener).controlView
                controlView.userSeeking = false
                if (!controlView.canSeek()) {
                    controlView.seekBar.progress = controlView.lastProgress
                }
                VideoPlayerFragment2.restoreControls(controlView)
                controlView.scheduleHide()
            }
        }
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A confirm key ends the scrub and seeks; any other key, arrows included, starts one. The
        // super call still applies the key's default handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
            keyCode == KeyEvent.KEYCODE_SPACE ||
            keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            onStopTrackingTouch(this)
        } else {
            onStartTrackingTouch(this)
        }
        return super.onKeyDown(keyCode, event)
    }

    final override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (scrubListener != null) {
            val listener = scrubListener!! as VdoControlsListener
            if (fromUser) {
                val controlView = listener.controlView
                val seekBar = controlView.seekBar
                val max: Int = seekBar.max
                var offset = 0f
                val positionTextView = controlView.tvScrubbingChapterName
                val timeBar = controlView.tvScrubbingPosition
                // The label is clamped to stay inside the bar. With a width of 800 and a label of
                // 100, the padding is 50 and the offset ranges over 50..750; at half of max, the
                // offset is 400.
                if (max != 0) {
                    // The chapter label's width is used while it has visible text, otherwise the
                    // time label's width.
                    val labelWidth: Int = positionTextView.text.let {
                        if (it != null && it.trim().isNotEmpty()) {
                            positionTextView.width
                        } else {
                            timeBar.width
                        }
                    }
                    val padding: Int = labelWidth / 2
                    val seekRangeWidth: Int = seekBar.width
                    val gap = seekRangeWidth - padding
                    val progressOffset = progress * seekRangeWidth.toFloat() / max
                    offset = if (progressOffset < padding) {
                        0f + padding
                    } else if (progressOffset >= gap) {
                        seekRangeWidth - labelWidth + padding.toFloat()
                    } else {
                        progressOffset - padding + padding.toFloat()
                    }
                }
                positionTextView.translationX = offset
                timeBar.translationX = offset
                timeBar.text = PlayerUtils.formatTime(progress)
                val chapterFound = listener.chapterTitleAt(progress.toLong())
                // The title shows only when one exists at this position and the manifest track
                // enables chapter titles.
                if (chapterFound != null && controlView.manifestTrack?.showChapterTitle == true) {
                    positionTextView.text = chapterFound
                    positionTextView.visibility = View.VISIBLE
                } else {
                    positionTextView.visibility = View.GONE
                }
            }
        }
    }

    final override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (scrubListener != null) {
            val listener = scrubListener!! as VdoControlsListener
            val progress = progress
            val controlView = listener.controlView
            controlView.userSeeking = true
            controlView.tvScrubbingPosition.visibility = View.VISIBLE
            controlView.seekBackButton.visibility = View.INVISIBLE
            controlView.seekForwardButton.visibility = View.INVISIBLE
            controlView.playPauseButton.visibility = View.INVISIBLE
            controlView.previousButton.visibility = View.INVISIBLE
            controlView.nextButton.visibility = View.INVISIBLE
            controlView.centerControls.visibility = View.INVISIBLE
            // Cancelling the pending hide keeps the controls on screen while scrubbing.
            controlView.removeCallbacks(controlView.hideControlsRunnable)
        }
    }

    final override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (scrubListener != null) {
            val listener = scrubListener!! as VdoControlsListener
            val progress = progress
            val controlView = listener.controlView
            controlView.userSeeking = false
            // Seeks to the bar's progress as a position; with no player, the seek is skipped but
            // the controls are still restored.
            controlView.player?.seekTo(progress.toLong())
            VideoPlayerFragment2.restoreControls(controlView)
            controlView.scheduleHide()
        }
    }

    open fun setSeekBarChangeListener(listener: ScrubListener?) {
        scrubListener = listener
    }

}
