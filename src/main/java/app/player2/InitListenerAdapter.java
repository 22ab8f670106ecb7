/*
 * Routes the two initialization outcomes to one of three fragment types, chosen by kind: 0 casts
 * target to VdoPlayerFragment, 1 casts it to VdoPlayerSupportFragment, and any other value casts
 * it to VdoPlayerUIFragment. The first two clear their initializing flag and post follow-up work
 * to the fragment's handler, so that work runs on the handler's thread instead of inside this
 * callback. The third wires the new player into its control view and forwards the result to the
 * fragment's own initListener. target must match kind, or the cast throws ClassCastException.
 */
package app.player2;

import android.util.Log;

import app.dispatch3.TaggedDispatcher;
import app.offline.ui.PlayerGestureListener;
import castplayer.CastVdoPlayer;
import com.talbevel.app.ui.AnnotationRunnable;
import com.ralronia.aegis.player.VdoPlayerFragment;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import com.ralronia.aegis.ui.view.VdoPlayerControlView;
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;
import gestures.GestureHost;
import model.IndexedLabel;

/**
 * Forwards initialization results to the owning player fragment.
 */
public final class InitListenerAdapter implements InitListener {

    /**
     * Selects the branch in both callbacks and fixes the class that target is cast to.
     */
    public final int kind;
    public final Object target;

    public InitListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInitializationFailure(PlayerView2 playerView2, IndexedLabel errorMetrics) {
        switch (kind) {
            case 0:
                VdoPlayerFragment fragment = (VdoPlayerFragment) this.target;
                fragment.initializing = false;
                fragment.handler.post(new AnnotationRunnable(this, errorMetrics, 29));
                // The listener list is cleared only on failure, after the post has been queued,
                // and the posted runnable still carries errorMetrics. The success branches keep
                // the list.
                fragment.initListeners.clear();
                break;
            case 1:
                VdoPlayerSupportFragment fragmentCopy = (VdoPlayerSupportFragment) this.target;
                fragmentCopy.initializing = false;
                fragmentCopy.handler.post(new PlayerTask(this, errorMetrics, 0));
                fragmentCopy.initListeners.clear();
                break;
            default:
                Log.e("VdoPlayerUIFragment", "onInitializationFailure: errorCode = " + errorMetrics.rank + ": " + errorMetrics.label);
                ((VdoPlayerUIFragment) this.target).initListener.onInitializationFailure((VdoPlayerUIFragment) this.target, errorMetrics);
                break;
        }
    }

    @Override
    public final void onInitializationSuccess(PlayerView2 playerView2, Player playerl, boolean wasRetained) {
        switch (this.kind) {
            case 0:
                VdoPlayerFragment fragment = (VdoPlayerFragment) this.target;
                fragment.initializing = false;
                fragment.handler.post(new AnnotationRunnable(this, playerl, 28));
                break;
            case 1:
                VdoPlayerSupportFragment fragmentCopy = (VdoPlayerSupportFragment) this.target;
                fragmentCopy.initializing = false;
                // Unlike kind 0, kind 1 subscribes the fragment's playerListener to the player
                // before posting, so player events raised before the posted task runs still reach
                // the fragment.
                playerl.addPlayerListener(fragmentCopy.playerListener);
                fragmentCopy.handler.post(new PlayerTask(this, playerl, 1));
                break;
            default:
                Log.i("VdoPlayerUIFragment", "onInitializationSuccess");
                VdoPlayerUIFragment fragment2 = (VdoPlayerUIFragment) this.target;
                // localPlayer is set before the controlView null check, so the fragment keeps the
                // player even when there is no control view to wire up.
                fragment2.localPlayer = playerl;
                if (fragment2.controlView != null) {
                    playerl.addPlayerListener(fragment2.playerListener);
                    fragment2.controlView.setPlayer(playerl);
                    fragment2.controlView.setPipRequestListener(fragment2.pipRequestListener);
                    fragment2.controlView.setFullscreenActionListener(fragment2.fullscreenActionListener);
                    fragment2.controlView.setControllerVisibilityListener(fragment2.controllerVisibilityListener);
                    fragment2.controlView.setMenuListener(fragment2.menuListener);
                    fragment2.controlView.setMutableSessionHandler(fragment2.sessionHandler);
                    // The gesture listener gets the control view, the seek overlay and both hint
                    // views, and then becomes the control view's touch handler.
                    PlayerGestureListener playerGestureListener = new PlayerGestureListener(fragment2.requireActivity(), (VdoPlayerControlView) fragment2.controlView, fragment2.seekOverlay, fragment2.forwardHint, fragment2.backwardHint, new GestureHost(this));
                    fragment2.controlView.setOnTouchListener(playerGestureListener);
                }
                // The fragment's own listener is told of success with false for wasRetained,
                // whatever value this call received.
                fragment2.initListener.onInitializationSuccess(fragment2, playerl, false);
                CastVdoPlayer castVdoPlayer = fragment2.castPlayer;
                if (castVdoPlayer != null) {
                    TaggedDispatcher dispatcher = castVdoPlayer.threadGuard;
                    if (dispatcher != null) {
                        dispatcher.recordUsage();
                    }
                    // The local player becomes the active one only when a cast player exists with
                    // no cast client. With no cast player at all, it is not made active here.
                    if (castVdoPlayer.castClient == null) {
                        fragment2.setActivePlayer(playerl);
                        break;
                    }
                }
                break;
        }
    }
}
