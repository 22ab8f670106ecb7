/*
 * A TextView that reads a help description and a shape string from its XML attributes, applies the
 * typeface chosen by FontScaleManager, drops clicks that arrive too soon after an accepted one,
 * and dims itself to half opacity while pressed. The constructor fills the public shape and
 * helpDescription fields through their setters. performClick keeps its timing in lastClickTime,
 * and drawableStateChanged keeps the press state in the pressed field.
 */
package com.talbevel.app.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationConstant;

import font.FontScaleManager;

public class SimpleAlphaAnimatedTextView extends TextView {

    public String shape, helpDescription;
    public boolean pressed;

    public SimpleAlphaAnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Views built without attributes skip this block, so shape and helpDescription stay null
        // and the default typeface stays in place.
        if (attrs != null) {
            TypedArray scaleArray;
            FontScaleManager fontScaleManager = new FontScaleManager(context, attrs);
            scaleArray = getContext().obtainStyledAttributes(attrs, ResourceIds.styleable.font_small);

            try {
                helpDescription = scaleArray.getString(ResourceIds.styleable.font_small_help_description);
                setHelpDescription(helpDescription);

                shape = scaleArray.getString(ResourceIds.styleable.font_small_view_shape);
                setShape(shape);

                setTypeface(fontScaleManager.fontType);
            } finally {
                // Recycling in finally hands the TypedArray back even if one of the reads throws.
                scaleArray.recycle();
            }
        }
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getHelpDescription() {
        return helpDescription;
    }

    public void setHelpDescription(String helpDescription) {
        this.helpDescription = helpDescription;
    }

    /**
     * Starting at zero lets the first click through once the device has been up longer than
     * CLICK_TIME.
     */
    public long lastClickTime = 0;

    // Ignores clicks that arrive within CLICK_TIME of the previous one
    @Override
    public final boolean performClick() {

        // Returning false means super.performClick never runs, so no click listener fires; for
        // example, a tap 200 ms after an accepted one is dropped whenever CLICK_TIME exceeds 200.
        if (SystemClock.elapsedRealtime() - lastClickTime < ApplicationConstant.CLICK_TIME)
            return false;
        lastClickTime = SystemClock.elapsedRealtime();

        return super.performClick();
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        try {
            // pressed becomes true as soon as state_pressed is found and is set to false for each
            // other state checked before it; an empty state array leaves pressed at its previous
            // value.
            for (int state : getDrawableState()) {
                if (state == android.R.attr.state_pressed) {
                    pressed = true;
                    break;
                }
                pressed = false;
            }
        } catch (NullPointerException e) {
            Log.e("drawableStateChanged NullPointerException", e.toString());
        }
        // Half alpha gives the pressed feedback instead of a separate pressed drawable.
        if (pressed) {
            setAlpha(0.5f);
        } else {
            setAlpha(1.0f);
        }
    }
}
