package com.talbevel.app.animation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatEditText;

import com.talbevel.app.interfaces.DrawableClickListener;

public class CustomEditText extends AppCompatEditText {

    private final WidgetState state;
    private DrawableClickListener drawableClickListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new WidgetState(this, attrs);
    }

    public String getShape() {
        return state.shape;
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        drawableClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on a drawable goes to its listener only: the view sees the touch cancelled, so
        // it neither clicks nor long-presses.
        boolean drawableClicked = CustomAnimatedTextView.dispatchDrawableClick(this, event, drawableClickListener);
        if (drawableClicked) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event) || drawableClicked;
    }
}
