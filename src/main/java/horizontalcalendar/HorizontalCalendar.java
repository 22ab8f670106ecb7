package horizontalcalendar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

import app.calendar.CalendarListener;
import app.calendar.CalendarSnapHelper;
import calendardata.CalendarDates;
import com.talbevel.app.customcalendar.HorizontalCalendarView;

/**
 * A strip of days from a start to an end date, datesNumberOnScreen of them in view. The day that
 * settles in the middle is the selected one and goes to calendarListener.
 */
public class HorizontalCalendar {

    public final HorizontalCalendarView calendarView;
    public final CalendarDates adapter;
    public CalendarListener calendarListener;

    HorizontalCalendar(Builder builder) {
        calendarView = builder.rootView.findViewById(builder.calendarId);
        calendarView.setHasFixedSize(true);
        calendarView.setLayoutManager(new LinearLayoutManager(calendarView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new CalendarDates(builder.startDate, builder.endDate, builder.datesNumberOnScreen, builder.configBuilder, calendarView);
        calendarView.setAdapter(adapter);
        CalendarSnapHelper snapHelper = new CalendarSnapHelper();
        snapHelper.calendarView = calendarView;
        snapHelper.calendarContext = this;
        // Attached once laid out, when the owner has set calendarListener: the helper reports the
        // day in the middle at once.
        calendarView.post(() -> snapHelper.attachToRecyclerView(calendarView));
        calendarView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                if (calendarListener != null) {
                    calendarListener.onCalendarScroll(calendarView, dx, dy);
                }
                int center = calendarView.getPositionOfCenterItem();
                if (center != adapter.centerPosition) {
                    adapter.centerPosition = center;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.onLongClick = position -> calendarListener != null && calendarListener.onDateLongClicked(adapter.getDateAt(position), position);
        Calendar selected = builder.defaultSelectedDate != null ? builder.defaultSelectedDate : Calendar.getInstance();
        adapter.centerPosition = adapter.positionOf(selected);
        ((LinearLayoutManager) calendarView.getLayoutManager()).scrollToPositionWithOffset(adapter.centerPosition - builder.datesNumberOnScreen / 2, 0);
    }

    public static class Builder {

        final int calendarId;
        final View rootView;
        public Calendar startDate, endDate, defaultSelectedDate;
        public int datesNumberOnScreen = 5;
        public ConfigBuilder configBuilder;

        public Builder(int calendarId, View rootView) {
            this.calendarId = calendarId;
            this.rootView = rootView;
        }

        public HorizontalCalendar build() {
            if (configBuilder == null) {
                configBuilder = new ConfigBuilder(this);
            }
            return new HorizontalCalendar(this);
        }
    }
}
