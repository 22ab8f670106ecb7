/*
 * Handles drag events for rows in a vertical list. Start, enter and exit only log the target
 * view's edges and the event coordinates, end makes the dragged view visible again, and a drop
 * moves the dragged row to the target row's index. The local state must be the dragged view, whose
 * parent is a row in the same container as the target v.
 */
package app.questionview;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Logs drag positions and reorders rows when one is dropped on another
 */

public final class DragLogListener
        implements View.OnDragListener {

    // CONSTRUCTOR
    public DragLogListener() {

    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        View draggedLayout = (View) event.getLocalState();

        switch (event.getAction()) {

            case DragEvent.ACTION_DRAG_STARTED:
                Log.d("VIEW X ANY VIEW started", "x=" + v.getBottom() + "y=" + v.getTop());
                Log.d("VIEW X anyEVENT started", "x=" + event.getX() + "y=" + event.getY());
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                Log.d("VIEW X ANY VIEW Entered", "x=" + v.getBottom() + "y=" + v.getTop());
                Log.d("VIEW X anyEVENT Entered", "x=" + event.getX() + "y=" + event.getY());

                break;
            case DragEvent.ACTION_DRAG_EXITED:
                Log.d("VIEW X AND Y VIEW", "x=" + v.getBottom() + "y=" + v.getTop());
                Log.d("VIEW X and Y EVENT", "x=" + event.getX() + "y=" + event.getY());

                break;

            case DragEvent.ACTION_DRAG_ENDED:
                // Runs for every listener that saw the drag start, whether or not a drop happened.
                draggedLayout.setVisibility(View.VISIBLE);
                break;

            case DragEvent.ACTION_DROP:

                Log.d("VIEW X AND Y VIEW", "x=" + v.getBottom() + "y=" + v.getTop());

                // first is the dragged row's index and second the target row's index, both counted
                // in the container they share.
                int first = ((ViewGroup) draggedLayout.getParent().getParent()).indexOfChild((View) draggedLayout.getParent());
                int second = ((ViewGroup) v.getParent()).indexOfChild(v);

                Log.d("VIEW X and Y EVENT", "x=" + event.getX() + "y=" + event.getY());

                // Shift the rows between the dragged row and the target by one place
                if (first > second) {


                    // Each pass removes child m-1 and reinserts it at m, swapping it with the
                    // dragged row; with first=3 and second=1 the row moves from 3 to 2 to 1.
                    for (int m = first; m > second; m--) {

                        View previousSibiling = ((ViewGroup) v.getParent()).getChildAt(m - 1);
                        ViewGroup siblingParent = (ViewGroup) previousSibiling.getParent();

                        siblingParent.removeView(previousSibiling);

                        siblingParent.addView(previousSibiling, m);
                    }


                } else {
                    // Mirror of the loop above: reinserting child k+1 at k swaps it with the
                    // dragged row, so first=1 and second=3 moves it from 1 to 2 to 3, and first
                    // equal to second runs no pass.
                    for (int k = first; k < second; k++) {

                        View nextSibiling = ((ViewGroup) v.getParent()).getChildAt(k + 1);
                        ViewGroup siblingParent = (ViewGroup) nextSibiling.getParent();
                        siblingParent.removeView(nextSibiling);

                        siblingParent.addView(nextSibiling, k);
                    }

                }


                // Put the dragged row at the target's position
                View draggedRow = (View) draggedLayout.getParent();
                ((ViewGroup) draggedRow.getParent()).removeView(draggedRow);
                ((ViewGroup) v.getParent()).addView(draggedRow, second);


                break;
        }
        // Returning true for ACTION_DRAG_STARTED keeps this view receiving the rest of the drag's
        // events.
        return true;
    }
}
