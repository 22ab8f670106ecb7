/*
 * Dialog button handler that removes a downloaded attachment for one ResourceAdapter row. It
 * deletes the local file, records the change in the database, then marks the row as not downloaded
 * and swaps its arrow icon before closing the dialog.
 */
package app.ui.list;

import android.content.DialogInterface;
import android.util.Log;

import com.talbevel.app.R;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.util.ApplicationConstant;

import java.io.File;
import java.util.ArrayList;

// Listener for deleting an attachment from the RecyclerView item.
public final class AttachmentDeleteListener2 implements DialogInterface.OnClickListener {
    public final ResourceAdapter owner;
    public final int index;
    public final ListRowViewHolder3 currentHolder;

    public AttachmentDeleteListener2(ResourceAdapter adapter, int index, ListRowViewHolder3 currentHolder) {
        this.owner = adapter;
        this.index = index;
        this.currentHolder = currentHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResourceAdapter adapter = this.owner;
        ArrayList item = (ArrayList) adapter.items.get(this.index);

        // Index 1 of the row list holds the stored file name, and the path is resolved under
        // DBAdapter.basePath, e.g. name a.pdf gives basePath/<FOLDER_NAME>/content/a.pdf.
        String filePath = File.separator + ApplicationConstant.FOLDER_NAME
                + File.separator + "content"
                + File.separator + (String) item.get(1);
        File file = new File(DBAdapter.basePath, filePath);
        Log.d("Check File=", "" + file.exists());

        // Delete local file
        if (file.exists()) {
            file.delete();
        }

        // Update DB
        TopicEntity entity = new TopicEntity();
        try {
            // A database failure is only printed; the row's state and icon below are reset either
            // way.
            boolean updated = entity.updateAttachmentToDB(item, 0, adapter.context);
            Log.d("UpdateAttachment", " " + updated);
            Log.d("UpdateAttachment", " " + updated);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Update UI
        ((ArrayList) adapter.items.get(this.index)).set(5, "0");
        this.currentHolder.binding.activtynxtarrow.setBackgroundResource(R.drawable.ic_next_arrow_attachment);
        dialog.dismiss();
    }
}
