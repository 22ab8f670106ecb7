/*
 * Plain RecyclerView holder that only wraps a row view.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecListViewHolder extends RecyclerView.ViewHolder {
    public RecListViewHolder(View view) {
        super(view);
    }
}
