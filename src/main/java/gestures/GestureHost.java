package gestures;

import app.player2.InitListener;

/**
 * Hands PlayerGestureListener the initialization adapter of the player fragment whose view it
 * watches; the adapter's target is that fragment.
 */
public final class GestureHost {
    public final InitListener adapter;

    public GestureHost(InitListener adapter) {
        this.adapter = adapter;
    }
}
