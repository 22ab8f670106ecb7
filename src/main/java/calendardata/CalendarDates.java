package calendardata;

import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import horizontalcalendar.ConfigBuilder;

/**
 * The day cells of a horizontal calendar: every day from the start to the end date, with half a
 * screen of blank cells before and after so that the first and the last day can reach the middle.
 * The cell in the middle (centerPosition) shows the selected colours.
 */
public class CalendarDates extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Says which days cannot be selected; none without one. */
    public interface DateSelector {
        boolean isDisabled(Calendar date);
    }

    /** Told about a long press on a day; true when it used it. */
    public interface LongClick {
        boolean onLongClick(int position);
    }

    private final Calendar startDate;
    private final int days, padding, datesNumberOnScreen;
    private final ConfigBuilder config;
    private final RecyclerView calendarView;
    public DateSelector selector;
    public LongClick onLongClick;
    public int centerPosition = -1;

    public CalendarDates(Calendar startDate, Calendar endDate, int datesNumberOnScreen, ConfigBuilder config, RecyclerView calendarView) {
        this.startDate = (Calendar) startDate.clone();
        this.days = daysBetween(startDate, endDate) + 1;
        this.padding = datesNumberOnScreen / 2;
        this.datesNumberOnScreen = datesNumberOnScreen;
        this.config = config;
        this.calendarView = calendarView;
    }

    private static int daysBetween(Calendar from, Calendar to) {
        Calendar start = dayOf(from), end = dayOf(to);
        // Rounded, as a day across a clock change is 23 or 25 hours long
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86_400_000d);
    }

    private static Calendar dayOf(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** The day shown at an adapter position (a blank cell gives a day outside the range). */
    public Calendar getDateAt(int position) {
        Calendar date = (Calendar) startDate.clone();
        date.add(Calendar.DAY_OF_MONTH, position - padding);
        return date;
    }

    /** The adapter position of a day, held within the range. */
    public int positionOf(Calendar date) {
        return padding + Math.max(0, Math.min(days - 1, daysBetween(startDate, date)));
    }

    @Override
    public int getItemCount() {
        return days + 2 * padding;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int width = calendarView.getWidth() > 0 ? calendarView.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        cell.setLayoutParams(new RecyclerView.LayoutParams(width / datesNumberOnScreen, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (float size : new float[]{config.monthTextSize, config.dateTextSize, config.weekTextSize}) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(size);
            cell.addView(text);
        }
        ((TextView) cell.getChildAt(1)).setTypeface(Typeface.DEFAULT_BOLD);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup cell = (ViewGroup) holder.itemView;
        boolean blank = position < padding || position >= padding + days;
        boolean selected = position == centerPosition;
        Calendar date = getDateAt(position);
        cell.setBackgroundResource(selected ? com.talbevel.app.R.color.colorAccent : 0); // the selector behind the selected colours
        bind((TextView) cell.getChildAt(0), blank || !config.showMonthName, config.monthFormat, date, selected ? config.monthSelectedColor : config.monthTextColor);
        bind((TextView) cell.getChildAt(1), blank, config.dateFormat, date, selected ? config.dateSelectedColor : config.dateTextColor);
        bind((TextView) cell.getChildAt(2), blank || !config.showDayName, config.weekFormat, date, selected ? config.weekSelectedColor : config.weekTextColor);
        cell.setOnClickListener(blank ? null : v -> {
            View middle = calendarView.getLayoutManager().findViewByPosition(position);
            if (middle != null) {
                calendarView.smoothScrollBy((middle.getLeft() + middle.getRight() - calendarView.getWidth()) / 2, 0);
            }
        });
        cell.setOnLongClickListener(blank ? null : v -> onLongClick != null && onLongClick.onLongClick(position));
    }

    private static void bind(TextView text, boolean hidden, String format, Calendar date, int color) {
        text.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        text.setText(DateFormat.format(format, date));
        text.setTextColor(color);
    }
}
