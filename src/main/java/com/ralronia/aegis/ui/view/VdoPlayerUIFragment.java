package com.ralronia.aegis.ui.view;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.offline.ui.VideoPlayerFragment2;
import app.player2.Player;

import castplayer.CastUiListener;
import com.ralronia.aegis.player.VdoInitParams;
import castplayer.CastVdoPlayer;

import com.ralronia.aegis.cast.internal.CastConnectView;

/**
 * The fragment that shows a player with its controls g. While cast is enabled it can hand playback
 * to castPlayer: castView then shows the cast state in place of playerView, and the local player
 * is paused.
 */
public class VdoPlayerUIFragment extends Fragment implements CastUiListener {
    /** The controls over the player. */
    public VideoPlayerFragment2 g;
    public View playerView;
    public CastConnectView castView;
    public Object castViewConfig;
    public boolean castEnabled;
    public CastVdoPlayer castPlayer;
    public Player localPlayer;
    /** The player that the controls drive: the local player or the cast player. */
    public Player activePlayer;
    public String title;
    /** What was loaded last, with its otp and playbackInfo. */
    public VdoInitParams params;
    public String otp;
    public String playbackInfo;
    /** A dialog the fragment shows over the player, dismissed when picture-in-picture starts. */
    public Dialog dialog;
    /** Shows or hides the cast button of the controls as casting becomes possible. */
    public final app.player3.CastVisibilityObserver castVisibilityObserver = new app.player3.CastVisibilityObserver(this);

    public void setActivePlayer(Player player) {
        activePlayer = player;
        if (g != null) {
            g.setPlayer(player);
        }
    }

    /** Starts or stops casting from the controls; nothing changes while cast is disabled. */
    public void setCasting(boolean casting) {
        if (!castEnabled) {
            return;
        }
        if (casting && castPlayer != null) {
            setActivePlayer(castPlayer);
            if (localPlayer != null) {
                localPlayer.setPlayWhenReady(false);
            }
            castView.setVisibility(View.VISIBLE);
            castView.setCastState(true, castViewConfig, castPlayer.statusData);
            playerView.setVisibility(View.GONE);
        } else {
            setActivePlayer(localPlayer);
            castView.setCastState(false, castViewConfig, null);
            castView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
        }
        sendEvent(casting ? "chromecastStarted" : "chromecastEnded");
    }

    /** Shows the controls, or hides them (as in picture-in-picture). */
    public void setControlsVisible(boolean visible) {
        if (g == null) {
            return;
        }
        if (visible) {
            g.showControls();
        } else {
            g.hideControls();
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Hands the fragment's player to the listener, which then loads a video into it; without a
     * player yet the listener is told the initialization failed.
     */
    public void initialize(com.ralronia.aegis.player.InitializationListener listener) {
        if (localPlayer != null) {
            listener.onInitializationSuccess(this, localPlayer, false);
        } else {
            listener.onInitializationFailure(this, new model.IndexedLabel(0, "no player", 0));
        }
    }

    /** The offline download of this fragment's video has finished. */
    public void onDownloadComplete() {
        sendEvent("downloadComplete");
    }

    /** The offline download of this fragment's video has failed. */
    public void onDownloadError() {
        sendEvent("downloadError");
    }

    /** The offline copy of this fragment's video was removed, so its saved state is shown anew. */
    public void refresh() {
        sendEvent("downloadRemoved");
    }

    /** Hands a player event by name to the host of the player, which logs it. */
    public void sendEvent(String event) {
        android.util.Log.i("VdoPlayerUIFragment", "event " + event);
    }
}
