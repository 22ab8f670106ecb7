/*
 * Passes player events to a control view and handles its clicks and focus changes, keeping
 * buttons, seek bar, labels and the menu in step with playback. Every callback runs inside apply
 * on controlView and reads or writes that view's fields rather than keeping state here. Two pieces
 * of shared state tie the methods together. manifestTrack.menuItems decides the buttons: when a
 * key such as "captions" or "quality" is in the list, the matching bar button stays hidden.
 * currentParams is set by the two error callbacks and cleared by onLoading or a retry, which gates
 * the retry button.
 */
package app.offline.ui

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.download2.ListCallback
import app.download2.OfflineDownloader
import app.player.PlayerUtils
import app.player2.PlayerListener
import app.player3.CastVisibilityObserver
import app.res.DrawableIds
import app.search.QueryListener
import app.request.StorageRequest
import com.ralronia.aegis.media.Track
import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.ui.view.VdoPlayerControlView
import kotlin.math.max
import kotlin.math.min
import listeners.ScrubListener
import model.IndexedLabel

class VdoControlsListener(controlView: VdoPlayerControlView) : PlayerListener, ScrubListener,
    View.OnClickListener, ViewTreeObserver.OnGlobalFocusChangeListener {
    @JvmField
    val controlView: VideoPlayerFragment2 = controlView

    override fun onLoaded(vdoInitParams: VdoInitParams) {
        controlView.apply {
            applySessionInfo(player!!.sessionInfo)
            // The check is strictly greater than LOLLIPOP, so API 21 itself takes the else branch.
            // On newer devices the flag is set later from the callback, possibly after the rest of
            // this method has run.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                OfflineDownloader.getInstance(context).loadDownloads(
                    StorageRequest(),
                    ListCallback { downloads -> showClearStorageOption = downloads.isNotEmpty() }
                )
            } else {
                showClearStorageOption = false
            }
            durationText.text = PlayerUtils.formatTime(player!!.duration.toInt())
            // Seek bar units match the Int duration, so later progress values from onSeek and
            // onProgress share the same scale.
            seekBar.setMax(player!!.duration.toInt())
            val tracks = player!!.availableTracks
            val selectedTracks = player!!.selectedTracks
            Log.i("VdoPlayerControlView", "${tracks.size} tracks available")
            // track type 3 holds the captions
            val foundCaptions = tracks.filter {
                it.type == 3
            }
            val selected = selectedTracks.filter {
                it.type == 3
            }
            if (foundCaptions.isNotEmpty()) {
                // These comparisons are against true or false, so a null manifestTrack or
                // menuItems hides the button. A button shows only when its option is enabled and
                // its key is absent from menuItems.
                if (manifestTrack?.showCaptions == true) {
                    if (manifestTrack?.menuItems?.contains("captions") == false) setViewVisibility(
                        View.VISIBLE,
                        captionsButton
                    ) else captionsButton.visibility = View.GONE
                } else captionsButton.visibility = View.GONE
                if (manifestTrack?.showCaptionSearch == true) {
                    // Caption search also needs a caption track to be already selected;
                    // onTracksChanged re-evaluates this when the selection changes.
                    if (manifestTrack?.menuItems?.contains("captionSearch") == false && selected.isNotEmpty()) setViewVisibility(
                        View.VISIBLE,
                        captionSearchButton
                    ) else captionSearchButton.visibility = View.GONE
                } else captionSearchButton.visibility = View.GONE
            } else {
                captionsButton.visibility = View.GONE
                captionSearchButton.visibility = View.GONE
                // With no caption tracks the keys are dropped from menuItems too, so neither place
                // offers captions.
                manifestTrack?.menuItems?.remove("captions")
                manifestTrack?.menuItems?.remove("captionSearch")
            }
            val currentMetadata = metadata
            if (currentMetadata == null || currentMetadata.chapters.isNullOrEmpty()) {
                setViewVisibility(View.GONE, chaptersButton)
                manifestTrack?.menuItems?.remove("chapters")
            } else {
                // There is no else branch here, so a chapters key in menuItems leaves the button's
                // visibility as it was.
                if (manifestTrack?.menuItems?.contains("chapters") == false) {
                    setViewVisibility(View.VISIBLE, chaptersButton)
                }
            }
            val videoTracks1 = player!!.availableTracks
            Log.i("VdoPlayerControlView", "${videoTracks1.size} tracks available")
            // track type 2 holds the video renditions
            val videoTracks = videoTracks1.filter {
                it.type == 2
            }
            // A quality choice needs at least two renditions: with exactly one, the button is
            // hidden and "quality" is removed from the menu.
            if (videoTracks.size > 1) {
                if (manifestTrack?.showQuality == true) {
                    if (manifestTrack?.menuItems?.contains("quality") == false) setViewVisibility(
                        View.VISIBLE,
                        qualityButton
                    ) else qualityButton.visibility = View.GONE
                } else qualityButton.visibility = View.GONE
            } else {
                qualityButton.visibility = View.GONE
                manifestTrack?.menuItems?.remove("quality")
            }
            refreshProgress()
            toggleControls()
        }
    }

    override fun onLoading(vdoInitParams: VdoInitParams) {
        controlView.apply {
            setLoading(true)
            // Clearing currentParams makes the retry button do nothing until the next error stores
            // new params.
            currentParams = null
            showErrorLabel(null)
        }
    }

    override fun onPlaybackSpeedChanged(speed: Float) {
        controlView.apply {
            refreshProgress()
        }
    }

    override fun onSeek(position: Long) {
        controlView.apply {
            currentTimeText.text = PlayerUtils.formatTime(position.toInt())
            // While the user drags or a seek is pending, only the time text follows the player, so
            // the bar, lastProgress and chapter title are not pulled away from the drag.
            if (!userSeeking && !seekPending) {
                seekBar.progress = position.toInt()
                lastProgress = position.toInt()
                // show the title of the chapter at this position
                val chapterTitle = chapterTitleAt(position) // may be null, but then we hide the title views
                if (chapterTitle != null && manifestTrack?.showChapterTitle == true) {
                    currentChapterText.text = chapterTitle
                    currentChapterText.visibility = View.VISIBLE
                    chapterTitleContainer.visibility = View.VISIBLE
                } else {
                    chapterTitleContainer.visibility = View.GONE
                    currentChapterText.visibility = View.GONE
                }
            }
        }
    }

    override fun onError(vdoParams: VdoInitParams, errorDescription: IndexedLabel) {
        controlView.apply {
            currentParams = vdoParams
            // Retry is allowed only when the error's rank is in retryableErrors; the params are
            // kept so the retry button can act on them.
            retryable = VideoPlayerFragment2.retryableErrors.contains(errorDescription.rank)
            showErrorLabel(errorDescription)
        }
    }

    override fun onProgress(bufferedPosition: Long) {
        controlView.apply {
            // Buffered position goes into secondary progress, skipped during a drag like the
            // primary progress in onSeek.
            if (!userSeeking) seekBar.secondaryProgress = bufferedPosition.toInt()
        }
    }

    override fun onLoadError(vdoParams: VdoInitParams, errorDescription: IndexedLabel) {
        controlView.apply {
            currentParams = vdoParams
            retryable = VideoPlayerFragment2.retryableErrors.contains(errorDescription.rank)
            showErrorLabel(errorDescription)
        }
    }

    override fun onMediaEnded(vdoInitParams: VdoInitParams) {
        controlView.apply {
            // The replay overlay appears only when showReplay is true, and focus moves to its
            // button so it can be reached without touch.
            if (manifestTrack?.showReplay == true) {
                replayContainer.visibility = View.VISIBLE
                showControls()
                replayButton.requestFocus()
            }
        }
    }

    override fun onTracksChanged(availableTracks: Array<out Track?>, selectedTracks: Array<out Track?>) {
        controlView.apply {
            val selected = selectedTracks.filter {
                it?.type == 3
            }
            // Example: a caption is selected, searchEnabled is true and the list lacks the key, so
            // "captionSearch" is inserted at the front. The check below then finds the key and
            // hides the button. If searchEnabled is false, the key stays absent, so selectSubtitle
            // can run.
            if (selected.isNotEmpty() && searchEnabled && manifestTrack?.menuItems?.contains("captionSearch") == false) {
                manifestTrack?.menuItems?.add(0, "captionSearch")
            } else if (selected.isEmpty()) manifestTrack?.menuItems?.remove("captionSearch")
            // The button is hidden unless showCaptionSearch is true, menuItems exists without the
            // key and a caption is selected. Otherwise the player is asked to select the "query"
            // subtitle with a QueryListener on the control view.
            if (manifestTrack?.showCaptionSearch != true || manifestTrack?.menuItems?.contains(
                    "captionSearch"
                ) != false || selected.isEmpty()
            ) {
                setViewVisibility(View.GONE, captionSearchButton)
            } else {
                player?.selectSubtitle("query", QueryListener(controlView))
            }
        }
    }

    /**
     * Returns the title of the last chapter in list order whose start, in seconds times 1000, is
     * at or before the position. Example: starts 0, 60 and 120 with a position of 90000 gives the
     * second chapter's title. A position before every start, or no chapters, gives null. A chapter
     * with a null startTime that is checked throws.
     */
    fun chapterTitleAt(positionMillis: Long): String? {
        val mMetadata = controlView.metadata
        if (mMetadata != null && !mMetadata.chapters.isNullOrEmpty()) {
            return mMetadata.chapters!!.reversed()
                .find { chapter ->
                    positionMillis >= chapter.startTime!!.toLong() * 1000
                }?.title
        }
        return null
    }

    override fun onClick(v: View) {
        controlView.apply {
            // Most clicks end by scheduling the controls to hide. Menus, pausing and taps on the
            // view itself clear this flag so the controls stay up.
            var shouldScheduleHide = true
            player?.let { activePlayer ->
                if (v === seekBackButton) {
                    seekBackButton.startAnimation(seekBackAnimation)
                    // The animation plays even when the step is zero or less, but then no seek
                    // happens. Example: position 3000 with a step of 10000 clamps to 0.
                    if (seekBackStep > 0) activePlayer.seekTo(
                        max(
                            0L,
                            activePlayer.currentPosition - seekBackStep
                        )
                    )
                } else if (v === playPauseButton) {
                    // When playback is on and playbackState equals 4, the position resets to zero
                    // before playWhenReady is flipped.
                    if (activePlayer.playWhenReady) {
                        val playbackState = activePlayer.playbackState
                        if (playbackState == 4) activePlayer.seekTo(0L)
                    }
                    activePlayer.playWhenReady = !activePlayer.playWhenReady
                    // After pausing, the pending hide callback is removed and none is scheduled,
                    // so the controls stay visible while paused.
                    if (!activePlayer.playWhenReady) {
                        shouldScheduleHide = false
                        removeCallbacks(hideControlsRunnable)
                    }
                } else if (v === seekForwardButton) {
                    seekForwardButton.startAnimation(clickAnimation)
                    if (seekForwardStep > 0) activePlayer.seekTo(
                        min(
                            activePlayer.duration,
                            activePlayer.currentPosition + seekForwardStep
                        )
                    )
                } else if (v === menuButton) {
                    openMainMenu()
                    shouldScheduleHide = false
                } else if (v === captionsButton) {
                    openMenu(3)
                    shouldScheduleHide = false
                } else if (v === qualityButton) {
                    openMenu(2)
                    shouldScheduleHide = false
                } else if (v === castButton || v === castButtonAlt) {
                    toggleCastState()
                    // castCallback must be a CastVisibilityObserver here or the cast below throws;
                    // the flipped isCasting goes to castState, the fragment and the buttons.
                    if (castCallback != null) {
                        isCasting = !isCasting
                        castState.update(isCasting)
                        (castCallback!! as CastVisibilityObserver).fragment.setCasting(isCasting)
                        updateCastButtons()
                    }
                } else if (v === retryButton || v === retryButtonAlt) {
                    // Both canRetry and stored params are required. A retryable error hides the
                    // error view, releases the player and clears the params, while any other error
                    // only logs and shows a toast.
                    if (canRetry && currentParams != null) {
                        if (retryable) {
                            errorView.visibility = View.GONE
                            activePlayer.release()
                            currentParams = null
                        } else {
                            Log.e("VdoPlayerControlView", "cannot retry loading params")
                            Toast.makeText(context, "cannot retry loading params", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else if (v === this) {
                    // This return leaves onClick entirely, skipping scheduleHide while the error
                    // view is showing.
                    if (errorView.visibility == View.VISIBLE) return
                    if (isControlsVisible) {
                        if (manifestTrack?.showSettings == true || shouldShowSettings()) {
                            showControls()
                        }
                    } else {
                        toggleControls()
                    }
                    shouldScheduleHide = false
                } else if (v === captionSearchButton) {
                    onSearchClicked()
                } else if (v === lockToggleButton) {
                    // Each tap flips locked and swaps the icon. Unlocking makes lockOverlay
                    // visible and locking makes it invisible.
                    if (locked) {
                        lockOverlay.visibility = View.VISIBLE
                        locked = false
                        lockToggleButton.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                DrawableIds.ic_baseline_lock_open_24,
                                null
                            )
                        )
                    } else {
                        lockOverlay.visibility = View.INVISIBLE
                        locked = true
                        lockToggleButton.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                DrawableIds.ic_baseline_lock_24,
                                null
                            )
                        )
                    }
                } else if (v === replayButton) {
                    activePlayer.seekTo(0L)
                    replayContainer.visibility = View.GONE
                } else if (v === offlineMenuButton) {
                    offlineMenuButton.startAnimation(clickAnimation)
                    // "clearOfflineVideos" ends up in the list exactly when clearOfflineEnabled is
                    // true, appended at the end if missing. The feedback and saveOffline keys are
                    // removed when their flags are true, and nothing opens if menuItems is null.
                    manifestTrack?.menuItems?.let {
                        if (!clearOfflineEnabled) it.remove("clearOfflineVideos") else if (!it.contains(
                                "clearOfflineVideos"
                            )
                        ) it.add("clearOfflineVideos")
                        if (feedbackEnabled) it.remove("feedback")
                        if (saveOfflineEnabled) it.remove("saveOffline")
                        menuListener?.openOptions(4, "", it)
                    }
                    shouldScheduleHide = false
                } else if (v === chaptersButton || v === chapterTitleContainer) {
                    // The options menu gets the chapter list plus menuSelection as a string;
                    // nothing opens when there are no chapters.
                    metadata?.chapters?.let {
                        menuListener?.openOptions(
                            2,
                            menuSelection.toString(),
                            it
                        )
                    }
                    shouldScheduleHide = false
                }
            }
            if (shouldScheduleHide) {
                scheduleHide()
            }
        }
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        newFocus?.let {
            // Focus landing on any view other than controlView asks it to schedule hiding; a null
            // newFocus is ignored.
            if (newFocus != controlView) {
                controlView.scheduleHide()
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        controlView.apply {
            updatePlaybackState()
            // The loading indicator is on only while playbackState equals 2, and any other state
            // turns it off.
            setLoading(playbackState == 2)
        }
    }
}
