package com.talbevel.app.customui;

import android.content.Context;
import android.util.AttributeSet;

/** The same widget as com.talbevel.app.animation.CustomEditText, under the name some layouts use. */
public class CustomEditText extends com.talbevel.app.animation.CustomEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
