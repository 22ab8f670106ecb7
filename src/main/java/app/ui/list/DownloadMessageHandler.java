/*
 * Applies download status messages to ModuleFileAdapter on the handler's thread: what 1 swaps the
 * arrow for progress views, 0 refreshes the row, 2 toasts an error and 3 shows a no-internet
 * alert.
 */
package app.ui.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talbevel.app.R;
import com.talbevel.app.util.ApplicationUtil;

public final class DownloadMessageHandler implements Handler.Callback {
   public final ModuleFileAdapter adapter;

   public DownloadMessageHandler(ModuleFileAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final boolean handleMessage(Message msg) {
      // Returning false in every branch lets the Handler also run its own handleMessage; other
      // codes do nothing here.
      int what = msg.what;
      if (what == 1) {
         // show the download progress in place of the arrow
         this.adapter.holder.binding.activtynxtarrow.setVisibility(View.GONE);
         this.adapter.holder.binding.downloadingfilestatus.setVisibility(View.VISIBLE);
         this.adapter.holder.binding.downloadProgress.setVisibility(View.VISIBLE);
         return false;
      } else {
         if (what == 0) {
            this.adapter.notifyItemChanged(this.adapter.extras.getInt("position"));
         } else if (what == 2) {
            Toast.makeText(this.adapter.context, "Something went wrong", Toast.LENGTH_SHORT).show();
         } else if (what == 3) {
            ModuleFileAdapter moduleAdapter = this.adapter;
            ApplicationUtil.showAlertInternet(moduleAdapter.context, moduleAdapter.context.getString(R.string.external_page_no_internet));
         }

         return false;
      }
   }
}
