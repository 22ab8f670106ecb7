/*
 * Runs one Media3 ExoPlayer per session and turns its state into listener callbacks and telemetry,
 * leaving the media source, offline preparation and error conversion to subclasses. A session
 * needs sessionParams and settings set first: applyResumePosition picks the start position, and
 * startPlayback, run when handleMessage gets POST_START, configures the DefaultTrackSelector from
 * the session params and a shared preferences file, builds the source through buildMediaSource and
 * prepares the player. Player events reach handleMessage on the main looper, where
 * MSG_EXOPLAYER_ERROR becomes a fatal load error before initialized is set and a reported error
 * after it. Track lists are rebuilt from the selector's mapped track info on each call, and
 * selectTrack writes overrides back and stores the chosen video quality that later sessions read.
 * stop ends a session and clears its fields; release then drops references and quits the
 * background thread that saves resume positions.
 */
package com.ralronia.aegis.core.dash


import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.SurfaceView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.drm.UnsupportedDrmException

import com.google.common.collect.ImmutableList
import com.ralronia.aegis.core.receiver.SecurityLevel
import com.ralronia.aegis.media.Track
import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.player.internal.subtitle.SubtitleSearchListener
import app.error.ErrorMessages
import events.InternalPlayer
import app.player2.PlayerListener as PlayerEventListener
import app.player2.PlayerListener as PlaybackListener
import model.MediaTrackInfo as CaptionInfo
import model.IndexedLabel as ErrorInfo
import models.PlaybackPolicy
import models.PlayerSettings
import network.CronetProvider
import playback.CacheManager
import app.media.CdcLogListener as PlaybackEventHandler
import app.media.PlaybackError
import app.media.PlaybackParams
import app.media.PlayerEventListener as PlayerStateListener
import app.media.PlaybackTask as PlayerTask
import app.media.PositionTicker as ProgressTimer
import app.media.TimeRange
import prefs.SessionPreferences
import app.holder.DownloadDatabase as ResumeStore
import app.subtitles.SubtitleSearchCallback
import app.ui.list.BackgroundTaskRunnable as RepeatingTask
import telemetry.session.SessionBase as Telemetry
import app.diagnostics.ErrorInfo as ErrorDetail
import app.dispatch3.AegisUtils
import app.player.PlayerUtils
import app.dispatch2.TaskRunner as TaskRunnable

import java.io.File
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

import org.chromium.net.CronetEngine
import org.json.JSONException
import org.json.JSONObject


/**
 * Subclasses supply the media source for their stream type, offline preparation, conversion of
 * ExoPlayer exceptions and the load entry point; this base holds the player, its track selector
 * and the session state they share. Listener callbacks in this class come from handleMessage,
 * which runs on the main looper, while resume-position saves run on playbackThread.
 */
abstract class VdoExoPlayerBase(
    context: Context,
    surfaceView: SurfaceView,
    @JvmField val telemetry: Telemetry?
) : Handler.Callback, InternalPlayer {

    companion object {
        // Handler message codes
        private const val MSG_FATAL_ERROR = 1
        /**
         * POST_START makes handleMessage call startPlayback on the main thread; like
         * MSG_FATAL_ERROR it is private, while the codes from 101 up are internal so other classes
         * in the module can send them to handler.
         */
        private const val POST_START = 2
        internal const val MSG_LOADED = 101
        internal const val MSG_BUFFERING = 102
        internal const val MSG_ERROR_REPORT = 103
        internal const val MSG_TRACKS_CHANGED = 104
        internal const val MSG_PLAYER_STATE = 105
        internal const val MSG_PLAYER_ENDED = 106
        internal const val MSG_SPEED_CHANGED = 107
        /**
         * MSG_EXOPLAYER_ERROR carries a PlaybackError and only routes it: handleMessage resends
         * the same object as MSG_FATAL_ERROR before the media has loaded and as MSG_ERROR_REPORT
         * after.
         */
        internal const val MSG_EXOPLAYER_ERROR = 108

        /**
         * Sends a copy of playbackError to telemetry with silent set, leaving the original's
         * detail untouched; no playerTag is passed, so it is recorded as an error that did not
         * stop the load. Any exception, including the NullPointerException of a null
         * playbackError, is caught and only turned into a stack-trace string, so a failed report
         * never reaches the caller.
         */
        @JvmStatic
        fun reportPlaybackError(player: VdoExoPlayerBase, playbackError: PlaybackError?) {
            try {
                val detail = playbackError!!.info
                val reportedDetail = ErrorDetail(
                    detail.type,
                    detail.statusCode,
                    detail.url,
                    detail.detail
                )
                reportedDetail.silent = true
                val reportedError = PlaybackError(playbackError.code, playbackError.message, reportedDetail)
                val telemetry = player.telemetry
                if (telemetry != null) {
                    recordPlaybackError(
                        telemetry,
                        Telemetry.deviceInfo(player.context),
                        reportedError,
                        null
                    )
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                AegisUtils.HEX_DIGITS
            }
        }

        /**
         * Hands an error to telemetry: the device description with the error's code and message,
         * named by its code; playerTag marks an error that stopped the load.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun recordPlaybackError(telemetry: Telemetry, deviceInfo: JSONObject, playbackError: PlaybackError?, playerTag: String?) {
            val error = playbackError!!
            // The device info is copied through its string form, so the code, message and player
            // keys go into a new object and the caller's deviceInfo stays the same across calls.
            val eventJson = JSONObject(deviceInfo.toString())
            eventJson.put("code", error.code)
            eventJson.put("message", error.message)
            if (playerTag != null) {
                eventJson.put("player", playerTag)
            }
            // The event name joins "error" and the code, so code 6101 is recorded as "error6101";
            // the third argument is null when the error has no info.
            telemetry.recordError(eventJson, "error" + error.code, error.info?.toString())
        }

        /** Records the selected tracks: type, bitrate and language of each. */
        @JvmStatic
        @Throws(JSONException::class)
        fun recordSelectedTracks(telemetry: Telemetry?, tracks: Array<Track>?) {
            if (telemetry == null || tracks == null) {
                return
            }
            val list = org.json.JSONArray()
            // Each track becomes one object in the array, in the order given; an empty array still
            // records the event, with "[]" as its value.
            for (track in tracks) {
                val trackJson = JSONObject()
                trackJson.put("type", track.type)
                trackJson.put("bitrate", track.bitrate)
                trackJson.put("language", track.language)
                list.put(trackJson)
            }
            telemetry.recordEvent("tracks", list.toString())
        }

        /** Records the play time and rebuffering of the current playback session, if there is one. */
        @JvmStatic
        @Throws(JSONException::class)
        fun recordPlaybackStats(telemetry: Telemetry, stats: androidx.media3.exoplayer.analytics.PlaybackStats?) {
            if (stats != null) {
                val statsJson = JSONObject()
                statsJson.put("playTimeMs", stats.totalPlayTimeMs)
                statsJson.put("rebufferCount", stats.totalRebufferCount)
                statsJson.put("rebufferTimeMs", stats.totalRebufferTimeMs)
                telemetry.recordEvent("playbackStats", statsJson.toString())
            }
        }

        /**
         * Walks the whole cause chain, not only the outer exception, and answers true at the first
         * IllegalStateException or IllegalArgumentException whose message contains "setSurface".
         * Other exception types carrying that text, a null argument and a chain with no match all
         * give false.
         */
        @JvmStatic
        fun isSetSurfaceError(runtimeException: RuntimeException?): Boolean {
            var th: Throwable? = runtimeException
            while (th != null) {
                if (th is IllegalStateException || th is IllegalArgumentException) {
                    val message = th.message
                    if (message != null && message.contains("setSurface")) {
                        return true
                    }
                }
                th = th.cause
            }
            return false
        }
    }

    /**
     * The source the player plays: buildMediaSource sets it to the subclass's source and then
     * replaces it with a ClippingMediaSource around that source when a start or end time is given.
     */
    @JvmField
    var mediaSource: MediaSource? = null

    // set during session init
    @JvmField
    var sessionParams: PlaybackParams? = null
    /** The analytics session data once it has arrived, and the state that hands it over. */
    @JvmField
    var sessionData: analytics.SessionData? = null
    @JvmField
    val sessionDataState = MutableLiveData<Any?>()
    /**
     * Null for an offline request that has no offline params; otherwise startPlayback copies the
     * session params' tracks here.
     */
    @JvmField
    var selectedTracks: Array<Track>? = null
    @JvmField
    var settings: PlayerSettings? = null
    @JvmField
    var repeatingTask: RepeatingTask? = null
    @JvmField
    var observer: Observer<Any?>? = null

    // set during callback from accessToken
    // and remote policy changes
    @JvmField
    var playbackPolicy: PlaybackPolicy? = null
    @JvmField
    var trackSelection: ExoTrackSelection? = null
    @JvmField
    var textOutput: TextOutput? = null
    /**
     * Built by startPlayback; stop leaves the stopped player here, and most getters fall back to a
     * default value while it is null.
     */
    @JvmField
    var exoPlayer: ExoPlayer? = null
    /**
     * Set by applyResumePosition and cleared by stop; seekTo saves resume positions under this id
     * and saves nothing while it is null.
     */
    @JvmField
    var mediaId: String? = null
    @JvmField
    var selectedLanguage: String? = null
    /**
     * Created anew by each startPlayback; selectTrack, isAdaptiveVideo and both track lists read
     * and rewrite its parameters.
     */
    @JvmField
    var trackSelector: DefaultTrackSelector? = null
    @JvmField
    var sessionToken: String? = null
    @JvmField
    var retryCount = 0
    @JvmField
    var firstLoad = true
    /**
     * Holds the bitrate of each listed video track, which collectAvailableTracks clears and
     * refills; buildStateJson ranks the playing format's bitrate against the smallest and largest
     * values here.
     */
    @JvmField
    val videoHeights = HashSet<Int>()
    /**
     * startPlayback observes this with updateHelper, and release removes that observer; any value
     * set on it retries a player that stopped on an error.
     */
    @JvmField
    val lifecycleRegistry = MutableLiveData<Any?>()
    /**
     * Passed to createMediaSource on each build, so a change only takes effect at the next
     * buildMediaSource.
     */
    @JvmField
    var streamType: SecurityLevel = SecurityLevel.L1
    /**
     * Guards applyResumePosition, so two resume results cannot interleave their writes to
     * startPosition, mediaId and the resume flags.
     */
    @JvmField
    val syncLock = Any()
    /**
     * Added as an analytics listener to each player that startPlayback builds; release nulls it,
     * so startPlayback has to run before release.
     */
    @JvmField
    var eventListener: PlaybackEventHandler? = PlaybackEventHandler(this)
    /**
     * Start offset chosen by applyResumePosition; each call resets it to 0 and leaves the
     * requested, SDK or stored position here.
     */
    @JvmField
    var startPosition = 0

    // video tracks which the device cannot decode
    @JvmField
    var pendingCallbacks = androidx.collection.ArraySet<Track>(0)
    /**
     * True only when applyResumePosition, with auto resume on, fell through to the stored client
     * or server position.
     */
    @JvmField
    var usedStoredPosition = false
    /**
     * True when the init params ask for auto resume or the theme option autoResume is Boolean
     * TRUE.
     */
    @JvmField
    var autoResumeEnabled = false
    @JvmField
    val requestMap = ConcurrentHashMap<Any, Any>()
    @Volatile
    @JvmField
    var playerState = 1
    /**
     * Read by buildStateJson: while false the beat reports state -1 whatever the player is doing;
     * stop sets it back to false.
     */
    @Volatile
    @JvmField
    var isReady = false

    // set once the media has loaded or failed to load
    @Volatile
    @JvmField
    var initialized = false
    /**
     * Set first thing in stop; after that handleMessage drops fatal, loaded, error-report and
     * ended messages, POST_START no longer starts playback and updateHelper no longer retries.
     */
    @Volatile
    @JvmField
    var isReleased = false
    /**
     * While true, a POST_START message is consumed without starting playback.
     */
    @JvmField
    var startBlocked = false
    /**
     * playTimeMs and bufferCount are sent as tp and tc in buildStateJson, truncated to Int, and
     * stop zeroes both.
     */
    @JvmField
    var playTimeMs: Long = 0L
    @JvmField
    var bufferCount: Long = 0L
    @JvmField
    var lastPosition: Long = 0L
    @JvmField
    var selectedIndexes = IntArray(0)
    /**
     * release removes any of its runs still pending on handler before dropping it.
     */
    @JvmField
    var progressTimer: ProgressTimer? = ProgressTimer(this)
    @JvmField
    var retryRunnable: PlayerTask? = PlayerTask(this, 1)
    @JvmField
    var playerListener: PlayerStateListener? = PlayerStateListener(this)
    @JvmField
    var cacheManager: CacheManager? = CacheManager()
    /**
     * Registered with observeForever, so it fires without any lifecycle owner; release has to
     * remove it, since LiveData keeps a strong reference to its observers.
     */
    @JvmField
    val updateHelper = Observer<Any?> {
        // A change of the watched state retries a player that stopped on an error.
        val player = exoPlayer
        if (player != null && player.playerError != null && !isReleased) {
            player.prepare()
        }
    }
    /**
     * Posted on the main handler at the end of each applyResumePosition; stop removes a run that
     * has not happened yet.
     */
    @JvmField
    val captionHandler = PlayerTask(this, 2)
    /**
     * Attached by buildMediaSource to each source it builds; only onLoadError is overridden, and
     * the other callbacks keep the interface's empty default bodies.
     */
    @JvmField
    val mediaSourceListener: MediaSourceEventListener = object : MediaSourceEventListener {
        override fun onLoadError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: java.io.IOException,
            wasCanceled: Boolean
        ) {
            // Load errors the player retries on its own are only recorded.
            telemetry?.recordEvent("loadError", loadEventInfo.uri.toString() + " " + error)
        }
    }
    /**
     * applyResumePosition removes any pending run before posting it again, so at most one run is
     * queued from there; stop removes it and nulls it, after which applyResumePosition posts
     * nothing.
     */
    @JvmField
    var bufferingRunnable: PlayerTask? = PlayerTask(this, 3)
    /**
     * Posted 300000 ms (five minutes) after startPlayback prepares the player; stop removes it if
     * it has not run yet.
     */
    @JvmField
    val surfaceCallback = PlayerTask(this, 0)
    /**
     * release nulls this; startPlayback, buildMediaSource, collectAvailableTracks and selectTrack
     * read context!!, so they must run before release.
     */
    @JvmField
    var context: Context? = context
    @JvmField
    var surfaceView: SurfaceView? = surfaceView
    /** The player view's callback, which holds the view whose frame follows the video size. */
    @JvmField
    var viewCallback: storage.ClearStorageCallback? = null
    /** The player configuration that the session's meta gives; set when the session params apply. */
    @JvmField
    var sessionConfig: model.EmptyMetadata? = null
    /** The last error reported to the listeners, with the time it was reported. */
    @JvmField
    var errorInfo: model.TimedRecord? = null
    /** The media shown: id, caption language, session token and duration (HlsPlayer). */
    @JvmField
    var captionInfo: model.TimedRecord? = null
    /**
     * Bound to the main looper with this object as its Callback, so every message sent through it
     * reaches handleMessage on the main thread, and posted runnables run there too.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper(), this)
    /**
     * A HandlerThread must be started before its looper exists, so the init block below starts it
     * before playbackHandler asks for the looper.
     */
    @JvmField
    val playbackThread = HandlerThread("VdoExo")

    /**
     * Kotlin runs field initializers and init blocks in source order, so this start happens before
     * playbackHandler is built; getLooper returns null for a thread that was never started.
     */
    init {
        playbackThread.start()
    }

    /**
     * Runs resume-position saves off the main thread; release clears its queue, quits the thread
     * and nulls it.
     */
    @JvmField
    var playbackHandler: Handler? = Handler(playbackThread.looper)
    /**
     * CopyOnWriteArraySet lets handleMessage iterate while addListener or removeListener run, and
     * a listener added twice is kept once; elements are cast to PlayerEventListener when called.
     */
    @JvmField
    val listeners = CopyOnWriteArraySet<Any>()
    /**
     * Caption entries whose order searchSubtitle matches to the order of the listed text tracks;
     * stop and release clear it.
     */
    @JvmField
    val availableTracks = ArrayList<CaptionInfo>()
    /**
     * Added to each player as an analytics listener; built with keepHistory false and no callback,
     * so only the stats of its current session are read, by stop.
     */
    @JvmField
    val downloadTracker = PlaybackStatsListener(false, null)
    /**
     * Store of resume positions per media id, read and written by applyResumePosition, written by
     * seekTo and marked deletable by stop.
     */
    @JvmField
    val resumeStore: ResumeStore = ResumeStore.getInstance(context)

    /**
     * Decodes s from Base64 without line wrapping as UTF-8 text, parses it with parseSubtitles
     * and, when that yields anything, hands the result on the main thread to each MarqueeView that
     * is a sibling of surfaceView. Nothing is shown when surfaceView is gone or its parent holds
     * no such view; parse and encoding exceptions go to the caller.
     */
    @Throws(UnsupportedEncodingException::class, JSONException::class)
    fun showAnnotations(s: String?) {
        val annotations = AegisUtils.parseSubtitles(String(Base64.decode(s, Base64.NO_WRAP), charset("UTF-8")))
        if (annotations.size == 0) {
            return
        }
        // The view work is posted to handler, so it runs on the main thread whichever thread
        // called this.
        handler.post {
            // The annotations go to the marquee view laid over the video, if there is one.
            val parent = surfaceView?.parent as? android.view.ViewGroup
            if (parent != null) {
                for (i in 0 until parent.childCount) {
                    val view = parent.getChildAt(i)
                    if (view is app.marquee.MarqueeView) {
                        view.setWms(annotations)
                    }
                }
            }
        }
    }

    /**
     * Builds the track selector, load control and ExoPlayer for the current sessionParams, then
     * prepares the player; sessionParams, settings and context must be set, or the !! reads throw.
     * handleMessage runs this on POST_START and turns any exception into a fatal error. Each call
     * builds a new player and a new selector and stores them in exoPlayer and trackSelector.
     */
    fun startPlayback() {
        val offlineParams = sessionParams
        // When the init params ask for offline but the session params are not offline, the
        // subclass prepares offline playback, selectedTracks stays null and the quality block
        // below is skipped.
        if (offlineParams != null && offlineParams.initParams.offline && !offlineParams.offline) {
            prepareOffline()
        }
        // From here on, any change of lifecycleRegistry retries a player that stopped on an error.
        lifecycleRegistry.observeForever(updateHelper)
        val trackSelectionFactory = androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(this.context!!, trackSelectionFactory)

        // The caption track picked from availableTracks only supplies a language when none of the
        // other sources below applies.
        val captionInfo = AegisUtils.selectSubtitleTrack(null, availableTracks)
        val prefetchPlaybackParams = sessionParams!!
        val remotePlaySession = prefetchPlaybackParams.initParams
        val preferredLanguage = remotePlaySession.preferredCaptionsLanguage
        selectedTracks =
            if (remotePlaySession.offline && !prefetchPlaybackParams.offline) null else prefetchPlaybackParams.tracks

        // language
        SessionPreferences.getInstance()
        // Preferences file shared with selectTrack, which writes the quality key.
        val lastSubtitleLanguage = this.context!!.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE)
            .getString("caption", null)
        // The remembered language is applied only when one of availableTracks has it, so an old
        // preference cannot point the selector at a missing language.
        var isSubtitleLanguageAvailable = false
        for (info in availableTracks) {
            if (info.language == lastSubtitleLanguage) {
                isSubtitleLanguageAvailable = true
                break
            }
        }

        // At most one preferred text language is set, in this priority: the remembered caption,
        // the session params' title, preferredCaptionsLanguage from the init params, then the
        // language of captionInfo.
        if (settings!!.theme.options.rememberCaption && isSubtitleLanguageAvailable) {
            // language flag from cache
            val selector = trackSelector!!
            val parametersBuilder = selector.buildUponParameters()
            parametersBuilder.setPreferredTextLanguage(lastSubtitleLanguage)
            selector.setParameters(parametersBuilder)
        } else {
            val captionLanguage = prefetchPlaybackParams.title
            if (captionLanguage != null) {
                // language override from sdk
                val selector = trackSelector!!
                val parametersBuilder = selector.buildUponParameters()
                parametersBuilder.setPreferredTextLanguage(captionLanguage)
                selector.setParameters(parametersBuilder)
            } else if (!AegisUtils.isNullOrEmpty(preferredLanguage)) {
                // language override from init params
                val selector = trackSelector!!
                val parametersBuilder = selector.buildUponParameters()
                parametersBuilder.setPreferredTextLanguage(preferredLanguage)
                selector.setParameters(parametersBuilder)
            } else if (captionInfo != null) {
                val language = captionInfo.language
                if (!AegisUtils.isNullOrEmpty(language)) {
                    val selector = trackSelector!!
                    val parametersBuilder = selector.buildUponParameters()
                    parametersBuilder.setPreferredTextLanguage(language)
                    selector.setParameters(parametersBuilder)
                }
            }
        }

        val initParams = sessionParams!!
        val remotePlaySession2 = initParams.initParams
        // The quality block runs unless the session is an offline request without offline params,
        // the same case that called prepareOffline.
        if (!remotePlaySession2.offline || initParams.offline) {
            // video quality
            val qualityRestored: Boolean
            // With rememberQuality the value selectTrack stored becomes the max video bitrate, and
            // qualityRestored also forces the highest supported bitrate, so the player takes the
            // best track up to that limit; a stored 0 leaves the selector alone.
            if (settings!!.theme.options.rememberQuality == true) {
                // sdk video quality theme is selected
                SessionPreferences.getInstance()
                val quality = this.context!!.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE)
                    .getInt("quality", 0)
                if (quality > 0) {
                    val selector = trackSelector!!
                    val parametersBuilder = selector.buildUponParameters()
                    parametersBuilder.setMaxVideoBitrate(quality)
                    selector.setParameters(parametersBuilder)
                    qualityRestored = true
                } else {
                    qualityRestored = false
                }
            } else {
                val maxBitrate = remotePlaySession2.maxVideoBitrateKbps
                // The session limit is in kbps and the selector's in bps, so 2500 becomes 2500000;
                // 0 and Int.MAX_VALUE both mean the session sets no limit.
                if (maxBitrate > 0 && maxBitrate < Int.MAX_VALUE) {
                    // use from play session
                    val selector = trackSelector!!
                    val parametersBuilder = selector.buildUponParameters()
                    parametersBuilder.setMaxVideoBitrate(maxBitrate * 1000)
                    selector.setParameters(parametersBuilder)
                } else {
                    // check for legacy desiredBitrate
                    try {
                        // A missing assetId is thrown as a JSONException so it takes the same
                        // silent path as malformed JSON; desiredBitrate is also read as kbps and
                        // multiplied by 1000.
                        val options = sessionParams!!.assetId
                            ?: throw JSONException("null not allowed")
                        val desiredBitrate = JSONObject(options).optInt("desiredBitrate")
                        AegisUtils.HEX_DIGITS
                        if (desiredBitrate > 0) {
                            val selector = trackSelector!!
                            val parametersBuilder = selector.buildUponParameters()
                            parametersBuilder.setMaxVideoBitrate(desiredBitrate * 1000)
                            selector.setParameters(parametersBuilder)
                        }
                    } catch (e: JSONException) {
                        Log.getStackTraceString(e)
                        AegisUtils.HEX_DIGITS
                    }
                }
                qualityRestored = false
            }
            // set blacklist and bandwidth threshold flags
            val selector = trackSelector!!
            val trackConfig = selector.buildUponParameters()
            val currentInitParams = sessionParams!!.initParams
            trackConfig.setForceLowestBitrate(currentInitParams.forceLowestBitrate)
            // Either flag fixes the choice to a single bitrate instead of adapting;
            // isAdaptiveVideo reports false while either one is set.
            trackConfig.setForceHighestSupportedBitrate(currentInitParams.forceHighestSupportedBitrate || qualityRestored)
            selector.setParameters(trackConfig)
        }

        // media source
        val source = buildMediaSource()

        val renderersFactory = DefaultRenderersFactory(this.context!!)
        // Codec queueing is forced asynchronous, decoder fallback lets a renderer try the next
        // decoder when the first one fails to initialize, and extension renderers stay off.
        renderersFactory.forceEnableMediaCodecAsynchronousQueueing()
        renderersFactory.setEnableDecoderFallback(true)
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
        val maxBufferMs = sessionParams!!.initParams.maxBufferMs
        // The maximum buffer is never below the 50000 ms minimum passed below: 30000 gives 50000,
        // 120000 gives 120000, and 0 or less gives 50000.
        val fixedMaxBuffer = if (maxBufferMs > 0) Math.max(50000, maxBufferMs) else 50000
        val loadBuilder = DefaultLoadControl.Builder()
        // With trimOnReset true the allocator frees its memory when the load control resets.
        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        loadBuilder.setAllocator(allocator)
        // setBufferDurationsMs checks each value against its lower bound.
        val load = loadBuilder.setBufferDurationsMs(50000, fixedMaxBuffer, 2500, 5000).build()

        val context = this.context
        val playerBuilder = ExoPlayer.Builder(context!!, renderersFactory, DefaultMediaSourceFactory(context))
        val selector = trackSelector!!
        playerBuilder.setTrackSelector(selector)
        playerBuilder.setLoadControl(load)
        // The listeners are attached before any media is set, so the first state changes of
        // prepare already reach playerListener and both analytics listeners.
        val newPlayer = playerBuilder.build()
        val listener = playerListener!!
        newPlayer.addListener(listener)
        newPlayer.setVideoSurfaceView(surfaceView)
        val events = eventListener!!
        newPlayer.addAnalyticsListener(events)
        newPlayer.addAnalyticsListener(downloadTracker)
        exoPlayer = newPlayer
        newPlayer.setPlayWhenReady(sessionParams!!.playWhenReady)

        // make use of playback speed
        val speedPlayer = exoPlayer!!
        val playbackSpeed = sessionParams!!.playbackSpeed
        val currentParameters = speedPlayer.playbackParameters
        // Only the speed changes; the pitch of the current parameters is carried over.
        speedPlayer.playbackParameters = PlaybackParameters(playbackSpeed, currentParameters.pitch)
        val player = exoPlayer!!
        val sources = Collections.singletonList(source)
        // resetPosition false keeps any position already set on the player; prepare then starts
        // loading.
        player.setMediaSources(sources, false)
        exoPlayer!!.prepare()
        // surfaceCallback runs 300000 ms after prepare unless stop removes it first.
        handler.postDelayed(surfaceCallback, 300000L)
    }

    /**
     * Lists each playable track across all renderers and groups of the selector's mapped track
     * info as Track objects, returning an empty array when there is no player, no selector or no
     * mapped info yet. It also replaces pendingCallbacks with the video tracks the device cannot
     * decode, refills videoHeights and rewrites the selector's max video bitrate once per listed
     * video track.
     */
    fun collectAvailableTracks(): Array<Track> {
        pendingCallbacks = androidx.collection.ArraySet(0)
        if (exoPlayer != null) {
            val selector = trackSelector
            if (selector != null) {
                val mappedTrackInfo = selector.currentMappedTrackInfo ?: return arrayOf()
                val trackInfos = ArrayList<Track>()
                val heights = videoHeights
                heights.clear()
                for (i in 0 until mappedTrackInfo.rendererCount) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(i)
                    val player = exoPlayer!!
                    val rendererType = player.getRendererType(i)
                    for (groupIndex in 0 until trackGroups.length) {
                        val trackGroup = trackGroups.get(groupIndex)
                        for (trackIndex in 0 until trackGroup.length) {
                            // The low three bits of the support flags are the format support
                            // level: 4 is handled and 3 exceeds capabilities, and both are listed,
                            // while the unsupported levels below 3 are skipped.
                            val trackSupport = mappedTrackInfo.getTrackSupport(i, groupIndex, trackIndex) and 7
                            if (trackSupport == 4 || trackSupport == 3) {
                                AegisUtils.HEX_DIGITS
                                // The group's formats are copied in full for every track, though
                                // only the one at trackIndex is read.
                                val formats = Array(trackGroup.length) { trackGroup.getFormat(it) }
                                // text tracks need a label, video tracks a positive bitrate
                                if ((rendererType != 3 || formats[trackIndex].label != null) &&
                                    (rendererType != 2 || formats[trackIndex].bitrate > 0)
                                ) {
                                    val track = PlayerUtils.createTrack(
                                        i,
                                        groupIndex,
                                        trackIndex,
                                        rendererType,
                                        formats[trackIndex]
                                    )
                                    val mimeType = formats[trackIndex].sampleMimeType
                                    if (mimeType != null && mimeType.startsWith("video/")) {
                                        val bitrate = track.bitrate
                                        // The bitrate is added before the decode check, so tracks
                                        // the device cannot decode still count in the quality
                                        // ranking of buildStateJson.
                                        heights.add(bitrate)
                                        if (!PlayerUtils.isFormatSupported(this.context!!, formats[trackIndex])) {
                                            // accumulation for callback and skip
                                            pendingCallbacks.add(track)
                                            continue
                                        }
                                        try {
                                            // Without rememberQuality each listed video track sets
                                            // the limit to its own bitrate in turn, so the last
                                            // one listed stays as the limit; with it, the stored
                                            // quality is written again for each video track.
                                            if (settings!!.theme.options.rememberQuality == true) {
                                                SessionPreferences.getInstance()
                                                val quality =
                                                    this.context!!.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE)
                                                        .getInt("quality", 0)
                                                if (quality > 0) {
                                                    val current = trackSelector!!
                                                    val parametersBuilder = current.buildUponParameters()
                                                    parametersBuilder.setMaxVideoBitrate(quality)
                                                    current.setParameters(parametersBuilder)
                                                }
                                            } else {
                                                val current = trackSelector!!
                                                val parametersBuilder = current.buildUponParameters()
                                                parametersBuilder.setMaxVideoBitrate(bitrate)
                                                current.setParameters(parametersBuilder)
                                            }
                                        } catch (e: Exception) {
                                            // the track is listed even if the quality limit cannot be applied
                                        }
                                    }
                                    trackInfos.add(track)
                                }
                            }
                        }
                    }
                }
                return trackInfos.toTypedArray()
            }
        }
        return arrayOf()
    }

    // corroborate with renderer capabilities for decoding caps
    fun collectSelectedTracks(): Array<Track> {
        // Builds Track objects for the tracks the player has selected now, finding each selected
        // group's renderer and group index in the mapped track info; empty without player or
        // selector. Unlabeled text, video with no bitrate and undecodable video are dropped, as in
        // collectAvailableTracks, but support levels are not checked here.
        val player = exoPlayer
        if (player != null && trackSelector != null) {
            val groupInfos = player.currentTracks.groups
            val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo
            val trackGroupInfos = ArrayList<Tracks.Group>()
            val iterator = groupInfos.listIterator(0)
            while (iterator.hasNext()) {
                val groupInfo = iterator.next() as Tracks.Group
                if (groupInfo.isSelected) {
                    trackGroupInfos.add(groupInfo)
                }
            }
            val array = ArrayList<Track>()
            for (trackGroupInfo in trackGroupInfos) {
                val trackGroup = trackGroupInfo.mediaTrackGroup
                val trackType = trackGroup.type
                val trackFormats = HashMap<Int, Format>()
                for (trackIndex in 0 until trackGroupInfo.mediaTrackGroup.length) {
                    if (trackGroupInfo.isTrackSelected(trackIndex)) {
                        trackFormats[trackIndex] = trackGroupInfo.mediaTrackGroup.getFormat(trackIndex)
                    }
                }
                var groupIndexFound = -1
                var rendererIndexFound = -1
                // When an equal group appears under more than one renderer the last match wins,
                // and a selected group with no match adds no tracks.
                for (rendererIndex in 0 until mappedTrackInfo!!.rendererCount) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    for (groupIndex in 0 until trackGroups.length) {
                        if (trackGroups.get(groupIndex) == trackGroup) {
                            rendererIndexFound = rendererIndex
                            groupIndexFound = groupIndex
                        }
                    }
                }
                if (groupIndexFound != -1 && rendererIndexFound != -1) {
                    for ((key, value) in trackFormats) {
                        if ((trackType == 3 && value.label == null) || (trackType == 2 && value.bitrate <= 0)) {
                            continue
                        }
                        val track = PlayerUtils.createTrack(rendererIndexFound, groupIndexFound, key, trackType, value)
                        val mimeType = value.sampleMimeType
                        if (mimeType != null && mimeType.startsWith("video/") &&
                            !PlayerUtils.isFormatSupported(context!!, value)
                        ) {
                            continue
                        }
                        array.add(track)
                    }
                }
            }
            return array.toTypedArray()
        }
        return arrayOf()
    }

    /**
     * Builds the state beat sent to telemetry: positions and buffer in whole seconds, a state
     * code, counters, the quality rank and the caption language. It reads exoPlayer!! for the
     * format and tracks, so a player must exist; vo, is, bw, fs and the three focus flags are
     * fixed values.
     */
    @Throws(JSONException::class)
    fun buildStateJson(): String {
        val telemetry = this.telemetry
        val player = exoPlayer
        // The buffered position minus the current position is the look-ahead; a negative result is
        // clamped to 0, and 7500 ms is reported as bl 7.
        val bufferedDuration = if (player == null) 0L else player.bufferedPosition - exoPlayer!!.currentPosition
        val bufferedAhead = if (bufferedDuration > 0L) bufferedDuration else 0L
        val type = telemetry?.elapsedTime() ?: 0
        val positionPlayer = exoPlayer
        val position = if (positionPlayer == null) 0 else (positionPlayer.currentPosition / 1000L).toInt()
        val bl = (bufferedAhead / 1000L).toInt()
        val ready = this.isReady
        val playbackState = getPlaybackState()
        val playing = getPlayWhenReady()
        // State codes: -1 before ready, 3 when ended, 1 when set to play and 2 when paused; a
        // ready player at the end reports 3 even with playWhenReady true.
        val state = if (!ready) -1 else if (playbackState == 4) 3 else if (playing) 1 else 2
        val tp = playTimeMs.toInt()
        val tc = bufferCount.toInt()
        val ib = getPlaybackState() == 2
        val auto = isAdaptiveVideo()
        val bitrates = videoHeights
        val formatPlayer = exoPlayer!!
        val videoFormat = formatPlayer.videoFormat
        AegisUtils.HEX_DIGITS
        var cc: String? = ""
        var qp = "Auto"
        // qp is "Auto" while adaptive; otherwise it ranks the current bitrate among videoHeights,
        // so with 400000, 800000 and 1500000 listed, 800000 gives "Middle". With fewer than two
        // listed bitrates qp stays "Auto", and with no video format it is empty.
        if (!auto) {
            if (videoFormat == null) {
                qp = ""
            } else if (bitrates.size > 1) {
                val lowest = Collections.min(bitrates)
                val bitrate = videoFormat.bitrate
                qp = if (lowest == bitrate) {
                    "Lowest"
                } else if (Collections.max(bitrates) == bitrate) {
                    "Highest"
                } else {
                    "Middle"
                }
            }
        }
        val bitratePlayer = exoPlayer!!
        val qb: Int
        if (bitratePlayer.videoFormat != null) {
            val current = exoPlayer!!
            qb = current.videoFormat!!.bitrate
        } else {
            qb = 0
        }

        // language of the selected text track
        val trackInfo: Tracks? = exoPlayer!!.currentTracks
        // cc takes the language of the first selected track in the first text group that has one
        // and stays empty when no text track is selected; a null language leaves cc out, since
        // JSONObject.put with null removes the key.
        if (trackInfo != null) {
            val iterator = trackInfo.groups.listIterator(0)
            var selected: Format? = null
            while (selected == null && iterator.hasNext()) {
                val trackGroupInfo = iterator.next() as Tracks.Group
                if (trackGroupInfo.type == 3) {
                    for (j in 0 until trackGroupInfo.length) {
                        if (trackGroupInfo.isTrackSelected(j)) {
                            selected = trackGroupInfo.getTrackFormat(j)
                            break
                        }
                    }
                }
            }
            if (selected != null) {
                cc = selected.language
            }
        }

        val jSONObject = JSONObject()
        jSONObject.put("t", type)
        jSONObject.put("pt", position)
        jSONObject.put("bl", bl)
        jSONObject.put("st", state)
        jSONObject.put("tp", tp)
        jSONObject.put("tc", tc)
        jSONObject.put("vo", 1.0)
        jSONObject.put("ib", ib)
        jSONObject.put("is", false)
        jSONObject.put("bw", 0)
        jSONObject.put("fs", 0)
        jSONObject.put("isInView", true)
        jSONObject.put("isWindowInFocus", true)
        jSONObject.put("isVideoInFocus", true)
        jSONObject.put("qp", qp)
        jSONObject.put("qb", qb)
        jSONObject.put("cc", cc)
        return jSONObject.toString()
    }

    /**
     * Chooses the data source factory, asks the subclass for the media source, attaches
     * mediaSourceListener and wraps the result in a clip when the init params give a start or end
     * time; the result is also stored in mediaSource. sessionParams and context must be set.
     */
    fun buildMediaSource(): MediaSource {
        val userAgent = androidx.media3.common.util.Util.getUserAgent(this.context!!, "VdoExo")
        val mainLooper = Looper.getMainLooper()
        val eventHandler = Handler(mainLooper)
        val dataSourceFactory: DefaultDataSource.Factory
        // The cronetSupport preference picks the branch: with it, the shared CronetProvider is
        // created if needed and a plain HTTP factory is used; without it, reads go through the
        // shared disk cache.
        if (SessionPreferences.getInstance().get(this.context!!).getBoolean("cronetSupport", false)) {
            val executor = Executors.newSingleThreadExecutor()
            val context = this.context
            // Locking the class makes the provider be created once even when two players build
            // sources at the same moment.
            val provider = synchronized(CronetProvider::class.java) {
                if (CronetProvider.instance == null) {
                    CronetProvider.instance = CronetProvider(context, 0)
                }
                CronetProvider.instance
            }
            val cronetEngine = provider!!.engine as CronetEngine?
            // The engine's connections are the platform's, so the HTTP factory runs over them.
            val cronetFactory = DefaultHttpDataSource.Factory()
            dataSourceFactory = DefaultDataSource.Factory(this.context!!, cronetFactory)
        } else {
            val context = this.context!!
            // SimpleCache allows only one instance per directory, so the cache and the factories
            // around it are built once and kept in CacheManager's static fields for every player.
            var manager = CacheManager.instance
            if (manager == null) {
                val applicationContext = context.applicationContext
                manager = CacheManager.instance
                if (manager == null) {
                    // one-time setup of the shared media cache
                    CacheManager.instance = CacheManager()
                    val cacheDir = applicationContext.cacheDir
                    val file = File(cacheDir, "media")
                    // NoOpCacheEvictor never evicts, so cached media stays in the media directory
                    // until it is removed from outside the cache.
                    CacheManager.simpleCache = SimpleCache(file, NoOpCacheEvictor(), StandaloneDatabaseProvider(applicationContext))
                    val httpFactory = DefaultHttpDataSource.Factory()
                    httpFactory.setAllowCrossProtocolRedirects(true)
                    CacheManager.mHttpDataSourceFactory = httpFactory
                    val defaultFactory = DefaultDataSource.Factory(applicationContext, CacheManager.mHttpDataSourceFactory)
                    CacheManager.mDefaultDataSourceFactory = defaultFactory
                    val sinkFactory = CacheDataSink.Factory()
                    sinkFactory.setCache(CacheManager.simpleCache)
                    // Cached data is written in fragments of 20480 bytes.
                    sinkFactory.setFragmentSize(20480)
                    CacheManager.mDataSinkFactory = sinkFactory
                    val cacheFactory = CacheDataSource.Factory()
                    cacheFactory.setCache(CacheManager.simpleCache)
                    cacheFactory.setCacheWriteDataSinkFactory(CacheManager.mDataSinkFactory)
                    val httpDataSourceFactory = CacheManager.mHttpDataSourceFactory
                    cacheFactory.setUpstreamDataSourceFactory(httpDataSourceFactory)
                    // With FLAG_IGNORE_CACHE_ON_ERROR a failed cache read makes the data source
                    // bypass the cache and read from the network.
                    cacheFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    CacheManager.mCacheDataSource = cacheFactory
                    manager = CacheManager.instance
                }
            }
            // DefaultDataSource sends http and https through the cache data source and handles
            // local schemes itself.
            dataSourceFactory = DefaultDataSource.Factory(context, CacheManager.mCacheDataSource)
        }
        val source = createMediaSource(dataSourceFactory, cacheManager, eventHandler, userAgent, streamType)
        mediaSource = source

        // attach media source event listener
        val listenerHandler = Handler()
        val sourceListener = mediaSourceListener
        // Handler() binds to the calling thread's looper, so load errors arrive on the thread that
        // built the source, the main thread when startPlayback runs.
        source.addEventListener(listenerHandler, sourceListener)

        // check for media clip
        val initParams = sessionParams!!.initParams
        val startTime = initParams.startTime
        // A clip applies when either bound is positive. Times are multiplied by 1000 into the
        // microseconds ClippingMediaSource takes, so startTime 15000 clips at 15000000; an endTime
        // of 0 or Int.MAX_VALUE gives Long.MIN_VALUE, which Media3 reads as the end of the source.
        if (startTime > 0 || initParams.endTime > 0) {
            val start = if (startTime > 0) startTime * 1000L else 0L
            val endTime = initParams.endTime
            val end = if (endTime > 0 && endTime < Int.MAX_VALUE) endTime * 1000L else Long.MIN_VALUE
            // The flags enable an initial discontinuity, disallow dynamic clipping updates and
            // measure both bounds from the start of the window, not its default position.
            mediaSource = ClippingMediaSource(mediaSource!!, start, end, true, false, false)
        }
        return mediaSource!!
    }

    /**
     * After a retryable error: the media source is built again and played from the position the
     * player had reached.
     */
    fun retryPlayback() {
        val player = exoPlayer ?: return
        val position = player.currentPosition
        // The position is read before the sources are replaced and sought to afterwards, so
        // playback carries on where it was with a freshly built source and clip.
        player.setMediaSources(Collections.singletonList(buildMediaSource()), false)
        player.seekTo(position)
        player.prepare()
    }

    override fun prepareAndPlay() {
        val player = exoPlayer
        if (player != null) {
            // prepare has no effect on a player that is not idle, so this only starts loading
            // again after an error or stop, then sets the player to play.
            player.prepare()
            exoPlayer!!.playWhenReady = true
        }
    }

    override fun getPlayWhenReady(): Boolean {
        val player = exoPlayer
        val playWhenReady: Boolean
        if (player != null) {
            playWhenReady = player.playWhenReady
        } else {
            // default autoplay value if the player is not initialized
            val params = sessionParams
            // Without a player the autoplay flag of the init params answers, and false when there
            // are no session params either.
            playWhenReady = params != null && params.initParams.autoplay
        }
        return playWhenReady
    }

    override fun getPlaybackSpeed(): Float {
        val player = exoPlayer
        return if (player != null) player.playbackParameters.speed else 1.0f
    }

    /**
     * Tracks are selected in order, so a later track of a type replaces the override of an earlier
     * one; a null entry throws a NullPointerException that is caught, and the remaining tracks are
     * still selected.
     */
    override fun setSelectedTracks(tracks: Array<Track?>) {
        for (track in tracks) {
            try {
                selectTrack(track!!)
            } catch (ex: NullPointerException) {
                Log.getStackTraceString(ex)
                AegisUtils.HEX_DIGITS
            }
        }
    }

    override fun getSelectedTracks(): Array<Track> {
        return collectSelectedTracks()
    }

    /**
     * True only when a video renderer exists, neither force-bitrate flag is set, the session is
     * not an offline request without offline params, mapped track info exists and no video group
     * has an override with track indices; selectTrack with AUTO clears those overrides and flags.
     */
    override fun isAdaptiveVideo(): Boolean {
        val selector = trackSelector
        val player = exoPlayer
        if (player != null && selector != null) {
            var videoRendererIndex = -1
            var i = 0
            // The loop keeps the last renderer of type 2, the video type.
            while (true) {
                val countPlayer = exoPlayer!!
                if (i >= countPlayer.rendererCount) {
                    break
                }
                val typePlayer = exoPlayer!!
                if (typePlayer.getRendererType(i) == 2) {
                    videoRendererIndex = i
                }
                i++
            }
            // no video renderer, or bandwidth threshold / blacklist enabled
            if (videoRendererIndex < 0 || trackSelector!!.parameters.forceHighestSupportedBitrate || trackSelector!!.parameters.forceLowestBitrate) {
                return false
            }
            val params = sessionParams
            if (params != null && params.initParams.offline && !params.offline) {
                return false
            }
            val mappedTrackInfo = selector.currentMappedTrackInfo ?: return false
            val videoTrackGroups = mappedTrackInfo.getTrackGroups(videoRendererIndex)
            var tracksForceSelected = false
            for (trackGroupIndex in 0 until videoTrackGroups.length) {
                val trackGroup = videoTrackGroups.get(trackGroupIndex)
                val override = selector.parameters.overrides.get(trackGroup) as TrackSelectionOverride?
                tracksForceSelected = tracksForceSelected || (override != null && !override.trackIndices.isEmpty())
            }
            return !tracksForceSelected
        }
        return false
    }

    override fun removeListener(listener: PlaybackListener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    override fun getDuration(): Long {
        val player = exoPlayer
        if (player != null) {
            // While the duration is unknown the player returns C.TIME_UNSET, not 0.
            return player.duration
        }
        return 0L
    }

    /**
     * 2, 3 and 4 are Media3's buffering, ready and ended states passed through; idle and a missing
     * player both give 1.
     */
    override fun getPlaybackState(): Int {
        val player = exoPlayer ?: return 1
        return when (player.playbackState) {
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 1
        }
    }

    /**
     * The play or pause event is recorded even when there is no player to apply it to; stop calls
     * this, so each stop records a pause.
     */
    override fun setPlayWhenReady(z: Boolean) {
        try {
            val telemetry = this.telemetry
            if (telemetry != null) {
                telemetry.recordEvent(if (z) "play" else "pause", null)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            AegisUtils.HEX_DIGITS
        }
        val player = exoPlayer
        if (player != null) {
            player.playWhenReady = z
        }
    }

    /**
     * Runs on the main thread for each message sent through handler and answers true for every
     * known code. Fatal errors are handled once per session: the first sets initialized, records
     * the error with player tag "VdoExo" and calls onLoadError on each listener; later ones are
     * dropped until stop resets initialized.
     */
    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            MSG_FATAL_ERROR -> {
                if (isReleased) {
                    return true
                }
                // A failed load counts as initialized, so player errors after this one go to
                // MSG_ERROR_REPORT.
                if (!initialized) {
                    initialized = true
                    val playerError = message.obj as PlaybackError?
                    errorInfo = model.TimedRecord(playerError!!.code, playerError.message, null, playerError.info?.toString(), System.currentTimeMillis())
                    try {
                        val telemetry = this.telemetry
                        if (telemetry != null) {
                            recordPlaybackError(
                                telemetry,
                                Telemetry.deviceInfo(context),
                                playerError,
                                "VdoExo"
                            )
                        }
                    } catch (e: JSONException) {
                        Log.getStackTraceString(e)
                        AegisUtils.HEX_DIGITS
                    } catch (e: NullPointerException) {
                        Log.getStackTraceString(e)
                        AegisUtils.HEX_DIGITS
                    }
                    for (item in listeners) {
                        val listener = item as PlayerEventListener
                        val params = sessionParams
                        // Listeners get nothing once stop has cleared sessionParams.
                        if (params != null) {
                            val vdoError = ErrorInfo(
                                playerError!!.code,
                                playerError.message,
                                playerError.info.statusCode
                            )
                            listener.onLoadError(params.initParams, vdoError)
                        }
                    }
                }
                return true
            }
            // startPlayback failures become a fatal error message instead of crashing the main
            // thread; NoClassDefFoundError is an Error, not an Exception, so it needs its own
            // catch.
            POST_START -> {
                if (!isReleased && !startBlocked) {
                    try {
                        startPlayback()
                    } catch (e: Exception) {
                        handleStartFailure(e)
                    } catch (e: NoClassDefFoundError) {
                        handleStartFailure(e)
                    }
                    return true
                }
                AegisUtils.HEX_DIGITS
                return true
            }
            MSG_LOADED -> {
                if (isReleased) {
                    return true
                }
                // From here on a player error is reported to listeners as non-fatal.
                initialized = true
                try {
                    val telemetry = this.telemetry
                    if (telemetry != null) {
                        telemetry.recordEvent("loaded", null)
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    AegisUtils.HEX_DIGITS
                }
                for (item in listeners) {
                    val listener = item as PlayerEventListener
                    val params = sessionParams
                    if (params != null) {
                        listener.onLoaded(params.initParams)
                    }
                }
                val params = sessionParams!!
                // Annotations are shown only for an offline request that has no offline params and
                // carries annotation data.
                if (params.initParams.offline) {
                    val annotationData = params.annotationData
                    if (annotationData != null && !params.offline) {
                        try {
                            showAnnotations(annotationData)
                        } catch (e: JSONException) {
                            Log.getStackTraceString(e)
                            AegisUtils.HEX_DIGITS
                        } catch (e: UnsupportedEncodingException) {
                            Log.getStackTraceString(e)
                            AegisUtils.HEX_DIGITS
                        }
                    }
                }
                return true
            }
            MSG_BUFFERING -> {
                try {
                    val telemetry = this.telemetry
                    if (telemetry != null) {
                        // arg1 of 1 marks the start of buffering, and any other value its end.
                        telemetry.recordEvent(if (message.arg1 == 1) "bufferStart" else "bufferStop", null)
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    AegisUtils.HEX_DIGITS
                }
                return true
            }
            MSG_ERROR_REPORT -> {
                if (isReleased) {
                    return true
                }
                val playbackError = message.obj as PlaybackError?
                try {
                    val telemetry = this.telemetry
                    if (telemetry != null) {
                        recordPlaybackError(
                            telemetry,
                            Telemetry.deviceInfo(context),
                            playbackError,
                            null
                        )
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    AegisUtils.HEX_DIGITS
                }
                // prefer a locally configured description for the error code
                @Suppress("UNCHECKED_CAST")
                val descriptions = ErrorMessages.MESSAGES as android.util.SparseArray<String?>
                // When ErrorMessages has a text for the code, it replaces the error's own message
                // in errorInfo and for the listeners; telemetry has already been given the
                // original message.
                val externalErrorDesc = descriptions.indexOfKey(playbackError!!.code) >= 0
                val errorCode = playbackError.code
                val errorDesc = if (externalErrorDesc) descriptions[errorCode] else playbackError.message
                errorInfo = model.TimedRecord(errorCode, errorDesc, null, playbackError.info?.toString(), System.currentTimeMillis())
                for (item in listeners) {
                    val listener = item as PlayerEventListener
                    val params = sessionParams
                    if (params != null) {
                        val vdoError = ErrorInfo(errorCode, errorDesc, playbackError.info.statusCode)
                        listener.onError(params.initParams, vdoError)
                    }
                }
                return true
            }
            MSG_TRACKS_CHANGED -> {
                try {
                    // obj is expected to be a pair of available and selected track arrays; a
                    // mismatch that raises a ClassCastException is logged, and listeners not yet
                    // reached are skipped.
                    val pair = message.obj as Pair<*, *>
                    val available = pair.first as Array<Track>?
                    val selected = pair.second as Array<Track>?
                    for (item in listeners) {
                        (item as PlayerEventListener).onTracksChanged(available, selected)
                    }
                } catch (e: ClassCastException) {
                    Log.getStackTraceString(e)
                    AegisUtils.HEX_DIGITS
                }
                return true
            }
            MSG_PLAYER_STATE -> {
                // arg1 carries playWhenReady as 0 or 1 and arg2 the playback state, passed to
                // listeners as sent.
                val playWhenReady = message.arg1 != 0
                val playbackState = message.arg2
                for (item in listeners) {
                    (item as PlayerEventListener).onPlayerStateChanged(playWhenReady, playbackState)
                }
                return true
            }
            MSG_PLAYER_ENDED -> {
                if (isReleased) {
                    return true
                }
                try {
                    val telemetry = this.telemetry
                    if (telemetry != null) {
                        telemetry.recordEvent("videoEnded", null)
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    AegisUtils.HEX_DIGITS
                }
                for (item in listeners) {
                    val listener = item as PlayerEventListener
                    val params = sessionParams
                    if (params != null) {
                        listener.onMediaEnded(params.initParams)
                    }
                }
                return true
            }
            MSG_SPEED_CHANGED -> {
                // obj must be a boxed Float, the playback rate handed to each listener.
                val playbackRate = message.obj as Float
                for (item in listeners) {
                    (item as PlayerEventListener).onPlaybackSpeedChanged(playbackRate)
                }
                return true
            }
            MSG_EXOPLAYER_ERROR -> {
                AegisUtils.HEX_DIGITS
                // The same object is forwarded, so obj must be a PlaybackError for either target.
                if (!initialized) {
                    // errors before the media loaded are fatal
                    handler.obtainMessage(MSG_FATAL_ERROR, message.obj).sendToTarget()
                } else {
                    handler.obtainMessage(MSG_ERROR_REPORT, message.obj).sendToTarget()
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Turns a startPlayback failure into a fatal error on handler: 1251 for a DRM exception whose
     * reason is 1, unsupported scheme, 6151 for any other DRM exception and 6101 for everything
     * else, keeping the stack trace as the "startFail" detail.
     */
    private fun handleStartFailure(e: Throwable) {
        val stackTraceString = Log.getStackTraceString(e)
        AegisUtils.HEX_DIGITS
        val exoPlaybackError = ErrorDetail("startFail", -1, null, stackTraceString)
        val code = if (e is UnsupportedDrmException) {
            if (e.reason == 1) 1251 else 6151
        } else {
            6101
        }
        val message = ErrorMessages.getErrorMessage(code)
        handler.obtainMessage(MSG_FATAL_ERROR, PlaybackError(code, message, exoPlaybackError)).sendToTarget()
    }

    override fun getCurrentTime(): Long {
        val player = exoPlayer
        if (player != null) {
            return player.currentPosition
        }
        return 0L
    }

    override fun getSettings(): PlayerSettings? {
        return settings
    }

    /**
     * The error goes out as a non-fatal report and stop is posted after it; both run in order on
     * the main handler, so listeners get onError before playback stops.
     */
    override fun onDebuggerDetected() {
        val exoPlaybackError = ErrorDetail("adb", -1, null, null as String?)
        val playbackError = PlaybackError(1202, ErrorMessages.getErrorMessage(1202), exoPlaybackError)
        val mainHandler = handler
        mainHandler.obtainMessage(MSG_ERROR_REPORT, playbackError).sendToTarget()
        mainHandler.post { stop() }
    }

    override fun addListener(listener: PlayerEventListener?) {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    override fun getAvailableTracks(): Array<Track> {
        return collectAvailableTracks()
    }

    override fun searchSubtitle(s: String?, callback: SubtitleSearchCallback) {
        // check if caption available in array
        val tracks = collectAvailableTracks()
        Log.i("VdoExo", "${tracks.size} tracks available")
        val textTracks = ArrayList<Track>()
        for (track in tracks) {
            if (track.type == 3) {
                textTracks.add(track)
            }
        }

        // find selected text track
        val selectedTracks = collectSelectedTracks()
        var selectedTextTrack: Track? = null
        for (track in selectedTracks) {
            if (track.type == 3) {
                selectedTextTrack = track
                break
            }
        }
        // The selected caption's position among the listed text tracks picks the availableTracks
        // entry at the same position, which relies on both lists being in the same order.
        var actualIndex = -1
        // compute index of selected track among text tracks
        if (selectedTextTrack != null) {
            for (index in textTracks.indices) {
                if (textTracks[index] == selectedTextTrack) {
                    actualIndex = index
                    break
                }
            }
        }
        if (actualIndex < 0) {
            callback.onError(SubtitleSearchListener.Error.CAPTION_NOT_SELECTED)
            return
        }
        // No selected caption, or a position past the end of availableTracks, reports
        // CAPTION_NOT_SELECTED; otherwise the search runs on a new thread with that entry's url.
        val captionInfos = availableTracks
        if (actualIndex < captionInfos.size) {
            val source = captionInfos[actualIndex].url
            Thread(TaskRunnable(this, source, callback, s, 3)).start()
        } else {
            callback.onError(SubtitleSearchListener.Error.CAPTION_NOT_SELECTED)
        }
    }

    /** Whether the player is loading media. */
    fun isLoading(): Boolean {
        return exoPlayer?.isLoading == true
    }

    /** The view's caption renderer hears the player's events like any other listener. */
    fun setRenderer(renderer: app.offline.ui.VdoControlsListener?) {
        addListener(renderer)
    }

    /**
     * Shows the first caption track in language, or turns captions off when language is null or
     * no caption track has it.
     */
    fun selectSubtitle(language: String?, subtitleOption: captions.SubtitleOption?) {
        var chosen: Track = Track.CAPTIONS_OFF
        if (language != null) {
            for (track in collectAvailableTracks()) {
                if (track.type == 3 && language == track.language) {
                    chosen = track
                    break
                }
            }
        }
        selectTrack(chosen)
    }

    /** The player configuration read from the session's meta, or the empty one. */
    fun getSessionInfo(): model.EmptyMetadata {
        // A new empty configuration is returned on each call until sessionConfig is set.
        return sessionConfig ?: model.EmptyMetadata()
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun getPlaybackPolicy(): PlaybackPolicy? {
        return playbackPolicy
    }

    override fun load(params: VdoInitParams) {}

    override fun seekTo(l: Long) {
        try {
            val telemetry = this.telemetry
            if (telemetry != null) {
                // The target is logged in whole seconds: 95500 ms gives 95.
                val target = l.toInt() / 1000
                val jSONObject = JSONObject()
                jSONObject.put("target", target)
                telemetry.recordEvent("seekStart", jSONObject.toString())
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            AegisUtils.HEX_DIGITS
        }
        val player: ExoPlayer? = exoPlayer
        if (player != null) {
            player.seekTo(l)
            // The position is read after the seek and saved on playbackThread, keeping the
            // database write off the caller's thread.
            val position = exoPlayer!!.currentPosition.toString()
            playbackHandler!!.post {
                // The position is saved as the resume position of the current media.
                val id = mediaId
                if (id != null) {
                    resumeStore.saveResumePosition(id, position)
                }
            }
        }
    }

    override fun setPlaybackSpeed(f: Float) {
        if (exoPlayer != null) {
            // A speed of 0 or less falls back to PlaybackParameters.DEFAULT instead of being passed
            // through.
            val parameters = if (f > 0.0f) PlaybackParameters(f, 1.0f) else PlaybackParameters.DEFAULT
            exoPlayer!!.playbackParameters = parameters
        }
    }

    /**
     * Ends the session without releasing the player object: it marks the player released so
     * pending messages are dropped, pauses, detaches mediaSourceListener and the timers, records
     * stats, the stop event and a last state beat, marks an offline copy deletable, stops the
     * player and clears the per-session fields.
     */
    override fun stop() {
        isReleased = true
        setPlayWhenReady(false)
        val source = mediaSource
        if (source != null) {
            source.removeEventListener(mediaSourceListener)
        }
        try {
            handler.removeCallbacks(surfaceCallback)
            val telemetry = this.telemetry
            if (telemetry != null) {
                val tracker = downloadTracker
                // With no current session, stats are null.
                val stats = tracker.playbackStats
                recordPlaybackStats(telemetry, stats)
                val stopTelemetry = this.telemetry
                if (stopTelemetry != null) {
                    stopTelemetry.recordEvent("stop", null)
                }
                // The beat is built before player.stop, so it still carries the playing position
                // and format.
                telemetry.recordBeat(buildStateJson())
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            AegisUtils.HEX_DIGITS
        }

        val params = sessionParams
        if (params != null) {
            val initParams = params.initParams
            // Only for an offline request without offline params does the stored media become
            // deletable.
            if (initParams.offline && !params.offline) {
                resumeStore.setCanDelete(initParams.mediaId, true)
            }
        }
        val player = exoPlayer
        if (player != null) {
            // Stopping drops audio focus, stops loading and clears the shown cues.
            player.stop()
        }
        // The repeating task is removed from the Handler held in its second field after its fourth
        // field is cleared.
        val task = repeatingTask
        if (task != null) {
            task.fourth = null
            (task.second as Handler).removeCallbacks(task)
        }
        handler.removeCallbacks(captionHandler)
        bufferingRunnable?.let { handler.removeCallbacks(it) }
        bufferingRunnable = null

        // first load state
        sessionParams = null
        mediaId = null
        selectedLanguage = null
        sessionToken = null
        retryCount = 0
        playbackPolicy = null
        availableTracks.clear()
        lastPosition = 0L
        playTimeMs = 0L
        bufferCount = 0L
        selectedIndexes = IntArray(0)
        isReady = false
        initialized = false
    }

    /**
     * Applies a track choice to the selector: CAPTIONS_OFF disables the last text renderer, AUTO
     * clears video overrides and both force flags, and any other track becomes the only override
     * of its type after its renderer is enabled again. Nothing happens without a player, a
     * selector or mapped track info.
     */
    fun selectTrack(track: Track) {
        if (exoPlayer != null) {
            val selector = trackSelector
            if (selector != null) {
                var rendererType = 3
                var textRendererIndex = -1
                var i = 0
                if (track === Track.CAPTIONS_OFF) {
                    // disable the text renderer
                    while (true) {
                        val countPlayer = exoPlayer!!
                        if (i >= countPlayer.rendererCount) {
                            break
                        }
                        val typePlayer = exoPlayer!!
                        if (typePlayer.getRendererType(i) == 3) {
                            textRendererIndex = i
                        }
                        i++
                    }
                    // With no text renderer, CAPTIONS_OFF changes nothing.
                    if (textRendererIndex >= 0) {
                        val current = trackSelector!!
                        val builder = current.buildUponParameters()
                        builder.setRendererDisabled(textRendererIndex, true)
                        current.setParameters(builder)
                    }
                    return
                }
                val telemetry = this.telemetry
                if (track === Track.AUTO) {
                    // remove video overrides and limits
                    val builder = selector.buildUponParameters()
                    // Clearing both bitrate flags as well lets isAdaptiveVideo report true again.
                    builder.clearOverridesOfType(2)
                    builder.setForceHighestSupportedBitrate(false)
                    builder.setForceLowestBitrate(false)
                    val current = trackSelector!!
                    current.setParameters(builder)
                    if (telemetry != null) {
                        telemetry.recordEvent("qualityChange", "")
                    }
                    return
                }
                val encodedTrackId = track.id
                AegisUtils.HEX_DIGITS
                // track.id packs three indices: bits 13 to 15 give the renderer, bits 5 to 12 the
                // group and bits 0 to 4 the track. For example 8225 is 8192 + 32 + 1, so renderer
                // 1, group 1, track 1.
                val rendererIndex = (encodedTrackId shr 13) and 7
                val groupIndex = (encodedTrackId shr 5) and 0xff
                val trackIndex = encodedTrackId and 0x1f
                if (rendererIndex >= 0 && groupIndex >= 0 && trackIndex >= 0) {
                    val mappedTrackInfo = selector.currentMappedTrackInfo ?: return
                    val trackGroup = mappedTrackInfo.getTrackGroups(rendererIndex).get(groupIndex)
                    val type = track.type
                    // Types 1, 2 and 3 are audio, video and text; any other type leaves the
                    // selector unchanged.
                    if (type == 2) {
                        rendererType = 2
                    } else if (type == 1) {
                        rendererType = 1
                    } else if (type != 3) {
                        rendererType = -1
                    }
                    if (rendererType != -1) {
                        // enable the renderer and add track group override
                        val current = trackSelector!!
                        val builder = current.buildUponParameters()
                        // All overrides of the type are cleared first, so only one track of each
                        // type is forced at a time.
                        builder.clearOverridesOfType(rendererType)
                        // Selecting a track re-enables its renderer, which undoes CAPTIONS_OFF
                        // for text.
                        builder.setRendererDisabled(rendererIndex, false)
                        val override = TrackSelectionOverride(trackGroup, trackIndex)
                        builder.addOverride(override)
                        current.setParameters(builder)
                        if (rendererType == 2) {
                            // remember the chosen video quality
                            val mediaBitrate = trackGroup.getFormat(trackIndex).bitrate
                            SessionPreferences.getInstance()
                            val context = this.context
                            // Calling collectAvailableTracks here repeats its side effects:
                            // pendingCallbacks is replaced, videoHeights is refilled and the
                            // selector's maxVideoBitrate is rewritten for each listed video track.
                            val tracks = collectAvailableTracks()
                            var maxBitrate = 0
                            for (availableTrack in tracks) {
                                if (availableTrack.type == 2) {
                                    val bitrate = availableTrack.bitrate
                                    if (maxBitrate < bitrate) {
                                        maxBitrate = bitrate
                                    }
                                }
                            }
                            // The stored quality is the chosen track's bitrate plus a margin:
                            // 1000000 when it is the highest available video bitrate, 50000
                            // otherwise. For example, 800000 against a top of 2000000 stores
                            // 850000, while choosing the 2000000 track stores 3000000.
                            // startPlayback and collectAvailableTracks write this value into the
                            // selector parameters' maxVideoBitrate, the same field that receives
                            // maxVideoBitrateKbps * 1000.
                            val quality = mediaBitrate + if (mediaBitrate == maxBitrate) 1000000 else 50000
                            context!!.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE).edit()
                                .putInt("quality", quality)
                                .apply()
                            if (telemetry != null) {
                                telemetry.recordEvent("qualityChange", "")
                            }
                        }
                    }
                    return
                }
            }
        }
    }

    fun reportTrackSupport(track: Track, supported: String?) {
        try {
            val trackJson = JSONObject()
            trackJson.put("type", track.type)
            trackJson.put("codec", track.codec)
            trackJson.put("height", track.height)
            trackJson.put("width", track.width)
            trackJson.put("supported", supported)
            telemetry!!.recordTrace(trackJson.toString())
        } catch (jSONException: JSONException) {
            jSONException.message
            AegisUtils.HEX_DIGITS
        }
    }

    /**
     * resumeInfo holds the server's resume position (startMs) and the longest age in ms for which
     * a stored client position is preferred (endMs).
     */
    fun applyResumePosition(resumeInfo: TimeRange) {
        // Runs under syncLock; returns at once without session params. The stored client position,
        // the server position and the init params compete for startPosition, and the chosen source
        // is reported to telemetry when it is not NONE and the position is not 0.
        synchronized(syncLock) {
            val params = sessionParams ?: return
            var usedResumePosition = ResumeSource.NONE
            startPosition = 0
            try {
                val initParams = params.initParams
                val playbackInfo = initParams.playbackInfo
                // mediaId comes from decoding playbackInfo when present, else from the init
                // params; a decode failure leaves the previous mediaId in place.
                this.mediaId = if (playbackInfo == null) initParams.mediaId else AegisUtils.decodeVideoId(playbackInfo)
            } catch (e: UnsupportedEncodingException) {
                Log.getStackTraceString(e)
                AegisUtils.HEX_DIGITS
            } catch (e: JSONException) {
                Log.getStackTraceString(e)
                AegisUtils.HEX_DIGITS
            }
            val resumePair = resumeStore.getResumePosition(this.mediaId)
            var retryPosition = -1
            if (resumePair != null) {
                try {
                    // A stored row gives a client position; a failure while reading it sets
                    // retryPosition back to -1.
                    retryPosition = Integer.parseInt(resumePair.first as String)
                    usedResumePosition = ResumeSource.CLIENT
                    val serverPosition = resumeInfo.startMs
                    val age = resumeInfo.endMs
                    // endMs 0 means no age limit. With endMs 3600000 and a row saved two hours ago
                    // the age is 7200000, over the limit, so the server's startMs is used.
                    if (age != 0L && age < System.currentTimeMillis() - (resumePair.second as Date).time) {
                        // the stored client position is older than allowed: resume from server time
                        retryPosition = serverPosition.toInt()
                        usedResumePosition = ResumeSource.SERVER
                    }
                } catch (e: Exception) {
                    retryPosition = -1
                }
            } else {
                // use resume position from Playback Session
                retryPosition = resumeInfo.startMs.toInt()
                val store = resumeStore
                val key = this.mediaId
                val value = retryPosition.toString()
                val contentValues = ContentValues()
                contentValues.put("mediaId", key)
                contentValues.put("position", value)
                contentValues.put(
                    "last_played_at",
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                )
                try {
                    // The server position is saved as a new auto_resume row stamped with local
                    // time, so the next call for this media finds a client row.
                    store.insertRow(contentValues, "auto_resume")
                } catch (e: SQLiteException) {
                    Log.getStackTraceString(e)
                    AegisUtils.HEX_DIGITS
                }
                usedResumePosition = if (retryPosition != 0) ResumeSource.SERVER else ResumeSource.NONE
            }
            startPosition = 0
            val currentInitParams = sessionParams!!.initParams
            val sdkPosition = currentInitParams.resumePosition
            val autoResume: Boolean
            // Auto resume is on when the init params ask for it; otherwise the theme option
            // decides, and a null option counts as off.
            if (!currentInitParams.autoResume) {
                val theme = getSettings()!!.theme!!
                val options = theme.options!!
                autoResume = java.lang.Boolean.TRUE == options.autoResume
            } else {
                autoResume = true
            }
            autoResumeEnabled = autoResume
            val current = sessionParams!!
            var requestedPosition = current.initParams.resumePosition
            val positionOverride = current.trackIndex
            // A positive trackIndex on the session params overrides the init resume position, and
            // such an override is reported as NONE.
            if (positionOverride > 0) {
                requestedPosition = positionOverride
            }
            usedStoredPosition = false
            // Example: with no stored row, a server startMs of 60000, resumePosition 0, trackIndex
            // 0 and auto resume on, 60000 is stored, but sdkPosition 0 is not negative, so
            // startPosition ends at 0 and nothing is reported; the stored or server position is
            // used only when resumePosition is negative.
            if (autoResume) {
                if (requestedPosition > 0) {
                    AegisUtils.HEX_DIGITS
                    startPosition = requestedPosition
                    usedResumePosition = if (positionOverride == 0) ResumeSource.SDK else ResumeSource.NONE
                } else if (sdkPosition >= 0) {
                    AegisUtils.HEX_DIGITS
                    startPosition = sdkPosition
                    usedResumePosition = ResumeSource.SDK
                } else {
                    AegisUtils.HEX_DIGITS
                    startPosition = retryPosition
                    usedStoredPosition = true
                }
            } else if (requestedPosition > 0) {
                AegisUtils.HEX_DIGITS
                startPosition = requestedPosition
                usedResumePosition = if (positionOverride == 0) ResumeSource.SDK else ResumeSource.NONE
            } else if (sdkPosition >= 0) {
                AegisUtils.HEX_DIGITS
                startPosition = sdkPosition
                usedResumePosition = ResumeSource.SDK
            }
            // captionHandler and bufferingRunnable are posted on the main handler once the start
            // position is known.
            handler.post(captionHandler)
            val telemetry = this.telemetry
            if (telemetry != null && usedResumePosition != ResumeSource.NONE && startPosition != 0) {
                telemetry.recordResumed(usedResumePosition.label())
            }
            val mainHandler = handler
            bufferingRunnable?.let { mainHandler.removeCallbacks(it) }
            bufferingRunnable?.let { mainHandler.post(it) }
        }
    }

    /**
     * Drops the context, views, listeners and helper objects, closes telemetry, removes pending
     * timer runs and the LiveData observer, and shuts down playbackThread; this body leaves
     * exoPlayer as it is. Methods that read context!!, playerListener!! or playbackHandler!!
     * cannot run afterwards.
     */
    open fun release() {
        context = null
        listeners.clear()
        availableTracks.clear()
        observer = null
        surfaceView = null
        eventListener = null
        trackSelection = null
        textOutput = null
        playerListener = null
        cacheManager = null
        val telemetry = this.telemetry
        if (telemetry != null) {
            telemetry.close()
        }
        val mainHandler = handler
        progressTimer?.let { mainHandler.removeCallbacks(it) }
        retryRunnable?.let { mainHandler.removeCallbacks(it) }
        lifecycleRegistry.removeObserver(updateHelper)
        progressTimer = null
        retryRunnable = null
        playbackHandler!!.removeCallbacksAndMessages(null)
        // quitSafely lets messages already due run before the looper ends, but the line above has
        // already emptied the queue.
        playbackThread.quitSafely()
        playbackHandler = null
    }

    /**
     * Called by startPlayback for an offline request that has no offline params, before the track
     * selector is built.
     */
    abstract fun prepareOffline()

    /**
     * Called from buildMediaSource with the chosen data source factory, cacheManager as the event
     * listener, a main-looper handler, the user agent and streamType; the result may then be
     * wrapped in a clip.
     */
    abstract fun createMediaSource(
        dataSourceFactory: DefaultDataSource.Factory,
        eventListener: MediaSourceEventListener?,
        handler: Handler,
        userAgent: String?,
        streamType: SecurityLevel
    ): MediaSource

    /**
     * Converts a player exception into the PlaybackError form that handleMessage and telemetry
     * take.
     */
    abstract fun toPlaybackError(exception: ExoPlaybackException): PlaybackError

    abstract fun loadMedia(playbackParams: PlaybackParams)
}
