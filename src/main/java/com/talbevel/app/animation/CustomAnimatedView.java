package com.talbevel.app.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomAnimatedView extends View {

    private final WidgetState state;

    public CustomAnimatedView(Context context, AttributeSet attrs) {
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
