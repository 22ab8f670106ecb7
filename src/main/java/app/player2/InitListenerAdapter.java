package app.player2;

import android.util.Log;

import app.dispatch3.TaggedDispatcher;
import app.offline.ui.PlayerGestureListener;
import castplayer.CastVdoPlayer;
import com.talbevel.app.ui.AnnotationRunnable;
import com.ralronia.aegis.player.VdoPlayerFragment;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;
import gestures.GestureHost;
import model.IndexedLabel;

/**
 * Forwards initialization results to the owning player fragment.
 */
public final class InitListenerAdapter implements InitListener {

    /**
     * Selects how target is cast. 0 means VdoPlayerFragment, 1 means VdoPlayerSupportFragment, and
     * any other value means VdoPlayerUIFragment. A target of the wrong type throws
     * ClassCastException on the first callback.
     */
    public final int kind;
    public final Object target;

    public InitListenerAdapter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onInitializationFailure(PlayerView2 playerView2, IndexedLabel errorMetrics) {
        switch (kind) {
            case 0:
                VdoPlayerFragment fragment = (VdoPlayerFragment) this.target;
                fragment.g = false;
                // The failure is posted rather than handled inline, so the fragment sees it when
                // that queue runs the task.
                fragment.b.post(new AnnotationRunnable(this, errorMetrics, 29));
                // Cleared only on failure. The success branch leaves this collection untouched.
                fragment.d.clear();
                break;
            case 1:
                VdoPlayerSupportFragment fragmentCopy = (VdoPlayerSupportFragment) this.target;
                fragmentCopy.k = false;
                fragmentCopy.d.post(new PlayerTask(this, errorMetrics, 0));
                fragmentCopy.f.clear();
                break;
            default:
                Log.e("VdoPlayerUIFragment", "onInitializationFailure: errorCode = " + errorMetrics.rank + ": " + errorMetrics.label);
                ((VdoPlayerUIFragment) this.target).y.onInitializationFailure(playerView2, errorMetrics);
                break;
        }
    }

    @Override
    public final void onInitializationSuccess(PlayerView2 playerView2, Player playerl, boolean wasRetained) {
        switch (this.kind) {
            case 0:
                VdoPlayerFragment fragment = (VdoPlayerFragment) this.target;
                fragment.g = false;
                fragment.b.post(new AnnotationRunnable(this, playerl, 28));
                break;
            case 1:
                VdoPlayerSupportFragment fragmentCopy = (VdoPlayerSupportFragment) this.target;
                fragmentCopy.k = false;
                // Attached before the success task is posted, so player events that arrive before
                // the task runs still reach the fragment.
                playerl.addPlayerListener(fragmentCopy.w);
                fragmentCopy.d.post(new PlayerTask(this, playerl, 1));
                break;
            default:
                Log.i("VdoPlayerUIFragment", "onInitializationSuccess");
                VdoPlayerUIFragment fragment2 = (VdoPlayerUIFragment) this.target;
                fragment2.H = playerl;
                // Without a view, the player is stored and forwarded but gets no controls, gesture
                // handling or fragment listener.
                if (fragment2.g != null) {
                    playerl.addPlayerListener(fragment2.x0);
                    fragment2.g.setPlayer(playerl);
                    fragment2.g.setPipRequestListener(fragment2.z0);
                    fragment2.g.setFullscreenActionListener(fragment2.A0);
                    fragment2.g.setControllerVisibilityListener(fragment2.B0_3);
                    fragment2.g.setMenuListener(fragment2.u0);
                    fragment2.g.setMutableSessionHandler(fragment2.e);
                    PlayerGestureListener playerGestureListener = new PlayerGestureListener(fragment2.requireActivity(), fragment2.g, fragment2.h, fragment2.k, fragment2.n, new GestureHost(this));
                    fragment2.g.setOnTouchListener(playerGestureListener);
                }
                // Always reports wasRetained as false, whatever flag came in.
                fragment2.y.onInitializationSuccess(playerView2, playerl, false);
                CastVdoPlayer castVdoPlayer = fragment2.L;
                if (castVdoPlayer != null) {
                    TaggedDispatcher dispatcher = castVdoPlayer.dispatcher;
                    if (dispatcher != null) {
                        dispatcher.recordUsage();
                    }
                    // h is called only when a cast player exists with no cast client. With no cast
                    // player at all, h is never called.
                    if (castVdoPlayer.castClient == null) {
                        fragment2.h(playerl);
                        break;
                    }
                }
                break;
        }
    }
}
