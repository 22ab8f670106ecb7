package courselist;

import android.os.Handler;
import android.os.Message;

/**
 * Turns a load result of the attendance view model (message 0 found, 1 none) into the observers'
 * notification; kind picks the list: 0 courses, 1 groups, 2 attendance sessions, 3 students.
 */
public final class ViewModelHandlerCallback implements Handler.Callback {
    private final CommonAttendanceViewModel viewModel;
    private final int kind;

    public ViewModelHandlerCallback(CommonAttendanceViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean found = message.what == 0;
        switch (kind) {
            case 0:
                viewModel.notifyLoaded(found ? "courseloaded" : "courseNotloaded");
                break;
            case 1:
                viewModel.notifyLoaded("grouploaded");
                break;
            case 2:
                // The session list (even an empty one) replaces the spinner's, then its state shows.
                viewModel.notifyLoaded("attendanceloaded");
                viewModel.notifyLoaded(found ? "attendanceHaveloaded" : "attendanceNotloaded");
                break;
            default:
                viewModel.notifyLoaded(found ? "studentloaded" : "studentNotloaded");
        }
        return true;
    }
}
