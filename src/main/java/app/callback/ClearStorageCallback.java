package app.callback;

import app.dispatch.HomeTask;
import app.download2.ListCallback;
import app.offline.ui.ClearStorageSheet;
import app.request.StorageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the saved downloads that the downloader lists first and asks it for the database rows and
 * the rest of its entries; kind 16 of HomeTask joins both lists for the clear-storage sheet, which
 * works out its figures from their media ids, and arms the sheet's delete buttons.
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
        this.sheet.downloader.loadDownloadList(new StorageRequest(), new HomeTask(this.sheet, new ArrayList(list), 16));
    }
}
