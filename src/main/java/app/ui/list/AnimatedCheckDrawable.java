package app.ui.list;

import android.content.Context;

import app.drawable.ProgressDrawable;

public final class AnimatedCheckDrawable extends ProgressDrawable implements StateMarker
{
    public final void setProgress(float progress)
    {
        // Only the end values 1 and 0 are applied, and anything in between is ignored. Each change
        // of flipped or progress triggers a redraw.
        if(progress == 1 || progress == 0) {
            if(progress == 1) {
                if(!flipped) {
                    flipped = true;
                    invalidateSelf();
                }
            } else
            if(progress == 0 && flipped) {
                flipped = false;
                invalidateSelf();
            }
            if(this.progress != progress) {
                this.progress = progress;
                invalidateSelf();
            }
        }
    }

    public AnimatedCheckDrawable(Context context) {
        super(context);
    }
}
