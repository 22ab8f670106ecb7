package drawables;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

/**
 * An animated image that ImageDecoder has decoded, held as a Glide resource. Its size counts the
 * ARGB_8888 bytes of two frames; recycling stops the animation.
 */
public final class AnimatedResource implements Resource<Drawable> {
    private static final int ESTIMATED_FRAMES = 2;

    private final AnimatedImageDrawable drawable;

    public AnimatedResource(AnimatedImageDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return Drawable.class;
    }

    @Override
    public Drawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 * ESTIMATED_FRAMES;
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.clearAnimationCallbacks();
    }
}
