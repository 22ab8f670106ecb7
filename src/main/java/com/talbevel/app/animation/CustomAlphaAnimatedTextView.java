package com.talbevel.app.animation;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomAlphaAnimatedTextView extends AppCompatTextView {

    private final WidgetState state;

    public CustomAlphaAnimatedTextView(Context context, AttributeSet attrs) {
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
