/*
 * Turns result codes posted to the adapter's handler into alert dialogs. Code 0 shows the
 * not-updated text, 1 refreshes the edited row and then shows the success text, and 2 shows the
 * generic error text; any other code does nothing.
 */
package app.ui.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

public final class AttendanceMessageCallback implements Handler.Callback {
    public final AttendanceAdapter adapter;

    public AttendanceMessageCallback(AttendanceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        AttendanceAdapter adapter = this.adapter;
        if (what == 0) {
            String notUpdated = adapter.context.getString(ResourceIds.string.not_updated_string);
            ApplicationUtil.showAlertDialog(adapter.context, notUpdated);
        } else if (what == 1) {
            // Code 1 reads the position that was stored in the adapter's bundle before the message
            // was sent. If the key is missing, getInt returns 0.
            int pos = adapter.bundle.getInt("position");
            adapter.notifyItemChanged(pos);
            String success = adapter.context.getString(ResourceIds.string.attendance_edited_successfully);
            ApplicationUtil.showAlertDialog(adapter.context, success);
        } else if (what == 2) {
            String somethingWrong = adapter.context.getString(ResourceIds.string.something_went_wrong);
            ApplicationUtil.showAlertDialog(adapter.context, somethingWrong);
        }
        return false;
    }
}
