package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.talbevel.app.customcalendar.HorizontalCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import horizontalcalendar.HorizontalCalendar;

/** The event calendar's date strip: the day that settles in the middle is the one selected. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSnapHelperTest {

    private static final int CELL = 40, ON_SCREEN = 7;
    private HorizontalCalendar calendar;
    private final List<Integer> selected = new ArrayList<>();
    private Calendar start;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        HorizontalCalendarView strip = new HorizontalCalendarView(activity, null);
        strip.setId(View.generateViewId());
        root.addView(strip, new FrameLayout.LayoutParams(CELL * ON_SCREEN, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        start = Calendar.getInstance();
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 30);
        HorizontalCalendar.Builder builder = new HorizontalCalendar.Builder(strip.getId(), root);
        builder.startDate = start;
        builder.endDate = end;
        builder.datesNumberOnScreen = ON_SCREEN;
        calendar = builder.build();
        calendar.calendarListener = new CalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                selected.add(position);
                assertEquals(daysFromStart(date), position - ON_SCREEN / 2);
            }
        };
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int daysFromStart(Calendar date) {
        return (int) Math.round((date.getTimeInMillis() - start.getTimeInMillis()) / 86_400_000d);
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aScrollThatStopsBetweenDaysSnapsToTheNearestAndSelectsIt() {
        // 2.6 cells: the fourth real day (index 3 from the start) is nearest the middle
        calendar.calendarView.smoothScrollBy(CELL * 26 / 10, 0);
        settle();

        int expected = ON_SCREEN / 2 + 3;
        assertEquals(expected, calendar.calendarView.getPositionOfCenterItem());
        assertTrue(selected.contains(expected));
        // only the settled day is reported, not the days passed on the way
        assertEquals(expected, (int) selected.get(selected.size() - 1));
        View middle = calendar.calendarView.getLayoutManager().findViewByPosition(expected);
        assertEquals(CELL * ON_SCREEN / 2, (middle.getLeft() + middle.getRight()) / 2);
    }

    @Test
    public void aFlingPastTheLastDayStopsAtTheLastDay() {
        calendar.calendarView.fling(100_000, 0);
        settle();

        int last = calendar.adapter.getItemCount() - 1 - ON_SCREEN / 2;
        assertEquals(last, calendar.calendarView.getPositionOfCenterItem());
        assertEquals(30, daysFromStart(calendar.adapter.getDateAt(last)));
        assertEquals(last, (int) selected.get(selected.size() - 1));
    }
}
