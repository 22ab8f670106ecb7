package com.talbevel.app.compactcalendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import events.CalendarEvent;

/**
 * One month as a grid of days under the weekday initials, with a dot for each event of a day
 * (up to three). A tap on a day and a sideways swipe to the next or previous month go to the
 * listener.
 */
public class CompactCalendarView extends View {

    /** Told which day was tapped and which month (its first day) was swiped to. */
    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }

    /** Holds the events that the month shows. */
    public static class Controller {
        public final List<CalendarEvent> events = new ArrayList<>();
    }

    public final Controller controller = new Controller();
    private final Calendar month = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private boolean mondayFirst = true, firstDaySelected = true;
    private CompactCalendarViewListener listener;

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        toFirstDay(month);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Date day = dayAt(e.getX(), e.getY());
                if (day != null && listener != null) {
                    listener.onDayClick(day);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    month.add(Calendar.MONTH, velocityX < 0 ? 1 : -1);
                    invalidate();
                    if (listener != null) {
                        listener.onMonthScroll(month.getTime());
                    }
                }
                return true;
            }
        });
    }

    private static void toFirstDay(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public void addEvent(CalendarEvent event) {
        controller.events.add(event);
        invalidate();
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    public void setCurrentDate(Date date) {
        month.setTime(date);
        toFirstDay(month);
        invalidate();
    }

    public Date getFirstDayOfCurrentMonth() {
        return month.getTime();
    }

    public void setShouldShowMondayAsFirstDay(boolean mondayFirst) {
        this.mondayFirst = mondayFirst;
        invalidate();
    }

    public void setShouldShowFirstDayOfMonthSelected(boolean firstDaySelected) {
        this.firstDaySelected = firstDaySelected;
        invalidate();
    }

    /** Columns the first day of the month is moved right by. */
    private int offset() {
        int weekday = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        return mondayFirst ? (weekday + 6) % 7 : weekday;
    }

    private Date dayAt(float x, float y) {
        float cellWidth = getWidth() / 7f, cellHeight = getHeight() / 7f;
        int row = (int) (y / cellHeight) - 1, column = (int) (x / cellWidth);
        int day = row * 7 + column - offset() + 1;
        if (row < 0 || day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        Calendar date = (Calendar) month.clone();
        date.set(Calendar.DAY_OF_MONTH, day);
        return date.getTime();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f, cellHeight = getHeight() / 7f;
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        paint.setColor(Color.GRAY);
        for (int column = 0; column < 7; column++) {
            int weekday = (mondayFirst ? column + 1 : column) % 7 + Calendar.SUNDAY;
            canvas.drawText(weekdays[weekday].substring(0, 1), (column + 0.5f) * cellWidth, cellHeight * 0.6f, paint);
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) month.clone();
        for (int d = 1; d <= days; d++) {
            int cell = d - 1 + offset();
            float x = (cell % 7 + 0.5f) * cellWidth, y = (cell / 7 + 1) * cellHeight;
            if (d == 1 && firstDaySelected) {
                paint.setColor(Color.LTGRAY);
                canvas.drawCircle(x, y + cellHeight * 0.45f, Math.min(cellWidth, cellHeight) * 0.4f, paint);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(d), x, y + cellHeight * 0.55f, paint);
            day.set(Calendar.DAY_OF_MONTH, d);
            long start = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            long end = day.getTimeInMillis();
            int dots = 0;
            for (CalendarEvent event : controller.events) {
                if (event.timeInMillis >= start && event.timeInMillis < end && dots < 3) {
                    paint.setColor(event.color);
                    canvas.drawCircle(x + (dots - 1) * cellWidth / 6, y + cellHeight * 0.85f, cellWidth / 20, paint);
                    dots++;
                }
            }
        }
    }
}
