/*
 * Runs when the user confirms deleting a downloaded module attachment: it removes the local file,
 * records the change in the database through TopicEntity, marks the adapter's item as not stored
 * and restores the row's arrow icon.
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

public final class AttachmentDeleteListener implements DialogInterface.OnClickListener {
   public final ModuleFileAdapter adapter;
   public final int position;
   public final ListRowViewHolder2 holder;

   public AttachmentDeleteListener(ModuleFileAdapter adapter, int position, ListRowViewHolder2 holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Each item is a list whose element 1 holds the stored file name and element 5 the
      // local-copy flag.
      ArrayList attachment = (ArrayList)this.adapter.items.get(this.position);
      String separator = File.separator;
      File file = new File(DBAdapter.storageRoot, separator + ApplicationConstant.FOLDER_NAME + separator + "content" + separator + (String) attachment.get(1));
      Log.d("Check File=", "" + file.exists());
      if (file.exists()) {
         file.delete();
      }

      TopicEntity topicEntity = new TopicEntity();

      // A database failure is only logged, so the item flag and the icon below are still updated.
      try {
         boolean updated = topicEntity.updateAttachmentToDB(attachment, 0, this.adapter.context);
         Log.d("UpdateAttachment", " " + updated);
         Log.d("UpdateAttachment", " " + updated);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // the attachment is no longer stored locally
      ((ArrayList)this.adapter.items.get(this.position)).set(5, "0");
      this.holder.binding.activtynxtarrow.setBackgroundResource(R.drawable.ic_next_arrow_attachment);
      dialog.dismiss();
   }
}
