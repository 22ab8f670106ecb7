package com.talbevel.app.animation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talbevel.app.interfaces.DrawableClickListener;
import com.talbevel.app.interfaces.DrawableClickListener.DrawablePosition;

public class CustomAnimatedTextView extends AppCompatTextView {

    private final WidgetState state;
    private DrawableClickListener drawableClickListener;

    public CustomAnimatedTextView(Context context, AttributeSet attrs) {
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
        boolean drawableClicked = dispatchDrawableClick(this, event, drawableClickListener);
        if (drawableClicked) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event) || drawableClicked;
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

    /**
     * Tells the listener when a touch is lifted over one of the compound drawables, e.g. the edit
     * pencil at the right of a profile field. Returns true when it was told.
     */
    static boolean dispatchDrawableClick(TextView view, MotionEvent event, DrawableClickListener listener) {
        if (listener == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        Drawable[] drawables = view.getCompoundDrawables();
        int x = (int) event.getX(), y = (int) event.getY();
        DrawablePosition target = null;
        if (drawables[2] != null && x >= view.getWidth() - view.getPaddingRight() - drawables[2].getBounds().width()) {
            target = DrawablePosition.RIGHT;
        } else if (drawables[0] != null && x <= view.getPaddingLeft() + drawables[0].getBounds().width()) {
            target = DrawablePosition.LEFT;
        } else if (drawables[1] != null && y <= view.getPaddingTop() + drawables[1].getBounds().height()) {
            target = DrawablePosition.TOP;
        } else if (drawables[3] != null && y >= view.getHeight() - view.getPaddingBottom() - drawables[3].getBounds().height()) {
            target = DrawablePosition.BOTTOM;
        }
        if (target == null) {
            return false;
        }
        listener.onClick(target);
        return true;
    }
}
