/*
 * Reacts to player events for one of two fragment types chosen by mode: 0 casts fragment to
 * VdoPlayerSupportFragment, and any other value casts it to VdoPlayerUIFragment. For mode 0 it
 * takes a fresh session tracker on each load. It also stores speed changes and passes selected
 * tracks to a PlayerTask, each on a new thread, and it stops the player view when an error arrives
 * while the process is not foreground. For other modes most callbacks only log. The exceptions are
 * onLoaded, which copies the load parameters into the fragment, looks up offline downloads, hands
 * the load to a current cast session and rebuilds the media session, and onPlayerStateChanged,
 * which keeps that session's state and audio focus in step with playback.
 */
package app.player2;

import android.app.ActivityManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.framework.CastContext;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

import app.dispatch3.AegisUtils;
import app.download2.OfflineDownloader;
import app.player3.MediaSessionCallback;
import app.player3.PlayerInitCallback;
import binding.ChapterItemBinding;
import castplayer.CastVdoPlayer;
import model.IndexedLabel;
import app.request.StorageRequest;
import telemetry.session.SessionBase;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;

public final class PlayerEventHandler implements PlayerListener {

    /**
     * Selects the branch in every callback. fragment must be of the class that branch casts to, or
     * a ClassCastException follows.
     */
    public final int mode;
    /**
     * The fragment that all callbacks act on, cast according to mode.
     */
    public final Fragment fragment;

    public PlayerEventHandler(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private void onPositionUpdate(long position) {
    }

    private void onBufferedPosition(long position) {
    }

    private void onLoadFailed(VdoInitParams vdoInitParams, IndexedLabel errorMetrics) {
    }

    private void onSourceChanged(VdoInitParams vdoInitParams) {
    }

    private void onSourceReady(VdoInitParams vdoInitParams) {
    }

    private void onPlayWhenReadyChanged(int state, boolean playWhenReady) {

    }

    private void onBufferingProgress(long position) {
    }

    private void onDurationChanged(long duration) {
    }

    @Override
    public final void onLoaded(VdoInitParams vdoInitParams) {
        // Mode 0 only refreshes the session tracker. Other modes run a fixed sequence: copy the
        // params, sync the trackers, look up downloads, hand over to cast, then build the media
        // session.
        switch (mode)
        {
            case 0:
                VdoPlayerSupportFragment fragment = (VdoPlayerSupportFragment) this.fragment;
                // Each load replaces sessionHandler, which SpeedUpdater later reads to record
                // rateChange events.
                fragment.sessionHandler = fragment.playerView.getNewCSHandler();
                break;
            // The four fields copied first mirror this load's parameters, so later steps, such as
            // the playbackInfo check below, see the new values rather than those of a previous
            // load.
            default:
                ((VdoPlayerUIFragment) this.fragment).params = vdoInitParams;
                ((VdoPlayerUIFragment) this.fragment).otp = vdoInitParams.otp;
                ((VdoPlayerUIFragment) this.fragment).playbackInfo = vdoInitParams.playbackInfo;
                ((VdoPlayerUIFragment) this.fragment).customPlayerParams = vdoInitParams.customPlayerParams;
                VdoPlayerUIFragment vdoPlayerUIFragment = (VdoPlayerUIFragment) this.fragment;
                // When the inner player fragment has a tracker, it is pushed into this fragment's
                // sessionHandler holder through setValue. Otherwise the holder keeps its old
                // value.
                SessionBase sessionBase = vdoPlayerUIFragment.playerFragment.sessionHandler;
                if (sessionBase != null) {
                    vdoPlayerUIFragment.sessionHandler.setValue(sessionBase);
                }
                VdoPlayerUIFragment fragment1 = (VdoPlayerUIFragment) this.fragment;
                // The labeled block lets an invalid media id skip both download lookups without
                // leaving the method, so the cast and media session steps still run.
                downloads:
                if (fragment1.getContext() != null) {
                    // getContext is checked first because requireContext throws when the fragment
                    // is detached.
                    OfflineDownloader downloader = OfflineDownloader.getInstance(fragment1.requireContext());
                    String videoId = null;
                    try {
                        // An encoded value in playbackInfo takes precedence, and the id from the params is
                        // the fallback. A decode failure leaves videoId null, so no download
                        // lookup runs.
                        if (fragment1.playbackInfo != null) {
                            videoId = AegisUtils.decodeVideoId(fragment1.playbackInfo);
                        } else {
                            videoId = vdoInitParams.mediaId;
                        }
                    } catch (UnsupportedEncodingException | IllegalArgumentException | JSONException ex) {
                        Log.getStackTraceString(ex);
                        char[] hexDigits = AegisUtils.HEX_DIGITS;
                    }
                    if (videoId != null) {
                        // request.ids is set only after the id passes the check below. A failing
                        // check leaves this request unused.
                        StorageRequest request = new StorageRequest();
                        try {
                            String[] mediaIds = {videoId};
                            String mediaId = mediaIds[0];
                            // The id is wrapped in a one-element array for StorageRequest.ids. An
                            // empty string counts as invalid and skips the lookups, just as a
                            // decode failure does.
                            if (mediaId == null || mediaId.length() == 0) {
                                throw new IllegalArgumentException("Invalid media id");
                            }
                            request.ids = mediaIds;
                        } catch (Exception ex) {
                            ex.getMessage();
                            char[] hexDigits = AegisUtils.HEX_DIGITS;
                            break downloads;
                        }
                        // Both lookups share one request and the same fragment and params. They
                        // differ only in the last PlayerInitCallback argument: 1 for loadDownloads
                        // and 0 for loadDownloadList.
                        downloader.loadDownloads(request, new PlayerInitCallback(fragment1, vdoInitParams, 1));
                        downloader.loadDownloadList(request, new PlayerInitCallback(fragment1, vdoInitParams, 0));
                    }
                }
                Log.i("VdoPlayerUIFragment", "onLoaded");
                // While a cast session is current, local playback is paused. If a cast player
                // exists, the load is also handed to it and it becomes the active player.
                if (((VdoPlayerUIFragment) this.fragment).castContextRef != null && ((VdoPlayerUIFragment) this.fragment).castContextRef.get() != null && ((CastContext) ((VdoPlayerUIFragment) this.fragment).castContextRef.get()).getSessionManager().getCurrentCastSession() != null) {
                    ((VdoPlayerUIFragment) this.fragment).localPlayer.setPlayWhenReady(false);
                    Fragment host = this.fragment;
                    VdoPlayerUIFragment vdoPlayerUIFragment2 = (VdoPlayerUIFragment) host;
                    // Without a cast player, only the pause above happens.
                    if (vdoPlayerUIFragment2.castPlayer != null) {
                        // The cast view switches to its cast state, using the fragment's
                        // playbackInfo and the cast player's statusData, before the load is handed
                        // over.
                        vdoPlayerUIFragment2.castView.setCastState(true, vdoPlayerUIFragment2.playbackInfo, ((VdoPlayerUIFragment) host).castPlayer.statusData);
                        VdoPlayerUIFragment vdoPlayerUIFragment3 = (VdoPlayerUIFragment) this.fragment;
                        CastVdoPlayer castVdoPlayer = vdoPlayerUIFragment3.castPlayer;
                        // activePlayer points at the cast player before tryLoadFromCast runs,
                        // whatever that call's outcome.
                        vdoPlayerUIFragment3.activePlayer = castVdoPlayer;
                        castVdoPlayer.tryLoadFromCast(vdoInitParams);
                    }
                }
                VdoPlayerUIFragment fragment2 = (VdoPlayerUIFragment) this.fragment;
                // A new media session is built on every load, but only while mediaSessionEnabled is set.
                if (fragment2.mediaSessionEnabled) {
                    // The usingPlayerUI event is sent on every load while media sessions are
                    // enabled.
                    fragment2.sendEvent("usingPlayerUI");
                    VdoPlayerUIFragment fragment3 = (VdoPlayerUIFragment) this.fragment;
                    if (fragment3.mediaSession != null) {
                        // The previous session is released before a new one is built, so the
                        // fragment holds at most one session.
                        fragment3.mediaSession.release();
                    }
                    // The session is created against the activity and tagged with the fragment's
                    // log tag.
                    fragment3.mediaSession = new MediaSessionCompat(fragment3.requireActivity(), "VdoPlayerUIFragment");
                    fragment3.mediaSession.setActive(true);
                    MediaControllerCompat.setMediaController(fragment3.requireActivity(), fragment3.mediaSession.getController());
                    // The metadata is built with no fields, so the session publishes no title or
                    // artwork.
                    MediaMetadataCompat metadata = new MediaMetadataCompat.Builder().build();
                    fragment3.mediaSession.setMetadata(metadata);
                    // The callback keeps the player held in localPlayer at this moment. A later
                    // change to localPlayer does not reach it.
                    MediaSessionCallback mediaCallback = new MediaSessionCallback(fragment3.localPlayer);
                    fragment3.mediaSession.setCallback(mediaCallback);

                    // 3 = playing, 2 = paused
                    Player player = fragment3.localPlayer;
                    // Player state 1, player state 4 or a false play-when-ready each map to
                    // paused. For example, a player in state 2 with play-when-ready set yields 3,
                    // and the same player in state 4 yields 2. A null player also yields 2.
                    int sessionState = (player != null && player.getPlaybackState() != 1 && fragment3.localPlayer.getPlaybackState() != 4 && fragment3.localPlayer.getPlayWhenReady()) ? 3 : 2;

                    Player player1 = fragment3.localPlayer;
                    // Without a local player no playback state is set. onPlayerStateChanged then
                    // finds no state to read actions from and skips its update.
                    if (player1 != null) {
                        long currentPosition = player1.getCurrentPosition();
                        // Position and speed come from localPlayer, so the session starts at the
                        // player's current point rather than at zero.
                        float playbackSpeed = fragment3.localPlayer.getPlaybackSpeed();
                        if (fragment3.mediaSession != null) {
                            // Later updates reuse these actions.
                            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PLAY_PAUSE)
                                    .setState(sessionState, currentPosition, playbackSpeed);
                            fragment3.mediaSession.setPlaybackState(builder.build());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onLoading(VdoInitParams vdoInitParams) {
        switch (mode){
            case 0:
                break;
            default:
                Log.i("VdoPlayerUIFragment", "onLoading");
                break;
        }
    }

    @Override
    public final void onPlaybackSpeedChanged(float speed) {
        switch (mode)
        {
            case 0:
                // Each change starts its own thread running SpeedUpdater, which reads and writes
                // the stored speed away from the caller's thread.
                new Thread(new SpeedUpdater(this, speed)).start();
                break;
            default:
                Log.i("VdoPlayerUIFragment", "onPlaybackSpeedChanged " + speed);
                break;
        }
    }

    @Override
    public final void onSeek(long position) {
        switch (mode)
        {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onError(VdoInitParams vdoInitParams, IndexedLabel errorMetrics) {
        switch (mode){
            case 0:
                // A fragment with no activity skips the check and nothing is stopped.
                VdoPlayerSupportFragment fragment = (VdoPlayerSupportFragment) this.fragment;
                if (fragment.getActivity() != null) {
                    // getMyMemoryState fills in the info for this process, and its importance is
                    // then compared with 100.
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(runningAppProcessInfo);
                    // stop unless the app is in the foreground
                    if (!(runningAppProcessInfo.importance == 100)) {
                        fragment.playerView.stopPlayback();
                        break;
                    }
                }
                break;
            default:
                // Other modes log the error's rank and label and take no further action.
                Log.e("VdoPlayerUIFragment", "onError code " + errorMetrics.rank + ": " + errorMetrics.label);
                break;
        }
    }

    @Override
    public final void onProgress(long duration) {
        switch (mode){
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onLoadError(VdoInitParams vdoInitParams, IndexedLabel errorMetrics) {
        // Load errors are only logged, and only by other modes. Mode 0 ignores them, unlike in
        // onError.
        switch (mode){
            case 0:
                break;
            default:
                Log.e("VdoPlayerUIFragment", "onLoadError code: " + errorMetrics.rank + ": " + errorMetrics.label);
                break;
        }
    }

    @Override
    public final void onMediaEnded(VdoInitParams vdoInitParams) {
        switch (mode){
            case 0:
                break;
            default:
                Log.i("VdoPlayerUIFragment", "onMediaEnded");
                break;
        }
    }

    @Override
    public final void onTracksChanged(Track[] availableTracks, Track[] selectedTracks) {
        switch (mode){
            case 0:
                // Mode 0 passes only the selected tracks to a PlayerTask on a new thread. The
                // available list is not passed on.
                new Thread(new PlayerTask(this, selectedTracks, 2)).start();
                break;
            default:
                Log.i("VdoPlayerUIFragment", "onTracksChanged");
                StringBuilder bitrates = new StringBuilder("available video bitrates: ");
                // An empty array leaves only the prefix. Matching tracks are listed in array
                // order.
                for (Track track : availableTracks) {
                    // Only tracks of type 2 are logged. The bitrate is divided by 1000 for kbps, so 2500000
                    // logs as 2500.
                    if (track.type == 2) {
                        bitrates.append(track.bitrate / 1000);
                        bitrates.append(" kbps, ");
                    }
                }
                Log.i("VdoPlayerUIFragment",bitrates.toString());
                // The builder is cleared and reused for the selected-track line.
                bitrates.delete(0, bitrates.length());
                bitrates.append("selected video bitrate: ");
                // With one selected type-2 track at 1200000, the line reads "selected video
                // bitrate: 1200 kbps".
                for (Track track : selectedTracks) {
                    if (track.type == 2) {
                        bitrates.append(track.bitrate / 1000);
                        bitrates.append(" kbps");
                    }
                }

                Log.i("VdoPlayerUIFragment", bitrates.toString());
                break;

        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (mode){
            case 0:
                break;
            default:
                // This is the same mapping as in onLoaded: state 1, state 4 or no play-when-ready
                // means not playing, which gives session state 2. Anything else gives 3.
                boolean playing = (playbackState == 1 || playbackState == 4 || !playWhenReady) ? false : true;
                int sessionState = playing ? 3: 2;

                VdoPlayerUIFragment fragment = (VdoPlayerUIFragment) this.fragment;

                // localPlayer must be set before state changes arrive. These calls come before any null
                // check.
                long currentPosition = fragment.localPlayer.getCurrentPosition();
                float playbackSpeed = fragment.localPlayer.getPlaybackSpeed();
                MediaSessionCompat mediaSessionCompat = fragment.mediaSession;
                // Nothing is updated until onLoaded has set a first state, because the actions are
                // read back from that state.
                if (mediaSessionCompat != null && mediaSessionCompat.getController() != null && fragment.mediaSession.getController().getPlaybackState() != null) {
                    long actions = fragment.mediaSession.getController().getPlaybackState().getActions();

                    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
                    builder.setActions(actions);
                    builder.setState(sessionState, currentPosition, playbackSpeed);
                    PlaybackStateCompat build = builder.build();
                    MediaSessionCompat mediaSessionCompat2 = fragment.mediaSession;
                    mediaSessionCompat2.setPlaybackState(build);
                }
                if (playing) {
                    // Focus is requested on every state change that reports playing, not only the
                    // first one.
                    ChapterItemBinding audioFocusHelperCompat = fragment.audioFocus;
                    if (audioFocusHelperCompat != null) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Both audioManagerRef and focusRequest are held untyped and are cast
                        // here.
                        WeakReference weakReference = (WeakReference) audioFocusHelperCompat.audioManagerRef;
                        // API 26 and later request focus with the prepared AudioFocusRequest.
                        // Older versions use the listener with STREAM_MUSIC and
                        // AUDIOFOCUS_GAIN. Any result other than granted is only logged.
                        // The weak reference must still hold the AudioManager.
                        if (sdkInt >= 26) {
                            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != ((AudioManager) weakReference.get()).requestAudioFocus((AudioFocusRequest) audioFocusHelperCompat.focusRequest)) {
                                Log.i("VdoPlayerUIFragment", "Audio focus not granted");
                            }
                        } else if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != ((AudioManager) weakReference.get()).requestAudioFocus(audioFocusHelperCompat.focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
                            Log.i("VdoPlayerUIFragment", "Audio focus not granted");
                        }
                    } else {
                        Log.i("VdoPlayerUIFragment", "Audio focus not granted");
                    }
                } else if (playbackState == 4) {
                    // Only state 4 gives up focus. A pause with play-when-ready false keeps it.
                    ChapterItemBinding audioFocusHelperCompat2 = fragment.audioFocus;
                    if (audioFocusHelperCompat2 != null) {
                        audioFocusHelperCompat2.abandonAudioFocus();
                    }
                }
                // The flag is stored on every state change, whatever the focus outcome.
                fragment.playWhenReady = playWhenReady;
                break;
        }
    }
}
