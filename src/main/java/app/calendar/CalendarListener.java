/*
 * Callback base for a horizontal calendar: subclasses must handle date selection, while the scroll
 * and long-click hooks do nothing by default and long-click returns false.
 */
package app.calendar;

import com.talbevel.app.customcalendar.HorizontalCalendarView;

import java.util.Calendar;

public abstract class CalendarListener {
    public abstract void onDateSelected(Calendar calendar, int i);

    public void onCalendarScroll(HorizontalCalendarView calendarView, int offsetX, int offsetY) {
    }

    public boolean onDateLongClicked(Calendar date, int position) {
        return false;
    }
}
