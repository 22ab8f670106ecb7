/*
 * Draws a drawer-arrow icon that only ever rests at its two ends. At progress 1 it mirrors
 * vertically, and returning to 0 removes the mirror.
 */
package app.ui.list;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class AnimatedCheckDrawable extends DrawerArrowDrawable implements StateMarker
{
    /**
     * Records whether the vertical mirror is applied, so setVerticalMirror runs only when that
     * state changes.
     */
    private boolean flipped;

    @Override
    public final void setProgress(float progress)
    {
        // Values between the ends, such as 0.5, are dropped, so the icon jumps from one end to the
        // other without animating.
        if(progress == 1 || progress == 0) {
            if(progress == 1) {
                if(!flipped) {
                    flipped = true;
                    setVerticalMirror(true);
                }
            } else
            if(progress == 0 && flipped) {
                flipped = false;
                setVerticalMirror(false);
            }
            // Skipping an unchanged value avoids a redundant super call and redraw.
            if(getProgress() != progress) {
                super.setProgress(progress);
            }
        }
    }

    public AnimatedCheckDrawable(Context context) {
        super(context);
    }
}
