/*
 * Routes each Handler message to one of five behaviours chosen by kind, and casts payload to the
 * type that behaviour needs. Kind 0 flushes the pending flag sets of a queue's entries to its
 * finishedEvent. Kind 2 drives a loader's start and its failure reporting. Kind 3 applies
 * playback-state messages and notifies the listeners. Kind 4 hands the message to a
 * SyncStripHandler, and any other kind posts payload as a JSON body and logs the outcome. A
 * payload whose type does not fit its kind fails with ClassCastException on the first cast.
 */
package app.handler

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.media3.exoplayer.ExoPlaybackException
import app.device.TaskRunnable
import androidx.media3.common.FlagSet
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.SyncStripHandler
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import app.player.PlayerUtils
import app.loader.LoaderTask
import app.offline.PlaybackState
import app.offline.PlaylistUpdate
import app.offline.RetryState

/**
 * Handler callback whose behaviour is selected by [kind]; [payload] is the object it acts on.
 */
class MessageDispatcher(
    val payload: Any,
    val kind: Int
) : Handler.Callback {

    /**
     * Branches 2, 3 and 4 dereference message with !!, so only kind 0 and the report branch accept
     * a null message.
     */
    override fun handleMessage(message: Message?): Boolean {
        when (kind) {
            0 -> {
                val queue = payload as PayloadProvider
                val entries = queue.entries
                for (entry in entries) {
                    // Entries that are released or have nothing pending are skipped; the others
                    // have their flags built and their builder swapped for an empty one, so the
                    // next batch starts empty.
                    if (!entry.released && entry.pending) {
                        val flags = entry.flagsBuilder.build()
                        val emptyPayload = FlagSet.Builder()
                        entry.flagsBuilder = emptyPayload
                        entry.pending = false
                        val listener = entry.listener
                        queue.finishedEvent.handle(listener, flags)
                    }
                    // The loop stops once another what-0 message is queued on the queue's handler,
                    // which leaves the remaining entries for that message.
                    if (queue.handlerWrapper.handler.hasMessages(0)) break
                }
                return true
            }

            2 -> {
                val retry = payload as RetryState
                val canceled = retry.canceled
                // After cancellation every message returns false, so the Handler's own
                // handleMessage gets it instead.
                if (!canceled) {
                    val what = message!!.what
                    val loader = retry.loader
                    // what 0 starts the loader, what 1 carries an IOException, and any other value
                    // returns false.
                    if (what != 0) {
                        if (what != 1) return false
                        if (!canceled) {
                            // The flag is set before 3 is sent to eventHandler, so any later
                            // message to this callback is refused.
                            retry.canceled = true
                            retry.eventHandler.sendEmptyMessage(3)
                        }
                        val obj = message.obj
                        val error = obj as IOException
                        // The error is posted to the loader's callbackHandler inside a
                        // TaskRunnable rather than thrown here.
                        loader.callbackHandler.post(TaskRunnable(loader, error, 17))
                        return true
                    } else {
                        try {
                            LoaderTask.start(loader)
                            return true
                        } catch (e: ExoPlaybackException) {
                            // A start failure comes back to this branch as a what-1 message with
                            // the exception wrapped in IOException, so both failure paths end in
                            // the same cancel-and-report step.
                            retry.handler.obtainMessage(1, IOException(e)).sendToTarget()
                            return true
                        }
                    }
                } else {
                    return false
                }
            }

            3 -> {
                val state = payload as PlaybackState
                val what = message!!.what
                val listeners = state.listeners
                // what 0 sets the initial list, 1 updates task counts, 2 applies a playlist
                // update, and anything else throws.
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            throw IllegalStateException()
                        }
                        val playlistUpdate = message.obj as PlaylistUpdate
                        state.items = Collections.unmodifiableList(playlistUpdate.items)
                        // updateState runs after items is replaced, so it sees the new list; its
                        // result decides whether notifyStateChanged follows the listener calls.
                        val wasBuffering = state.updateState()
                        if (playlistUpdate.removed) {
                            val iterator = listeners.iterator()
                            while (iterator.hasNext()) {
                                iterator.next().onRemoved(playlistUpdate.item)
                            }
                        } else {
                            val iterator = listeners.iterator()
                            while (iterator.hasNext()) {
                                iterator.next().onChanged(playlistUpdate.item, playlistUpdate.error)
                            }
                        }
                        if (wasBuffering) {
                            state.notifyStateChanged()
                        }
                    } else {
                        // arg1 is subtracted from pendingCount and arg2 becomes activeCount; with
                        // pendingCount 3, arg1 3 and arg2 0 both reach 0 and onIdle fires, but
                        // arg2 1 suppresses it.
                        val processed = message.arg1
                        val currentBufferingTaskId = message.arg2
                        state.pendingCount -= processed
                        val tasks = state.pendingCount
                        state.activeCount = currentBufferingTaskId
                        if (currentBufferingTaskId == 0 && tasks == 0) {
                            val iterator = listeners.iterator()
                            while (iterator.hasNext()) {
                                iterator.next().onIdle()
                            }
                        }
                    }
                } else {
                    val list = message.obj as List<*>
                    // initialized is set before onInitialized runs, so listeners already see the
                    // state as initialized.
                    state.initialized = true
                    state.items = Collections.unmodifiableList(list)
                    val wasBuffering = state.updateState()
                    val iterator = listeners.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onInitialized(state)
                    }
                    if (wasBuffering) {
                        state.notifyStateChanged()
                    }
                }
                return true
            }

            4 -> {
                val sync = payload as SyncStripHandler
                return sync.handleEmailAgreementMessage(message!!)
            }

            else -> {
                // payload is written unchanged as the request body under a JSON content type.
                val date = payload as String
                val url = URL("https://www.ralronia.com/api/playback/report")
                val client = url.openConnection() as HttpURLConnection
                client.doOutput = true
                client.requestMethod = "POST"
                client.setRequestProperty("Content-Type", "application/json")
                // A report that cannot be sent (no network, server unreachable) is logged, as a
                // failed body read is, and does not end the handler's thread.
                try {
                    val wr = OutputStreamWriter(client.outputStream)
                    try {
                        wr.write(date)
                        wr.flush()
                    } catch (e: IOException) {
                        client.disconnect()
                        throw e
                    } finally {
                        wr.close()
                    }
                    client.connect()
                    // Reading the response code makes HttpURLConnection send the request and wait
                    // for the status line; the code and message are not kept.
                    client.responseCode
                    client.responseMessage
                } catch (e: IOException) {
                    Log.e("Utils", "Report $e")
                    return true
                }
                // A failed body read is logged separately, and the handler returns true either
                // way.
                try {
                    Log.e("Utils", "Response ${PlayerUtils.readResponseBody(client)}")
                } catch (e: IOException) {
                    Log.e("Utils", "Response $e")
                }
                return true
            }
        }
    }
}
