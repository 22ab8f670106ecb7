// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): the caption
// colours, edge and typeface.
package captions;

import android.graphics.Color;
import android.graphics.Typeface;

public final class CaptionStyle {
    public static final CaptionStyle DEFAULT = new CaptionStyle(Color.WHITE, Color.BLACK, Color.TRANSPARENT, 0, Color.WHITE, null);
    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    public CaptionStyle(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }
}
