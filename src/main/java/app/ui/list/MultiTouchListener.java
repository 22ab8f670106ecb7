package app.ui.list;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Every branch returns false, so the touch is never consumed and still reaches the view's own
 * handling.
 */
public final class MultiTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public MultiTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                ((FilterDialog) target).focusView.requestFocus();
                return false;

            case 1:
                int action = event.getAction();
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                androidx.appcompat.widget.F0_2 popup = (androidx.appcompat.widget.F0_2) target;
                // Action 0 is ACTION_DOWN: a press inside the popup window's bounds schedules
                // popup.x after 250 ms. Action 1, ACTION_UP, cancels it.
                if (action == 0) {
                    PopupWindow window = popup.T;
                    if (null != window && window.isShowing() && eventX >= 0 && eventX < popup.T.getWidth() && eventY >= 0 && eventY < popup.T.getHeight()) {
                        popup.L.postDelayed(popup.x, 250L);
                        return false;
                    }
                }
                if (action == 1) {
                    popup.L.removeCallbacks(popup.x);
                }
                break;

            default:
                // Only ACTION_DOWN hides the controller, and only if it is showing.
                if (event.getAction() == 0) {
                    com.google.android.exoplayer.framework.c_2 controller = (com.google.android.exoplayer.framework.c_2) target;
                    if (controller.mShowing) {
                        controller.hide();
                    }
                }
                break;
        }

        return false;
    }
}
