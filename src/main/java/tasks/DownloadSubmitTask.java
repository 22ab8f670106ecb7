package tasks;

import android.os.Handler;

import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

import app.ui.list.EventItemAdapter;

/**
 * Background work of the conference lists, run on a worker thread; kind picks it. Kind 4 (an
 * EventItemAdapter row that is a questionnaire) reads the questionnaire into the adapter's itemList
 * (0 id, 1 name, 2 start time, 3 close time, 4 course, 5 response type, 6 course module id) and then
 * tells the handler (ExternalPageHandler), which opens its page.
 */
public final class DownloadSubmitTask implements Runnable {
    public final Object owner;
    public final String id;
    public final Handler handler;
    public final int kind;
    public final boolean flag;

    public DownloadSubmitTask(Object owner, String id, Handler handler, int kind, boolean flag) {
        this.owner = owner;
        this.id = id;
        this.handler = handler;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 4) {
            EventItemAdapter adapter = (EventItemAdapter) owner;
            ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery(adapter.context,
                    "SELECT questionnaire_survey_id, survey_name, start_time, closed_time, course_server_id, response_type, course_module_id"
                            + " FROM survey WHERE questionnaire_survey_id = ?", new String[]{id});
            adapter.itemList = rows.isEmpty() ? new ArrayList<>() : rows.get(0);
            handler.sendEmptyMessage(0);
        }
    }
}
