package com.talbevel.app.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: a header with the month and buttons to the previous and next month, and a
 * grid of days. Each day shown is announced through onDayOfMonthAdded so that the screen can
 * mark the days that have events (markCirclesOnDate); a tap on a day calls onDayClick.
 */
public class CustomCalendarView extends LinearLayout {

    public interface CustomCalendarListener {
        void onDayClick(Date date);

        void onDayLongClick(Date date);

        void onRightButtonClick();

        void onLeftButtonClick();

        void onDayOfMonthAdded(Date date);
    }

    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final GridLayout days;
    private final Map<String, TextView> dayViews = new HashMap<>();
    private CustomCalendarListener listener;

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button left = new Button(context);
        left.setText("<");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button right = new Button(context);
        right.setText(">");
        header.addView(left);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(right);
        addView(header);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        left.setOnClickListener(v -> {
            month.add(Calendar.MONTH, -1);
            showMonth();
            if (listener != null) {
                listener.onLeftButtonClick();
            }
        });
        right.setOnClickListener(v -> {
            month.add(Calendar.MONTH, 1);
            showMonth();
            if (listener != null) {
                listener.onRightButtonClick();
            }
        });
        showMonth();
    }

    public void setRobotoCalendarListener(CustomCalendarListener listener) {
        this.listener = listener;
        showMonth();
    }

    private static String key(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    private void showMonth() {
        days.removeAllViews();
        dayViews.clear();
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < offset; i++) {
            days.addView(new TextView(getContext()));
        }
        int last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= last; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            Date date = day.getTime();
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(d));
            view.setGravity(Gravity.CENTER);
            view.setMinWidth((int) (40 * getResources().getDisplayMetrics().density));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDayClick(date);
                }
            });
            view.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onDayLongClick(date);
                }
                return true;
            });
            days.addView(view);
            dayViews.put(key(date), view);
            if (listener != null) {
                listener.onDayOfMonthAdded(date);
            }
        }
    }

    /** Marks the given day when it has events (count above 0) and clears it otherwise. */
    public void markCirclesOnDate(Date date, int count) {
        if (date == null) {
            return;
        }
        TextView view = dayViews.get(key(date));
        if (view != null) {
            view.setBackgroundColor(count > 0 ? Color.parseColor("#FFD54F") : Color.TRANSPARENT);
        }
    }

    /** Marks the day ("d-MM-yyyy") when it has events (count above 0) and clears it otherwise. */
    public void markCirclesOnDate(String date, int count) {
        try {
            TextView view = dayViews.get(key(new SimpleDateFormat("d-MM-yyyy", Locale.US).parse(date)));
            if (view != null) {
                view.setBackgroundColor(count > 0 ? Color.parseColor("#FFD54F") : Color.TRANSPARENT);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }
}
