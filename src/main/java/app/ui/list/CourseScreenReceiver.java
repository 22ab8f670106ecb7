/*
 * Broadcast receiver that reads each incoming intent's action and compares it with the screen-load
 * action string.
 */
package app.ui.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CourseScreenReceiver
        extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String string = "com.course.screenload.conf";
        action.equals(string);
    }
}
