package app.callback;

import app.download2.DownloadInfo2;
import app.download2.ListCallback;
import app.offline.ui.ClearStorageSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the saved downloads that the downloader lists to the clear-storage sheet, which works out
 * its figures from their media ids.
 */
public final class ClearStorageCallback implements ListCallback {
    public final ClearStorageSheet sheet;
    public final int kind;

    public ClearStorageCallback(ClearStorageSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onListReady(List list) {
        ArrayList ids = new ArrayList();
        for (Object item : list) {
            ids.add(((DownloadInfo2) item).record.title);
        }
        this.sheet.refreshStats(ids, list);
    }
}
