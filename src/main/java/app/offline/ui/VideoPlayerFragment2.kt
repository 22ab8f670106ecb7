package app.offline.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.error.ManifestTrack
import app.player.PlayerUtils
import app.player2.Player
import com.ralronia.aegis.core.parcel.ControlsState
import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.ui.view.VdoPlayerControlView
import com.ralronia.aegis.ui.view.internal.CustomAppCompatSeekbar
import model.EmptyMetadata
import model.IndexedLabel
import params.VdoParamsGenerator
import telemetry.session.SessionBase

/**
 * The controls over a player: play/pause, seek buttons and bar, times, chapter title, menu,
 * captions, quality, cast, lock, replay and error views. Its VdoControlsListener hears the player
 * and the clicks; the controls hide hideDelayMs after the last interaction.
 */
open class VideoPlayerFragment2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** Opens the options sheet of viewType (OptionsBottomSheet constants) with its entries. */
    interface OptionsMenuListener {
        fun openOptions(viewType: Int, args: String, options: List<Any?>)
    }

    /** A state that its observers see change. */
    class StateValue : MutableLiveData<Boolean>(false) {
        fun update(value: Boolean) {
            setValue(value)
        }
    }

    var player: Player? = null
        set(value) {
            field?.removePlayerListener(controlsListener)
            field = value
            value?.addPlayerListener(controlsListener)
            updatePlaybackState()
        }
    var metadata: EmptyMetadata? = null
    var manifestTrack: ManifestTrack? = null
    var currentParams: VdoInitParams? = null
    var paramsGenerator: VdoParamsGenerator? = null
    var session: SessionBase? = null
    var dialog: Dialog? = null
    var radioSelectListener: Any? = null
    var menuListener: OptionsMenuListener? = null
    var castCallback: Any? = null
    /** Told when the controls ask for picture-in-picture or for fullscreen; the host sets them. */
    var pipRequestListener: Any? = null
    var fullscreenActionListener: Any? = null
    var state: ControlsState = ControlsState.IDLE
        private set

    var showClearStorageOption = true
    var retryable = false
    var canRetry = true
    var searchEnabled = true
    /** The clear-storage flag under the name the offline menu reads (one flag, set as the downloads load). */
    var clearOfflineEnabled: Boolean
        get() = showClearStorageOption
        set(value) { showClearStorageOption = value }
    var feedbackEnabled = false
    var saveOfflineEnabled = false
    var isCasting = false
    var isControlsVisible = true
    var locked = false
    var isInPictureInPicture = false
    var userSeeking = false
    var seekPending = false
    var lastProgress = 0
    var menuSelection = 0
    var seekBackStep = 10000L
    var seekForwardStep = 10000L
    var hideDelayMs = 3000L

    val castState = StateValue()
    val paddingData = MutableLiveData<IntArray>()
    val clickAnimation: Animation = AlphaAnimation(1f, 0.4f).apply { duration = 150 }
    val seekBackAnimation: Animation = AlphaAnimation(1f, 0.4f).apply { duration = 150 }
    val hideControlsRunnable = Runnable { hideControls() }

    val controlPanelParent = FrameLayout(context)
    val controlPanel = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val centerControls = LinearLayout(context).apply { gravity = Gravity.CENTER }
    val bottomBar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
    val seekBackButton = button("«")
    val playPauseButton = button("▶")
    val seekForwardButton = button("»")
    val previousButton = button("|«")
    val nextButton = button("»|")
    val menuButton = button("⋮")
    val captionsButton = button("CC")
    val captionSearchButton = button("🔍")
    val qualityButton = button("HD")
    val chaptersButton = button("☰")
    val castButton = button("Cast")
    val castButtonAlt = button("Cast")
    val lockToggleButton = button("🔒")
    val offlineMenuButton = button("⋯")
    val replayButton = button("↺")
    val retryButton = button("Retry")
    val retryButtonAlt = button("Retry")
    val currentTimeText = TextView(context).apply { text = PlayerUtils.formatTime(0) }
    val durationText = TextView(context).apply { text = PlayerUtils.formatTime(0) }
    val currentChapterText = TextView(context)
    val chapterTitleContainer = LinearLayout(context).apply { addView(currentChapterText) }
    val tvScrubbingChapterName = TextView(context).apply { visibility = View.GONE }
    val tvScrubbingPosition = TextView(context).apply { visibility = View.GONE }
    val seekBar = CustomAppCompatSeekbar(context, null)
    val loadingView = ProgressBar(context).apply { visibility = View.GONE }
    val errorText = TextView(context)
    val errorView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        visibility = View.GONE
        addView(errorText)
        addView(retryButton)
    }
    val replayContainer = FrameLayout(context).apply { visibility = View.GONE; addView(replayButton) }
    val lockOverlay = View(context).apply { visibility = View.INVISIBLE }

    val controlsListener: VdoControlsListener by lazy { VdoControlsListener(this as VdoPlayerControlView) }

    init {
        for (view in listOf(previousButton, seekBackButton, playPauseButton, seekForwardButton, nextButton)) {
            centerControls.addView(view)
        }
        for (view in listOf(currentTimeText, seekBar, durationText, captionsButton, captionSearchButton,
                qualityButton, chaptersButton, castButton, lockToggleButton, offlineMenuButton, menuButton)) {
            bottomBar.addView(view)
        }
        seekBar.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        controlPanel.addView(chapterTitleContainer)
        controlPanel.addView(tvScrubbingChapterName)
        controlPanel.addView(tvScrubbingPosition)
        controlPanel.addView(centerControls)
        controlPanel.addView(bottomBar)
        controlPanel.addView(castButtonAlt)
        controlPanel.addView(retryButtonAlt)
        controlPanelParent.addView(controlPanel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(controlPanelParent, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(replayContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(lockOverlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        castButtonAlt.visibility = View.GONE
        retryButtonAlt.visibility = View.GONE
        for (view in listOf(seekBackButton, playPauseButton, seekForwardButton, menuButton, captionsButton,
                qualityButton, castButton, castButtonAlt, retryButton, retryButtonAlt, captionSearchButton,
                lockToggleButton, replayButton, offlineMenuButton, chaptersButton, chapterTitleContainer)) {
            view.setOnClickListener(controlsListener)
        }
        setOnClickListener(controlsListener)
        seekBar.setSeekBarChangeListener(controlsListener)
        viewTreeObserver.addOnGlobalFocusChangeListener(controlsListener)
    }

    /** A control with no art of its own: it shows its word until the listener gives it an image. */
    private fun button(label: String): ImageButton = object : ImageButton(context) {
        private val word = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 14 * resources.displayMetrics.scaledDensity
            textAlign = Paint.Align.CENTER
        }

        init {
            minimumWidth = (word.measureText(label) + 8 * resources.displayMetrics.density).toInt()
            minimumHeight = (32 * resources.displayMetrics.density).toInt()
        }

        override fun getContentDescription(): CharSequence = super.getContentDescription() ?: label

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (drawable == null) canvas.drawText(label, width / 2f, (height - word.ascent() - word.descent()) / 2f, word)
        }
    }

    open fun setVdoParamsGenerator(paramsGen: VdoParamsGenerator?) {
        paramsGenerator = paramsGen
    }

    fun setControllerVisibilityListener(listener: Any?) {
        radioSelectListener = listener
    }

    /** The controls take the session handler of each video that handler is given. */
    fun setMutableSessionHandler(handler: MutableLiveData<SessionBase>) {
        handler.observeForever(PlayerObserver(this, 0))
    }

    /** In picture-in-picture the controls stay hidden and taps on the view do nothing. */
    fun setPictureInPictureMode(inPictureInPicture: Boolean) {
        isInPictureInPicture = inPictureInPicture
        isClickable = !inPictureInPicture
        if (inPictureInPicture) hideControls()
    }

    /** The cast button shows once a cast device is in the network (any state but 1, no devices). */
    fun setMRButtonIfDeviceInNetwork(castState: Int) {
        setCastVisibility(castState != 1)
    }

    fun setCastVisibility(visible: Boolean) {
        castButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setState(newState: ControlsState) {
        state = newState
    }

    /** Moves the seek bar to progress (ms) ahead of a seek that the player has not reported yet. */
    fun setSeekbarProgress(progress: Int) {
        seekBar.progress = progress
        lastProgress = progress
        currentTimeText.text = PlayerUtils.formatTime(progress)
    }

    /** Enables or disables the playback buttons, as while the player is not ready. */
    fun setControlsEnabled(enabled: Boolean) {
        for (view in listOf(seekBackButton, playPauseButton, seekForwardButton, seekBar)) {
            view.isEnabled = enabled
        }
    }

    fun setViewVisibility(visibility: Int, view: View) {
        view.visibility = visibility
    }

    /** The configuration of the loaded video: its chapters and which controls it enables. */
    fun applySessionInfo(info: EmptyMetadata?) {
        metadata = info
        manifestTrack = info?.manifest?.track
        seekBar.chapters = info?.chapters
        seekBar.totalDuration = player?.duration ?: 0L
    }

    fun applyPadding(padding: IntArray) {
        controlPanelParent.setPadding(padding[0], padding[1], padding[2], padding[3])
    }

    fun refreshProgress() {
        val activePlayer = player ?: return
        seekBar.max = activePlayer.duration.toInt()
        durationText.text = PlayerUtils.formatTime(activePlayer.duration.toInt())
        controlsListener.onSeek(activePlayer.currentPosition)
    }

    fun updatePlaybackState() {
        val playing = player?.playWhenReady == true && player?.playbackState != 4
        playPauseButton.contentDescription = if (playing) "Pause" else "Play"
    }

    fun setLoading(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Shows the error with its rank and text, or hides the error view for null. */
    fun showErrorLabel(error: IndexedLabel?) {
        if (error == null) {
            errorView.visibility = View.GONE
            return
        }
        errorText.text = "${error.label} (${error.rank})"
        retryButton.visibility = if (retryable && canRetry) View.VISIBLE else View.GONE
        errorView.visibility = View.VISIBLE
        setLoading(false)
    }

    fun showControls() {
        controlPanel.visibility = View.VISIBLE
        isControlsVisible = true
        scheduleHide()
    }

    fun hideControls() {
        if (userSeeking) return
        controlPanel.visibility = View.GONE
        isControlsVisible = false
    }

    fun toggleControls() {
        if (isControlsVisible) hideControls() else showControls()
    }

    /** Restarts the timer that hides the controls; they stay while paused or scrubbing. */
    fun scheduleHide() {
        removeCallbacks(hideControlsRunnable)
        if (player?.playWhenReady == true && !userSeeking) {
            postDelayed(hideControlsRunnable, hideDelayMs)
        }
    }

    fun shouldShowSettings(): Boolean = manifestTrack?.menuItems?.isNotEmpty() == true

    fun canSeek(): Boolean = player != null && !locked

    fun openMainMenu() {
        manifestTrack?.menuItems?.let { menuListener?.openOptions(OptionsBottomSheet.PLAYBACK_SETTINGS_ITEM, "", it) }
    }

    /** Opens the list of the player's tracks of trackType: 3 captions, 2 video qualities. */
    fun openMenu(trackType: Int) {
        val tracks = player?.availableTracks?.filter { it.type == trackType } ?: return
        menuListener?.openOptions(OptionsBottomSheet.AUDIO_TRACK_VIEW_TYPE, trackType.toString(), tracks)
    }

    /** Opens the list of playback speeds with the player's current speed ticked. */
    fun showSpeedMenu() {
        val current = playbackSpeeds.indexOf(player?.playbackSpeed ?: 1.0f)
        menuListener?.openOptions(OptionsBottomSheet.SPEEDS_VIEW_TYPE, (if (current >= 0) current else playbackSpeeds.indexOf(1.0f)).toString(), playbackSpeeds)
    }

    fun onSearchClicked() {
        menuListener?.openOptions(OptionsBottomSheet.SUBTITLE_STYLE_ITEM, "captionSearch", emptyList())
    }

    fun toggleCastState() {
        castState.update(!isCasting)
    }

    fun updateCastButtons() {
        castButton.contentDescription = if (isCasting) "Stop casting" else "Cast"
        castButtonAlt.visibility = if (isCasting) View.VISIBLE else View.GONE
    }

    companion object {
        /** Error ranks after which loading again may succeed. */
        /** The speeds that the speed menu offers. */
        @JvmField
        val playbackSpeeds: List<Float> = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)

        @JvmField
        val retryableErrors: Set<Int> = setOf(5120, 5122, 5123, 5124, 3104, 3105, 1203)

        /** Shows the center controls again and hides the scrub position after a scrub. */
        @JvmStatic
        fun restoreControls(controlView: VideoPlayerFragment2) {
            controlView.tvScrubbingPosition.visibility = View.GONE
            controlView.tvScrubbingChapterName.visibility = View.GONE
            for (view in listOf(controlView.seekBackButton, controlView.seekForwardButton, controlView.playPauseButton,
                    controlView.previousButton, controlView.nextButton, controlView.centerControls)) {
                view.visibility = View.VISIBLE
            }
        }
    }
}
