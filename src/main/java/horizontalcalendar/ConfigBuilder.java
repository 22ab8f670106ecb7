package horizontalcalendar;

import android.graphics.Color;

/** How the date cells of a HorizontalCalendar look; end() goes back to its builder. */
public class ConfigBuilder {

    private final HorizontalCalendar.Builder builder;
    public String monthFormat = "MMM", dateFormat = "dd", weekFormat = "EEE";
    public float monthTextSize = 12, dateTextSize = 22, weekTextSize = 12;
    public boolean showMonthName = true, showDayName = true;
    public int monthTextColor = Color.GRAY, dateTextColor = Color.GRAY, weekTextColor = Color.GRAY;
    public int monthSelectedColor = Color.BLACK, dateSelectedColor = Color.BLACK, weekSelectedColor = Color.BLACK;

    public ConfigBuilder(HorizontalCalendar.Builder builder) {
        this.builder = builder;
    }

    public HorizontalCalendar.Builder end() {
        return builder;
    }
}
