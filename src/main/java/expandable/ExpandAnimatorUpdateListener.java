package expandable;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.talbevel.app.views.ExpandableTextView;

/** Gives the text view each height of its expand (direction 0) or collapse (direction 1) animation. */
public class ExpandAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ExpandableTextView view;

    public ExpandAnimatorUpdateListener(ExpandableTextView view, int direction) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
