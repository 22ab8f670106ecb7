package com.talbevel.app.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomAnimatedRelativeLayout extends RelativeLayout {

    private final WidgetState state;

    public CustomAnimatedRelativeLayout(Context context, AttributeSet attrs) {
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
