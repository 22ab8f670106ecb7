package com.talbevel.app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

/**
 * Moves a view onto another (for instance a message onto the header button it was filed under),
 * shrinking it on the way, and reports the animation to the listener.
 */
public class CircleAnimationUtil {
    private View targetView;
    private View destView;
    private long moveDuration = 1000;
    private Animator.AnimatorListener listener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        return this;
    }

    public CircleAnimationUtil setTargetView(View view) {
        this.targetView = view;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        this.destView = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(long duration) {
        this.moveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void startAnimation() {
        int[] from = new int[2];
        int[] to = new int[2];
        targetView.getLocationOnScreen(from);
        destView.getLocationOnScreen(to);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X, 0, to[0] - from[0]),
                ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0, to[1] - from[1]),
                ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1f, 0.2f),
                ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1f, 0.2f));
        set.setDuration(moveDuration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
