package com.talbevel.app.animation;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

/** A button that blinks to half alpha and back when a tap goes through. */
public class CustomAlphaAnimatedButtonTap extends AppCompatButton {

    private final WidgetState state;

    public CustomAlphaAnimatedButtonTap(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new WidgetState(this, attrs);
    }

    @Override
    public boolean performClick() {
        if (!state.acceptClick()) {
            return false;
        }
        setAlpha(0.5f);
        animate().alpha(1.0f).setDuration(200).start();
        return super.performClick();
    }
}
