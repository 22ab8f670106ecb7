package com.talbevel.app.customui;

import android.content.Context;
import android.util.AttributeSet;

import com.talbevel.app.animation.SimpleWebView;

/** The web view of descriptions, posts and answers: the same view as SimpleWebView, under the name these screens use. */
public class CommonWebView extends SimpleWebView {

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
