/*
 * Implements the app's Player interface on top of a Cast receiver session, so the UI can drive
 * remote playback through the same calls as the local player. The constructor registers a
 * CastSessionCallback with the session manager, and updateCastClient swaps the active
 * RemoteMediaClient in and out as sessions start and end, also toggling the UI between the cast
 * view and the local player view. load tracks the request in currentItem and fetches metadata for
 * its playbackInfo through a SettingsHolder, while tryLoadFromCast adopts media the receiver
 * already plays. updatePlaybackState maps receiver status into playbackState and ready and fans
 * out to the listeners set; most Player methods first record usage on threadGuard.
 */
package castplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import android.view.View;
import androidx.lifecycle.MutableLiveData;

import app.device.TaskRunnable;
import app.dispatch3.AegisUtils;
import app.dispatch3.TaggedDispatcher;
import app.talbevel.tasks.MetaParser;
import app.offline.ui.VdoControlsListener;
import app.player2.Player;
import app.player2.PlayerListener;
import app.settings.SettingsHolder;
import captions.SubtitleOption;

import cast.vdoplayer.MultiTypeHolder;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import model.EmptyMetadata;
import model.IndexedLabel;
import model.TimedRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.HashUtil;

public final class CastVdoPlayer implements Player {
    /**
     * Copy-on-write, so listeners added or removed during a notification loop do not disturb it;
     * each loop iterates a snapshot.
     */
    public final CopyOnWriteArraySet listeners;
    public EmptyMetadata trackInfo;
    /**
     * Bound to the main looper; failure notifications are posted here rather than delivered
     * inline.
     */
    public final Handler handler;
    public final TaggedDispatcher threadGuard;
    public final CastContext castContext;
    public CastSessionCallback sessionListener;
    /**
     * Null when no Cast session is attached. Commands then do nothing, and the position and
     * duration getters fall back to currentItem.
     */
    public RemoteMediaClient castClient;
    /**
     * Handed to the cast view when casting starts.
     */
    public final MutableLiveData<Object> statusData;
    /**
     * Holds whether the receiver's loaded media carries the same playbackInfo as currentItem.
     */
    public final MutableLiveData<Boolean> connectedState;
    public final MultiTypeHolder metaCallback;
    /**
     * Metadata fetcher for the latest load; on each load it is replaced and the old one is
     * stopped.
     */
    public SettingsHolder loader;
    /**
     * The media most recently requested through load or adopted by tryLoadFromCast; it stays set
     * after the session ends.
     */
    public LoadRequest currentItem;
    public CastUiListener uiCallback;
    /**
     * Mirrors !isPaused() from the last status update.
     */
    public boolean ready;
    /**
     * State code 1 to 4 as computed in updatePlaybackState; set to 1 during construction and by
     * stop.
     */
    public int playbackState;

    @Override
    public final void release() {
    }

    @Override
    public final boolean getPlayWhenReady() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        return this.ready;
    }

    @Override
    public final float getPlaybackSpeed() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        // Speed is never sent to the receiver, so this is fixed at 1.0 and setPlaybackSpeed
        // ignores its argument.
        return 1.0F;
    }

    @Override
    public final void selectTracks(Track[] tracks) {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

    }

    @Override
    public final Track[] getSelectedTracks() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        // No track selection over Cast: getAvailableTracks and getSelectedTracks both return empty
        // arrays.
        return new Track[0];
    }

    @Override
    public final boolean isLoading() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        return false;
    }

    @Override
    public final void setRenderer(VdoControlsListener renderer) {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        this.listeners.remove(renderer);
    }

    @Override
    public final long getDuration() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        long duration;
        // Prefers the receiver's stream duration. Without a client it falls back to the last value
        // stored by a progress tick, or 0 when nothing was loaded.
        if (this.castClient != null) {
            duration = this.castClient.getStreamDuration();
        } else {
            duration = this.currentItem != null ? this.currentItem.duration : 0L;
        }

        return duration;
    }

    @Override
    public final int getPlaybackState() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        return this.playbackState;
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        // Without a client the request is dropped. ready is not changed here either; it only
        // updates from receiver status.
        if (this.castClient != null) {
            if (playWhenReady) {
                this.castClient.play();
            } else {
                this.castClient.pause();
            }
        }

    }

    @Override
    public final long getCurrentPosition() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        long position;
        // Same fallback as getDuration: after the session ends, the position from the last
        // progress tick is returned.
        if (this.castClient != null) {
            position = this.castClient.getApproximateStreamPosition();
        } else {
            position = this.currentItem != null ? this.currentItem.position : 0L;
        }

        return position;
    }

    @Override
    public final EmptyMetadata getSessionInfo() {
        return this.trackInfo;
    }

    @Override
    public final void addPlayerListener(PlayerListener playerlistener) {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        this.listeners.add(playerlistener);
    }

    @Override
    public final void removePlayerListener(PlayerListener playerlistener) {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        this.listeners.remove(playerlistener);
    }

    @Override
    public final Track[] getAvailableTracks() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        return new Track[0];
    }

    @Override
    public final void selectSubtitle(String language, SubtitleOption subtitle) {
    }

    @Override
    public final boolean isLive() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        return false;
    }

    @Override
    public final TimedRecord getErrorInfo() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        // Returns the info on currentItem, which tryLoadFromCast fills from the receiver's custom
        // data; null when there is no current item.
        return this.currentItem != null ? this.currentItem.info : null;
    }

    @Override
    public final void load(VdoInitParams params) {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        // Loading needs an attached client; otherwise currentItem keeps its old value.
        if (this.castClient != null) {
            LoadRequest request = new LoadRequest(params);
            // currentItem is replaced before encoding, so progress ticks and status updates refer
            // to this request even if encoding then fails.
            this.currentItem = request;

            String playbackInfo;
            try {
                playbackInfo = MetaParser.encodeInfo(params.playbackInfo);
            } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException err) {
                Log.e("CastVdoPlayer", Log.getStackTraceString(err));
                // The failure is reported later on the main handler, and no metadata fetch is
                // started.
                this.handler.post(new TaskRunnable(this, request, 15));
                return;
            }

            // Cancel the previous metadata request before starting a new one
            SettingsHolder previous = this.loader;
            if (previous != null) {
                synchronized (previous) {
                    previous.callback = null;
                    ((HandlerThread)previous.thread).quit();
                }
            }

            this.loader = new SettingsHolder(4);
            String url = HashUtil.buildUrl("https://dev.video-service.example/api/meta/", playbackInfo);
            this.loader.fetch(url, request, this.metaCallback);
        } else {
            Log.w("CastVdoPlayer", "Cannot load, cast session not available");
        }
    }

    /**
     * Swaps the attached client: listeners are detached from the old one and attached to the new
     * one, state is refreshed, and the UI toggles between cast and local playback. Any real change
     * must happen on the main thread, because checkMainThread throws otherwise.
     */
    public final void updateCastClient(RemoteMediaClient client) {
        RemoteMediaClient localMediaClient;
        // The same client, including null to null, returns at once, so repeated session events
        // neither register listeners twice nor resend UI events.
        if ((localMediaClient = this.castClient) == client) {
            return;
        } else {
            if (localMediaClient != null) {
                CastSessionCallback callback = this.sessionListener;
                Preconditions.checkMainThread("Must be called from the main thread.");
                if (callback != null) {
                    localMediaClient.unregisterCallback(callback);
                }
                localMediaClient.removeProgressListener(this.sessionListener);
            }

            this.castClient = client;
            if (client != null) {
                CastSessionCallback callback = this.sessionListener;
                Preconditions.checkMainThread("Must be called from the main thread.");
                if (callback != null) {
                    client.registerCallback(callback);
                }

                // Progress ticks arrive every 1000 ms from here on.
                client.addProgressListener(this.sessionListener, 1000L);
                // Recomputed at once so listeners see the receiver's current state without waiting
                // for the next status update.
                this.updatePlaybackState();
                CastUiListener listener = this.uiCallback;
                if (listener != null) {
                    // uiCallback must be a VdoPlayerUIFragment, since it is cast to that type
                    // here.
                    VdoPlayerUIFragment ui = (VdoPlayerUIFragment)listener;
                    if (ui.castEnabled) {
                        CastVdoPlayer castPlayer = ui.castPlayer;
                        // If casting is enabled but the fragment holds no cast player, this
                        // returns before the started event is sent.
                        if (castPlayer == null) {
                            return;
                        }

                        ui.setActivePlayer(castPlayer);
                        Player localPlayer = ui.localPlayer;
                        if (localPlayer != null) {
                            // Local playback is paused so the phone and the receiver do not play
                            // at the same time.
                            localPlayer.setPlayWhenReady(false);
                        }

                        // The cast view replaces the player view.
                        ui.castView.setVisibility(View.VISIBLE);
                        ui.castView.setCastState(true, ui.castViewConfig, ui.castPlayer.statusData);
                        ui.playerView.setVisibility(View.GONE);
                    }

                    // Sent whenever a UI listener is set, even when casting is disabled in the UI.
                    ui.sendEvent("chromecastStarted");
                }
            } else {
                CastUiListener listener = this.uiCallback;
                if (listener != null) {
                    VdoPlayerUIFragment ui = (VdoPlayerUIFragment)listener;
                    if (ui.castEnabled) {
                        // Control returns to the local player, and the cast view is given null
                        // status data.
                        ui.setActivePlayer(ui.localPlayer);
                        ui.castView.setCastState(false, ui.castViewConfig, null);
                        ui.castView.setVisibility(View.GONE);
                        ui.playerView.setVisibility(View.VISIBLE);
                    }

                    ui.sendEvent("chromecastEnded");
                }
            }
        }
    }

    @Override
    public final void seekTo(long position) {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        RemoteMediaClient client = this.castClient;
        // Seeks only when the client has media info. Otherwise the position is dropped, not stored
        // for later.
        if ((client != null ? client.getMediaInfo() : null) != null) {
            RemoteMediaClient seekClient = this.castClient;
            MediaSeekOptions.Builder builder = new MediaSeekOptions.Builder();
            builder.setPosition(position);
            seekClient.seek(builder.build());
        }

    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

    }

    @Override
    public final void stop() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        // Set locally without notifying listeners. With the state at 1, a later idle report is not
        // read as the end of playback.
        this.playbackState = 1;
        if (this.castClient != null) {
            this.castClient.stop();
        }

    }

    /**
     * Adopts the media the receiver is already playing when its custom-data playbackInfo equals
     * params.playbackInfo, and returns true. It returns false when there is no client, no media
     * session or a different item, leaving the caller to load. params.playbackInfo must be
     * non-null.
     */
    public final boolean tryLoadFromCast(VdoInitParams params) {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        RemoteMediaClient client = this.castClient;
        if (client != null) {
            boolean alreadyLoaded;
            String meta = null;
            MediaInfo mediaInfo;
            if (client.hasMediaSession() && (mediaInfo = this.castClient.getMediaInfo()) != null) {
                JSONObject customData = mediaInfo.getCustomData();
                String playbackInfo = customData != null ? customData.optString("playbackInfo") : null;
                if (customData != null) {
                    meta = customData.optString("meta");
                }

                alreadyLoaded = params.playbackInfo.equals(playbackInfo);
            } else {
                alreadyLoaded = false;
            }

            if (alreadyLoaded) {
                LoadRequest request = new LoadRequest(params);
                this.currentItem = request;

                try {
                    // The receiver's meta string is parsed into the item's info, which
                    // getErrorInfo then returns.
                    request.info = MetaParser.parseMeta(meta, params);
                } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException err) {
                    Log.e("CastVdoPlayer", Log.getStackTraceString(err));
                    // Reported through ErrorNotifier kind 0 on the main handler. The method still
                    // returns true, because the receiver's media has already been adopted as
                    // currentItem.
                    IndexedLabel loadError = toPlaybackError(3103, err);
                    this.handler.post(new ErrorNotifier(this, loadError, 0));
                    return true;
                }

                // Asks the receiver for fresh status. The reply comes through onStatusUpdated into
                // updatePlaybackState, which fires onLoaded once the receiver reports playing or
                // paused, because the new item is not yet prepared.
                this.castClient.requestStatus();
                return true;
            }
        }

        return false;
    }

    /**
     * Detaches from the session manager and the current client, and drops the session and UI
     * listeners. castClient itself stays set, so the getters still read the receiver.
     */
    public final void disconnect() {
        TaggedDispatcher guard = this.threadGuard;
        if (guard != null) {
            guard.recordUsage();
        }

        this.castContext.getSessionManager().removeSessionManagerListener(this.sessionListener, CastSession.class);
        RemoteMediaClient client = this.castClient;
        if (client != null) {
            CastSessionCallback callback = this.sessionListener;
            Preconditions.checkMainThread("Must be called from the main thread.");
            if (callback != null) {
                client.unregisterCallback(callback);
            }

            this.castClient.removeProgressListener(this.sessionListener);
        }

        this.sessionListener = null;
        this.uiCallback = null;
    }

    /**
     * Recomputes state from the receiver and notifies listeners only of changes; it runs on every
     * status update and whenever a client is attached.
     */
    public final void updatePlaybackState() {
        RemoteMediaClient client = this.castClient;
        if (client == null) {
            return;
        }

        int mediaStatus = client.getPlayerState();
        // onLoaded fires once per LoadRequest, the first time the receiver reports playing (2) or
        // paused (3); after that, prepared stops any repeat.
        if (this.currentItem != null && !this.currentItem.prepared && (mediaStatus == 2 || mediaStatus == 3)) {
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onLoaded(this.currentItem.params);
            }

            this.currentItem.prepared = true;
        }

        // Translate the receiver's player state into this player's state
        int receiverState = this.castClient.getPlayerState();
        // Receiver states map as follows: playing (2) and paused (3) become 3, buffering (4)
        // becomes 2, and anything else, such as idle, becomes 1.
        int newState = receiverState == 2 ? 3 : (receiverState == 3 ? 3 : (receiverState != 4 ? 1 : 2));
        // Dropping to 1 straight from 2 or 3 counts as ended (4). Example: playing gives 3, then
        // idle gives 1, which becomes 4 and fires onMediaEnded. The next idle report starts from
        // 4, stays 1 and does not fire it again.
        if (newState == 1 && (this.playbackState == 2 || this.playbackState == 3)) {
            newState = 4;
        }

        if (this.currentItem != null && newState == 4) {
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onMediaEnded(this.currentItem.params);
            }
        }

        // Pause is tracked apart from state, so a pause alone, with state 3 unchanged, still
        // triggers onPlayerStateChanged.
        boolean newReady = !this.castClient.isPaused();
        if (this.playbackState != newState || this.ready != newReady) {
            this.playbackState = newState;
            this.ready = newReady;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onPlayerStateChanged(newReady, newState);
            }
        }

        // Updated only while the receiver has a media session and media info and there is a
        // current item; otherwise connectedState keeps its last value.
        if (this.castClient != null && this.castClient.hasMediaSession()) {
            MediaInfo mediaInfo = this.castClient.getMediaInfo();
            if (mediaInfo != null) {
                JSONObject customData = mediaInfo.getCustomData();
                String playbackInfo = customData != null ? customData.optString("playbackInfo") : null;

                if (this.currentItem != null) {
                    Boolean matches = this.currentItem.params.playbackInfo.equals(playbackInfo);
                    this.connectedState.setValue(matches);
                }
            }
        }

    }

    /**
     * Builds the (manifest, license URL) pair for the given tech from the metadata JSON. For dash,
     * the license server template must end with :authToken, which is replaced by a Base64 token
     * built from the auth value and playbackInfo. hlse yields two nulls, any other tech throws
     * IllegalArgumentException, and a null metaJson throws JSONException.
     */
    public static Pair buildSourcePair(String metaJson, String tech, VdoInitParams params) throws UnsupportedEncodingException, JSONException {
        String manifest = null;
        String licenseAcquisition = null;
        String license = null;
        if (metaJson == null) {
            throw new JSONException("null not allowed");
        } else {
            JSONObject meta = new JSONObject(metaJson);
            if ("dash".equals(tech)) {
                JSONObject dash = meta.getJSONObject("dash");
                String licenseBase = dash.getJSONObject("licenseServers").getString("com.widevine.alpha");
                JSONObject licenseInfo = new JSONObject();
                String authorization = params.otp;
                // A JWT is sent under jwt and any other non-null value under otp; a null otp
                // throws IllegalArgumentException.
                if (authorization != null && AegisUtils.isJwt(authorization)) {
                    licenseInfo.put("jwt", authorization);
                } else {
                    if (authorization == null) {
                        throw new IllegalArgumentException();
                    }

                    licenseInfo.put("otp", authorization);
                }

                licenseInfo.put("playbackInfo", params.playbackInfo);
                // Flags 10 are URL_SAFE combined with NO_WRAP, so the token has no line breaks and
                // can sit inside a URL.
                licenseAcquisition = Base64.encodeToString(licenseInfo.toString().getBytes("UTF-8"), 10);
                if (licenseBase == null || licenseAcquisition == null || !licenseBase.endsWith(":authToken")) {
                    throw new IllegalArgumentException();
                }

                // Example: a template ending in /license/:authToken becomes /license/ followed by
                // the token.
                license = licenseBase.replace(":authToken", licenseAcquisition);
                if ("dash".equals(tech)) {
                    manifest = meta.getJSONObject(tech).getString("manifest");
                } else {
                    manifest = null;
                }
            } else if ("hlse".equals(tech)) {
                manifest = null;
                license = null;
            } else {
                throw new IllegalArgumentException();
            }

            return Pair.create(manifest, license);
        }
    }

    /**
     * Wraps an exception in an error label with the given code, using a fixed message when the
     * exception's message is null or empty.
     */
    public static IndexedLabel toPlaybackError(int code, Exception cause) {
        String errorMessage = cause.getMessage();
        if (errorMessage == null || errorMessage.length() == 0) {
            errorMessage = "meta data in bad format";
        }

        return new IndexedLabel(code, errorMessage, -1);
    }

    /**
     * Returns the first supported tech in the order of the tech array in playbackInfo. dash counts
     * only when it has a license server entry for the key system, hlse is taken as it is, and the
     * result is null if neither is found. Example: ["dash","hlse"] with no dash.licenseServers
     * skips dash, because the lookup throws, and returns hlse.
     */
    public static String pickTechnology(String playbackInfo) throws JSONException {
        if (playbackInfo == null) {
            throw new JSONException("null not allowed");
        } else {
            JSONObject meta = new JSONObject(playbackInfo);
            JSONArray techArray = meta.getJSONArray("tech");
            String[] techList = new String[techArray.length()];

            for(int index = 0; index < techArray.length(); ++index) {
                techList[index] = techArray.getString(index);
            }

            Log.d("CastVdoPlayer", Arrays.toString(techList));

            for(String tech : techList) {
                if ("dash".equals(tech)) {
                    try {
                        JSONObject license = meta.getJSONObject("dash").getJSONObject("licenseServers");
                        if (license.getString("com.widevine.alpha") != null) {
                            return "dash";
                        }
                    } catch (JSONException ignored) {
                        continue;
                    }
                } else if ("hlse".equals(tech)) {
                    return "hlse";
                }
            }

            return null;
        }
    }

    public CastVdoPlayer(CastContext castContext) {
        trackInfo = new EmptyMetadata();
        statusData = new MutableLiveData<>();
        connectedState = new MutableLiveData<>();
        metaCallback = new MultiTypeHolder(this, 14);
        this.castContext = castContext;
        // Created before the session manager and updateCastClient use it. uiCallback is still null
        // at that point, so attaching an existing session changes no UI.
        this.sessionListener = new CastSessionCallback(this);
        this.listeners = new CopyOnWriteArraySet();
        this.handler = new Handler(Looper.getMainLooper());
        this.threadGuard = TaggedDispatcher.schedulePeriodicSync(null);
        SessionManager manager = castContext.getSessionManager();
        manager.addSessionManagerListener(this.sessionListener, CastSession.class);
        CastSession session = manager.getCurrentCastSession();
        // An already running session is picked up at once; later ones arrive through
        // sessionListener. No listeners are registered yet, so the updates here notify nobody.
        this.updateCastClient(session != null ? session.getRemoteMediaClient() : null);
        // Reset after any update done inside updateCastClient, and the state is then recomputed
        // from 1.
        this.playbackState = 1;
        this.updatePlaybackState();
    }
}
