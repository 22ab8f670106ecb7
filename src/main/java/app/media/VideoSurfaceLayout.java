/*
 * Frame layout holding a surface view and its holder, both public and assigned outside the
 * constructor.
 */
package app.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public final class VideoSurfaceLayout extends FrameLayout {

    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;

    public VideoSurfaceLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * A null callback is ignored; surfaceHolder must already be assigned before a non-null
     * callback arrives.
     */
    public void setSurfCallback(SurfaceHolder.Callback callback) {
        if (callback != null) {
            surfaceHolder.addCallback(callback);
        }
    }
}
