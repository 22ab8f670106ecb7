/*
 * Handler callback that, on any message, logs a sync-status note and tells the message adapter its
 * whole data set changed, so every visible row rebinds. Both mode branches do the same work.
 */
package app.ui.list;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.MessageModuleAdapter;

import logging.ErrorLogger;

public final class SyncStatusCallback implements Handler.Callback {
    public final MessageModuleAdapter adapter;
    public final ErrorLogger logger;
    public SyncStatusCallback(MessageModuleAdapter adapter, ErrorLogger logger, int mode) {
        this.mode=mode;
        this.adapter = adapter;
        this.logger = logger;
    }
    public final int mode;

    @Override
    public final boolean handleMessage(Message message) {
        switch (mode){
            default:
                RecyclerView.Adapter<?> adapter = this.adapter;
                this.logger.log("chat fragment", "notify messsage sync status handler called");
                adapter.notifyDataSetChanged();
                // Returning false leaves the message unhandled, so the Handler's own handleMessage
                // still runs after this callback.
                return false;
            case 0:
                RecyclerView.Adapter<?> adapter1 = this.adapter;
                this.logger.log("chat fragment", "notify messsage sync status handler called");
                adapter1.notifyDataSetChanged();
                return false;
        }

    }
}
