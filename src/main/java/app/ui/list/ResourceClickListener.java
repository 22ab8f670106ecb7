/*
 * Handles a tap on a resource row whose data is a raw ArrayList stored at adapter.items[position].
 * Only rows whose element 7 equals "resource" react. If element 5 parses to 1, a
 * delete-confirmation dialog is shown. Otherwise the row's item list is handed to a background
 * thread when a connection is available, and an internet alert is shown when it is not.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;

import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class ResourceClickListener implements View.OnClickListener {
    public final ResourceAdapter adapter;
    public final int position;
    public final ListRowViewHolder3 holder;

    public ResourceClickListener(ResourceAdapter adapter, int position, ListRowViewHolder3 holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ArrayList rows = this.adapter.items;
        // A null element 7, or any string other than "resource", leaves the tap with no effect.
        if (((ArrayList) rows.get(position)).get(7) != null
                && ((String) ((ArrayList) this.adapter.items.get(position)).get(7)).equals("resource")) {
            Object attachmentFlag = ((ArrayList) this.adapter.items.get(position)).get(5);
            ListRowViewHolder3 mHolder = this.holder;
            // Element 5 is read as a String and parsed as an integer. A null element 5, or any
            // value other than 1, takes the download branch.
            if (attachmentFlag != null
                    && Integer.parseInt((String) ((ArrayList) this.adapter.items.get(position)).get(5)) == 1) {
                androidx.appcompat.app.AlertDialog.Builder mDialog = new androidx.appcompat.app.AlertDialog.Builder(this.adapter.context);
                mDialog.setTitle(R.string.deletemsg);
                mDialog.setMessage(R.string.deletequestion);
                mDialog.setIcon(R.drawable.alerticon);
                mDialog.setCancelable(false);
                // Confirming runs AttachmentDeleteListener2 for this row, and cancelling uses
                // DialogButtonListener in mode 0. The dialog cannot be dismissed with the back key
                // or by tapping outside it.
                mDialog.setPositiveButton(R.string.deletemsg, new AttachmentDeleteListener2(this.adapter, position, mHolder)).setNegativeButton(R.string.cancel, new DialogButtonListener(0)).create().show();
            } else if (ApplicationUtil.checkInternetConn(adapter.context)) {
                ArrayList items = (ArrayList) this.adapter.items.get(position);
                Context context = adapter.context;
                // The adapter's holder field is set to this row before the thread starts. The task
                // also receives the holder directly, with mode 0.
                this.adapter.holder = mHolder;
                new Thread(new BackgroundTaskRunnable(this.adapter, items, context, mHolder, 0)).start();
            } else {
                Context context = this.adapter.context;
                ApplicationUtil.showAlertInternet(context, context.getString(R.string.connectionnotavailabel));
            }
        }
    }
}
