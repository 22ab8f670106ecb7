package com.talbevel.app.views;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import expandable.OnExpandListener;

/**
 * A text view that shows android:maxLines lines while collapsed and all of them while expanded.
 * Its owner runs the height animation (expandable.ExpandAnimator*Listener) and reads the state
 * from the fields.
 */
public class ExpandableTextView extends AppCompatTextView {

    /** The collapsed line count; a negative one turns expanding off. */
    public final int maxLines;
    public boolean expanded;
    public boolean animating;
    public int collapsedHeight;
    public long animationDuration = 750L;
    public TimeInterpolator expandInterpolator = new AccelerateDecelerateInterpolator();
    public TimeInterpolator collapseInterpolator = new AccelerateDecelerateInterpolator();
    public OnExpandListener onExpandListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = getMaxLines();
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        expandInterpolator = interpolator;
        collapseInterpolator = interpolator;
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.expandInterpolator = expandInterpolator;
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.collapseInterpolator = collapseInterpolator;
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }
}
