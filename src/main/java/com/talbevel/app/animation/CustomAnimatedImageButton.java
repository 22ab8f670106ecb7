package com.talbevel.app.animation;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageButton;

public class CustomAnimatedImageButton extends AppCompatImageButton {

    private final WidgetState state;

    public CustomAnimatedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new WidgetState(this, attrs);
    }

    public String getShape() {
        return state.shape;
    }

    @Override
    public boolean performClick() {
        return state.acceptClick() && super.performClick();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        WidgetState.showPressed(this, false);
    }
}
