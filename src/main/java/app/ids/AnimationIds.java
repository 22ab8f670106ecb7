package app.ids;

import com.talbevel.app.R;

/**
 * The anim resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class AnimationIds {

    private AnimationIds() {
    }

    public static final int timer_animation_left = R.anim.timer_animation_left;
    public static final int timer_animation_right = R.anim.timer_animation_right;
}
