// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): shows the
// current caption cues in the caption style.
package com.google.android.exoplayer.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import captions.CaptionStyle;
import captions.Cue;

import java.util.List;

public class SubtitleLayout extends TextView {
    private float fractionalTextSize = 0.0533f;

    public SubtitleLayout(Context context) {
        this(context, null);
    }

    public SubtitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public void setCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        for (Cue cue : cues) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(cue.text);
        }
        setText(text);
    }

    public void setStyle(CaptionStyle style) {
        setTextColor(style.foregroundColor);
        setBackgroundColor(style.backgroundColor);
        if (style.typeface != null) {
            setTypeface(style.typeface);
        }
    }

    public void setFractionalTextSize(float fractionOfHeight) {
        this.fractionalTextSize = fractionOfHeight;
        int height = getResources().getDisplayMetrics().heightPixels;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1f, fractionalTextSize * height));
    }
}
