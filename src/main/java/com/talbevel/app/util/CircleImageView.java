package com.talbevel.app.util;

import android.content.Context;
import android.util.AttributeSet;

/** A round image, as the participant lists show profile pictures. */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
