/*
 * Countdown that writes the time left before a live class into a row's remark view once a second.
 * When it finishes, it replaces that text with the class's access-ago text built from its
 * timestamp.
 */
package app.ui.list;

import android.os.CountDownTimer;
import android.util.Log;

import com.talbevel.app.bean.LiveClassesBean;
import com.talbevel.app.util.ApplicationUtil;

import java.util.concurrent.TimeUnit;

public final class LiveClassCountdownTimer
        extends CountDownTimer {
    public final ItemViewHolder holder;
    public final LiveClassesBean liveClass;
    public final long durationMillis;
    /**
     * Format string applied to hours, minutes and seconds, in that order.
     */
    public final String timeFormat;
    public final CourseListAdapter3 parent;

    public LiveClassCountdownTimer(CourseListAdapter3 courseListAdapter3, long millisInFuture, ItemViewHolder itemViewHolder, String string, long durationMillis, LiveClassesBean liveClassesBean) {
        // Ticks every 1000 ms until millisInFuture has passed.
        super(millisInFuture, 1000);
        this.parent = courseListAdapter3;
        this.holder = itemViewHolder;
        this.timeFormat = string;
        this.durationMillis = durationMillis;
        this.liveClass = liveClassesBean;
    }

    @Override
    public void onFinish() {
        CourseListAdapter3 courseListAdapter3 = this.parent;
        String string = ApplicationUtil.getAccessAgo(this.liveClass.getDate_in_timestamp(), courseListAdapter3.context);
        this.holder.remarkView.setText(string);
    }

    @Override
    public void onTick(long l) {
        ItemViewHolder itemViewHolder = this.holder;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Remaining time split into hours, minutes and seconds
        Object[] objectArray = new Object[]{timeUnit.toHours(l), timeUnit.toMinutes(l) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(l)), timeUnit.toSeconds(l) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(l))};
        // For 3,725,000 ms left this gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
        // seconds, which then go into timeFormat.
        String string = String.format(this.timeFormat, objectArray);
        itemViewHolder.remarkView.setText((CharSequence)string);
        String string2 = "TAG";
        StringBuilder stringBuilder = new StringBuilder();
        String string3 = "Time Elapsed: ";
        stringBuilder.append(string3);
        // durationMillis is multiplied by 1000 before the remaining time is subtracted. With 60
        // and 45,000 ms left, the log shows (60,000 - 45,000) / 1000 = 15.
        long l2 = (long)1000 * this.durationMillis;
        long elapsedSeconds = (l2 - l) / 1000;
        stringBuilder.append(elapsedSeconds);
        Log.d(string2, stringBuilder.toString());
    }
}
