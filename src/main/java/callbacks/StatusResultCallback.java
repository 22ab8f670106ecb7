package callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download2.DownloadInfo2;
import app.download2.ListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 6: once the saved downloads are listed, the items of a download list that are already saved
 * are dropped from it and the list's adapter redraws, from the item view's thread.
 */
public final class StatusResultCallback implements ListCallback {
    public final int kind;
    public final RecyclerView.Adapter<?> adapter;
    public final View itemView;
    public final List items;

    public StatusResultCallback(int kind, RecyclerView.Adapter<?> adapter, View itemView, List items) {
        this.kind = kind;
        this.adapter = adapter;
        this.itemView = itemView;
        this.items = items;
    }

    @Override
    public void onListReady(List list) {
        ArrayList saved = new ArrayList();
        for (Object download : list) {
            saved.add(((DownloadInfo2) download).record);
        }
        items.removeAll(saved);
        itemView.post(adapter::notifyDataSetChanged);
    }
}
