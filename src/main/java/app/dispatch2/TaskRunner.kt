/*
 * Runs one of five unrelated jobs, chosen by kind, with owner, first, second and third cast to
 * whatever types that kind expects. Kind 0 decorates a transport event, then stores and schedules
 * it under a synchronization guard, and reports the outcome to a callback. Kind 1 forwards an
 * upstream-discarded media event. Kinds 2 and 3 load a WebVTT document, caching it by URL in a
 * shared ConcurrentHashMap, keep the cues whose text contains a query, and post the results or the
 * error to the main thread. Kind 4 resolves ids and starts a download-options fetch for a dialog,
 * and any other kind cancels a work request on each scheduler and then reschedules.
 */
package app.dispatch2

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.work.impl.WorkDatabase
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import app.dispatch3.AegisUtils
import app.offline.ui.OptionSelectorDialog
import app.util.MultiTypeAdapter
import com.google.android.material.datepicker.DownloadOptionsRequest
import app.subtitle.SeekPosition
import app.subtitles.SubtitleSearchCallback
import com.ralronia.aegis.core.dash.VdoExoPlayerBase
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.work.WorkRequest
import subtitles.SubtitleErrorTask
import subtitles.SubtitleResultTask
import vtt.VttDocument
import java.io.UnsupportedEncodingException
import java.net.URL
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException

/**
 * Runnable that performs one of several tasks, selected by [kind], on the given arguments.
 */
class TaskRunner(val owner: Any?, val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    override fun run() {
        // Each argument slot holds a different type depending on kind, so a kind paired with the
        // wrong arguments fails with ClassCastException at its first cast.
        when (kind) {
            0 -> {
                val transportContext = first as TransportContext
                val callback = second as TransportScheduleCallback
                val event = third as EventInternal
                val scheduler = owner as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is found by the context's backend name; a missing one is
                    // reported to the callback as an IllegalArgumentException instead of being
                    // thrown.
                    val backend = scheduler.backendRegistry.get(transportContext.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + transportContext.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event first, so the stored copy is the
                        // decorated one, not the event as passed in.
                        val decoratedEvent = backend.decorate(event)
                        val guard = scheduler.guard
                        // Storing the event and requesting its scheduling share one critical
                        // section, so the guard runs both together.
                        val record = SynchronizationGuard.CriticalSection<Any?> {
                            scheduler.eventStore.persist(transportContext, decoratedEvent)
                            scheduler.workScheduler.schedule(transportContext, 1)
                            null
                        }
                        guard.runCriticalSection(record)
                        // The callback gets null only after the critical section returns normally;
                        // any exception from the lookup, decorate or the section lands in the
                        // catch and is passed to the callback.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            1 -> {
                // The dispatcher supplies the window index; the period id and load data are passed
                // through unchanged.
                val selectionId = owner as MediaSourceEventListener.EventDispatcher
                (first as MediaSourceEventListener).onUpstreamDiscarded(selectionId.windowIndex, second as MediaSource.MediaPeriodId, third as MediaLoadData)
            }
            2 -> {
                val adaptor = owner as MultiTypeAdapter
                val url = first as String
                val queryText = second as String?
                val callback = third as SubtitleSearchCallback
                val mSubtitleCues = java.util.ArrayList<SeekPosition>()
                @Suppress("UNCHECKED_CAST")
                val cache = adaptor.delegate as ConcurrentHashMap<String, VttDocument>
                if (!cache.containsKey(url)) {
                    val doc: VttDocument
                    try {
                        val uri = if (!url.contains("https://") && !url.contains("http://")) {
                            URL("file://$url")
                        } else {
                            URL(url)
                        }
                        doc = com.ralronia.aegis.player.internal.subtitle.WebVttReader.read(uri.openStream())
                    } catch (e: Exception) {
                        e.message
                        AegisUtils.HEX_DIGITS
                        // A load or parse failure is posted to the main thread and nothing is
                        // cached, so a later run for the same URL tries again.
                        Handler(Looper.getMainLooper()).post(SubtitleErrorTask(e, callback, 0))
                        return
                    }
                    mSubtitleCues.addAll(doc.cues)
                    cache[url] = doc
                } else {
                    // ConcurrentHashMap never holds null values, so this check only matters if the
                    // entry was removed between containsKey and get.
                    if (cache[url] != null) {
                        val doc = cache[url]!!
                        mSubtitleCues.addAll(doc.cues)
                    }
                }
                // Matching is a case-insensitive substring test in the default locale, e.g. query
                // "Hello" keeps the cue "oh hello there"; cues with null text are skipped.
                val cuesToSend = ArrayList<SeekPosition>()
                for (i in mSubtitleCues.indices) {
                    if (mSubtitleCues[i].text != null) {
                        val text = mSubtitleCues[i].text.lowercase(Locale.getDefault())
                        val query = queryText?.lowercase(Locale.getDefault())
                        if (text.contains(query.toString())) {
                            cuesToSend.add(mSubtitleCues[i])
                            continue
                        }
                        continue
                    }
                }
                // The callback runs on the UI thread, and it receives an empty list when no cue
                // matches.
                Handler(Looper.getMainLooper()).post(SubtitleResultTask(callback, cuesToSend, 0))
            }
            // Same flow as kind 2, but the cache is the player's requestMap, the query comes from
            // third, and both posted tasks carry 1 instead of 0.
            3 -> {
                val aegisPlayer = owner as VdoExoPlayerBase
                val subtitleCues = java.util.ArrayList<SeekPosition>()
                @Suppress("UNCHECKED_CAST")
                val cache = aegisPlayer.requestMap as ConcurrentHashMap<String, VttDocument>
                val url = first as String
                val containsKey = cache.containsKey(url)
                val callback = second as SubtitleSearchCallback
                if (!containsKey) {
                    val doc: VttDocument
                    try {
                        val uri = if (!url.contains("https://") && !url.contains("http://")) {
                            URL("file://$url")
                        } else {
                            URL(url)
                        }
                        doc = com.ralronia.aegis.player.internal.subtitle.WebVttReader.read(uri.openStream())
                    } catch (e: Exception) {
                        e.message
                        AegisUtils.HEX_DIGITS
                        Handler(Looper.getMainLooper()).post(SubtitleErrorTask(e, callback, 1))
                        return
                    }
                    subtitleCues.addAll(doc.cues)
                    cache[url] = doc
                } else if (cache[url] != null) {
                    val doc = cache[url]
                    if (doc != null) {
                        subtitleCues.addAll(doc.cues)
                    }
                }
                val cuesToSend = ArrayList<SeekPosition>()
                for (cue in subtitleCues) {
                    // Here third must be a non-null String, since it is cast and lowercased for
                    // every cue with text.
                    if (cue.text != null && cue.text.lowercase(Locale.getDefault())
                            .contains((third as String).lowercase(Locale.getDefault()))
                    ) {
                        cuesToSend.add(cue)
                    }
                }
                Handler(Looper.getMainLooper()).post(SubtitleResultTask(callback, cuesToSend, 1))
            }
            4 -> {
                val playbackInfo = first as String?
                val token = second as String?
                val dialog = owner as OptionSelectorDialog
                var mediaId: String? = null
                try {
                    // If decoding fails, mediaId stays null; that only matters on the token
                    // branch, which then rejects it.
                    mediaId = AegisUtils.decodeVideoId(playbackInfo)
                } catch (e: UnsupportedEncodingException) {
                    Log.getStackTraceString(e)
                    AegisUtils.HEX_DIGITS
                } catch (e: JSONException) {
                    Log.getStackTraceString(e)
                    AegisUtils.HEX_DIGITS
                }
                // The ready flag is cleared before the token check, so it is reset even when a
                // later step fails and returns.
                dialog.ready = false
                val isToken: Boolean
                try {
                    // If the token check itself throws, the run ends after logging and no fetch is
                    // started.
                    isToken = AegisUtils.isJwt(token)
                } catch (e: Exception) {
                    Log.e("OptionSelectorDialog", Log.getStackTraceString(e))
                    return
                }
                val extra = third as String?
                try {
                    // On the token branch the media id must decode and gives the video id;
                    // otherwise playbackInfo is decoded again and the raw playbackInfo is passed
                    // in the video-id position.
                    if (isToken) {
                        if (mediaId == null) {
                            throw IllegalArgumentException("Invalid media id")
                        }
                        val task = DownloadOptionsRequest(dialog.requireContext(), 2)
                        val listener = dialog.slideCallback
                        val videoId = try {
                            AegisUtils.getVideoId(mediaId)
                        } catch (e: UnsupportedEncodingException) {
                            throw IllegalArgumentException("Invalid videoId")
                        } catch (e: JSONException) {
                            throw IllegalArgumentException("Invalid videoId")
                        }
                        task.fetchMeta(token, mediaId, videoId, extra, listener)
                        return
                    }
                    val task = DownloadOptionsRequest(dialog.requireContext(), 2)
                    val listener = dialog.slideCallback
                    val infoMediaId = try {
                        AegisUtils.decodeVideoId(playbackInfo)
                    } catch (e: UnsupportedEncodingException) {
                        throw IllegalArgumentException("Invalid playbackInfo")
                    } catch (e: JSONException) {
                        throw IllegalArgumentException("Invalid playbackInfo")
                    }
                    task.fetchMeta(token, infoMediaId, playbackInfo, extra, listener)
                    return
                } catch (e: Exception) {
                    Log.e("OptionSelectorDialog", Log.getStackTraceString(e))
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = owner as List<Scheduler>
                // Each scheduler cancels the request by its string id before the same list is
                // handed to Schedulers.schedule.
                for (listener in listeners) {
                    listener.cancel((first as WorkRequest).stringId)
                }
                Schedulers.schedule(second as Configuration, third as WorkDatabase, listeners)
            }
        }
    }
}
