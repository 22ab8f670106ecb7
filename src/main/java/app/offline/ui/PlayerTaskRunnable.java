/*
 * A Runnable whose action code picks one of three jobs for a PlayerGestureListener: 0 seeks the
 * player by the listener's seekStep, 1 ends a double-tap seek and restores the control state, and
 * any other value hides the seek hint views. The listener creates one instance per code and posts
 * them on its handlers.
 */
package app.offline.ui;

import android.view.View;

import app.dispatch3.AegisUtils;
import app.player2.InitListenerAdapter;
import app.player2.Player;
import gestures.GestureHost;

import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

public final class PlayerTaskRunnable implements Runnable {

    public final int action;
    public final PlayerGestureListener owner;

    public PlayerTaskRunnable(PlayerGestureListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        PlayerGestureListener listener = owner;
        switch (this.action) {
            case 0:
                // seek by the step of the last double tap
                final GestureHost playerHolder = listener.playerHolder;
                final int offset = listener.seekStep;

                // The UI fragment is the host adapter's target; the seek happens only if it
                // currently has a local player.
                VdoPlayerUIFragment vdoPlayerUIFragment = (VdoPlayerUIFragment) ((InitListenerAdapter) playerHolder.adapter).target;
                vdoPlayerUIFragment.usageLogger.recordUsage();
                Player player = vdoPlayerUIFragment.localPlayer;
                if (player != null) {
                    VideoPlayerFragment2 settings = vdoPlayerUIFragment.controlView;
                    settings.setSeekPending(true);
                    Player settingsPlayer = settings.getPlayer();
                    if (settingsPlayer != null) {
                        settingsPlayer.getPlaybackState();
                    }
                    // The seek bar is moved first, and then the player seeks. Both add seekStep
                    // seconds, in milliseconds, to the current position: position 42000 with step
                    // -10 gives 32000.
                    settings.setSeekbarProgress((int) (player.getCurrentPosition() + offset * 1000));
                    player = vdoPlayerUIFragment.localPlayer;
                    long startSec = 1000L * offset + player.getCurrentPosition();
                    player.seekTo(startSec);
                }
                return;

            case 1:
                // end the double-tap seek
                listener.controlView.setUserSeeking(false);
                // Clearing seekOffset makes the next gesture's hint count start from zero, and
                // singleTapEnabled lets single taps click again.
                listener.seekOffset = 0;
                listener.singleTapEnabled = true;
                VideoPlayerFragment2 settings2 = ((VdoPlayerUIFragment) ((InitListenerAdapter) listener.playerHolder.adapter).target).controlView;
                settings2.setSeekPending(false);
                Player player2 = settings2.getPlayer();
                // Without a player the state defaults to 1, so controls are enabled only when a
                // player reports state 2.
                int state = 1;
                if (player2 != null) {
                    state = player2.getPlaybackState();
                }
                settings2.setControlsEnabled(state == 2);
                return;

            default:
                // hide seek hints
                try {
                    // Hides the dim overlay and both hints together; any exception raised here is
                    // caught and stays inside this run.
                    listener.overlay.setVisibility(View.GONE);
                    listener.backwardHint.setVisibility(View.GONE);
                    listener.forwardHint.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    char[] chars = AegisUtils.chars;
                }
                return;

        }
    }
}
