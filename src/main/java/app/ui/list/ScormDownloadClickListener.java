/*
 * Handles a tap on a SCORM list row's download control. Column 16 of the row decides the outcome:
 * "0" and "2" each show a short toast. Any other value closes the adapter's dialog if it is
 * showing, then starts a new thread that runs a TaskRunnable with the adapter and column 15 of the
 * row.
 */
package app.ui.list;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.talbevel.tasks.TaskRunnable;

import com.talbevel.app.uilib.ResourceIds;

import java.util.ArrayList;

public final class ScormDownloadClickListener implements View.OnClickListener {

    public final ScormListAdapter adapter;
    /**
     * Fixed when the listener is created, so it must still index the same row in adapter.items
     * when the tap comes.
     */
    public final int position;

    public ScormDownloadClickListener(ScormListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ScormDownloadClickListener sdcl = this;
        ScormListAdapter adapter = sdcl.adapter;
        int position = sdcl.position;
        // Each row of items must be a list of at least 17 Strings; a missing column throws here.
        if (((String) ((ArrayList) adapter.items.get(position)).get(16)).equals("0")) {
            Context context = adapter.context;
            int resId = ResourceIds.string.scorm_dowload_msg;
            String msg = context.getString(resId);
            int length = Toast.LENGTH_SHORT;
            Toast.makeText(context, msg, length).show();
        } else if (((String) ((ArrayList) adapter.items.get(position)).get(16)).equals("2")) {
            Context context = adapter.context;
            String msg = context.getString(ResourceIds.string.file_download_inprogress);
            int length = Toast.LENGTH_SHORT;
            Toast.makeText(context, msg, length).show();
        } else {
            // The dialog is dismissed only when it exists and is showing, so a null or hidden
            // dialog is left alone.
            Dialog dialog = adapter.dialog;
            if (dialog != null) {
                boolean showing = dialog.isShowing();
                if (showing) {
                    adapter.dialog.dismiss();
                }
            }
            String res = (String) ((ArrayList) adapter.items.get(position)).get(15);
            ScormListAdapter sa = adapter;
            TaskRunnable runnable = new TaskRunnable(sa, res, 9, false);
            // The work runs on a separate thread, so the main thread stays free, and a new thread
            // starts on each tap.
            Thread downloadUnzipFile = new Thread(runnable);
            downloadUnzipFile.start();
        }
    }
}
