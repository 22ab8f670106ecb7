package com.talbevel.app.interfaces;

import java.util.Calendar;

/**
 * The date or time picked in TalbevelDateTimePicker.
 */
public interface OnDateSelectListener {

    void onDateSet(String tag, String date, Calendar calendar);

    void onTimeSet(String tag, String time);

    void onTimeSet(String tag, String time, long timeInMillis);
}
