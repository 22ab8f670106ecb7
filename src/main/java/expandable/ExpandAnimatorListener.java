package expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.talbevel.app.views.ExpandableTextView;

/**
 * Ends an expand (direction 0) or collapse (direction 1): a collapsed view gets its line limit
 * back, the height wraps the text again and the next tap may start an animation.
 */
public class ExpandAnimatorListener extends AnimatorListenerAdapter {

    private final ExpandableTextView view;
    private final int direction;

    public ExpandAnimatorListener(ExpandableTextView view, int direction) {
        this.view = view;
        this.direction = direction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (direction == 1) {
            view.setMaxLines(view.maxLines);
        }
        view.expanded = direction == 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        view.animating = false;
    }
}
