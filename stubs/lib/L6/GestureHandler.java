/* Stand-in for android-pdf-viewer (com.github.barteksc, repackaged as com.source, with short names of the
 * shrunk build), which no registry serves. A renderer is not rebuilt: the view holds the document
 * it is given and shows nothing. Only the members the app uses, under the names it uses. */
package L6;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** The view's gesture handler; doubleTapEnabled switches double-tap zoom on. */
public class GestureHandler implements GestureDetector.OnDoubleTapListener {
    public final GestureDetector gestureDetector;
    public boolean doubleTapEnabled;

    public GestureHandler(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return doubleTapEnabled;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }
}
