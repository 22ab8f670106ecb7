package com.talbevel.app.customcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The scrolling strip of dates of a horizontalcalendar.HorizontalCalendar. */
public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The adapter position of the date cell nearest the middle of the strip, or -1 without cells. */
    public int getPositionOfCenterItem() {
        float middle = getWidth() / 2f;
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (nearest == null || Math.abs((child.getLeft() + child.getRight()) / 2f - middle)
                    < Math.abs((nearest.getLeft() + nearest.getRight()) / 2f - middle)) {
                nearest = child;
            }
        }
        return nearest == null ? -1 : getChildAdapterPosition(nearest);
    }
}
