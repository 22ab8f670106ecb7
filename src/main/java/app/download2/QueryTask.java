/*
 * OfflineDownloader posts this Runnable to its work thread to build a download list and return it
 * through the caller's Handler. Mode 0 joins the database's rows for the requested ids with the
 * tracker's entries fetched with false. Any other mode returns only the tracker's entries fetched
 * with true. The list goes back inside an AnnotationRunnable with the listener, so the callback
 * runs on the handler's thread.
 */
package app.download2;

import app.dispatch3.AegisUtils;
import app.holder.DownloadDatabase;
import app.request.StorageRequest;

import com.talbevel.app.ui.AnnotationRunnable;

import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class QueryTask implements Runnable {

    /**
     * 0 comes from loadDownloadList and 1 from loadDownloads.
     */
    public final int mode;

    public final OfflineDownloader manager;

    public final StorageRequest request;

    public final Handler handler;

    public final ListCallback callback;

    public QueryTask(OfflineDownloader manager, StorageRequest request, Handler handler, ListCallback listener, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.request = request;
        this.handler = handler;
        this.callback = listener;
    }

    @Override
    public final void run() {
        StorageRequest queryId = this.request;
        ListCallback listener = this.callback;
        Handler handler = this.handler;
        OfflineDownloader manager = this.manager;
        switch (this.mode) {
            case 0:
                DownloadDatabase downloadDatabase = DownloadDatabase.getInstance(manager.appContext);
                List status3;
                try {
                    status3 = downloadDatabase.getDownloads(queryId.ids);
                } catch (SQLiteException | IllegalStateException e2) {
                    Log.getStackTraceString(e2);
                    char[] cArr = AegisUtils.HEX_DIGITS;
                    // A database failure falls back to an empty list, so the tracker's entries
                    // still arrive.
                    status3 = new ArrayList();
                }
                status3.addAll(manager.downloadDb.getDownloads(false, queryId.ids));
                handler.post(new AnnotationRunnable(listener, status3, 27));
                return;
            default:
                ArrayList list = manager.downloadDb.getDownloads(true, queryId.ids);
                // Posts a copy, so the callback does not hold the tracker's returned list.
                ArrayList list1 = new ArrayList(list);
                handler.post(new AnnotationRunnable(listener, list1, 27));
                return;
        }
    }
}
