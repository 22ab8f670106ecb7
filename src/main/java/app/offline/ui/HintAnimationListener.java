/*
 * Schedules hiding of the seek hint views whenever a hint animation starts, by posting the owning
 * gesture listener's hide runnable on its main-looper handler. End and repeat events do nothing.
 */
package app.offline.ui;

import android.view.animation.Animation;

public final class HintAnimationListener implements Animation.AnimationListener {

    public final PlayerGestureListener gestureHandler;

    public HintAnimationListener(PlayerGestureListener gestureHandler) {
        this.gestureHandler = gestureHandler;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // hide the seek hint 1.5 s after the animation starts
        final PlayerGestureListener listener = gestureHandler;
        // Each start adds another delayed post; nothing here removes a post that is still pending.
        listener.hideHandler.postDelayed(listener.hideHintRunnable, 1500L);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
