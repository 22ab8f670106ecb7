/*
 * Collects playback telemetry for one session and sends it to the stats service as JSON Patch
 * updates. Construction runs initialize, which starts a session HandlerThread and a NetworkHandler
 * thread and queues a PUT of sessionInfo whose response session id goes to a CallbackAdapter;
 * setSessionId stores an id and derives the update URL from it. Record methods add events, beats,
 * traces, errors and coverage to fields guarded by this object's lock. flush turns everything
 * pending into one patch, clears it and queues a POST on the network thread, and nothing is sent
 * before a session id exists. close removes updateTask, flushes once more and shuts both threads
 * down.
 */
package telemetry.session;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tasks.TaskRunner;
import app.telemetry.CallbackAdapter;
import app.util.LoadErrorInfo;

import com.ralronia.aegis.core.error.WrapperException;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionTracker extends SessionBase {
    public volatile HandlerThread sessionThread;     // thread for handling session updates
    public Handler sessionHandler;                  // handler bound to this thread
    /**
     * Set to null by close; flush and initialize copy it to a local and check for null before
     * posting.
     */
    public NetworkHandler networkHandler;              // runs on its own thread

    /**
     * Built by setSessionId; flush POSTs every patch to it.
     */
    public String reportUrl;

    public JSONObject widevine;
    /**
     * Zero means not set: buildPatch leaves a zero duration out, and flush resets both durations
     * to zero.
     */
    public long metaLoadDuration;
    public long licenseLoadDuration;
    public String tech;

    /**
     * recordCoverage ignores indexes while this is null, and buildPatch reads its covered array
     * the first time coverage is sent.
     */
    public LoadErrorInfo coverageSource;
    /**
     * Once true it stays true for the tracker's life, so the full coverage object is added only
     * once and later flushes send only per-index replace operations.
     */
    public boolean coverageSent = false;

    public String userId;
    public String[] tags;

    public JSONObject media;
    public JSONObject error;

    public JSONObject resumed;
    public JSONObject perf;

    public String captionSearch;
    /**
     * The same one-time switch for captionSearch: the first value is added, and later values
     * replace it.
     */
    public boolean captionSearchSent = false;

    /**
     * Set once by close; the record methods return early after that.
     */
    public volatile boolean closed = false;

    public final ArrayList mutedErrors = new ArrayList<Integer>();
    public final ArrayList events = new ArrayList<JSONObject>();
    public final ArrayList beats = new ArrayList<JSONObject>();
    public final ArrayList traces = new ArrayList<JSONObject>();
    /**
     * Keyed by index. Recording the same index again before a flush overwrites its value, so only
     * the latest count for each index is sent.
     */
    public final HashMap coverageMap = new HashMap<Integer, Integer>(); // <index, value>

    public final ArrayList trackSupportResults = new ArrayList<JSONObject>();

    /**
     * close removes this from the session handler's queue before the final flush.
     */
    public final TaskRunner updateTask = new TaskRunner(this, 19);

    /**
     * initialize runs here, after SessionBase has finished sessionInfo, so the create-session
     * payload holds the whole initial document. A subclass override runs before that subclass's
     * own fields are set.
     */
    public SessionTracker(@NonNull Context context,
                             @NonNull JSONObject embedInfo,
                             @NonNull String contentId,
                             @Nullable JSONObject dimensions,
                             @Nullable String refUrl,
                             @NonNull String viewer) throws WrapperException {
        super(context, embedInfo, contentId, dimensions, refUrl, viewer);
        initialize();
    }

    @Override
    public final void recordCoverage(int index) {
        if(closed) return;
        if (coverageSource == null)
            return;
        synchronized (this) {
            try {
                // The source returns an (index, value) pair that is stored in coverageMap. Any
                // exception, including one from record, is logged and that index is dropped.
                Pair<Integer, Integer> coverageEntry = coverageSource.record(index);
                coverageMap.put(coverageEntry.first, coverageEntry.second);
            } catch (Exception e) {
                Log.e("DefaultSH", Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public final void recordMutedError(Integer errorCode, String errorData) {
        if(closed) return;
        // Produces two records: an event named mutedError in events and the bare code in
        // mutedErrors, which buildPatch sends as separate /events/- and /mutedError/- entries.
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("name", "mutedError");
            eventJson.put("time", elapsedTime());
            if (errorData != null) {
                eventJson.put("payload", errorData);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            return;
        }
        synchronized (this) {
            events.add(eventJson);
            mutedErrors.add(errorCode);
        }
    }

    @Override
    public final void recordBeat(String beat) {
        synchronized (this) {
            if(closed) return;
            JSONObject beatJson;
            try {
                // The beat must be a JSON object string; anything that fails to parse is dropped
                // without being recorded.
                beatJson = new JSONObject(beat);
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                return;
            }

            synchronized (this) {
               beats.add(beatJson);
            }
        }
    }

    @Override
    public final void recordEvent(String event, @Nullable String errorData) {
        synchronized (this) {
            if(closed) return;
            JSONObject eventJson = new JSONObject();
            try {
                eventJson.put("name", event);
                eventJson.put("time", elapsedTime());
                if (errorData != null)
                    eventJson.put("payload", errorData);
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                return;
            }
            synchronized (this) {
                events.add(eventJson);
            }
        }
    }

    @Override
    public final void recordError(@NonNull JSONObject eventJson, @NonNull String fullMessage, @Nullable String errorData) {
        if(closed) return;
        final JSONObject errorEvent = new JSONObject();
        try {
            errorEvent.put("name", fullMessage);
            errorEvent.put("time", elapsedTime());
            if (errorData != null)
                errorEvent.put("payload", errorData);
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            return;
        }
        // events keeps every error, but error holds only the latest eventJson, so when two errors
        // come between flushes only the second is sent as /error.
        synchronized (this) {
            events.add(errorEvent);
            error = eventJson;
        }
    }

    @Override
    public final synchronized void close() {
        // A second close returns at once, because closed is already true.
        if(closed) return;
        closed = true;
        try {
            this.sessionHandler.removeCallbacks(updateTask);
            // flush queues the last POST on the network thread, and quitSafely then lets messages
            // already queued run before that looper stops, so the final patch still goes out. The
            // cast of networkHandler.thread to HandlerThread holds because initialize builds a
            // no-argument NetworkHandler.
            flush();
            ((HandlerThread) this.networkHandler.thread).quitSafely();
            this.sessionThread.quitSafely();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            // Cleared even if shutdown failed, so any later flush finds no handler and sends
            // nothing.
            this.networkHandler = null;
        }
    }

    @Override
    public final void recordResumed(@NonNull String type) {
        JSONObject resumedJSON;
        synchronized (this) {
            // Only the latest resumed record is kept until the next flush.
            if(closed) return;
            try {
                resumedJSON = new JSONObject();
                resumedJSON.put("type", type);
                resumedJSON.put("time", elapsedTime());
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                return;
            }
            synchronized (this) {
                this.resumed = resumedJSON;
            }
        }
    }

    @Override
    public final void recordTrace(String trace) {
        synchronized (this) {
            if(closed) return;
            JSONObject traceJson;
            try {
                traceJson = new JSONObject(trace);
                // The time stamp overwrites any time key already in the trace JSON.
                traceJson.put("time", elapsedTime());
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                return;
            }
            synchronized (this) {
                traces.add(traceJson);
            }
        }
    }

    public final String buildPatch() throws JSONException {
        // Produces a JSON Patch array against the session document. Single-valued fields use add
        // at a fixed path, which sets or replaces that member, and list items use add with a
        // trailing /- to append. Only pending pieces are included, and a patch with no operations
        // yields null so flush can skip sending. It reads shared fields, so it must run under this
        // object's lock, as flush does.
        JSONArray patch = new JSONArray();
        // device.cdm.widevine
        if(widevine != null)
            patch.put(new JSONObject().put("op", "add").put("path", "/device/cdm/widevine").put("value", widevine));
        // metaLoadDuration
        if(metaLoadDuration != 0)
            patch.put(new JSONObject().put("op", "add").put("path", "/metaLoadDuration").put("value", metaLoadDuration));
        // licenseLoadDuration
        if(licenseLoadDuration != 0)
            patch.put(new JSONObject().put("op", "add").put("path", "/licenseLoadDuration").put("value", licenseLoadDuration));

        // perf
        if(perf != null)
            patch.put(new JSONObject().put("op", "add").put("path", "/perf").put("value", perf));

        // media
        if(media != null)
            patch.put(new JSONObject().put("op", "add").put("path", "/media").put("value", media));
        // tech
        if(tech != null)
            patch.put(new JSONObject().put("op", "add").put("path", "/tech").put("value", tech));
        // userId
        if(userId != null)
            patch.put(new JSONObject().put("op", "add").put("path", "/userId").put("value", userId));
        // tags
        if(tags != null) {
            JSONArray tagsArray = new JSONArray();
            // Each tag becomes one array element, in the same order.
            for(String tag: tags) tagsArray.put(tag);
            patch.put(new JSONObject().put("op", "add").put("path", "/tags").put("value", tagsArray));
        }

        // error
        if(error != null)
            patch.put(new JSONObject().put("op", "add").put("path", "/error").put("value", error));

        // muted errors
        if(mutedErrors != null) {
            for (Object mutedError : mutedErrors) {
                patch.put(new JSONObject().put("op", "add").put("path", "/mutedError/-").put("value", mutedError));
            }
        }

        // resumed
        if(resumed != null)
            patch.put(new JSONObject().put("op", "add").put("path", "/resumed").put("value", resumed));

        // events
        if(!events.isEmpty()) {
            for(Object event : events) {
                patch.put(new JSONObject().put("op", "add").put("path", "/events/-").put("value", event));
            }
        }

        // traces
        if(!traces.isEmpty()) {
            for(Object trace : traces) {
                patch.put(new JSONObject().put("op", "add").put("path", "/traces/-").put("value", trace));
            }
        }

        // beats
        if(!beats.isEmpty()) {
            for(Object beat : beats) {
                patch.put(new JSONObject().put("op", "add").put("path", "/beats/-").put("value", beat));
            }
        }

        // track support results
        if(!trackSupportResults.isEmpty()) {
            for(Object trackSupportResult : trackSupportResults) {
                patch.put(new JSONObject().put("op", "add").put("path", "/trackSupportResults/-").put("value", trackSupportResult));
            }
        }

        // coverage
        if(!coverageMap.isEmpty()) {
            // send the full array once
            if(!coverageSent) {
                // coverageSource is non-null here, because coverageMap gains entries only in
                // recordCoverage, after its null check.
                int[] rends = this.coverageSource.covered;
                JSONArray rendsArray = new JSONArray();
                for(int r : rends) rendsArray.put(r);
                JSONObject coverage = new JSONObject().put("length", 20).put("coveredArray", rendsArray);
                // The add comes before the replace operations below, because a replace at
                // /coverage/coveredArray/3 needs that array to exist. A first patch with {3 → 2}
                // adds /coverage and then replaces index 3 with 2; later patches carry only the
                // replace.
                patch.put(new JSONObject().put("op", "add").put("path", "/coverage").put("value", coverage));
                coverageSent = true;
            }
            for(Object entryObj : coverageMap.entrySet()) {
                Map.Entry<Integer, Integer> entry = (Map.Entry<Integer, Integer>) entryObj;
                int index = entry.getKey();
                int newCount = entry.getValue();
                patch.put(new JSONObject().put("op", "replace").put("path", "/coverage/coveredArray/" + index).put("value", newCount));
            }
        }

        if(captionSearch != null) {
            if(!captionSearchSent) {    // add as non replaceable
                patch.put(new JSONObject().put("op", "add").put("path", "/captionSearch").put("value", captionSearch));
                captionSearchSent = true;
            } else                      // replace with new
                patch.put(new JSONObject().put("op", "replace").put("path", "/captionSearch").put("value", captionSearch));
        }
        return patch.length() == 0 ? null : patch.toString();
    }

    /**
     * Order matters: the session handler and network handler must exist before the PUT is queued.
     * The payload is serialized now, so later changes to sessionInfo do not reach the create
     * request. A malformed URL raises an IOException, which becomes a WrapperException.
     */
    public void initialize() throws WrapperException {
        this.sessionThread = new HandlerThread("DefaultSH");
        this.sessionThread.start();
        this.sessionHandler = new Handler(this.sessionThread.getLooper());
        networkHandler =  new NetworkHandler();
        JSONObject createSessionPayload = this.sessionInfo;
        String payload = createSessionPayload.toString();
        CallbackAdapter createSessionCallback = new CallbackAdapter(this, 28);
        NetworkHandler netHandler = this.networkHandler;

            if(netHandler != null) {
                try {
                    URL url = new URL("https://stats.example/api/v2/");
                    PendingRequest request = new PendingRequest(url, payload, createSessionCallback);
                    // Message code 1 is the PUT branch of NetworkHandler.handleMessage, which
                    // dispatches the session id, or null, to CallbackAdapter code 28.
                    netHandler.handler.obtainMessage(1, request ).sendToTarget();
                } catch (IOException e) {
                    throw new WrapperException("Error creating default csh", e);
                }
            }
    }

    public final void flush() {
        // Until a session id exists nothing is built or cleared, so records keep piling up and go
        // out in the first flush after setSessionId.
        if(this.sessionId == null) {    // session not yet created
            return;
        }
        String payload;
        try {
            synchronized (this) {
                payload = buildPatch();

                // Reset right after building, inside the same locked block, so each item goes into
                // one patch only and records made meanwhile wait for the next flush. If buildPatch
                // throws, this reset is skipped and the data stays queued.
                widevine = null;
                metaLoadDuration = 0;
                licenseLoadDuration = 0;
                tech = null;
                userId = null;
                tags = null;
                media = null;
                error = null;
                resumed = null;
                captionSearch = null;

                mutedErrors.clear();
                events.clear();
                traces.clear();
                beats.clear();
                trackSupportResults.clear();
                coverageMap.clear();

                perf = null;
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            return;
        }
        if(payload != null) {   // has something
            NetworkHandler netHandler = this.networkHandler;
            // The POST is queued outside the lock; message code 2 is the POST branch, which takes
            // no callback.
            if (netHandler != null) {
                try {
                    URL url = new URL(this.reportUrl);
                    PendingRequest request = new PendingRequest(url, payload, null);
                    netHandler.handler.obtainMessage(2, request).sendToTarget();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }
    }

    /**
     * Synchronized with flush and the record methods, so sessionId and reportUrl change together;
     * the URL is the update endpoint with the id appended.
     */
    public final synchronized void setSessionId(@NonNull String csid) {
        this.sessionId = csid;
        String s = "https://stats.example/api/v2/update/" + this.sessionId;
        this.reportUrl = s;
    }
}
