package app.media;

import android.content.Context;
import android.util.AttributeSet;

/** The frame around the video, its captions and controls, sized to the video's aspect ratio. */
public final class ResizeFrame extends AspectFrameLayout {
    public int scaleMode;

    public ResizeFrame(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
