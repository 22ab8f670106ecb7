/*
 * Shows a date or time picker dialog chosen by the DateTime mode string ("Date", "Time" or
 * "TimeMili"), and reports the pick as text to the OnDateSelectListener together with the
 * viewToSetDatTime key, so one listener can serve several fields. The constructors only store the
 * listener, the mode and the bounds. onCreateDialog then builds the dialog, applying minimum,
 * maximum and initial days parsed from day/month/year strings, and the platform calls onDateSet or
 * onTimeSet back on this object. The shared calendar field is reassigned by each of these steps
 * and by the two getCurrentDateAndTime helpers, which also work on their own as formatters for now
 * or a shifted day.
 */
package com.talbevel.app.util;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.talbevel.app.interfaces.OnDateSelectListener;
import com.talbevel.app.uilib.ResourceIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * TalbevelDateTimePicker is util class provides DateTime Picker.
 *
 */
@SuppressLint("ValidFragment")
public class TalbevelDateTimePicker extends DialogFragment implements
		DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

	/**
	 * Scratch calendar replaced by each dialog build, each callback and each helper call; the
	 * cancel buttons of the time modes read whatever it holds at click time, normally the moment
	 * the dialog was built.
	 */
	private Calendar calendar;
	private Context context;
	/**
	 * DateTime picks the dialog mode and must be non-null for onCreateDialog; viewToSetDatTime is
	 * handed back unchanged to identify the target; startDateTime and selectedDateTime are parsed
	 * as dd/MM/yyyy or with the date-time pattern depending on parseFormat, and only as a date
	 * when no minDuration is given.
	 */
	private String DateTime, viewToSetDatTime, startDateTime, selectedDateTime;
	private long selectedDateTimeApp;
	/**
	 * Day counts held as decimal strings and read with Integer.parseInt; a non-numeric value
	 * throws NumberFormatException, which the ParseException handlers in onCreateDialog do not
	 * catch.
	 */
	private String minDuration;
	private String maxDuration;
	/**
	 * Only "parseInDate" (any case) selects the dd/MM/yyyy pattern, and any other value selects
	 * the date-time pattern; the minDuration and selectedDateTime branches call a method on it, so
	 * it must be non-null whenever those are set.
	 */
	private String parseFormat;
	private OnDateSelectListener onDateSelectListener;
	/**
	 * Optional caller calendar: onDateSet writes the picked day into it, and the TimeMili callback
	 * writes the hour and minute into it.
	 */
	private Calendar calendarDateInsatnce;
	/**
	 * Locale.US keeps digits and the AM/PM markers fixed whatever the device language is.
	 */
	private SimpleDateFormat simpleDateFormatDateTime = new SimpleDateFormat(
			"dd/MM/yyyy-hh:mm a", Locale.US);
	private SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat(
			"dd/MM/yyyy", Locale.US);
	private SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat(
			"hh:mm a", Locale.US);

	/**
	 * 24-hour pattern used for TimeMili results, so 2:05 PM becomes "14:05".
	 */
	private SimpleDateFormat simpleDateFormatTimeNew = new SimpleDateFormat(
			"HH:mm", Locale.US);

	/**
	 * When true and no start date is given, the date picker gets no lower bound, so past days can
	 * be chosen.
	 */
	private boolean needPreviouscalender = false;

	/**
	 * The system re-creates a picker that was showing through this form, after a rotation or a
	 * process restore. Its listener and mode are not kept, so that picker closes in onCreate.
	 */
	public TalbevelDateTimePicker() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each constructor that takes no mode string leaves DateTime null, so those instances also
		// close here instead of reaching onCreateDialog.
		if (DateTime == null) {
			setShowsDialog(false);
			dismiss();
		}
	}

	/**
	 * Leaves the mode null, so a picker built this way closes on creation; the
	 * getCurrentDateAndTime helpers still work on it.
	 */
	public TalbevelDateTimePicker(Context context) {

		this.context = context;

	}

	public TalbevelDateTimePicker(Context context, Calendar newcalendar) {

		this.context = context;
		this.calendarDateInsatnce = newcalendar;

	}

	/**
	 * The first argument must implement OnDateSelectListener; otherwise the cast throws
	 * ClassCastException here, at construction.
	 */
	public TalbevelDateTimePicker(Object implemented, Context context,
			String DateTime, String controlView) {

		this.onDateSelectListener = (OnDateSelectListener) implemented;
		this.context = context;
		this.DateTime = DateTime;
		this.viewToSetDatTime = controlView;

	}

	public TalbevelDateTimePicker(Object implemented, Context context,
			String DateTime, String controlView,
			boolean needPreviousDatecalender) {

		this.onDateSelectListener = (OnDateSelectListener) implemented;
		this.context = context;
		this.DateTime = DateTime;
		this.viewToSetDatTime = controlView;
		this.needPreviouscalender = needPreviousDatecalender;

	}

	/**
	 * Form for bounded date pickers: minDuration and maxDuration are day offsets from
	 * startDateTime, and selectedDateTime is the day shown first.
	 */
	public TalbevelDateTimePicker(Object implemented, Context context,
			String DateTime, String controlView, String minDuration,
			String maxDuration, String startDateTime, String selectedDateTime,
			String parseFormat) {

		this.onDateSelectListener = (OnDateSelectListener) implemented;
		this.context = context;
		this.DateTime = DateTime;
		this.viewToSetDatTime = controlView;
		this.minDuration = minDuration;
		this.maxDuration = maxDuration;
		this.startDateTime = startDateTime;
		this.selectedDateTime = selectedDateTime;
		this.parseFormat = parseFormat;
	}

	/**
	 * A calendar given here is updated in place by onDateSet, and the TimeMili callback writes
	 * into it.
	 */
	public TalbevelDateTimePicker(Object implemented, Context context,
			String DateTime, String controlView,
			Calendar calendarDateInsatnceDate) {

		this.onDateSelectListener = (OnDateSelectListener) implemented;
		this.context = context;
		this.DateTime = DateTime;
		this.viewToSetDatTime = controlView;
		this.calendarDateInsatnce = calendarDateInsatnceDate;

	}

	/**
	 * Returns now, or dateTime parsed as dd/MM/yyyy, moved forward by numOfDays, as text. With
	 * dateTime null, type picks the pattern: "both" gives the date and 12-hour time, "date" gives
	 * the date, "time" and "timenext" give the 12-hour time, and any other type gives null. With
	 * dateTime set, type is ignored and the result is always a date; an unparsable date gives
	 * null. Zero or negative numOfDays leaves the day unchanged, so -2 has no effect.
	 */
	public String getCurrentDateAndTime(String dateTime, int numOfDays,
			String type) {

		calendar = Calendar.getInstance();
		if (dateTime == null) {
			if (numOfDays > 0) {

				calendar.add(Calendar.DAY_OF_YEAR, numOfDays);
			}

			if (type.equalsIgnoreCase("both")) {

				return simpleDateFormatDateTime.format(calendar.getTime());

			} else if (type.equalsIgnoreCase("date")) {

				return simpleDateFormatDate.format(calendar.getTime());

			}

			else if (type.equalsIgnoreCase("time")) {

				return simpleDateFormatTime.format(calendar.getTime());

			}

			else if (type.equalsIgnoreCase("timenext"))

			{

				return simpleDateFormatTime.format(calendar.getTime());

			}
		} else {

			try {
				calendar.setTime(simpleDateFormatDate.parse(dateTime));
				if (numOfDays > 0) {

					calendar.add(Calendar.DAY_OF_YEAR, numOfDays);
				}
				return simpleDateFormatDate.format(calendar.getTime());
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}

		}

		return null;

	}

	/**
	 * Same cases as getCurrentDateAndTime, but returns epoch milliseconds: the first three types
	 * give the same value, "timenext" adds one hour, a parsed dateTime gives that day's midnight
	 * in the default zone plus numOfDays days, and an unknown type or unparsable date gives 0.
	 */
	public long getCurrentDateAndTimeNew(String dateTime, int numOfDays,
			String type) {

		calendar = Calendar.getInstance();
		if (dateTime == null) {
			if (numOfDays > 0) {

				calendar.add(Calendar.DAY_OF_YEAR, numOfDays);
			}

			if (type.equalsIgnoreCase("both")) {

				return calendar.getTimeInMillis();

			} else if (type.equalsIgnoreCase("date")) {

				return calendar.getTimeInMillis();

			}

			else if (type.equalsIgnoreCase("time")) {

				return calendar.getTimeInMillis();

			}

			else if (type.equalsIgnoreCase("timenext"))

			{
				calendar.add(Calendar.HOUR, 1);

				return calendar.getTimeInMillis();

			}
		} else {

			try {
				calendar.setTime(simpleDateFormatDate.parse(dateTime));
				if (numOfDays > 0) {

					calendar.add(Calendar.DAY_OF_YEAR, numOfDays);
				}
				return calendar.getTimeInMillis();
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		return 0;

	}

	/**
	 * An unrecognized mode returns null.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		if (DateTime.equalsIgnoreCase("Date")) {

			/** Using calendar to get system current date */
			calendar = Calendar.getInstance();

			/** Initiate DatePicker dialog */
			DatePickerDialog datePickerDialog = new DatePickerDialog(context,
					this, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.setCanceledOnTouchOutside(false);

			// Without minDuration the lower bound is today, unless needPreviouscalender is set or
			// startDateTime is given; a given startDateTime is parsed as dd/MM/yyyy whatever
			// parseFormat says and becomes the minimum.
			if (minDuration == null) {
				if (!needPreviouscalender) {
					if (startDateTime == null) {

						datePickerDialog.getDatePicker().setMinDate(
								calendar.getTimeInMillis());
					}
				}
				/** use the start date as the minimum date of the dialog */
				if (startDateTime != null) {
					try {
						if (startDateTime != null)
							calendar.setTime(simpleDateFormatDate
									.parse(startDateTime));
						datePickerDialog.getDatePicker().setMinDate(
								calendar.getTimeInMillis());
					} catch (ParseException e) {

						e.printStackTrace();
					}

				}

			}

			else {
				// The minimum is startDateTime, parsed per parseFormat, or now when there is none,
				// plus minDuration days: "0" keeps that day as the earliest and "2" starts two
				// days later. A parse failure leaves no minimum.
				if (minDuration != null) {

					try {

						if (startDateTime != null) {

							if (parseFormat
									.equalsIgnoreCase("parseInDate")) {
								calendar.setTime(simpleDateFormatDate
										.parse(startDateTime));
							} else {
								calendar.setTime(simpleDateFormatDateTime
										.parse(startDateTime));
							}
						}
						if (minDuration != null) {
							calendar.add(Calendar.DAY_OF_YEAR,
									Integer.parseInt(minDuration));

						}
						datePickerDialog.getDatePicker().setMinDate(
								calendar.getTimeInMillis());

					} catch (ParseException e) {

						e.printStackTrace();
					}
				}

			}

			// Sets the day shown first; calendar is overwritten here, which is why the maximum
			// block below parses startDateTime again instead of reusing it.
			if (selectedDateTime != null) {

				if (selectedDateTime != null) {

					try {

						if (parseFormat
								.equalsIgnoreCase("parseInDate")) {
							calendar.setTime(simpleDateFormatDate
									.parse(selectedDateTime));
						} else {
							calendar.setTime(simpleDateFormatDateTime
									.parse(selectedDateTime));
						}
						datePickerDialog.getDatePicker().updateDate(
								calendar.get(Calendar.YEAR),
								calendar.get(Calendar.MONTH),
								calendar.get(Calendar.DAY_OF_MONTH));

					} catch (ParseException e) {

						e.printStackTrace();
					}
				}

			}

			if (maxDuration != null) {
				/** max date is the start date plus the max duration in days */

				if (maxDuration != null) {
					// The maximum is set only when startDateTime is present. startDateTime is
					// parsed here according to parseFormat, and if
					// that fails no maximum is set. For example, a start of 09:00 AM plus "7" caps
					// the picker seven days later at 09:00.
					if (startDateTime != null) {
						try {
							if ("parseInDate".equalsIgnoreCase(parseFormat)) {
								calendar.setTime(simpleDateFormatDate
										.parse(startDateTime));
							} else {
								calendar.setTime(simpleDateFormatDateTime
										.parse(startDateTime));
							}

							if (maxDuration != null) {
								calendar.add(Calendar.DAY_OF_YEAR,
										Integer.parseInt(maxDuration));
								datePickerDialog.getDatePicker().setMaxDate(
										calendar.getTimeInMillis());
							}
						} catch (ParseException e) {

							e.printStackTrace();
						}

					}

				}

			}
			return datePickerDialog;

		} else if (DateTime.equalsIgnoreCase("Time")) {

			/** Using calendar to get system current time */
			calendar = Calendar.getInstance();
			// Opens at 00:00 in 24-hour view rather than at the current time; the calendar just
			// taken is only read by the cancel button below.
			TimePickerDialog timePickerDialog = new TimePickerDialog(context,
					this, 0, 0, true);
			timePickerDialog.setCanceledOnTouchOutside(false);

			// Cancelling still reports a time: the cancel button sends the time held in calendar
			// as hh:mm a, so the target field gets a value even without a pick.
			timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					context.getResources().getString(ResourceIds.string.cancel_btn_heading),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Log.e("current time", calendar.getTime().toString());

							onDateSelectListener.onTimeSet(
									simpleDateFormatTime.format(calendar
											.getTime()), viewToSetDatTime);

						}
					});

			return timePickerDialog;

		} else if (DateTime.equalsIgnoreCase("TimeMili")) {

			/** Using calendar to get system current time */
			calendar = Calendar.getInstance();
			// Same as the Time mode, but cancel reports HH:mm plus that instant in milliseconds
			// through the three-argument onTimeSet.
			TimePickerDialog timePickerDialog = new TimePickerDialog(context,
					this, 0, 0, true);
			timePickerDialog.setCanceledOnTouchOutside(false);

			timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					context.getResources().getString(ResourceIds.string.cancel_btn_heading),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Log.e("current time", calendar.getTime().toString());

							onDateSelectListener.onTimeSet(
									simpleDateFormatTimeNew.format(calendar
											.getTime()), viewToSetDatTime,
									calendar.getTimeInMillis());

						}
					});

			return timePickerDialog;

		}

		return null;

	}

	/**
	 * Called when the date dialog is confirmed, and it notifies the listener only while the picker
	 * view is shown. The picker's month is zero-based like Calendar.MONTH, so it is set directly.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int yearOfMonth,
			int dayOfMonth) {
		if (view.isShown()) {
			// A caller calendar is changed in place and passed back, keeping its hour and minute;
			// otherwise today's clock time is kept with the new day.
			if (calendarDateInsatnce != null) {
				calendar = calendarDateInsatnce;
			} else {
				calendar = Calendar.getInstance();
			}
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, yearOfMonth);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			onDateSelectListener.onDateSet(
					simpleDateFormatDate.format(calendar.getTime()),
					viewToSetDatTime, calendar);
		}

	}

	/**
	 * TimeMili writes the pick into the caller's calendar on its existing day, then reports HH:mm
	 * and its milliseconds plus selectedDateTimeApp. Other modes use today's date and report hh:mm
	 * a, so 14 and 5 give "02:05 PM". Seconds are left as they were in both cases.
	 */
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

		if (DateTime.equalsIgnoreCase("TimeMili")) {
			calendar = calendarDateInsatnce;
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minute);
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);

			onDateSelectListener.onTimeSet(
					sdf.format(calendar.getTime()),
					viewToSetDatTime,
					calendar.getTimeInMillis() + selectedDateTimeApp);
		} else {
			calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minute);
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
			onDateSelectListener.onTimeSet(sdf.format(calendar.getTime()),
					viewToSetDatTime);
		}

	}

}
