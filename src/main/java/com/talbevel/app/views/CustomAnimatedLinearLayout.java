package com.talbevel.app.views;

import android.content.Context;
import android.util.AttributeSet;

/** The same widget as com.talbevel.app.animation.CustomAnimatedLinearLayout, under the name some layouts use. */
public class CustomAnimatedLinearLayout extends com.talbevel.app.animation.CustomAnimatedLinearLayout {

    public CustomAnimatedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
