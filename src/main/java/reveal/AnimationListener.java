package reveal;

/** Told as a CircularAnimator starts, ends, is cancelled or repeats. */
public interface AnimationListener {

    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();

    void onAnimationRepeat();
}
