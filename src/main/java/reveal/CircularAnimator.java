package reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * A circular reveal of a view from a centre point, growing from one radius to another; reverse()
 * gives the same circle shrinking back.
 */
public class CircularAnimator {

    private final View view;
    private final int centerX, centerY;
    private final float startRadius, endRadius;
    private final Animator animator;

    public CircularAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /** Puts the view at the start of the reveal before it runs. */
    public void prepare() {
        animator.setupStartValues();
    }

    public void start() {
        animator.start();
    }

    /** Starts the reveal unless start() already did (a reveal animator runs once). */
    public void startAnimation() {
        if (!animator.isStarted()) {
            start();
        }
    }

    public CircularAnimator reverse() {
        CircularAnimator reverse = new CircularAnimator(view, centerX, centerY, endRadius, startRadius);
        reverse.animator.setInterpolator(animator.getInterpolator());
        return reverse;
    }

    public void addListener(AnimationListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }
}
