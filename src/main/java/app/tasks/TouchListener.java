package app.tasks;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

/**
 * Kinds 5 and 6 start dragging a quiz answer chip (drag-and-drop and ordering questions), with
 * the chip's tag as clip text; the other kinds let a scrolling text inside a list keep its
 * touches from the list.
 */
public final class TouchListener implements View.OnTouchListener {

    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 5 || kind == 6) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            ClipData data = ClipData.newPlainText("answer", String.valueOf(view.getTag()));
            view.startDragAndDrop(data, new View.DragShadowBuilder(view), view, 0);
            return true;
        }
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return false;
    }
}
