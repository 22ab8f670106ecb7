package com.ralronia.aegis.core.dash

import I0.E_2
import I0.n_2

import J0.r_2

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

import androidx.lifecycle.B_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.drm.UnsupportedDrmException

import codec.CodecSupport
import com.google.common.collect.ImmutableList
import com.talbevel.app.ui.AnnotationRunnable
import com.ralronia.aegis.core.receiver.DrmInfo
import com.ralronia.aegis.media.Track
import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.player.internal.subtitle.SubtitleSearchListener
import app.error.ErrorMessages
import control.PlayerControl
import events.InternalPlayer
import app.media.PlayerEventListener
import listeners.PlaybackListener
import models.CaptionInfo
import models.ErrorInfo
import models.PlaybackPolicy
import models.PlayerSettings
import network.CronetProvider
import network.SharedHolder
import playback.CacheManager
import app.media.PlaybackError
import playback.PlaybackEventHandler
import app.media.PlaybackParams
import playback.PlayerStateListener
import playback.PlayerTask
import playback.ProgressTimer
import app.media.TimeRange
import prefs.SessionPreferences
import storage.ResumeStore
import subtitle.SubtitleSearchCallback
import tasks.RepeatingTask
import telemetry.Telemetry
import app.player.PlayerUtils
import workers.TaskRunnable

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

import y0.D_2
import y0.O_2
import y0.T_2
import y0.U_2

abstract class VdoExoPlayerBase(
    context: Context,
    surfaceView: SurfaceView,
    @JvmField val telemetry: Telemetry?
) : Handler.Callback, PlayerControl, InternalPlayer {

    companion object {
        // Handler message codes
        private const val MSG_FATAL_ERROR = 1
        private const val POST_START = 2
        /**
         * Codes 101 to 108 are visible within the module. They must stay distinct from 1 and 2
         * because handleMessage switches on them.
         */
        internal const val MSG_LOADED = 101
        internal const val MSG_BUFFERING = 102
        internal const val MSG_ERROR_REPORT = 103
        internal const val MSG_TRACKS_CHANGED = 104
        internal const val MSG_PLAYER_STATE = 105
        internal const val MSG_PLAYER_ENDED = 106
        internal const val MSG_SPEED_CHANGED = 107
        internal const val MSG_EXOPLAYER_ERROR = 108

        @JvmStatic
        fun reportPlaybackError(player: VdoExoPlayerBase, playbackError: PlaybackError?) {
            try {
                // Reporting never throws: a null error or any failure while building or sending is
                // only logged.
                val detail = playbackError!!.detail
                val reportedDetail = T0.c_2(
                    detail.d as String?,
                    detail.b,
                    detail.e as String?,
                    true,
                    detail.f as String?
                )
                val reportedError = PlaybackError(playbackError.code, playbackError.message, reportedDetail)
                val telemetry = player.telemetry
                if (telemetry != null) {
                    com.google.android.play.core.appupdate.b_2.g(
                        telemetry,
                        PlayerUtils.getDeviceInfo(player.context),
                        reportedError
                    )
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                PlayerUtils.CHARS
            }
        }

        @JvmStatic
        fun isSetSurfaceError(runtimeException: RuntimeException?): Boolean {
            var th: Throwable? = runtimeException
            // Walks the whole cause chain, so a wrapped setSurface failure is found at any depth.
            // Only IllegalStateException and IllegalArgumentException messages are checked.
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

    @JvmField
    var mediaSource: X0.a_2? = null

    // set during session init
    @JvmField
    var sessionParams: PlaybackParams? = null
    @JvmField
    var selectedTracks: Array<Track>? = null
    @JvmField
    var settings: PlayerSettings? = null
    @JvmField
    var repeatingTask: RepeatingTask? = null
    @JvmField
    var observer: com.google.android.play.core.appupdate.f_2? = null

    // set during callback from accessToken
    // and remote policy changes
    @JvmField
    var playbackPolicy: PlaybackPolicy? = null
    @JvmField
    var trackSelection: a1.e_2? = null
    @JvmField
    var textOutput: Z0.e_2? = null
    @JvmField
    var exoPlayer: E_2? = null
    @JvmField
    var mediaId: String? = null
    @JvmField
    var selectedLanguage: String? = null
    @JvmField
    var accessToken: a1.q_2? = null
    @JvmField
    var sessionToken: String? = null
    @JvmField
    var retryCount = 0
    @JvmField
    var firstLoad = true
    @JvmField
    val videoHeights = HashSet<Int>()
    @JvmField
    val lifecycleRegistry = B_2()
    @JvmField
    var streamType: DrmInfo.SecurityLevel = DrmInfo.SecurityLevel.L1
    @JvmField
    val syncLock = Any()
    @JvmField
    var eventListener: PlaybackEventHandler? = PlaybackEventHandler(this)
    @JvmField
    var startPosition = 0

    // video tracks which the device cannot decode
    @JvmField
    var pendingCallbacks = t.f_2<Track>(0)
    @JvmField
    var usedStoredPosition = false
    @JvmField
    var autoResumeEnabled = false
    @JvmField
    val requestMap = ConcurrentHashMap<Any, Any>()
    @Volatile
    @JvmField
    var playerState = 1
    @Volatile
    @JvmField
    var isReady = false

    // set once the media has loaded or failed to load
    @Volatile
    @JvmField
    var initialized = false
    @Volatile
    @JvmField
    var isReleased = false
    @JvmField
    var startBlocked = false
    @JvmField
    var playTimeMs: Long = 0L
    @JvmField
    var bufferCount: Long = 0L
    @JvmField
    var lastPosition: Long = 0L
    @JvmField
    var selectedIndexes = IntArray(0)
    @JvmField
    var progressTimer: ProgressTimer? = ProgressTimer(this)
    @JvmField
    var retryRunnable: PlayerTask? = PlayerTask(this, 1)
    @JvmField
    var playerListener: PlayerStateListener? = PlayerStateListener(this)
    @JvmField
    var cacheManager: CacheManager? = CacheManager()
    @JvmField
    val updateHelper = com.google.android.play.core.appupdate.f_2(this)
    @JvmField
    val captionHandler = PlayerTask(this, 2)
    @JvmField
    val mediaSourceListener = com.google.android.material.internal.b_2(this)
    @JvmField
    var bufferingRunnable: PlayerTask? = PlayerTask(this, 3)
    @JvmField
    val surfaceCallback = PlayerTask(this, 0)
    @JvmField
    var context: Context? = context
    @JvmField
    var surfaceView: SurfaceView? = surfaceView
    /**
     * handleMessage runs on this main-thread handler, so listener callbacks arrive on the main
     * thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper(), this)
    @JvmField
    val playbackThread = HandlerThread("VdoExo")

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * above playbackHandler. HandlerThread.getLooper() returns null for a thread that was never
     * started, and Handler(null) would then fail while the object is being constructed.
     */
    init {
        playbackThread.start()
    }

    @JvmField
    var playbackHandler: Handler? = Handler(playbackThread.looper)
    /**
     * Copy-on-write, so dispatch loops iterate a snapshot and listeners may add or remove
     * themselves during a callback. Entries are cast to PlayerEventListener on every dispatch.
     */
    @JvmField
    val listeners = CopyOnWriteArraySet<Any>()
    @JvmField
    val availableTracks = ArrayList<CaptionInfo>()
    @JvmField
    val downloadTracker = r_2()
    @JvmField
    val resumeStore: ResumeStore = ResumeStore.getInstance(context)

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    fun showAnnotations(s: String?) {
        // s is Base64 without line wraps over UTF-8 annotation data. An empty result posts
        // nothing.
        val annotations = PlayerUtils.parseAnnotations(String(Base64.decode(s, Base64.NO_WRAP), charset("UTF-8")))
        if (annotations.size == 0) {
            return
        }
        handler.post(AnnotationRunnable(this, annotations, 15))
    }

    fun startPlayback() {
        val offlineParams = sessionParams
        if (offlineParams != null && offlineParams.initParams.isOffline && !offlineParams.streamOnline) {
            prepareOffline()
        }
        lifecycleRegistry.f(updateHelper)
        val trackSelectionFactory = bg.devlabs.fullscreenvideoview.a_2(19)
        accessToken = a1.q_2(this.context, trackSelectionFactory)

        val captionInfo = PlayerUtils.findCaptionInfo(this.context, availableTracks)
        val prefetchPlaybackParams = sessionParams!!
        val remotePlaySession = prefetchPlaybackParams.initParams
        val preferredLanguage = remotePlaySession.preferredCaptionLanguage
        // A locally played offline download gets no track list from the session.
        selectedTracks =
            if (remotePlaySession.isOffline && !prefetchPlaybackParams.streamOnline) null else prefetchPlaybackParams.tracks

        // language
        SessionPreferences.getInstance()
        // Preferences file shared with selectTrack, which writes the quality key. Mode 0 is
        // Context.MODE_PRIVATE.
        val lastSubtitleLanguage = this.context!!.getSharedPreferences("com_ralronia_aegis_session", 0)
            .getString("caption", null)
        var isSubtitleLanguageAvailable = false
        for (info in availableTracks) {
            if (info.language == lastSubtitleLanguage) {
                isSubtitleLanguageAvailable = true
                break
            }
        }

        // Caption language precedence: the remembered caption, only when rememberCaption is on and
        // that language is among availableTracks; then captionLanguage from the params; then
        // preferredCaptionLanguage; then the language of the caption PlayerUtils picks. Nothing is
        // set when all are empty.
        if (settings!!.theme.options.rememberCaption && isSubtitleLanguageAvailable) {
            // language flag from cache
            val selector = accessToken!!
            val aVar = a1.j_2(selector.h())
            aVar.h(lastSubtitleLanguage)
            selector.c(a1.k_2(aVar))
        } else {
            val captionLanguage = prefetchPlaybackParams.captionLanguage
            if (captionLanguage != null) {
                // language override from sdk
                val selector = accessToken!!
                val v2 = a1.j_2(selector.h())
                v2.h(captionLanguage)
                selector.c(a1.k_2(v2))
            } else if (!PlayerUtils.isEmpty(preferredLanguage)) {
                // language override from init params
                val selector = accessToken!!
                val v2 = a1.j_2(selector.h())
                v2.h(preferredLanguage)
                selector.c(a1.k_2(v2))
            } else if (captionInfo != null) {
                val language = captionInfo.language
                if (!PlayerUtils.isEmpty(language)) {
                    val selector = accessToken!!
                    val v2 = a1.j_2(selector.h())
                    v2.h(language)
                    selector.c(a1.k_2(v2))
                }
            }
        }

        val initParams = sessionParams!!
        val remotePlaySession2 = initParams.initParams
        // Quality limits and the blacklist and threshold flags are applied only when streaming; a
        // locally played offline download skips them.
        if (!remotePlaySession2.isOffline || initParams.streamOnline) {
            // video quality
            val qualityRestored: Boolean
            // Source of the bitrate limit, first match wins: the remembered quality from
            // preferences when above 0, maxVideoBitrateKbps from the session, then the legacy
            // desiredBitrate in playerOptionsJson. Both session values are in kbps, so 1500
            // becomes 1500000.
            if (settings!!.theme.options.rememberQuality == true) {
                // sdk video quality theme is selected
                SessionPreferences.getInstance()
                val quality = this.context!!.getSharedPreferences("com_ralronia_aegis_session", 0)
                    .getInt("quality", 0)
                if (quality > 0) {
                    val selector = accessToken!!
                    val v2 = a1.j_2(selector.h())
                    v2.d = quality
                    selector.n(a1.k_2(v2))
                    qualityRestored = true
                } else {
                    qualityRestored = false
                }
            } else {
                val maxBitrate = remotePlaySession2.maxVideoBitrateKbps
                if (maxBitrate > 0 && maxBitrate < Int.MAX_VALUE) {
                    // use from play session
                    val selector = accessToken!!
                    val v2 = a1.j_2(selector.h())
                    v2.d = maxBitrate * 1000
                    selector.n(a1.k_2(v2))
                } else {
                    // check for legacy desiredBitrate
                    try {
                        // A null options string is turned into a JSONException so it takes the
                        // same catch below and leaves the limit unset.
                        val options = sessionParams!!.playerOptionsJson
                            ?: throw JSONException("null not allowed")
                        val desiredBitrate = JSONObject(options).optInt("desiredBitrate")
                        PlayerUtils.CHARS
                        if (desiredBitrate > 0) {
                            val selector = accessToken!!
                            val v2 = a1.j_2(selector.h())
                            v2.d = desiredBitrate * 1000
                            selector.n(a1.k_2(v2))
                        }
                    } catch (e: JSONException) {
                        Log.getStackTraceString(e)
                        PlayerUtils.CHARS
                    }
                }
                qualityRestored = false
            }
            // set blacklist and bandwidth threshold flags
            val selector = accessToken!!
            val trackConfig = a1.j_2(selector.h())
            val currentInitParams = sessionParams!!.initParams
            trackConfig.y = currentInitParams.blacklistTracks
            // isAdaptiveVideo reports false while y or z is set, so restoring a remembered quality
            // also makes the player report non-adaptive.
            trackConfig.z = currentInitParams.bandwidthThreshold || qualityRestored
            selector.n(a1.k_2(trackConfig))
        }

        // media source
        val source = buildMediaSource()

        val defaultLoadControl = I0.k_2(this.context)
        defaultLoadControl.b.b = 1
        defaultLoadControl.d = true
        defaultLoadControl.c = 0
        val bufferingParser = sessionParams!!.initParams.maxBufferMs
        // maxBufferMs is raised to at least 50000 so the maxBufferMs >= minBufferMs check below
        // cannot fail. For example, 30000 becomes 50000, 120000 stays 120000, and 0 or less gives
        // 50000.
        val fixedMaxBuffer = if (bufferingParser > 0) Math.max(50000, bufferingParser) else 50000
        // Each call pairs a value with its lower bound and the two parameter names. The numbers
        // must match the ones passed to the constructor below.
        I0.h_2.a(2500, 0, "bufferForPlaybackMs", "0")
        I0.h_2.a(5000, 0, "bufferForPlaybackAfterRebufferMs", "0")
        I0.h_2.a(50000, 2500, "minBufferMs", "bufferForPlaybackMs")
        I0.h_2.a(50000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        I0.h_2.a(fixedMaxBuffer, 50000, "maxBufferMs", "minBufferMs")
        val allocator = b1.d_2()
        // After the allocator come minBufferMs 50000, maxBufferMs fixedMaxBuffer,
        // bufferForPlaybackMs 2500 and bufferForPlaybackAfterRebufferMs 5000, matching the names
        // in the checks above.
        val load = I0.h_2(allocator, 50000, fixedMaxBuffer, 2500, 5000)

        val context = this.context
        val renderersFactory = I0.o(context, n_2(defaultLoadControl, 2), I0.l_2(context, 4))
        val selector = accessToken!!
        B0.b_2.l(!renderersFactory.u)
        renderersFactory.e = n_2(selector, 1)
        B0.b_2.l(!renderersFactory.u)
        renderersFactory.f = n_2(load, 0)
        val d_ = renderersFactory.a()
        val listener = playerListener!!
        d_.p.a(listener)
        d_.l0(surfaceView)
        val events = eventListener!!
        val analyticsCollector = d_.x
        analyticsCollector.f.a(events)
        analyticsCollector.f.a(downloadTracker)
        exoPlayer = d_
        d_.g0(sessionParams!!.playWhenReady)

        // make use of playback speed
        val speedPlayer = exoPlayer!!
        val playbackSpeed = sessionParams!!.playbackSpeed
        val currentParameters = speedPlayer.Q()
        // Only the speed changes; the second value of the current parameters is carried over.
        speedPlayer.h0(D_2(playbackSpeed, currentParameters.b))
        val player = exoPlayer!!
        player.s0()
        val sources = Collections.singletonList(source)
        player.s0()
        player.e0(sources, -1, -9223372036854775807L, false)
        exoPlayer!!.Z()
        // surfaceCallback runs once after 300000 ms (5 minutes) unless stop() removes it first.
        handler.postDelayed(surfaceCallback, 300000L)
    }

    /**
     * Besides listing tracks, this replaces pendingCallbacks, refills videoHeights and writes a
     * bitrate limit into the selector for every listed video track. The limit is the stored
     * quality when rememberQuality is on, otherwise that track's bitrate. Returns an empty array
     * while the player or the track mapping is missing.
     */
    fun collectAvailableTracks(): Array<Track> {
        pendingCallbacks = t.f_2(0)
        if (exoPlayer != null) {
            val selector = accessToken
            if (selector != null) {
                val mappedTrackInfo = selector.c ?: return arrayOf()
                val trackInfos = ArrayList<Track>()
                val heights = videoHeights
                heights.clear()
                for (i in 0 until mappedTrackInfo.a) {
                    val trackGroups = mappedTrackInfo.c[i]
                    val player = exoPlayer!!
                    player.s0()
                    val rendererType = player.g[i].b
                    for (groupIndex in 0 until trackGroups.a) {
                        val trackGroup = trackGroups.a(groupIndex)
                        for (trackIndex in 0 until trackGroup.a) {
                            // Only the low three bits of the support flags are compared. Tracks
                            // whose value is 4 or 3 are listed; every other value drops the track.
                            val trackSupport = mappedTrackInfo.e[i][groupIndex][trackIndex] and 7
                            if (trackSupport == 4 || trackSupport == 3) {
                                PlayerUtils.CHARS
                                val formats = trackGroup.d
                                // text tracks need a label, video tracks a positive bitrate
                                if ((rendererType != 3 || formats[trackIndex].b != null) &&
                                    (rendererType != 2 || formats[trackIndex].i > 0)
                                ) {
                                    val track = PlayerUtils.createTrack(
                                        i,
                                        groupIndex,
                                        trackIndex,
                                        rendererType,
                                        formats[trackIndex]
                                    )
                                    val mimeType = formats[trackIndex].m
                                    if (mimeType != null && mimeType.startsWith("video/")) {
                                        val bitrate = track.bitrate
                                        // The bitrate is recorded before the codec check, so
                                        // unsupported tracks still count toward the Lowest and
                                        // Highest labels that buildStateJson derives from
                                        // videoHeights.
                                        heights.add(bitrate)
                                        // Unsupported video tracks go to pendingCallbacks and are
                                        // left out of the returned array; no selector limit is
                                        // written for them.
                                        if (!CodecSupport.isSupported(this.context, formats[trackIndex])) {
                                            // accumulation for callback and skip
                                            pendingCallbacks.add(track)
                                            continue
                                        }
                                        try {
                                            if (settings!!.theme.options.rememberQuality == true) {
                                                SessionPreferences.getInstance()
                                                val quality =
                                                    this.context!!.getSharedPreferences("com_ralronia_aegis_session", 0)
                                                        .getInt("quality", 0)
                                                if (quality > 0) {
                                                    val current = accessToken!!
                                                    val v2 = a1.j_2(current.h())
                                                    v2.d = quality
                                                    current.n(a1.k_2(v2))
                                                }
                                            } else {
                                                val current = accessToken!!
                                                val v2 = a1.j_2(current.h())
                                                v2.d = bitrate
                                                current.n(a1.k_2(v2))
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
        val player = exoPlayer
        if (player != null && accessToken != null) {
            val groupInfos = player.M().a
            val mappedTrackInfo = accessToken!!.c
            val trackGroupInfos = ArrayList<T_2>()
            val iterator = groupInfos.listIterator(0)
            while (iterator.hasNext()) {
                val groupInfo = iterator.next() as T_2
                if (groupInfo.b()) {
                    trackGroupInfos.add(groupInfo)
                }
            }
            val array = ArrayList<Track>()
            for (trackGroupInfo in trackGroupInfos) {
                val trackGroup = trackGroupInfo.b
                val trackType = trackGroup.c
                val trackFormats = HashMap<Int, androidx.media3.common.b_2>()
                for (trackIndex in 0 until trackGroupInfo.b.a) {
                    if (trackGroupInfo.e[trackIndex]) {
                        trackFormats[trackIndex] = trackGroupInfo.b.d[trackIndex]
                    }
                }
                var groupIndexFound = -1
                var rendererIndexFound = -1
                for (rendererIndex in 0 until mappedTrackInfo!!.a) {
                    val trackGroups = mappedTrackInfo.c[rendererIndex]
                    for (groupIndex in 0 until trackGroups.a) {
                        // There is no break, so if a group appears under more than one renderer,
                        // the last match wins.
                        if (trackGroups.a(groupIndex) == trackGroup) {
                            rendererIndexFound = rendererIndex
                            groupIndexFound = groupIndex
                        }
                    }
                }
                if (groupIndexFound != -1 && rendererIndexFound != -1) {
                    for ((key, value) in trackFormats) {
                        // Uses the same filter and createTrack arguments as
                        // collectAvailableTracks, so searchSubtitle can find a selected text track
                        // in the available list.
                        if ((trackType == 3 && value.b == null) || (trackType == 2 && value.i <= 0)) {
                            continue
                        }
                        val track = PlayerUtils.createTrack(rendererIndexFound, groupIndexFound, key, trackType, value)
                        val mimeType = value.m
                        if (mimeType != null && mimeType.startsWith("video/") &&
                            !CodecSupport.isSupported(context, value)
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

    @Throws(JSONException::class)
    fun buildStateJson(): String {
        val telemetry = this.telemetry
        val player = exoPlayer
        // The buffered amount ahead of the position is clamped at 0 and converted to whole seconds
        // below, so 7800 ms ahead gives bl 7.
        val bufferedDuration = if (player == null) 0L else player.C() - exoPlayer!!.J()
        val bufferedAhead = if (bufferedDuration > 0L) bufferedDuration else 0L
        val type = telemetry?.getElapsedSeconds() ?: 0
        val positionPlayer = exoPlayer
        val position = if (positionPlayer == null) 0 else (positionPlayer.J() / 1000L).toInt()
        val bl = (bufferedAhead / 1000L).toInt()
        val ready = this.isReady
        val playbackState = getPlaybackState()
        val playing = getPlayWhenReady()
        // State codes sent as st: -1 before ready, 3 when the playback state is 4, 1 when playing,
        // 2 otherwise.
        val state = if (!ready) -1 else if (playbackState == 4) 3 else if (playing) 1 else 2
        val tp = playTimeMs.toInt()
        val tc = bufferCount.toInt()
        val ib = getPlaybackState() == 2
        val auto = isAdaptiveVideo()
        val bitrates = videoHeights
        val formatPlayer = exoPlayer!!
        formatPlayer.s0()
        val videoFormat = formatPlayer.s0
        PlayerUtils.CHARS
        var cc: String? = ""
        var qp = "Auto"
        // With a fixed selection, the current bitrate is labeled against all known video bitrates.
        // With exactly one known bitrate, qp stays Auto.
        if (!auto) {
            if (videoFormat == null) {
                qp = ""
            } else if (bitrates.size != 1) {
                val lowest = Collections.min(bitrates)
                val bitrate = videoFormat.i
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
        bitratePlayer.s0()
        val qb: Int
        if (bitratePlayer.s0 != null) {
            val current = exoPlayer!!
            current.s0()
            qb = current.s0.i
        } else {
            qb = 0
        }

        // language of the selected text track
        val trackInfo: U_2? = exoPlayer!!.M()
        if (trackInfo != null) {
            val iterator = trackInfo.a.listIterator(0)
            var selected: androidx.media3.common.b_2? = null
            while (selected == null && iterator.hasNext()) {
                val trackGroupInfo = iterator.next() as T_2
                if (trackGroupInfo.b.c == 3) {
                    for (j in 0 until trackGroupInfo.a) {
                        if (trackGroupInfo.e[j]) {
                            selected = trackGroupInfo.b.d[j]
                            break
                        }
                    }
                }
            }
            if (selected != null) {
                cc = selected.d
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

    fun buildMediaSource(): X0.a_2 {
        val userAgent = PlayerUtils.getUserAgent(this.context, "VdoExo")
        val mainLooper = Looper.getMainLooper()
        val eventHandler = Handler(mainLooper)
        val dataSourceFactory: s6.c_2
        // cronetSupport selects Cronet through a process-wide CronetProvider created once under
        // its class lock. Otherwise the shared cache data source is used.
        if (j3.q_2.a(this.context).a.getBoolean("cronetSupport", false)) {
            val executor = Executors.newSingleThreadExecutor()
            val context = this.context
            val provider = synchronized(CronetProvider::class.java) {
                if (CronetProvider.instance == null) {
                    CronetProvider.instance = CronetProvider(context, 0)
                }
                CronetProvider.instance
            }
            val cronetEngine = provider!!.engine as CronetEngine?
            val cronetFactory = G0.c_2(cronetEngine, executor)
            dataSourceFactory = s6.c_2(this.context, cronetFactory)
        } else {
            val context = this.context!!
            var manager = CacheManager.instance
            // The shared cache in cacheDir/media and its data source chain are built on the first
            // call and kept in CacheManager statics. Later calls reuse
            // CacheManager.mCacheDataSource.
            if (manager == null) {
                val applicationContext = context.applicationContext
                manager = CacheManager.instance
                if (manager == null) {
                    // one-time setup of the shared media cache
                    CacheManager.instance = CacheManager()
                    F0.x_2.j
                    val cacheDir = applicationContext.cacheDir
                    val file = File(cacheDir, "media")
                    CacheManager.simpleCache = F0.x_2(file, F0.t_2(), D0.b_2(applicationContext))
                    val httpFactory = E0.k_2(0)
                    httpFactory.c = true
                    CacheManager.mHttpDataSourceFactory = httpFactory
                    httpFactory.a()
                    val defaultFactory = s6.c_2(applicationContext, CacheManager.mHttpDataSourceFactory)
                    CacheManager.mDefaultDataSourceFactory = defaultFactory
                    (defaultFactory.c as E0.e_2).a()
                    (defaultFactory.b as Context).applicationContext
                    ArrayList<Any>()
                    val sinkFactory = SharedHolder(3, 0.toByte())
                    sinkFactory.value = CacheManager.simpleCache as F0.x_2
                    sinkFactory.size = 20480
                    CacheManager.mDataSinkFactory = sinkFactory
                    val cacheFactory = F0.c_2()
                    cacheFactory.a = CacheManager.simpleCache as F0.x_2
                    cacheFactory.c = CacheManager.mDataSinkFactory
                    cacheFactory.d = false
                    cacheFactory.b = CacheManager.mDefaultDataSourceFactory
                    val httpDataSourceFactory = CacheManager.mHttpDataSourceFactory
                    cacheFactory.e = httpDataSourceFactory
                    cacheFactory.f = 2
                    CacheManager.mCacheDataSource = cacheFactory
                    cacheFactory.c(httpDataSourceFactory.a(), cacheFactory.f, 0)
                    manager = CacheManager.instance
                }
            }
            dataSourceFactory = s6.c_2(context, CacheManager.mCacheDataSource)
        }
        val source = createMediaSource(dataSourceFactory, cacheManager, eventHandler, userAgent, streamType)
        mediaSource = source

        // attach media source event listener
        val listenerHandler = Handler()
        // listenerHandler, made with Handler(), is bound to the calling thread's Looper and throws
        // if that thread has none. When reached through POST_START, this runs on the main looper.
        val sourceListener = mediaSourceListener
        val dispatcher = source.d
        val mediaSourceEventListener = O0.i_2()
        mediaSourceEventListener.a = listenerHandler
        mediaSourceEventListener.b = sourceListener
        dispatcher.c.add(mediaSourceEventListener)

        // check for media clip
        val initParams = sessionParams!!.initParams
        // Clipping wraps the source only when either bound is positive. Bounds are multiplied by a
        // Long literal, so startTime 30 gives 30000 without Int overflow. An endTime of 0 or less,
        // or of Int.MAX_VALUE or more, passes Long.MIN_VALUE as the end.
        val startTime = initParams.startTime
        if (startTime > 0 || initParams.endTime > 0) {
            val start = if (startTime > 0) startTime * 1000L else 0L
            val endTime = initParams.endTime
            val end = if (endTime > 0 && endTime < Int.MAX_VALUE) endTime * 1000L else Long.MIN_VALUE
            mediaSource = X0.e_2(mediaSource, start, end, true, false, false)
        }
        return mediaSource!!
    }

    override fun prepareAndPlay() {
        val player = exoPlayer
        if (player != null) {
            player.Z()
            exoPlayer!!.g0(true)
        }
    }

    override fun getPlayWhenReady(): Boolean {
        val player = exoPlayer
        val playWhenReady: Boolean
        if (player != null) {
            playWhenReady = player.P()
        } else {
            // default autoplay value if the player is not initialized
            val params = sessionParams
            // Before the player exists, this reports the session's autoplay setting, or false with
            // no session.
            playWhenReady = params != null && params.initParams.autoplay
        }
        return playWhenReady
    }

    override fun getPlaybackSpeed(): Float {
        val player = exoPlayer
        return if (player != null) player.Q().a else 1.0f
    }

    override fun setSelectedTracks(tracks: Array<Track?>) {
        for (track in tracks) {
            try {
                // A null entry throws here and is skipped. The same catch also swallows a
                // NullPointerException raised inside selectTrack.
                selectTrack(track!!)
            } catch (ex: NullPointerException) {
                Log.getStackTraceString(ex)
                PlayerUtils.CHARS
            }
        }
    }

    override fun getSelectedTracks(): Array<Track> {
        return collectSelectedTracks()
    }

    override fun isAdaptiveVideo(): Boolean {
        val selector = accessToken
        val player = exoPlayer
        if (player != null && selector != null) {
            var videoRendererIndex = -1
            var i = 0
            while (true) {
                val countPlayer = exoPlayer!!
                countPlayer.s0()
                if (i >= countPlayer.g.size) {
                    break
                }
                val typePlayer = exoPlayer!!
                typePlayer.s0()
                if (typePlayer.g[i].b == 2) {
                    // The last video renderer found is used.
                    videoRendererIndex = i
                }
                i++
            }
            // no video renderer, or bandwidth threshold / blacklist enabled
            if (videoRendererIndex < 0 || accessToken!!.h().z || accessToken!!.h().y) {
                return false
            }
            val params = sessionParams
            if (params != null && params.initParams.isOffline && !params.streamOnline) {
                return false
            }
            val mappedTrackInfo = selector.c ?: return false
            val videoTrackGroups = mappedTrackInfo.c[videoRendererIndex]
            var tracksForceSelected = false
            for (trackGroupIndex in 0 until videoTrackGroups.a) {
                val trackGroup = videoTrackGroups.a(trackGroupIndex)
                val override = selector.h().A.get(trackGroup) as O_2?
                tracksForceSelected = tracksForceSelected || (override != null && !override.b.isEmpty())
            }
            // Adaptive means no video track group has a non-empty override.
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
            return player.O()
        }
        return 0L
    }

    override fun getPlaybackState(): Int {
        // With no player the state reads 1, and so does any value outside 2 to 4.
        val player = exoPlayer ?: return 1
        return when (player.R()) {
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 1
        }
    }

    override fun setPlayWhenReady(z: Boolean) {
        try {
            val telemetry = this.telemetry
            if (telemetry != null) {
                telemetry.sendEvent(if (z) "play" else "pause", null)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            PlayerUtils.CHARS
        }
        val player = exoPlayer
        if (player != null) {
            player.g0(z)
        }
    }

    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            MSG_FATAL_ERROR -> {
                if (isReleased) {
                    return true
                }
                // initialized is set before reporting, so only the first fatal error reaches
                // telemetry and onLoadError. Later player errors are routed to MSG_ERROR_REPORT
                // instead.
                if (!initialized) {
                    initialized = true
                    val playerError = message.obj as PlaybackError?
                    try {
                        val telemetry = this.telemetry
                        if (telemetry != null) {
                            com.google.android.play.core.appupdate.b_2.b(
                                telemetry,
                                "VdoExo",
                                PlayerUtils.getDeviceInfo(context),
                                playerError
                            )
                        }
                    } catch (e: JSONException) {
                        Log.getStackTraceString(e)
                        PlayerUtils.CHARS
                    } catch (e: NullPointerException) {
                        Log.getStackTraceString(e)
                        PlayerUtils.CHARS
                    }
                    for (item in listeners) {
                        val listener = item as PlayerEventListener
                        val params = sessionParams
                        if (params != null) {
                            val vdoError = ErrorInfo(
                                playerError!!.code,
                                playerError.message,
                                playerError.detail.b
                            )
                            listener.onLoadError(params.initParams, vdoError)
                        }
                    }
                }
                return true
            }
            POST_START -> {
                // startBlocked or an earlier stop() turns POST_START into a no-op.
                if (!isReleased && !startBlocked) {
                    // NoClassDefFoundError is an Error, not an Exception, so it has its own catch.
                    // Either way the failure becomes a fatal error message instead of propagating
                    // out of handleMessage.
                    try {
                        startPlayback()
                    } catch (e: Exception) {
                        handleStartFailure(e)
                    } catch (e: NoClassDefFoundError) {
                        handleStartFailure(e)
                    }
                    return true
                }
                PlayerUtils.CHARS
                return true
            }
            MSG_LOADED -> {
                if (isReleased) {
                    return true
                }
                initialized = true
                try {
                    val telemetry = this.telemetry
                    if (telemetry != null) {
                        telemetry.sendEvent("loaded", null)
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    PlayerUtils.CHARS
                }
                for (item in listeners) {
                    val listener = item as PlayerEventListener
                    val params = sessionParams
                    if (params != null) {
                        listener.onLoaded(params.initParams)
                    }
                }
                val params = sessionParams!!
                // Annotations are shown on load only for a locally played offline download.
                if (params.initParams.isOffline) {
                    val annotationData = params.annotationData
                    if (annotationData != null && !params.streamOnline) {
                        try {
                            showAnnotations(annotationData)
                        } catch (e: JSONException) {
                            Log.getStackTraceString(e)
                            PlayerUtils.CHARS
                        } catch (e: UnsupportedEncodingException) {
                            Log.getStackTraceString(e)
                            PlayerUtils.CHARS
                        }
                    }
                }
                return true
            }
            MSG_BUFFERING -> {
                try {
                    val telemetry = this.telemetry
                    if (telemetry != null) {
                        telemetry.sendEvent(if (message.arg1 == 1) "bufferStart" else "bufferStop", null)
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    PlayerUtils.CHARS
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
                        com.google.android.play.core.appupdate.b_2.g(
                            telemetry,
                            PlayerUtils.getDeviceInfo(context),
                            playbackError
                        )
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    PlayerUtils.CHARS
                }
                // prefer a locally configured description for the error code
                @Suppress("UNCHECKED_CAST")
                val descriptions = SharedHolder.of(context).value as HashMap<Int, String?>
                // A code present in the map always uses the mapped text, even when that text is
                // null. Otherwise the error's own message is kept.
                val externalErrorDesc = descriptions.containsKey(playbackError!!.code)
                val errorCode = playbackError.code
                val errorDesc = if (externalErrorDesc) descriptions[Integer.valueOf(errorCode)] else playbackError.message
                for (item in listeners) {
                    val listener = item as PlayerEventListener
                    val params = sessionParams
                    if (params != null) {
                        val vdoError = ErrorInfo(errorCode, errorDesc, playbackError.detail.b)
                        listener.onError(params.initParams, vdoError)
                    }
                }
                return true
            }
            MSG_TRACKS_CHANGED -> {
                try {
                    // obj must be a Pair of (available, selected) track arrays. A
                    // ClassCastException is logged, and any remaining listeners are skipped.
                    val pair = message.obj as Pair<*, *>
                    val available = pair.first as Array<Track>?
                    val selected = pair.second as Array<Track>?
                    for (item in listeners) {
                        (item as PlayerEventListener).onTracksChanged(available, selected)
                    }
                } catch (e: ClassCastException) {
                    Log.getStackTraceString(e)
                    PlayerUtils.CHARS
                }
                return true
            }
            MSG_PLAYER_STATE -> {
                // arg1 non-zero means playWhenReady, and arg2 carries the playback state. Unlike
                // the guarded events, this one is still delivered after stop().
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
                        telemetry.sendEvent("videoEnded", null)
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    PlayerUtils.CHARS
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
                // obj must be a non-null Float.
                val playbackRate = message.obj as Float
                for (item in listeners) {
                    (item as PlayerEventListener).onPlaybackSpeedChanged(playbackRate)
                }
                return true
            }
            MSG_EXOPLAYER_ERROR -> {
                PlayerUtils.CHARS
                // Errors are re-posted rather than handled inline, so they arrive after messages
                // already queued. Until MSG_LOADED or a first fatal error sets initialized, every
                // player error is fatal.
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

    private fun handleStartFailure(e: Throwable) {
        val stackTraceString = Log.getStackTraceString(e)
        PlayerUtils.CHARS
        val exoPlaybackError = T0.c_2("startFail", -1, null, stackTraceString)
        val code = if (e is UnsupportedDrmException) {
            // UnsupportedDrmException reason 1 (REASON_UNSUPPORTED_SCHEME) maps to 1251 and any
            // other reason to 6151; every other failure is 6101. The stack trace travels in the
            // error detail.
            if (e.reason == 1) 1251 else 6151
        } else {
            6101
        }
        val message = ErrorMessages.get(code)
        handler.obtainMessage(MSG_FATAL_ERROR, PlaybackError(code, message, exoPlaybackError)).sendToTarget()
    }

    override fun getCurrentTime(): Long {
        val player = exoPlayer
        if (player != null) {
            return player.J()
        }
        return 0L
    }

    override fun getSettings(): PlayerSettings? {
        return settings
    }

    override fun onDebuggerDetected() {
        val exoPlaybackError = T0.c_2("adb", -1, null, null as String?)
        val playbackError = PlaybackError(1202, ErrorMessages.get(1202), exoPlaybackError)
        val mainHandler = handler
        mainHandler.obtainMessage(MSG_ERROR_REPORT, playbackError).sendToTarget()
        // Both go through the main handler in posting order, so listeners get the 1202 error
        // before the posted runnable runs.
        mainHandler.post(com.google.android.material.timepicker.e_2(this, 8))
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
        var actualIndex = -1
        // compute index of selected track among text tracks
        if (selectedTextTrack != null) {
            for (index in textTracks.indices) {
                // The position among text tracks is used as the index into availableTracks, so
                // both lists must keep the same order.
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
        val captionInfos = availableTracks
        if (actualIndex < captionInfos.size) {
            val source = captionInfos[actualIndex].source
            Thread(TaskRunnable(this, source, callback, s, 3)).start()
        }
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
                // The event target is in whole seconds, so l = 90500 sends 90.
                val target = l.toInt() / 1000
                val jSONObject = JSONObject()
                jSONObject.put("target", target)
                telemetry.sendEvent("seekStart", jSONObject.toString())
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            PlayerUtils.CHARS
        }
        val player: D.B_2? = exoPlayer
        if (player != null) {
            player.t(5, l)
            val position = exoPlayer!!.J().toString()
            // The position after the seek is handed, as a string, to AnnotationRunnable on the
            // VdoExo thread, not on the main thread.
            playbackHandler!!.post(AnnotationRunnable(this, position, 14))
        }
    }

    override fun setPlaybackSpeed(f: Float) {
        if (exoPlayer != null) {
            // A speed of 0 or less falls back to D_2.d instead of being passed through.
            val parameters = if (f > 0.0f) D_2(f, 1.0f) else D_2.d
            exoPlayer!!.h0(parameters)
        }
    }

    override fun stop() {
        // isReleased is set first, so the guarded messages already queued on the main handler are
        // ignored from here on.
        isReleased = true
        setPlayWhenReady(false)
        val source = mediaSource
        if (source != null) {
            source.r(mediaSourceListener)
        }
        try {
            handler.removeCallbacks(surfaceCallback)
            val telemetry = this.telemetry
            if (telemetry != null) {
                val tracker = downloadTracker
                val sessionManager = tracker.a
                // The current session id is read under the session manager's lock; with no
                // session, stats are null.
                val sessionId = synchronized(sessionManager) {
                    sessionManager.f
                }
                val stats = if (sessionId == null) null else tracker.b.get(sessionId) as J0.q_2?
                com.google.android.play.core.appupdate.b_2.a(telemetry, stats?.a(false))
                val stopTelemetry = this.telemetry
                if (stopTelemetry != null) {
                    stopTelemetry.sendEvent("stop", null)
                }
                // The state is built before the session fields below are cleared, so playTimeMs,
                // bufferCount and the track selection still describe the stopped session. Any
                // failure in this block, including a missing player in buildStateJson, is logged
                // and stop carries on.
                telemetry.sendState(buildStateJson())
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            PlayerUtils.CHARS
        }

        val params = sessionParams
        if (params != null) {
            val initParams = params.initParams
            // Local offline playback marks the item's state in resumeStore on stop.
            if (initParams.isOffline && !params.streamOnline) {
                resumeStore.updateState(initParams.mediaId, true)
            }
        }
        val player = exoPlayer
        if (player != null) {
            player.s0()
            player.X.c(1, player.P())
            player.m0(null)
            A0.c_2.b
            player.L0.r
            player.G0 = A0.c_2(ImmutableList.of())
        }
        val task = repeatingTask
        if (task != null) {
            task.listener = null
            (task.handler as Handler).removeCallbacks(task)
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

    fun selectTrack(track: Track) {
        if (exoPlayer != null) {
            val token = accessToken
            if (token != null) {
                var rendererType = 3
                var textRendererIndex = -1
                var i = 0
                // Compared by identity: only the Track.DISABLE_CAPTIONS instance itself disables
                // captions. The last text renderer found is the one disabled.
                if (track === Track.DISABLE_CAPTIONS) {
                    // disable the text renderer
                    while (true) {
                        val countPlayer = exoPlayer!!
                        countPlayer.s0()
                        if (i >= countPlayer.g.size) {
                            break
                        }
                        val typePlayer = exoPlayer!!
                        typePlayer.s0()
                        if (typePlayer.g[i].b == 3) {
                            textRendererIndex = i
                        }
                        i++
                    }
                    if (textRendererIndex >= 0) {
                        val current = accessToken!!
                        val builder = a1.j_2(current.h())
                        val disabledRenderers = builder.S
                        if (!disabledRenderers.get(textRendererIndex)) {
                            disabledRenderers.put(textRendererIndex, true)
                        }
                        current.n(a1.k_2(builder))
                    }
                    return
                }
                val telemetry = this.telemetry
                if (track === Track.ADAPTIVE_VIDEO) {
                    // remove video overrides and limits
                    val builder = token.h().a()
                    // Clearing y and z as well lets isAdaptiveVideo report true again.
                    builder.f(2)
                    builder.z = false
                    builder.y = false
                    val current = accessToken!!
                    current.n(a1.k_2(builder))
                    if (telemetry != null) {
                        telemetry.sendEvent("qualityChange", "")
                    }
                    return
                }
                val encodedTrackId = track.id
                PlayerUtils.CHARS
                // A track id packs three indexes. Bits 13-15 hold the renderer index (0-7), bits
                // 5-12 the group index (0-255) and bits 0-4 the track index (0-31). For example,
                // renderer 1, group 3, track 1 is (1 shl 13) + (3 shl 5) + 1 = 8289.
                val rendererIndex = (encodedTrackId shr 13) and 7
                val groupIndex = (encodedTrackId shr 5) and 0xff
                val trackIndex = encodedTrackId and 0x1f
                if (rendererIndex >= 0 && groupIndex >= 0 && trackIndex >= 0) {
                    val mappedTrackInfo = token.c ?: return
                    val trackGroup = mappedTrackInfo.c[rendererIndex].a(groupIndex)
                    val type = track.type
                    // Track types other than 1, 2 and 3 leave rendererType at -1, and nothing is
                    // changed.
                    if (type == 2) {
                        rendererType = 2
                    } else if (type == 1) {
                        rendererType = 1
                    } else if (type != 3) {
                        rendererType = -1
                    }
                    if (rendererType != -1) {
                        // enable the renderer and add track group override
                        val current = accessToken!!
                        val builder = current.h().a()
                        builder.f(rendererType)
                        val disabledRenderers = builder.S
                        // Selecting a track re-enables its renderer, which undoes DISABLE_CAPTIONS
                        // for text.
                        if (disabledRenderers.get(rendererIndex)) {
                            disabledRenderers.delete(rendererIndex)
                        }
                        val override = O_2(trackGroup, trackIndex)
                        builder.A.put(override.a, override)
                        current.c(a1.k_2(builder))
                        if (rendererType == 2) {
                            // remember the chosen video quality
                            val mediaBitrate = trackGroup.d[trackIndex].i
                            SessionPreferences.getInstance()
                            val context = this.context
                            // Calling collectAvailableTracks here repeats its side effects:
                            // pendingCallbacks is replaced, videoHeights is refilled and field d
                            // of the selector is rewritten for each listed video track.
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
                            // startPlayback and collectAvailableTracks write this value into field
                            // d of the selector parameters, the same field that receives
                            // maxVideoBitrateKbps * 1000.
                            val quality = mediaBitrate + if (mediaBitrate == maxBitrate) 1000000 else 50000
                            context!!.getSharedPreferences("com_ralronia_aegis_session", 0).edit()
                                .putInt("quality", quality)
                                .apply()
                            if (telemetry != null) {
                                telemetry.sendEvent("qualityChange", "")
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
            telemetry!!.reportTrack(trackJson.toString())
        } catch (jSONException: JSONException) {
            jSONException.message
            PlayerUtils.CHARS
        }
    }

    fun applyResumePosition(resumeInfo: TimeRange) {
        // Everything runs under syncLock and returns at once when no session is set. startPosition
        // is reset before any source is read.
        synchronized(syncLock) {
            val params = sessionParams ?: return
            var usedResumePosition = ResumeSource.NONE
            startPosition = 0
            try {
                val initParams = params.initParams
                val playbackInfo = initParams.playbackInfo
                this.mediaId = if (playbackInfo == null) initParams.mediaId else PlayerUtils.extractMediaId(playbackInfo)
            } catch (e: UnsupportedEncodingException) {
                Log.getStackTraceString(e)
                PlayerUtils.CHARS
            } catch (e: JSONException) {
                Log.getStackTraceString(e)
                PlayerUtils.CHARS
            }
            val resumePair = resumeStore.getPosition(this.mediaId)
            var retryPosition = -1
            // The pair holds the stored position as a String and the time it was saved as a Date.
            if (resumePair != null) {
                try {
                    retryPosition = Integer.parseInt(resumePair.first as String)
                    usedResumePosition = ResumeSource.CLIENT
                    val serverPosition = resumeInfo.position
                    val age = resumeInfo.age
                    // The stored client position yields to the server position only when age is
                    // non-zero and the entry is older than age milliseconds. With age 86400000, a
                    // position saved two days ago is replaced, while one saved an hour ago is
                    // kept. With age 0 the stored position is always kept.
                    if (age != 0L && age < System.currentTimeMillis() - (resumePair.second as Date).time) {
                        // the stored client position is older than allowed: resume from server time
                        retryPosition = serverPosition.toInt()
                        usedResumePosition = ResumeSource.SERVER
                    }
                } catch (e: Exception) {
                    // A non-numeric stored position, or an unexpected type in the pair, leaves
                    // retryPosition at -1.
                    retryPosition = -1
                }
            } else {
                // use resume position from Playback Session
                retryPosition = resumeInfo.position.toInt()
                val store = resumeStore
                val key = this.mediaId
                val value = retryPosition.toString()
                // With no stored entry, the server position is saved under mediaId with a local
                // yyyy-MM-dd HH:mm:ss timestamp. An SQLiteException only loses this write.
                val contentValues = ContentValues()
                contentValues.put("mediaId", key)
                contentValues.put("position", value)
                contentValues.put(
                    "last_played_at",
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                )
                try {
                    store.insert(contentValues, "auto_resume")
                } catch (e: SQLiteException) {
                    Log.getStackTraceString(e)
                    PlayerUtils.CHARS
                }
                // A server position of 0 counts as no resume source.
                usedResumePosition = if (retryPosition != 0) ResumeSource.SERVER else ResumeSource.NONE
            }
            startPosition = 0
            val currentInitParams = sessionParams!!.initParams
            val sdkPosition = currentInitParams.resumePosition
            val autoResume: Boolean
            // autoResume comes from the init params or, when they leave it off, from the theme
            // option. getSettings() and its theme must be non-null on that path.
            if (!currentInitParams.autoResume) {
                val theme = getSettings()!!.theme!!
                val options = theme.options!!
                autoResume = java.lang.Boolean.TRUE == options.autoResume
            } else {
                autoResume = true
            }
            autoResumeEnabled = autoResume
            val current = sessionParams!!
            // Start position precedence: a positive startPositionOverride, then a positive
            // resumePosition. A resumePosition of exactly 0 pins the start to 0 and skips the
            // stored position. Only a negative resumePosition with auto-resume on falls through to
            // retryPosition, which is -1 after a parse failure.
            var requestedPosition = current.initParams.resumePosition
            val positionOverride = current.startPositionOverride
            if (positionOverride > 0) {
                requestedPosition = positionOverride
            }
            usedStoredPosition = false
            if (autoResume) {
                if (requestedPosition > 0) {
                    PlayerUtils.CHARS
                    startPosition = requestedPosition
                    // A position taken from startPositionOverride is tagged NONE, so it is never
                    // reported as a resume source below.
                    usedResumePosition = if (positionOverride == 0) ResumeSource.SDK else ResumeSource.NONE
                } else if (sdkPosition >= 0) {
                    PlayerUtils.CHARS
                    startPosition = sdkPosition
                    usedResumePosition = ResumeSource.SDK
                } else {
                    PlayerUtils.CHARS
                    startPosition = retryPosition
                    usedStoredPosition = true
                }
            } else if (requestedPosition > 0) {
                PlayerUtils.CHARS
                startPosition = requestedPosition
                usedResumePosition = if (positionOverride == 0) ResumeSource.SDK else ResumeSource.NONE
            } else if (sdkPosition >= 0) {
                PlayerUtils.CHARS
                startPosition = sdkPosition
                usedResumePosition = ResumeSource.SDK
            }
            handler.post(captionHandler)
            val telemetry = this.telemetry
            // Only non-zero starts with a known source are reported. A start from the stored
            // position keeps the CLIENT or SERVER tag set above.
            if (telemetry != null && usedResumePosition != ResumeSource.NONE && startPosition != 0) {
                telemetry.reportResumeSource(usedResumePosition.label())
            }
            val mainHandler = handler
            // Removing before posting leaves at most one pending copy of bufferingRunnable on the
            // main handler.
            bufferingRunnable?.let { mainHandler.removeCallbacks(it) }
            bufferingRunnable?.let { mainHandler.post(it) }
        }
    }

    /**
     * Drops references to the context, view, listeners and helpers, and releases telemetry.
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
            telemetry.release()
        }
        val mainHandler = handler
        progressTimer?.let { mainHandler.removeCallbacks(it) }
        retryRunnable?.let { mainHandler.removeCallbacks(it) }
        lifecycleRegistry.j(updateHelper)
        progressTimer = null
        retryRunnable = null
        // Queued work is removed before quitSafely, so nothing left on the VdoExo thread runs.
        // playbackHandler is null afterwards.
        playbackHandler!!.removeCallbacksAndMessages(null)
        playbackThread.quitSafely()
        playbackHandler = null
    }

    abstract fun prepareOffline()

    abstract fun createMediaSource(
        dataSourceFactory: s6.c_2,
        eventListener: X0.E_2?,
        handler: Handler,
        userAgent: String?,
        streamType: DrmInfo.SecurityLevel
    ): X0.a_2

    abstract fun toPlaybackError(exception: ExoPlaybackException): PlaybackError

    abstract fun loadMedia(playbackParams: PlaybackParams)
}
