package events;

/** A dot of the given colour on the day of timeInMillis in a CompactCalendarView. */
public class CalendarEvent {

    public final int color;
    public final long timeInMillis;

    public CalendarEvent(int color, long timeInMillis) {
        this.color = color;
        this.timeInMillis = timeInMillis;
    }
}
