package com.talbevel.app.animation;

import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationConstant;

import font.FontScaleManager;

/**
 * What the Custom*Animated* widgets share: the help shape and description that the layout gives
 * them (read by the show-case help), the font of the text widgets, the click debounce and the
 * pressed feedback.
 */
final class WidgetState {

    String shape, helpDescription;
    private long lastClickTime = 0;

    WidgetState(View view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, ResourceIds.styleable.font_small);
        try {
            helpDescription = array.getString(ResourceIds.styleable.font_small_help_description);
            shape = array.getString(ResourceIds.styleable.font_small_view_shape);
        } finally {
            array.recycle();
        }
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(new FontScaleManager(view.getContext(), attrs).fontType);
        }
    }

    /** A click within CLICK_TIME of the last accepted one is dropped. */
    boolean acceptClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime < ApplicationConstant.CLICK_TIME) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /** The Alpha widgets go half transparent while pressed, the others shrink a little. */
    static void showPressed(View view, boolean alpha) {
        boolean pressed = view.isPressed();
        if (alpha) {
            view.setAlpha(pressed ? 0.5f : 1.0f);
        } else {
            float scale = pressed ? 0.95f : 1.0f;
            if (view.getScaleX() != scale) {
                view.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
            }
        }
    }
}
