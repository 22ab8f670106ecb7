package com.talbevel.app.dragableview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import draggable.DraggableToFragmentListener;

/**
 * The movable view of a DraggablePanel. Maximized it fills the panel; minimized it shrinks by
 * the scale factors into the bottom right corner. A drag down minimizes, a drag up maximizes, and
 * a sideways fling of the minimized view closes it to that side.
 */
@SuppressLint("ViewConstructor")
public class DraggableView extends FrameLayout {

    private static final int MAXIMIZED = 0, MINIMIZED = 1, CLOSED = 2;

    private final DraggablePanel panel;
    private final GestureDetector gestures;
    private int state = MAXIMIZED;

    DraggableView(Context context, DraggablePanel panel) {
        super(context);
        this.panel = panel;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (state == MINIMIZED && panel.clickToMaximize) {
                    maximize();
                } else if (state == MAXIMIZED && panel.clickToMinimize) {
                    minimize();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (state == MINIMIZED) {
                        close(velocityX < 0);
                    }
                } else if (velocityY > 0 && state == MAXIMIZED) {
                    minimize();
                } else if (velocityY < 0 && state == MINIMIZED) {
                    maximize();
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The top fragment keeps its taps while maximized; the small view is moved as a whole.
        return state == MINIMIZED;
    }

    public boolean isMaximized() {
        return state == MAXIMIZED;
    }

    /** The same as isMaximized, under the name the player screens use. */
    public boolean isExpanded() {
        return isMaximized();
    }

    public boolean isMinimized() {
        return state == MINIMIZED;
    }

    public boolean isClosed() {
        return state == CLOSED;
    }

    void maximize() {
        state = MAXIMIZED;
        setVisibility(View.VISIBLE);
        animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(200).start();
        DraggableToFragmentListener listener = panel.listener;
        if (listener != null) {
            listener.onMaximize();
        }
    }

    void minimize() {
        state = MINIMIZED;
        setPivotX(getWidth());
        setPivotY(getHeight());
        animate().scaleX(panel.xScaleFactor).scaleY(panel.yScaleFactor)
                .translationX(-panel.marginRight).translationY(-panel.marginBottom).setDuration(200).start();
        DraggableToFragmentListener listener = panel.listener;
        if (listener != null) {
            listener.onMinimize();
        }
    }

    void close(boolean toLeft) {
        state = CLOSED;
        setVisibility(View.GONE);
        DraggableToFragmentListener listener = panel.listener;
        if (listener != null) {
            if (toLeft) {
                listener.onLeftClose();
            } else {
                listener.onRightClose();
            }
        }
    }
}
