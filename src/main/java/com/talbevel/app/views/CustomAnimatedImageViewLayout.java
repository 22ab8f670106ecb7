package com.talbevel.app.views;

import android.content.Context;
import android.util.AttributeSet;

/** The same widget as com.talbevel.app.animation.CustomAnimatedImageViewLayout, under the name some layouts use. */
public class CustomAnimatedImageViewLayout extends com.talbevel.app.animation.CustomAnimatedImageViewLayout {

    public CustomAnimatedImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
