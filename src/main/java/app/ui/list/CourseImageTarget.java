/*
 * Glide CustomTarget that receives a decoded Bitmap and hands it to the setBitmap method of a
 * course image view. The type given at construction says what the target object is: a row holder
 * of one of three course layouts, or a RatioImageView itself. Placeholder, error and clear events
 * change nothing on screen.
 */
package app.ui.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talbevel.app.customui.RatioImageView;

public final class CourseImageTarget extends CustomTarget<Bitmap> {
    public final int type;
    public final Object target;

    private final void clearImage(Drawable errorDrawable) {
    }

    private final void showError(Drawable errorDrawable) {
    }

    private final void showFallback(Drawable errorDrawable) {
    }

    private final void showPlaceholder(Drawable placeholder) {
    }

    /**
     * The target must match the type. A mismatched pair throws ClassCastException when the bitmap
     * arrives in onResourceReady.
     */
    public CourseImageTarget(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Nothing to do when the load is cleared.
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Types 0 and 2 read the holder's binding field directly, type 1 goes through
        // getBinding(), and any other value treats the target as the image view.
        switch(type) {
            case 0:
                ((CourseGridViewHolder) target).binding.ivCourseImage.setBitmap(resource);
                break;
            case 1:
                ((CourseViewHolder3) target).getBinding().ivCourseImage.setBitmap(resource);
                break;
            case 2:
                ((CourseViewHolder4) target).binding.ivCourseImage.setBitmap(resource);
                break;
            default:
                ((RatioImageView) target).setBitmap(resource);
        }
    }
}
