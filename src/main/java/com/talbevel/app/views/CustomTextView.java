package com.talbevel.app.views;

import android.content.Context;
import android.util.AttributeSet;

import com.talbevel.app.animation.CustomAnimatedTextView;

/** The same widget as com.talbevel.app.animation.CustomAnimatedTextView, under the name some layouts use. */
public class CustomTextView extends CustomAnimatedTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
