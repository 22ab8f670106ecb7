package com.talbevel.app.animation;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class CustomAnimatedImageViewLayout extends AppCompatImageView {

    private final WidgetState state;

    public CustomAnimatedImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new WidgetState(this, attrs);
    }

    public String getShape() {
        return state.shape;
    }

    public void setHelpDescription(String helpDescription) {
        state.helpDescription = helpDescription;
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
