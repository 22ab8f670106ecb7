/*
 * Confirms deletion of a downloaded SCORM item from a dialog. It removes the file, clears the
 * download in the database through TopicEntity, resets the row's stored path and value, and swaps
 * the row's icon back to download.
 */
package app.ui.list;

import android.content.DialogInterface;
import android.util.Log;

import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.uilib.R;

import java.io.File;
import java.util.ArrayList;

public final class DeleteDownloadListener implements DialogInterface.OnClickListener {
    public final ScormListAdapter adapter;
    public final int position;
    public final TalbevelListViewHolder viewHolder;

    public DeleteDownloadListener(ScormListAdapter scormListAdapter, int position, TalbevelListViewHolder talbevelListViewHolder) {
        this.adapter = scormListAdapter;
        this.position = position;
        this.viewHolder = talbevelListViewHolder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        ScormListAdapter scormListAdapter = this.adapter;
        // Each item is a list whose index 15 holds the downloaded file path and whose index 16
        // holds a value reset to "0" here, so the list must have at least 17 entries.
        ArrayList aGroupedTopicDetailList = (ArrayList) scormListAdapter.items.get(this.position);
        if (aGroupedTopicDetailList.get(15) != null) {
            File file = new File((String) aGroupedTopicDetailList.get(15));
            Log.d("Check File=", "" + file.exists());
            if (file.exists()) {
                file.delete();
            }
        }
        TopicEntity topicEntity = new TopicEntity();
        try {
            // This call gets the same list object, still holding the old path and value, because
            // the in-memory reset happens after it. A failure is only printed, and the reset below
            // still runs.
            topicEntity.updateScormToDB(aGroupedTopicDetailList, "", 0, scormListAdapter.context);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        ((ArrayList) scormListAdapter.items.get(this.position)).set(15, "");
        ((ArrayList) scormListAdapter.items.get(this.position)).set(16, "0");
        this.viewHolder.binding.activtynxtarrow.setBackgroundResource(R.drawable.download_icon);
        dialogInterface.dismiss();
    }
}
