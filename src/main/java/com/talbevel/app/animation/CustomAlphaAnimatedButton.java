package com.talbevel.app.animation;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

public class CustomAlphaAnimatedButton extends AppCompatButton {

    private final WidgetState state;

    public CustomAlphaAnimatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new WidgetState(this, attrs);
    }

    @Override
    public boolean performClick() {
        return state.acceptClick() && super.performClick();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        WidgetState.showPressed(this, true);
    }
}
