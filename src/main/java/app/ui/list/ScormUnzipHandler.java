/*
 * Handles SCORM download and unzip messages on the handler's thread by updating the adapter's UI.
 * Codes 0, 1 and 2 refresh the row stored under "position" in adapter.extras, and 2 also shows an
 * error toast. Code 4 opens a progress dialog that cannot be cancelled and stores it in the
 * adapter. Codes 3 and 5 close that dialog and toast the outcome. Code 6 shows the no-internet
 * alert. A 4 is expected before its matching 3 or 5, because those only close a dialog that
 * exists.
 */
package app.ui.list;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

public final class ScormUnzipHandler implements Handler.Callback {

    public final ScormListAdapter adapter;

    public ScormUnzipHandler(ScormListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        ScormListAdapter adapter = this.adapter;
        if (what == 1) {
            // The row comes from the adapter's extras when the message is handled, not from the
            // message, so extras must already hold the right position.
            int pos = adapter.extras.getInt("position");
            adapter.notifyItemChanged(pos);
        } else if (what == 0) {
            int pos = adapter.extras.getInt("position");
            adapter.notifyItemChanged(pos);
        } else if (what == 2) {
            int pos = adapter.extras.getInt("position");
            adapter.notifyItemChanged(pos);
            Context context = adapter.context;
            CharSequence text = "Something went wrong";
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
        } else if (what == 3) {
            if (adapter.progressDialog != null) {
                boolean showing = adapter.progressDialog.isShowing();
                if (showing) {
                    adapter.progressDialog.dismiss();
                    // Clearing the field lets the next code 4 create a fresh dialog and makes a
                    // repeated 3 or 5 skip the dialog step.
                    adapter.progressDialog = null;
                }
            }
            Context context = adapter.context;
            CharSequence text = "Unzip successfully.";
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
        } else if (what == 4) {
            Context progbar = adapter.context;
            // The adapter's context is used for the dialog, so it must be one that can show
            // windows.
            adapter.progressDialog = new ProgressDialog(progbar);
            adapter.progressDialog.setMessage("Please wait while unzipping scorm package. ");
            adapter.progressDialog.setTitle("Scorm Unzipping");
            boolean alert = false;
            adapter.progressDialog.setCancelable(alert);
            adapter.progressDialog.show();
        } else if (what == 5) {
            if (adapter.progressDialog != null) {
                boolean showing = adapter.progressDialog.isShowing();
                if (showing) {
                    adapter.progressDialog.dismiss();
                    adapter.progressDialog = null;
                }
            }
            Context context = adapter.context;
            CharSequence text = "Unzip unsuccessfull.";
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
        } else if (what == 6) {
            Context context = adapter.context;
            int resId = ResourceIds.string.NO_INTERNET;
            String text = context.getString(resId);
            ApplicationUtil.showAlertInternet(context, text);
        }
        // Returning false tells Handler that this callback did not fully handle the message, so
        // the Handler's own handleMessage is still called.
        return false;
    }
}
