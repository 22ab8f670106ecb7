/*
 * Gathers unrelated callbacks behind one delegate: DRM events, player menu choices, request
 * statistics, option fetching, form requests, Matroska element handling, ID3 peeking and a
 * timestamp lookup. onProgress starts a MetadataFetcher with the request's listener, and onFailure
 * turns an HTTP failure into a PlayerError passed to onOptionsFailed on that listener, an instance
 * wrapping an OptionSelectorDialog. The companion posts pairs encoded by buildQueryString and
 * retries by recursion; checkApkUpdate, reportOnlineStatus and forgetPassword choose a timeout
 * from network state first. The Matroska handlers share state on the wrapped MkvExtractor, so
 * onMasterElement must open a track entry before the per-track setters run.
 */
package com.google.android.material.internal

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.common.Metadata
import androidx.media3.common.ParserException

import analytics.AnalyticsConstants
import analytics.SessionData
import com.facebook.appevents.codeless.CodelessManager
import androidx.media3.common.ColorInfo
import androidx.core.os.HandlerCompat
import dialogs.PlayerDialog
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.extractor.TrackOutput.CryptoData
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.SeekMap
import com.facebook.internal.FeatureManager
import feedback.FeedbackSubmitListener
import feedback.RatingChangeListener
import fetch.ErrorCodes
import fetch.FetchListener
import com.google.android.material.resources.CancelableFontCallback
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.core.os.bundleOf
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Assertions
import androidx.appcompat.view.menu.MenuBuilder
import mkv.MkvExtractor
import mkv.MkvTrack
import app.parser.ResponseParser
import app.holder.DownloadDatabase
import playerdata.MetadataFetcher
import app.holder.PlaybackOptions
import playermodel.PlayerError
import playerres.Drawables
import playerres.Ids
import playerres.Layouts
import playerres.Strings
import playerres.Styles
import playersession.PlayerSession
import app.offline.ui.ClearStorageSheet
import app.offline.ui.OptionsBottomSheet
import app.offline.ui.ReportReasons
import app.offline.ui.VideoPlayerFragment2
import playerui.MenuOptionListener
import app.offline.ui.OptionSelectorDialog
import provider.InstanceProvider
import requeststats.RequestStatsListener
import statsstore.RequestStatsStore
import timeline.TimestampEntry

import com.facebook.FacebookException
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.internal.ObjectConstructor
import com.talbevel.app.bean.HTTPResponseDTO
import com.talbevel.app.bean.LoginDTO
import com.talbevel.app.bean.PasswordArrayDTO
import com.talbevel.app.bean.UpdateApkResDTO
import com.talbevel.app.ui.AnnotationRunnable
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.ralronia.aegis.core.parcel.TrackOption
import com.ralronia.aegis.media.Chapter
import com.ralronia.aegis.media.Track
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment
import com.ralronia.aegis.core.dash.VdoExoPlayerBase

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Timer

import javax.net.ssl.HttpsURLConnection
import javax.xml.parsers.ParserConfigurationException

import kotlin.jvm.internal.Ref.IntRef

import org.apache.commons.httpclient.HttpException
import org.apache.commons.httpclient.NameValuePair
import org.apache.log4j.Logger
import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.SAXException

/**
 * Each method casts delegate to the type it needs, such as Activity, Logger, MkvExtractor,
 * ParsableByteArray or SparseArray. An instance therefore serves only the callbacks that match what it
 * was built with, and any other call throws ClassCastException.
 */
class DelegatingCallbacks : CancelableFontCallback.ApplyFont, MenuBuilder.Callback, InstanceProvider, ObjectConstructor<Any?>, DrmSessionEventListener,
    RequestStatsListener, FetchListener, androidx.lifecycle.Observer<Any?>, MenuOptionListener, FeatureManager.Callback {

    /** The delegate object. Its type depends on what this wrapper is wrapping. */
    @JvmField
    var delegate: Any?

    constructor() {
        // With no delegate, each method that casts delegate to a non-null type fails;
        // onMenuItemSelected instead returns false, and zza throws its own NullPointerException.
        this.delegate = null
    }

    /**
     * The delegate is stored as given, without a type check, so a wrong type only shows up as a
     * cast failure in the first callback that uses it.
     */
    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Kind 5 gives the 10-byte ParsableByteArray used by readId3Metadata, kind 7 a SparseArray for
     * getOrCreateElement, and kind 11 a main-looper Handler. Any other value leaves delegate null.
     */
    constructor(kind: Int) : this(null) {
        // The primary constructor has already set delegate to null, so only the matched branch
        // replaces it.
        when (kind) {
            5 -> this.delegate = ParsableByteArray(10)
            7 -> this.delegate = SparseArray<Any>()
            11 -> {
                val mainLooper = Looper.getMainLooper()
                // From API level 28, HandlerCompat.createAsync builds the asynchronous main-thread
                // Handler directly; older levels go through the reflective path below.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerCompat.createAsync(mainLooper)
                } else {
                    try {
                        // The three-argument Handler constructor is called with a null callback
                        // and async set to true, so messages posted through this Handler are
                        // asynchronous on the main looper.
                        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                            .newInstance(mainLooper, null, true) as Handler
                    } catch (e: IllegalAccessException) {
                        // When that constructor is missing, inaccessible or not instantiable, a
                        // plain Handler on the main looper is used instead, which posts ordinary
                        // synchronous messages.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // A failure thrown inside the constructor itself is not hidden by the
                        // fallback: a RuntimeException or Error is rethrown unwrapped, and any
                        // other cause is wrapped in a RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) throw cause
                        if (cause is Error) throw cause
                        throw RuntimeException(cause)
                    }
                }
                this.delegate = handler
            }
            else -> this.delegate = null
        }
    }

    override fun onCompleted(enabled: Boolean) {
        // delegate must be the Activity being paused; when the feature is reported disabled
        // nothing happens, so the thread check below applies only to the enabled case.
        if (!enabled) return
        // Must run on the main thread; anywhere else it throws FacebookException before touching
        // any state.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw FacebookException("Can't remove activity from CodelessMatcher on non-UI thread")
        }
        // Facebook's CodelessManager removes the activity from its CodelessMatcher (which clears
        // the matched views and listeners for all activities, not only this one), cancels the
        // view indexer's timer and unregisters the shake sensor listener.
        CodelessManager.onActivityPaused(delegate as Activity)
    }

    /**
     * Each DRM event callback only records a named trace on the player's telemetry; when telemetry
     * is null the event is dropped without error.
     */
    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        (delegate as VdoExoPlayerBase).telemetry?.recordTrace("Keys Removed")
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}

    /**
     * Only the fixed trace name is recorded; the exception passed in is not stored anywhere.
     */
    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception) {
        (delegate as VdoExoPlayerBase).telemetry?.recordTrace("Session Manager Error")
    }

    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int) {
        // The cast sits outside the try, so a delegate of the wrong type throws to the caller
        // instead of reaching the crash report below.
        val player = delegate as VdoExoPlayerBase
        try {
            player.telemetry?.recordTrace("Session Acquired")
            // tracks holds every track the player reports as available; pendingCallbacks, when not
            // null, holds the ones reported as unsupported afterwards.
            val tracks: Array<Track> = player.collectAvailableTracks()
            val disabledSet = player.pendingCallbacks
            if (disabledSet != null) {
                var index = 0
                // The set is copied into an array once, and the array cast expects every element
                // to be a Track.
                val disabledTracks = disabledSet.toArray(arrayOfNulls<Track>(0)) as Array<Track>
                try {
                    if (player.telemetry != null) {
                        // Every track is enabled first and the disabled ones are then set to "no",
                        // so the later call wins for tracks in both. Nothing is applied while
                        // telemetry is null.
                        for (enabledTrack in tracks) {
                            player.reportTrackSupport(enabledTrack, "yes")
                        }
                        val length = disabledTracks.size
                        while (index < length) {
                            player.reportTrackSupport(disabledTracks[index], "no")
                            index++
                        }
                    }
                } catch (e: Exception) {
                    // A failure while reporting track support is only logged and does not stop the
                    // session data step below.
                    Log.e("VdoPlayer", Log.getStackTraceString(e))
                }
            }
            val stateUpdate = player.sessionDataState.value as SessionData?
            val playbackParams = player.sessionParams
            // The session data is posted only when playback params exist, analytics are not
            // disabled, and the data has arrived.
            if (playbackParams != null && !playbackParams.initParams.disableAnalytics && stateUpdate != null) {
                // The runnable is posted to the player's handler instead of being run here,
                // carrying this instance, the session data and the value 17.
                player.handler.post(AnnotationRunnable(this, stateUpdate, 17))
            }
        } catch (e: Exception) {
            // Any other failure goes to the crash log instead of the caller.
            DownloadDatabase.getInstance(player.context!!).reportError(e, null, true)
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        (delegate as VdoExoPlayerBase).telemetry?.recordTrace("Session Released")
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        (delegate as VdoExoPlayerBase).telemetry?.recordTrace("Key Loaded")
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        (delegate as VdoExoPlayerBase).telemetry?.recordTrace("Key Restored")
    }

    override fun construct(): Any? {
        // delegate must be a no-argument Constructor; it is invoked on every call, so each call
        // returns a new instance.
        val constructor = delegate as Constructor<*>
        // Failures become unchecked exceptions: an uninstantiable class and an exception thrown by
        // the constructor become RuntimeException, the latter with the constructor's own exception
        // as cause, while an access failure becomes AssertionError.
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun zza(): Any {
        // delegate holds the app-update module's context.
        val context = delegate as Context?
        if (context == null) {
            // A null context stops here with a NullPointerException and never reaches
            // AppUpdateManagerFactory.create.
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        // Each call creates a new manager from the context; nothing is cached in this class.
        return AppUpdateManagerFactory.create(context)
    }

    override fun onRequestCompleted(statusCode: Int, metaUrl: String?, cronetEnabled: Boolean) {
        // The shared store is created lazily under the class lock, with 8 passed to its
        // constructor, so concurrent first calls still create only one instance.
        val store = synchronized(RequestStatsStore::class.java) {
            if (RequestStatsStore.instance == null) {
                RequestStatsStore.instance = RequestStatsStore(8)
            }
            RequestStatsStore.instance
        }
        try {
            // Each completed request becomes one JSON object, for example
            // {"metaUrl":"a","statusCode":200,"isCronetEnabled":false}; a null metaUrl leaves that
            // key out, since JSONObject.put removes a key given null.
            val entry = JSONObject()
            entry.put("metaUrl", metaUrl)
            entry.put("statusCode", statusCode)
            entry.put("isCronetEnabled", cronetEnabled)
            // Appending happens under the store's own lock, so entries added from several threads
            // at once are not lost.
            synchronized(store) {
                (store.entries as ArrayList<Any?>).add(entry)
            }
        } catch (e: JSONException) {
            // A JSONException is only logged, and the stats for that request are then dropped.
            Log.e(AnalyticsConstants.TAG, Log.getStackTraceString(e))
        }
    }

    override fun onProgress(elapsed: Long, url: String?, detail: String?) {
        // delegate is the options request; its stored fields supply every start argument except
        // url, which comes from this callback.
        val request = delegate as com.google.android.material.datepicker.DownloadOptionsRequest
        // Any earlier fetcher is detached under its own lock and its handler thread is quit before
        // a new one starts, so only the newest fetcher keeps the listener.
        val previousFetcher = request.optionsFetcher as MetadataFetcher?
        if (previousFetcher != null) {
            synchronized(previousFetcher) {
                previousFetcher.listener = null
                previousFetcher.handlerThread.quit()
            }
        }
        // A new MetadataFetcher is created on every progress callback, so repeated calls restart
        // the fetch with the latest url.
        request.optionsFetcher = MetadataFetcher()
        (request.optionsFetcher as MetadataFetcher).start(
            request.context as Context?,
            request.playbackInfo as String?,
            request.token as String?,
            url,
            request.extra as String?,
            request.listener as DelegatingCallbacks?
        )
    }

    override fun apply(typeface: Typeface?) {
        val helper = delegate as CollapsingTextHelper
        // Recalculates only when the collapsed typeface actually changed.
        helper.setCollapsedTypeface(typeface)
    }

    override fun onOptionSelected(option: Any?, position: Int, menuType: Int) {
        // Options act only on fragment.activePlayer, and menuType picks the branch: 1 speed, 3
        // track, 2 chapter, 4 named action; an option of the wrong type for its menu does nothing.
        val fragment = delegate as VdoPlayerUIFragment
        // With no active player, no option has any effect.
        if (fragment.activePlayer != null) {
            if (1 == menuType) {
                val speeds = VideoPlayerFragment2.playbackSpeeds
                // A position past the end of playbackSpeeds falls back to normal speed. Example:
                // with four speeds, position 2 uses the third entry and position 4 uses 1.0.
                val speed = if (speeds.size > position) (speeds.get(position) as Number).toFloat() else 1.0f
                fragment.activePlayer!!.setPlaybackSpeed(speed)
            } else if (3 == menuType && option is TrackOption) {
                val track = option.track
                // Only the chosen track is passed, as a one-element array, so it is the single
                // selection sent to the player.
                fragment.activePlayer!!.selectTracks(arrayOf(track))
            } else if (2 == menuType && option is Chapter) {
                // startTime holds whole seconds and seekTo takes milliseconds. Example: "90" seeks to
                // 90,000 ms. A non-numeric value throws NumberFormatException.
                fragment.activePlayer!!.seekTo(Integer.parseInt(option.startTime) * 1000L)
            } else if (4 == menuType && option is String) {
                // Each check asks whether the choice is a substring of the literal, so a partial
                // name such as "spee" also matches, and the first branch that matches wins.
                val choice = option.toString()
                if ("captions".contains(choice)) {
                    fragment.controlView.openMenu(3)
                } else if ("aboutPlayer".contains(choice)) {
                    val context = fragment.requireContext()
                    val dialog = PlayerDialog(context, Styles.NoBackgroundDialogTheme)
                    dialog.setContentView(Layouts.vdo_about_player_dialog_view)
                    // Both views are looked up in the dialog's content and may be absent; a
                    // missing one is simply left unwired instead of causing a failure.
                    val closeView: View? = dialog.findViewById<ImageView>(Ids.iv_close)
                    val versionView: TextView? = dialog.findViewById<AppCompatTextView>(Ids.tvVersion)
                    if (closeView != null) {
                        closeView.setOnClickListener { dialog.dismiss() }
                    }
                    if (versionView != null) {
                        versionView.text = "1.26.8"
                    }
                    // The window is resized only once the dialog is shown, to full width and
                    // content height.
                    dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                    dialog.show()
                    // The shown dialog is stored on the fragment; the feedback branch below stores
                    // its dialog the same way.
                    fragment.dialog = dialog
                } else if ("speed".contains(choice)) {
                    fragment.controlView.showSpeedMenu()
                } else if ("quality".contains(choice)) {
                    fragment.controlView.openMenu(2)
                } else if ("chapters".contains(choice)) {
                    val controlView = fragment.controlView
                    val chapterList = controlView.metadata
                    if (chapterList != null) {
                        val chapters = chapterList.chapters
                        if (chapters != null) {
                            val menuListener = controlView.menuListener
                            val title = controlView.currentChapterText.text.toString()
                            // The chapter sheet opens only when metadata and its chapter list both
                            // exist and a menu listener is set, and its title is the current
                            // chapter text.
                            menuListener?.openOptions(OptionsBottomSheet.CHAPTER_ITEM, title, chapters)
                        }
                    }
                } else if ("clearOfflineVideos".contains(choice)) {
                    // The media id is that of the video the fragment loaded last.
                    val hostFragment = fragment
                    // params must already be set on the fragment, or the !! throws before the
                    // sheet is built.
                    val bundle = bundleOf("current_playing_media_id" to hostFragment.params!!.mediaId)
                    val clearDialog = ClearStorageSheet()
                    clearDialog.arguments = bundle
                    clearDialog.show(hostFragment.childFragmentManager, ClearStorageSheet::class.java.name)
                } else if ("feedback".contains(choice)) {
                    val context = fragment.requireContext()
                    val otp = fragment.otp
                    val playbackInfo = fragment.playbackInfo
                    // ratingRef is shared by the picker's change listener and the submit listener,
                    // so submit sees whatever the picker listener stored last.
                    val ratingRef = IntRef()
                    val layout = LinearLayout(context)
                    // The margins and the 400 picker height are in pixels.
                    layout.orientation = LinearLayout.VERTICAL
                    val textParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    textParams.setMargins(50, 0, 50, 0)
                    val pickerParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400)
                    pickerParams.setMargins(50, 0, 50, 0)
                    val picker = NumberPicker(context)
                    picker.layoutParams = pickerParams
                    val labels = ReportReasons.reportReasonIds
                    // The picker runs from 0 to 5, six values, matched to six labels read from
                    // ReportReasons.reportReasonIds; fewer than six ids would throw while the
                    // labels are read.
                    picker.maxValue = 5
                    picker.minValue = 0
                    val ratingNames = ArrayList<String>(6)
                    for (index in 0 until 6) {
                        ratingNames.add(context.getString(labels[index]))
                    }
                    picker.displayedValues = ratingNames.toTypedArray()
                    // Wrapping lets the wheel turn from 5 straight back to 0 and the reverse.
                    picker.wrapSelectorWheel = true
                    picker.setOnValueChangedListener(RatingChangeListener(ratingRef))
                    val feedbackText = EditText(context)
                    feedbackText.layoutParams = textParams
                    feedbackText.setBackgroundResource(Drawables.input_box_bg)
                    feedbackText.textSize = 16.0f
                    feedbackText.hint = context.resources.getString(Strings.vdo_enter_your_feedback)
                    feedbackText.maxLines = 2
                    layout.addView(picker)
                    layout.addView(feedbackText)
                    // Submit hands the context, rating holder, text field, otp and playbackInfo to
                    // FeedbackSubmitListener, while discard only cancels the dialog.
                    val dialog = AlertDialog.Builder(context)
                        .setPositiveButton(Strings.vdo_submit, FeedbackSubmitListener(context, ratingRef, feedbackText, otp, playbackInfo))
                        .setNegativeButton(Strings.vdo_discard) { discarded, _ -> discarded.cancel() }.setView(layout)
                        .setTitle(Strings.vdo_feedback_about_player).setIcon(Drawables.logo_thumb).show()
                    fragment.dialog = dialog
                } else if ("captionSearch".contains(choice)) {
                    fragment.controlView.onSearchClicked()
                } else if ("saveOffline".contains(choice)) {
                    val otp = fragment.otp
                    val playbackInfo = fragment.playbackInfo
                    val offlineInfo = fragment.title
                    // The offline selector gets the fragment's otp, playbackInfo, title and cast
                    // visibility observer and is shown as a child of the fragment.
                    OptionSelectorDialog(otp, playbackInfo, offlineInfo, fragment.castVisibilityObserver)
                        .show(fragment.childFragmentManager, OptionSelectorDialog::class.java.name)
                }
            }
        }
    }

    companion object {
        /**
         * Holds the last URL text built by reportOnlineStatus; it lives in the companion, so all
         * instances overwrite the same value, and it is only used in log output.
         */
        @JvmField
        var lastRequestUrl = ""

        /**
         * Posts the pairs as a URL-encoded form and returns the body and a header value in an
         * HTTPResponseDTO, or null when the response is not accepted. Any exception retries by
         * recursion while attempt + 1 is at most 3: starting at 1, calls 1, 2 and 3 are made and
         * the failure of call 3 is thrown.
         */
        @JvmStatic
        fun postForm(
            list: ArrayList<*>,
            timeoutSeconds: Int,
            attempt: Int,
            serviceUrl: String
        ): HTTPResponseDTO? {
            val httpRequestHeaderArray = HTTPResponseDTO()
            var result: HTTPResponseDTO? = httpRequestHeaderArray
            val url = URL(serviceUrl)
            var urlConnection: HttpsURLConnection? = null
            var connUrl: HttpURLConnection? = null
            try {
                val connection: HttpURLConnection
                // The connection class is chosen by the global HTTPS flag, not by the scheme of
                // serviceUrl.
                if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                    val secureConnection = url.openConnection() as HttpsURLConnection
                    urlConnection = secureConnection
                    connection = secureConnection
                } else {
                    val plainConnection = url.openConnection() as HttpURLConnection
                    connUrl = plainConnection
                    connection = plainConnection
                }
                // timeoutSeconds is converted to milliseconds for the connect timeout only; 60
                // gives 60,000 ms, and no read timeout is set here.
                connection.connectTimeout = timeoutSeconds * 1000
                connection.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                )
                connection.useCaches = false
                connection.doInput = true
                connection.doOutput = true
                connection.setRequestProperty("Connection", "Close")
                // getOutputStream already opens the connection, so the body from buildQueryString
                // is sent here and the later connect() call has no further effect.
                val os = connection.outputStream
                val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                writer.write(buildQueryString(list))
                writer.flush()
                writer.close()
                os.close()
                connection.connect()
                val responseCode = connection.responseCode
                val responseMessage: String? = connection.responseMessage
                // Only 200, 301, 302, 303 and 304 with a non-null status message count as success;
                // any other response yields null rather than an exception.
                if (responseMessage != null && responseCode != 0 &&
                    (responseCode == HttpURLConnection.HTTP_OK ||
                        responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                        responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                        responseCode == HttpURLConnection.HTTP_SEE_OTHER ||
                        responseCode == HttpURLConnection.HTTP_NOT_MODIFIED)
                ) {
                    val stringBuffer = StringBuffer()
                    val inputStream = connection.inputStream
                    val checksum = connection.getHeaderField("")
                    if (inputStream != null) {
                        var line: String?
                        val rd = BufferedReader(InputStreamReader(inputStream))
                        // Lines are joined without their line breaks, so a body of two lines "a"
                        // and "b" is stored as "ab".
                        while (rd.readLine().also { line = it } != null) {
                            stringBuffer.append(line)
                        }
                    }
                    inputStream.close()
                    httpRequestHeaderArray.serviceResponse = stringBuffer.toString()
                    httpRequestHeaderArray.serverChecksum = checksum
                } else {
                    result = null
                }
            } catch (e: Exception) {
                // The retry reuses the same arguments, timeout included; with attempt 3 the check
                // is 4 <= 3, which fails, so the exception is rethrown.
                if (attempt + 1 <= 3) {
                    e.printStackTrace()
                    ApplicationUtil.loggerInfo(e)
                    result = postForm(list, timeoutSeconds, attempt + 1, serviceUrl)
                } else {
                    throw e
                }
            } finally {
                // The same flag picks which connection to disconnect; each recursive retry opened
                // its own connection and released it in its own finally.
                if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                    urlConnection?.disconnect()
                } else {
                    connUrl?.disconnect()
                }
            }
            return result
        }

        @JvmStatic
        @Throws(
            IOException::class, KeyManagementException::class, KeyStoreException::class,
            NoSuchAlgorithmException::class, UnrecoverableKeyException::class, CertificateException::class
        )
        /**
         * Sends the same form as postForm but returns the body as a String; a rejected status
         * returns the empty string, and exceptions retry by recursion, up to three calls when
         * started at 1.
         */
        fun requestForm(list: ArrayList<*>, timeoutSeconds: Int, attempt: Int, serviceUrl: String): String {
            var responseEntity = ""
            val url = URL(serviceUrl)
            var urlConnection: HttpsURLConnection? = null
            var connUrl: HttpURLConnection? = null
            try {
                val connection: HttpURLConnection
                // Here HTTPS also requires "https" somewhere in the URL text, so a plain http URL
                // uses HttpURLConnection even with the flag set.
                if (ApplicationConstantBase.SITE_URL_IS_HTTPS && serviceUrl.contains("https")) {
                    val secureConnection = url.openConnection() as HttpsURLConnection
                    urlConnection = secureConnection
                    connection = secureConnection
                    connection.connectTimeout = timeoutSeconds * 1000
                } else {
                    val plainConnection = url.openConnection() as HttpURLConnection
                    connUrl = plainConnection
                    connection = plainConnection
                    connection.connectTimeout = timeoutSeconds * 1000
                    connection.requestMethod = "GET"
                }
                connection.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                )
                connection.useCaches = false
                connection.doInput = true
                connection.doOutput = true
                connection.setRequestProperty("Connection", "Close")
                val os = connection.outputStream
                val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                writer.write(buildQueryString(list))
                writer.flush()
                writer.close()
                os.close()
                connection.connect()
                val responseCode = connection.responseCode
                val responseMessage: String? = connection.responseMessage
                // This is the negation of postForm's test: a null message, code 0, or any code
                // outside 200, 301, 302, 303 and 304 returns "" at once.
                if (responseMessage == null || responseCode == 0 ||
                    responseCode != HttpURLConnection.HTTP_OK &&
                    responseCode != HttpURLConnection.HTTP_MOVED_PERM &&
                    responseCode != HttpURLConnection.HTTP_MOVED_TEMP &&
                    responseCode != HttpURLConnection.HTTP_SEE_OTHER &&
                    responseCode != HttpURLConnection.HTTP_NOT_MODIFIED
                ) {
                    // The early return still runs the finally block, so the connection is
                    // disconnected.
                    return responseEntity
                }
                val inputStream = connection.inputStream
                if (inputStream != null) {
                    var line: String?
                    val rd = BufferedReader(InputStreamReader(inputStream))
                    while (rd.readLine().also { line = it } != null) {
                        // Concatenation builds a new String for each line and drops line breaks,
                        // as in postForm.
                        responseEntity = "$responseEntity$line"
                    }
                }
                inputStream.close()
            } catch (e: Exception) {
                // Started with attempt 1, failures retry as attempts 2 and 3, and an exception in
                // attempt 3 is thrown because 4 > 3.
                if (attempt + 1 > 3) {
                    throw e
                }
                ApplicationUtil.loggerInfo(e)
                responseEntity = requestForm(list, timeoutSeconds, attempt + 1, serviceUrl)
            } finally {
                if (ApplicationConstantBase.SITE_URL_IS_HTTPS && serviceUrl.contains("https")) {
                    urlConnection?.disconnect()
                } else {
                    connUrl?.disconnect()
                }
            }
            return responseEntity
        }

        @JvmStatic
        @Throws(
            IOException::class, KeyManagementException::class, KeyStoreException::class,
            NoSuchAlgorithmException::class, UnrecoverableKeyException::class, CertificateException::class
        )
        /**
         * Builds the endpoint URL with the token in its query string, picks a timeout from Wi-Fi
         * state and makes one requestForm call starting at attempt 1.
         */
        fun fetchServiceResponse(context: Context, token: String, list: ArrayList<*>): String {
            val requestURL = ApplicationConstantBase.SERVICE_URL +
                    "/webservice/rest/server.php?wstoken=" +
                    token +
                    "&moodlewsrestformat=json"
            // A device without Wi-Fi network info counts as not on Wi-Fi.
            val status = (context.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager).getNetworkInfo(
                ConnectivityManager.TYPE_WIFI
            )?.state
            // Example: Wi-Fi in CONNECTING state gives 60 seconds, a 60,000 ms connect timeout,
            // while any other state gives 300 seconds.
            return requestForm(
                list,
                if (status != NetworkInfo.State.CONNECTED && status != NetworkInfo.State.CONNECTING) 300 else 60,
                1,
                requestURL
            )
        }

        /**
         * Joins the pairs as name=value with & between them, each side URL-encoded in UTF-8.
         * Example: (a, "x y") and (b, "1&2") give "a=x+y&b=1%262", and an empty list gives "".
         * Every element must be a NameValuePair, or the loop's cast fails.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildQueryString(list: ArrayList<*>): String {
            val result = StringBuilder()
            var first = true
            for (pair in list as ArrayList<NameValuePair>) {
                // The first flag keeps the separator off the start, so a single pair gives "a=1"
                // with no leading &.
                if (first) first = false else result.append("&")
                result.append(URLEncoder.encode(pair.name, "UTF-8"))
                result.append("=")
                result.append(URLEncoder.encode(pair.value, "UTF-8"))
            }
            return result.toString()
        }
    }

    @Throws(
        KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class, CertificateException::class
    )
    /**
     * Sends the version check as form pairs and parses a non-empty response. An empty response,
     * which requestForm returns on a rejected status, and the caught HTTP, IO, parser and SAX
     * exceptions all give null, while other exceptions propagate.
     */
    fun checkApkUpdate(
        userId: String,
        versionCode: Int,
        token: String,
        dto: LoginDTO,
        context: Context,
        appName: String
    ): UpdateApkResDTO? {
        // delegate must be a log4j Logger; the request values below are logged at info level
        // before anything is sent.
        val logger = delegate as Logger
        logger.info("check update apk version code is-----> $versionCode")
        // The pairs are encoded into the body in this order, and numbers go as decimal strings,
        // for example versionCode 42 as "42".
        val params = ArrayList<NameValuePair>()
        params.add(NameValuePair("wsfunction", ApplicationConstantBase.GET_APK_AVAILABLE_VERSION))
        params.add(NameValuePair("userid", userId))
        params.add(NameValuePair("appName", appName))
        params.add(NameValuePair("current_install_version", versionCode.toString() + ""))
        params.add(NameValuePair("localdevicetoken", dto.localDeviceToken))
        params.add(NameValuePair("timestamp", "" + dto.timeStamp))
        logger.info("check update apk for userId --- " + userId + "--wsfunction--" + ApplicationConstantBase.GET_APK_AVAILABLE_VERSION)
        logger.info("check update apk for appName --- student -- current_install_version--$versionCode")
        logger.info("check update apk for localdevicetoken --- " + dto.localDeviceToken + "--timestamp--" + dto.timeStamp)

        try {
            val inputStream: String = fetchServiceResponse(context, token, params)
            logger.info("update apk inputStream..$inputStream")
            if (inputStream != "") {
                return ResponseParser.getInstance().parseApkUpdate(inputStream)
            }
        } catch (e: HttpException) {
            e.printStackTrace()
            ApplicationUtil.loggerInfo(e)
        } catch (e2: IOException) {
            e2.printStackTrace()
            ApplicationUtil.loggerInfo(e2)
        } catch (e3: ParserConfigurationException) {
            e3.printStackTrace()
            ApplicationUtil.loggerInfo(e3)
        } catch (e4: SAXException) {
            e4.printStackTrace()
            ApplicationUtil.loggerInfo(e4)
        }

        return null
    }

    /**
     * Posts the chat online or offline state for the given wsFunction and logs the response text;
     * nothing is returned, and any request exception is logged with lastRequestUrl and rethrown.
     */
    fun reportOnlineStatus(chatId: String, dto: LoginDTO, context: Context, wsFunction: String) {
        val logger = delegate as Logger
        logger.info("chatroom set user online or offline value " + wsFunction + " localdevicetoken---> " + dto.localDeviceToken + " timestap--- " + dto.timeStamp)
        // This text feeds only the log messages; the request itself goes to LOG_REQUEST_URL below
        // with the fields in the body.
        lastRequestUrl = "serivice URL for course details is-->" +
                ApplicationConstantBase.SERVICE_URL +
                "/webservice/rest/server.php?wsfunction=" +
                wsFunction + "&userid=" +
                ApplicationUtil.userId + "&chatid=" +
                chatId + "&timestamp=" + dto.timeStamp +
                "&localdevicetoken=" + dto.localDeviceToken +
                "&moodlewsrestformat=json"
        val params = ArrayList<NameValuePair>()
        params.add(NameValuePair("wsfunction", wsFunction))
        params.add(NameValuePair("chatid", chatId))
        params.add(NameValuePair("userid", ApplicationUtil.userId))
        params.add(NameValuePair("localdevicetoken", dto.localDeviceToken))
        params.add(NameValuePair("timestamp", "" + dto.timeStamp))
        logger.info("save log course DetailList BGConnection called--->" + ApplicationUtil.getCurrentUnixTime())
        var responseDTO: HTTPResponseDTO? = HTTPResponseDTO()
        // The access token travels in the query string, while the other fields travel in the form
        // body.
        val LOG_REQUEST_URL = ApplicationConstantBase.SERVICE_URL +
                "/webservice/rest/server.php?wstoken=" +
                ApplicationUtil.accessToken + "&moodlewsrestformat=json"
        logger.warn("Check Login user status $lastRequestUrl")
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The post runs only when allNetworkInfo is non-null; otherwise an error is logged and
            // responseDTO keeps its initial empty object.
            if (connectivityManager.allNetworkInfo != null) {
                val status = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state
                // The timeout follows Wi-Fi state as in fetchServiceResponse: 60 seconds for
                // connected or connecting Wi-Fi, 300 otherwise.
                responseDTO = postForm(
                    params,
                    if (status != NetworkInfo.State.CONNECTED && status != NetworkInfo.State.CONNECTING) 300 else 60,
                    1,
                    LOG_REQUEST_URL
                )
            } else {
                logger.error("network info is null")
            }
        } catch (e: Exception) {
            logger.error(lastRequestUrl)
            throw e
        }
        // postForm returns null for a rejected status, which skips this log; when the post was
        // skipped, the untouched initial object is still logged.
        if (responseDTO != null) {
            val parser = ResponseParser.getInstance()
            val serviceResponse = responseDTO.serviceResponse
            responseDTO.serverChecksum
            parser.logger.info("chatroom online list value service response for forum activity is ---------> $serviceResponse")
        }
    }

    /**
     * Requests a password reset for the given user name or email and type; any failure, including
     * the one rethrown after three attempts, is logged and turns into null.
     */
    fun forgetPassword(
        context: Context,
        type: String,
        usernameOrEmail: String
    ): PasswordArrayDTO? {
        var service_response: PasswordArrayDTO?
        val consumer_array: PasswordArrayDTO? = null
        val params = ArrayList<NameValuePair>()
        params.add(NameValuePair("wsfunction", ApplicationConstantBase.FORGET_PASSWORD_SERVER))
        params.add(NameValuePair("username_email", usernameOrEmail))
        params.add(NameValuePair("type", type))
        params.add(NameValuePair("localdevicetoken", "sdsaadsa"))
        params.add(NameValuePair("timestamp", "" + ApplicationUtil.getCurrentUnixTime()))
        val logger = delegate as Logger
        logger.info("inside get activities webservice")
        val _urlString = ApplicationConstantBase.SERVICE_URL + "/local/example_app/nologin.php"
        logger.info("call URL--->$_urlString")
        try {
            val maxNetCounterVal = 1
            logger.info("saved data network counter values in loop is--->$maxNetCounterVal")
            // checkInternetStatus(context, 0) decides the timeout: 60 seconds when it returns
            // true, 300 otherwise.
            val status = if (ApplicationUtil.checkInternetStatus(context, 0)) {
                logger.info("saved data network type is wifi in createHTTPConnection")
                60
            } else {
                300
            }
            // maxNetCounterVal is passed as the starting attempt, so up to three calls are made
            // before an exception reaches the catch below.
            service_response = requestPasswordArray(params, status, maxNetCounterVal, _urlString)
        } catch (e: Exception) {
            e.printStackTrace()
            ApplicationUtil.loggerInfo(e)
            service_response = consumer_array
        }
        return service_response
    }

    /**
     * Posts the form to serviceUrl and parses the body with parsePasswordArray. A rejected status
     * leaves inputStream null and returns the fresh PasswordArrayDTO created below, while
     * exceptions retry recursively and are rethrown once attempt + 1 exceeds 3.
     */
    @Throws(Exception::class)
    fun requestPasswordArray(
        list: ArrayList<*>,
        timeoutSeconds: Int,
        attempt: Int,
        serviceUrl: String
    ): PasswordArrayDTO? {
        var passwordArray: PasswordArrayDTO? = PasswordArrayDTO()
        val url = URL(serviceUrl)
        var response = ""
        var inputStream: InputStream? = null
        var urlConnection: HttpsURLConnection? = null
        var connUrl: HttpURLConnection? = null
        try {
            val connection: HttpURLConnection
            if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                val secureConnection = url.openConnection() as HttpsURLConnection
                urlConnection = secureConnection
                connection = secureConnection
            } else {
                val plainConnection = url.openConnection() as HttpURLConnection
                connUrl = plainConnection
                connection = plainConnection
            }
            connection.connectTimeout = timeoutSeconds * 1000
            connection.setRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )
            connection.useCaches = false
            connection.doInput = true
            connection.doOutput = true
            connection.setRequestProperty("Connection", "Close")
            val os = connection.outputStream
            val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
            writer.write(buildQueryString(list))
            writer.flush()
            writer.close()
            os.close()
            connection.connect()
            val responseCode = connection.responseCode
            val responseMessage: String? = connection.responseMessage
            if (responseMessage != null && responseCode != 0 &&
                (responseCode == HttpURLConnection.HTTP_OK ||
                    responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                    responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                    responseCode == HttpURLConnection.HTTP_SEE_OTHER ||
                    responseCode == HttpURLConnection.HTTP_NOT_MODIFIED)
            ) {
                inputStream = connection.inputStream
            }
            // Parsing happens only when the stream was opened for an accepted status.
            if (inputStream != null) {
                val stringBuffer = StringBuffer()
                var line: String?
                val rd = BufferedReader(InputStreamReader(inputStream))
                while (rd.readLine().also { line = it } != null) {
                    stringBuffer.append(line)
                }
                inputStream.close()
                rd.close()
                response = stringBuffer.toString()
                passwordArray = ResponseParser.getInstance().parsePasswordArray(response)
            }
        } catch (e2: Exception) {
            // The retry path also needs delegate to be a Logger; the log line shows the attempt
            // number the next call will use.
            val logger = delegate as Logger
            if (attempt + 1 > 3) {
                logger.info("saved data network counter value is  not less than 3--->${attempt + 1}")
                throw e2
            }
            logger.info("saved data network counter value is less than 3--->${attempt + 1}")
            e2.printStackTrace()
            ApplicationUtil.loggerInfo(e2)
            passwordArray = requestPasswordArray(list, timeoutSeconds, attempt + 1, serviceUrl)
        } finally {
            if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                urlConnection?.disconnect()
            } else {
                connUrl?.disconnect()
            }
        }
        return passwordArray
    }

    /**
     * Shows the view bound as seventh and hides the one bound as fourth before filling in the
     * tracks; if populateTracks throws IllegalStateException, it is logged and those visibility
     * changes stay.
     */
    fun onOptionsReceived(options: PlaybackOptions, durationMs: Long) {
        Log.i("OptionSelectorDialog", "onOptionsReceived")
        val dialog = delegate as OptionSelectorDialog
        (dialog.binding.seventh as View).visibility = View.VISIBLE
        (dialog.binding.fourth as View).visibility = View.GONE
        try {
            dialog.populateTracks(options, durationMs)
        } catch (e: IllegalStateException) {
            Log.e("OptionSelectorDialog", Log.getStackTraceString(e))
        }
    }

    /**
     * Reached through onFailure on the request's listener: the error text is logged, shown as a
     * long toast and the dialog is dismissed, and requireContext throws if the dialog is no longer
     * attached.
     */
    fun onOptionsFailed(error: PlayerError) {
        val message = "onOptionsNotReceived : $error"
        Log.e("OptionSelectorDialog", message)
        val dialog = delegate as OptionSelectorDialog
        Toast.makeText(dialog.requireContext(), message, Toast.LENGTH_LONG).show()
        dialog.dismiss()
    }

    /**
     * Copies the received SessionData, which may be null, to both the session and its player, then
     * stops observing, so only the first value delivered after registration is applied.
     */
    override fun onChanged(value: Any?) {
        val sessionData = value as SessionData?
        val session = delegate as PlayerSession
        session.sessionData = sessionData
        val player = session.player
        player.sessionData = sessionData
        player.sessionDataState.removeObserver(this)
    }

    override fun onFailure(url: String?, statusCode: Int, message: String?, error: Throwable?) {
        // The statusCode ranges are checked before the error type. Example: 404 gives 5127, 503
        // gives 5128, 0 with an IOException gives 5129, and 302 without an IOException gives 5126.
        val errorCode: Int = if (statusCode >= 400 && statusCode < 500) {
            5127
        } else if (statusCode >= 500 && statusCode < 600) {
            5128
        } else if (error is IOException) {
            5129
        } else {
            5126
        }
        val playerError = PlayerError(
            errorCode,
            ErrorCodes.getErrorMessage(errorCode),
            statusCode
        )
        // The failure goes to the request's listener if one is set; with a null listener it is
        // dropped without any log.
        val request = delegate as com.google.android.material.datepicker.DownloadOptionsRequest
        val listener = request.listener as DelegatingCallbacks?
        if (listener != null) {
            listener.onOptionsFailed(playerError)
        }
    }

    /**
     * Returns false when no listener is set, and otherwise whatever the listener returns for the
     * item.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // delegate is the navigation view's item-selected listener.
        val listener = delegate as NavigationView.OnNavigationItemSelectedListener?
        return listener != null && listener.onNavigationItemSelected(item)
    }

    /**
     * Peeks every consecutive ID3 tag from the current peek position, decodes only the first and
     * leaves the peek position just past the last, without consuming input. Example: tags with
     * payloads 100 and 50 give totalSize 110 + 60 = 170; if the first 10 bytes are no tag, null is
     * returned.
     */
    @Throws(IOException::class)
    fun readId3Metadata(input: ExtractorInput, framePredicate: Id3Decoder.FramePredicate?): Metadata? {
        // delegate must be a ParsableByteArray of at least 10 bytes, as the kind-5 constructor creates.
        val scratch = delegate as ParsableByteArray
        var metadata: Metadata? = null
        var totalSize = 0
        while (true) {
            try {
                // Running out of input before a full 10-byte header ends the scan instead of
                // failing.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (unused: EOFException) {
                break
            }
            scratch.setPosition(0)
            // "ID3" tag header
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // The three bytes after the marker are skipped, so the size is read from the last four
            // header bytes.
            scratch.skipBytes(3)
            // The size is synchsafe, 7 bits per byte: bytes 00 00 02 01 give 2 × 128 + 1 = 257, so
            // tagSize is 267 once the header is added.
            val framePayloadSize = scratch.readSynchSafeInt()
            val tagSize = framePayloadSize + 10
            // Only the first tag is copied whole, header plus payload, and decoded, and
            // framePredicate decides which of its frames the decoder keeps.
            if (metadata == null) {
                val frame = ByteArray(tagSize)
                System.arraycopy(scratch.data, 0, frame, 0, 10)
                input.peekFully(frame, 10, framePayloadSize, false)
                metadata = Id3Decoder(framePredicate).decode(frame, tagSize)
            } else {
                // Later tags are stepped over without copying their bytes.
                input.advancePeekPosition(framePayloadSize, false)
            }
            totalSize += tagSize
        }
        // Resetting and then advancing by totalSize leaves the peek position after all tags; with
        // no tag, totalSize is 0 and the peek position returns to the start.
        input.resetPeekPosition()
        input.advancePeekPosition(totalSize, false)
        return metadata
    }

    /** Handles the start of an EBML master element. */
    @Throws(ParserException::class)
    fun onMasterElement(contentPosition: Long, id: Int, contentSize: Long) {
        // Each id below resets or starts the extractor state that the element handlers further
        // down fill in, and ids not listed are ignored.
        val matroska = delegate as MkvExtractor
        // The extractor's output must be set before any element is handled, or checkStateNotNull
        // throws.
        Assertions.checkStateNotNull(matroska.extractorOutput)
        when (id) {
            // Clears the block-group flags so values from the previous group do not carry over;
            // onIntegerElement sets them again for this group.
            160 -> {
                matroska.blockHasReferenceBlock = false
                matroska.blockGroupDiscardPaddingNs = 0L
            }
            174 -> {
                // A fresh track with unknown values at -1 and fixed defaults, such as one channel,
                // sample rate 8000 and language "eng", becomes currentTrack; later track-level
                // elements overwrite these, and any element that never appears leaves its default.
                val track = MkvTrack()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagDefault = true
                track.language = "eng"
                matroska.currentTrack = track
            }
            // Re-arms the cue check so onIntegerElement records one cluster position for the next
            // cue point.
            187 -> matroska.seenClusterPositionForCurrentCuePoint = false
            19899 -> {
                // Both seek-entry fields start at -1 before that entry's id and position elements
                // arrive.
                matroska.seekEntryId = -1
                matroska.seekEntryPosition = -1L
            }
            20533 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.hasColorInfo = true
            }
            408125543 -> {
                val segmentPosition = matroska.segmentContentPosition
                // Only one segment is accepted: a second one at a different content position
                // throws, while seeing the same position again is allowed.
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null)
                }
                matroska.segmentContentPosition = contentPosition
                matroska.segmentContentSize = contentSize
            }
            // Fresh arrays replace any earlier cue data, so cue times and cluster positions both
            // start empty before onIntegerElement appends to them.
            475249515 -> {
                matroska.cueTimesUs = androidx.media3.common.util.LongArray()
                matroska.cueClusterPositions = androidx.media3.common.util.LongArray()
            }
            // This is handled until a seek map is sent: when cue seeking is enabled and the cues
            // position is known, seekForCues is set; otherwise an unseekable map with durationUs
            // is sent and sentSeekMap stops later repeats.
            524531317 -> if (!matroska.sentSeekMap) {
                if (matroska.seekForCuesEnabled && matroska.cuesContentPosition != -1L) {
                    matroska.seekForCues = true
                } else {
                    matroska.extractorOutput.seekMap(SeekMap.Unseekable(matroska.durationUs))
                    matroska.sentSeekMap = true
                }
            }
        }
    }

    /**
     * Reads one block in stages tracked by blockState and kept on the extractor between calls: 0
     * reads the track number, 1 reads the header and lace sizes, 2 writes the samples. Other ids
     * read small fields into the current track or seek entry, and an unknown id throws.
     */
    @Throws(IOException::class)
    fun parseBlock(id: Int, contentSize: Int, input: ExtractorInput) {
        val matroska = delegate as MkvExtractor
        val tracks = matroska.tracks
        // headerSize counts the block header bytes held in scratch after the track number: 4 once
        // the lace count byte is read, and it grows as lace sizes are read.
        var headerSize = 4
        when (id) {
            161, 163 -> {
                val scratch = matroska.scratch
                if (matroska.blockState == 0) {
                    val varintReader = matroska.varintReader
                    // The track number is a varint of up to 8 bytes; its length is kept because
                    // every size below subtracts it from contentSize.
                    matroska.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                    matroska.blockTrackNumberLength = varintReader.lastLength
                    matroska.blockDurationUs = -9223372036854775807L
                    matroska.blockState = 1
                    scratch.reset(0)
                }
                // A track number with no entry in tracks leads to the block being skipped further
                // down.
                val track = tracks.get(matroska.blockTrackNumber) as MkvTrack?
                if (track != null) {
                    track.output!!
                    if (matroska.blockState == 1) {
                        matroska.readScratch(input, 3)
                        // Bits 1 and 2 of the flags byte give the lacing: 0 none, 1 Xiph, 2 fixed
                        // size, 3 EBML. Example: flags 0x06 give (6 and 6) shr 1 = 3.
                        val lacing = (scratch.data[2].toInt() and 6) shr 1
                        // Without lacing the block holds one sample of contentSize minus the track
                        // number and the 3 header bytes. Example: 500 bytes with a 1-byte track
                        // number give 496.
                        if (lacing == 0) {
                            matroska.blockSampleCount = 1
                            var sizes = matroska.blockSampleSizes
                            // The sizes array is reused across blocks and only replaced when too
                            // small, at least doubling, so it can be longer than blockSampleCount.
                            if (sizes == null) {
                                sizes = IntArray(1)
                            } else if (sizes.size < 1) {
                                sizes = IntArray(Math.max(sizes.size * 2, 1))
                            }
                            matroska.blockSampleSizes = sizes
                            sizes[0] = contentSize - matroska.blockTrackNumberLength - 3
                        } else {
                            matroska.readScratch(input, 4)
                            // The fourth header byte stores the sample count minus one, so 0x03
                            // means 4 samples and 256 is the most possible.
                            val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                            matroska.blockSampleCount = sampleCount
                            var sizes = matroska.blockSampleSizes
                            if (sizes == null) {
                                sizes = IntArray(sampleCount)
                            } else if (sizes.size < sampleCount) {
                                sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                            }
                            matroska.blockSampleSizes = sizes
                            if (lacing != 2) {
                                if (lacing == 1) {
                                    // Xiph lacing
                                    var index = 0
                                    var totalSize = 0
                                    var lastIndex: Int
                                    while (true) {
                                        lastIndex = matroska.blockSampleCount - 1
                                        if (index >= lastIndex) {
                                            break
                                        }
                                        sizes[index] = 0
                                        // Each Xiph size is the sum of its bytes up to and
                                        // including the first byte below 255. Example: 255, 255,
                                        // 10 give 520 and add 3 to headerSize.
                                        while (true) {
                                            val next = headerSize + 1
                                            matroska.readScratch(input, next)
                                            val byteValue = scratch.data[headerSize].toInt() and 0xff
                                            sizes[index] += byteValue
                                            val sampleSize = sizes[index]
                                            if (byteValue != 255) {
                                                totalSize += sampleSize
                                                index++
                                                headerSize = next
                                                break
                                            }
                                            headerSize = next
                                        }
                                    }
                                    // The last sample takes whatever remains after the track
                                    // number, the header and the earlier sizes. Example:
                                    // contentSize 1000, a 1-byte track number, headerSize 7 and
                                    // earlier sizes totalling 520 give 472.
                                    sizes[lastIndex] = contentSize - matroska.blockTrackNumberLength - headerSize - totalSize
                                } else {
                                    if (lacing != 3) {
                                        throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                                    }
                                    // EBML lacing
                                    var index = 0
                                    var totalSize = 0
                                    var lastIndex: Int
                                    while (true) {
                                        lastIndex = matroska.blockSampleCount - 1
                                        if (index >= lastIndex) {
                                            break
                                        }
                                        sizes[index] = 0
                                        var next = headerSize + 1
                                        matroska.readScratch(input, next)
                                        // A zero first byte has no marker bit, so no varint length
                                        // can be found.
                                        if (scratch.data[headerSize].toInt() == 0) {
                                            throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                        }
                                        // maskIndex counts the leading zero bits of the first
                                        // byte; the varint is maskIndex + 1 bytes long with its
                                        // marker bit removed. Example: 0x40 0x05 has one leading
                                        // zero, so it is 2 bytes with value 5.
                                        var maskIndex = 0
                                        var value = 0L
                                        while (true) {
                                            if (maskIndex >= 8) {
                                                value = 0L
                                                headerSize = next
                                                break
                                            }
                                            val mask = 1 shl (7 - maskIndex)
                                            if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                                maskIndex++
                                                continue
                                            }
                                            val end = next + maskIndex
                                            matroska.readScratch(input, end)
                                            value = (scratch.data[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                            while (next < end) {
                                                value = (value shl 8) or (scratch.data[next].toLong() and 0xff)
                                                next++
                                            }
                                            // Sizes after the first are signed differences: the
                                            // value is reduced by 2^(7 × maskIndex + 6) − 1, which
                                            // is 63 for one byte. Example: 0x81 gives 1 − 63 =
                                            // −62, so a previous size of 100 becomes 38.
                                            if (index > 0) {
                                                value -= (1L shl (maskIndex * 7 + 6)) - 1L
                                            }
                                            headerSize = end
                                            break
                                        }
                                        // A difference outside the Int range cannot be applied, so
                                        // it is rejected as malformed.
                                        if (value < -2147483648L || value > 2147483647L) {
                                            throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                        }
                                        var sampleSize = value.toInt()
                                        if (index != 0) {
                                            sampleSize += sizes[index - 1]
                                        }
                                        sizes[index] = sampleSize
                                        totalSize += sampleSize
                                        index++
                                    }
                                    sizes[lastIndex] = contentSize - matroska.blockTrackNumberLength - headerSize - totalSize
                                }
                            } else {
                                // Fixed-size lacing
                                val laceSize = contentSize - matroska.blockTrackNumberLength - 4
                                val count = matroska.blockSampleCount
                                // Fixed lacing splits the laced bytes evenly by integer division.
                                // Example: contentSize 1001 with a 1-byte track number leaves 996
                                // bytes, so 4 samples get 249 each.
                                Arrays.fill(sizes, 0, count, laceSize / count)
                            }
                        }
                        val header = scratch.data
                        // The relative timecode is a signed 16-bit value because the high byte
                        // keeps its sign. Example: 0xFF 0xFE give −2, so the block starts 2 scaled
                        // units before the cluster time.
                        val timecode = (header[0].toInt() shl 8) or (header[1].toInt() and 0xff)
                        val clusterTimecodeUs = matroska.clusterTimecodeUs
                        // Block time is the scaled relative timecode plus clusterTimecodeUs, so
                        // the cluster's time must be set before its blocks arrive.
                        matroska.blockTimeUs = matroska.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
                        // Flag value 1 goes to every block of a track whose type is 2, and for id
                        // 163 to any block whose flags byte has bit 0x80 set; every other case
                        // gives 0.
                        matroska.blockFlags = if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                        matroska.blockState = 2
                        matroska.blockSampleIndex = 0
                    }
                    // For id 163 each sample is written and committed at once, spaced by the
                    // track's default sample duration. Example: 20,000,000 ns per sample puts
                    // sample 2 at blockTimeUs + 40,000 µs.
                    if (id == 163) {
                        while (matroska.blockSampleIndex < matroska.blockSampleCount) {
                            val written = matroska.writeSampleData(input, track, matroska.blockSampleSizes[matroska.blockSampleIndex], false)
                            val blockTimeUs = matroska.blockTimeUs
                            matroska.commitSampleToOutput(
                                track,
                                matroska.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                                matroska.blockFlags,
                                written,
                                0
                            )
                            matroska.blockSampleIndex++
                        }
                        // Resetting to 0 makes the next block start again by reading its track
                        // number.
                        matroska.blockState = 0
                        return
                    }
                    // For the other block id, samples are only written and each size is replaced
                    // by the count writeSampleData returns; blockState stays 2, which is the state
                    // the id 165 branch below checks for.
                    while (matroska.blockSampleIndex < matroska.blockSampleCount) {
                        val sizes = matroska.blockSampleSizes
                        sizes[matroska.blockSampleIndex] = matroska.writeSampleData(input, track, sizes[matroska.blockSampleIndex], true)
                        matroska.blockSampleIndex++
                    }
                    return
                }
                // A block for an unknown track is skipped: its track number is already consumed,
                // so contentSize minus that length remains.
                input.skipFully(contentSize - matroska.blockTrackNumberLength)
                matroska.blockState = 0
            }
            165 -> {
                // Additional data is read only while a block is in stage 2 and kept only when its
                // additional id is 4 on a "V_VP9" track; anything else is skipped.
                if (matroska.blockState == 2) {
                    val track = tracks.get(matroska.blockTrackNumber) as MkvTrack
                    if (matroska.blockAdditionalId == 4 && "V_VP9" == track.codecId) {
                        val additionalData = matroska.blockAdditionalData
                        additionalData.reset(contentSize)
                        input.readFully(additionalData.data, 0, contentSize, false)
                    } else {
                        input.skipFully(contentSize)
                    }
                }
            }
            16877 -> {
                matroska.assertInTrackEntry(id)
                val track = matroska.currentTrack
                val addIdType = track.blockAddIdType
                // Only the two block-add-id types listed keep the configuration bytes; any other
                // type skips them.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                } else {
                    val bytes = ByteArray(contentSize)
                    track.dolbyVisionConfigBytes = bytes
                    input.readFully(bytes, 0, contentSize, false)
                }
            }
            16981 -> {
                matroska.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                matroska.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            18402 -> {
                // The key id is read before the track-entry check, so the input is consumed even
                // when that check throws; the CryptoData uses mode 1 with encrypted and clear
                // block counts of 0.
                val keyId = ByteArray(contentSize)
                input.readFully(keyId, 0, contentSize, false)
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.cryptoData = CryptoData(1, keyId, 0, 0)
            }
            21419 -> {
                val seekEntryIdBytes = matroska.seekEntryIdBytes
                // The id is right-aligned in the zeroed 4-byte buffer, so shorter ids read as
                // their unsigned value. Example: two bytes 0x12 0x34 give 0x00001234 = 4660.
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize, false)
                seekEntryIdBytes.setPosition(0)
                matroska.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                matroska.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                matroska.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            30322 -> {
                matroska.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                matroska.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            else -> {
                throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
            }
        }
    }

    /**
     * Stores or checks one integer element: ids with a fixed supported value throw ParserException
     * for anything else, track-level ids need an open track entry, and unknown ids are ignored.
     */
    @Throws(ParserException::class)
    fun onIntegerElement(id: Int, value: Long) {
        val matroska = delegate as MkvExtractor
        when (id) {
            // Only value 0 is accepted here; most checks below likewise accept a single value, and
            // one accepts 1 or 2.
            20529 -> if (value != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
            }
            20530 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
            }
            131 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.type = value.toInt()
            }
            136 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.flagDefault = value == 1L
            }
            // Timecode values pass through scaleTimecodeToUs, which uses timecodeScale, so the
            // element setting that scale affects every conversion made after it.
            155 -> matroska.blockDurationUs = matroska.scaleTimecodeToUs(value)
            159 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.width = value.toInt()
            }
            179 -> {
                matroska.assertInCues(id)
                matroska.cueTimesUs.add(matroska.scaleTimecodeToUs(value))
            }
            186 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.height = value.toInt()
            }
            215 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.number = value.toInt()
            }
            231 -> matroska.clusterTimecodeUs = matroska.scaleTimecodeToUs(value)
            238 -> matroska.blockAdditionalId = value.toInt()
            // Only the first cluster position per cue point is appended; onMasterElement clears
            // the flag again for the next cue point.
            241 -> if (!matroska.seenClusterPositionForCurrentCuePoint) {
                matroska.assertInCues(id)
                matroska.cueClusterPositions.add(value)
                matroska.seenClusterPositionForCurrentCuePoint = true
            }
            251 -> matroska.blockHasReferenceBlock = true
            16871 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
            }
            17029 -> if (value < 1L || value > 2L) {
                throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
            }
            17143 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
            }
            18401 -> if (value != 5L) {
                throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
            }
            18408 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
            }
            // Seek positions are stored relative to the segment content start, so that start must
            // be known first. Example: segment content at 4,096 and value 200 give 4,296.
            21420 -> matroska.seekEntryPosition = value + matroska.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                matroska.assertInTrackEntry(id)
                // Only modes 0, 1, 3 and 15 are mapped, to 0, 2, 1 and 3; any other mode leaves
                // the -1 set when the track was created.
                when (mode) {
                    0 -> matroska.currentTrack.stereoMode = 0
                    1 -> matroska.currentTrack.stereoMode = 2
                    3 -> matroska.currentTrack.stereoMode = 1
                    15 -> matroska.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.flagForced = value == 1L
            }
            21938 -> {
                matroska.assertInTrackEntry(id)
                val track = matroska.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }
            21998 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.codecDelayNs = value
            }
            22203 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> matroska.blockGroupDiscardPaddingNs = value
            30321 -> {
                matroska.assertInTrackEntry(id)
                // Values 0 to 3 are kept as they are, and any other value leaves the default -1.
                when (value.toInt()) {
                    0 -> matroska.currentTrack.projectionType = 0
                    1 -> matroska.currentTrack.projectionType = 1
                    2 -> matroska.currentTrack.projectionType = 2
                    3 -> matroska.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> matroska.timecodeScale = value
            21945 -> {
                matroska.assertInTrackEntry(id)
                // The two range values are swapped, 1 to 2 and 2 to 1, and any other value leaves
                // -1.
                when (value.toInt()) {
                    1 -> matroska.currentTrack.colorRange = 2
                    2 -> matroska.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                matroska.assertInTrackEntry(id)
                val colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(value.toInt())
                // The ISO code is converted by ColorInfo and stored only when it maps to a known
                // transfer; unlike the primaries element below, this does not set hasColorInfo.
                if (colorTransfer != -1) {
                    matroska.currentTrack.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                if (colorSpace != -1) {
                    matroska.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    /**
     * Strings set the current track's codec id, name or language, each needing an open track
     * entry; a language element replaces the "eng" default.
     */
    @Throws(ParserException::class)
    fun onStringElement(id: Int, value: String?) {
        val matroska = delegate as MkvExtractor
        when (id) {
            134 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.codecId = value
            }
            // Only the doc types "webm" and "matroska" are accepted; any other value, null
            // included, throws.
            17026 -> if ("webm" != value && "matroska" != value) {
                throw ParserException.createForMalformedContainer("DocType $value not supported", null)
            }
            21358 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.name = value
            }
            2274716 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.language = value
            }
        }
    }

    /**
     * Floating values go into the current track as Float, except the sample rate, truncated to
     * Int, and the duration, truncated to Long without needing a track entry. Example: 44100.0
     * becomes 44100, and 1234.9 becomes 1234.
     */
    @Throws(ParserException::class)
    fun onDoubleElement(value: Double, id: Int) {
        val matroska = delegate as MkvExtractor
        when (id) {
            181 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.sampleRate = value.toInt()
            }
            17545 -> matroska.durationTimecode = value.toLong()
            21969 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.primaryRChromaticityX = value.toFloat()
            }
            21970 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.primaryRChromaticityY = value.toFloat()
            }
            21971 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.primaryGChromaticityX = value.toFloat()
            }
            21972 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.primaryGChromaticityY = value.toFloat()
            }
            21973 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.primaryBChromaticityX = value.toFloat()
            }
            21974 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.primaryBChromaticityY = value.toFloat()
            }
            21975 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.whitePointChromaticityX = value.toFloat()
            }
            21976 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.whitePointChromaticityY = value.toFloat()
            }
            21977 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.maxMasteringLuminance = value.toFloat()
            }
            21978 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.minMasteringLuminance = value.toFloat()
            }
            30323 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.projectionPoseYaw = value.toFloat()
            }
            30324 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.projectionPosePitch = value.toFloat()
            }
            30325 -> {
                matroska.assertInTrackEntry(id)
                matroska.currentTrack.projectionPoseRoll = value.toFloat()
            }
        }
    }

    /**
     * Looks up the entry for key and creates one with the given timestamp only when create is
     * true; a created entry is never replaced, so a later call with another timestamp returns the
     * first entry.
     */
    fun getOrCreateElement(key: Int, timestamp: Long, create: Boolean): TimestampEntry? {
        val entries = delegate as SparseArray<TimestampEntry?>
        var entry = entries.get(key)
        if (create && entry == null) {
            entry = TimestampEntry(timestamp)
            entries.put(key, entry)
        }
        // With create false, a missing entry and one whose timestamp is Long.MIN_VALUE both give
        // null; with create true an entry is always returned, whatever its timestamp.
        return if (!create && (entry == null || entry.timestamp == Long.MIN_VALUE)) null else entry
    }

}
