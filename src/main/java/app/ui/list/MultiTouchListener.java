/*
 * Touch listener reused for three unrelated targets chosen by kind. Kind 0 moves focus to an
 * expandable adapter's note field, kind 1 delays a ListPopupWindow resize while a press stays
 * down, and any other kind hides a media controller on touch. onTouch always returns false, so the
 * touched view still handles the event itself.
 */
package app.ui.list;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class MultiTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    /** Kind 1: shows the popup again without the soft keyboard, so it can take its full size. */
    private final Runnable resizePopup = new Runnable() {
        @Override
        public void run() {
            androidx.appcompat.widget.ListPopupWindow popup = (androidx.appcompat.widget.ListPopupWindow) target;
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popup.show();
        }
    };

    public MultiTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                ((CourseExpandableAdapter) target).noteEditText.requestFocus();
                return false;

            case 1:
                int action = event.getAction();
                // Coordinates are relative to the touched view, so the bounds check compares them
                // with 0 and the view's width and height; for example, x = -5 or x = 300 on a
                // 300-wide view fails.
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                androidx.appcompat.widget.ListPopupWindow popup = (androidx.appcompat.widget.ListPopupWindow) target;
                // A press inside the popup window's bounds schedules the popup's resize after
                // 250 ms. ACTION_UP cancels it.
                if (action == MotionEvent.ACTION_DOWN) {
                    if (popup.isShowing() && eventX >= 0 && eventX < view.getWidth() && eventY >= 0 && eventY < view.getHeight()) {
                        view.postDelayed(resizePopup, 250L);
                        return false;
                    }
                }
                if (action == MotionEvent.ACTION_UP) {
                    view.removeCallbacks(resizePopup);
                }
                break;

            default:
                // Only ACTION_DOWN reacts, and only while the controller is showing; moves and
                // lifts pass through untouched.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    com.google.android.exoplayer.framework.MediaControllerView controller = (com.google.android.exoplayer.framework.MediaControllerView) target;
                    if (controller.mShowing) {
                        controller.hide();
                    }
                }
                break;
        }

        return false;
    }
}
