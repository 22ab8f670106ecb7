/*
 * Search result row holder that looks up the tvTextview TextView once at construction and keeps
 * its owning SearchResultAdapter and row view.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.R;

public final class TextHolder extends RecyclerView.ViewHolder {
    public final SearchResultAdapter owner;
    /**
     * Hides RecyclerView.ViewHolder's own itemView field; both refer to the same view.
     */
    public final View itemView;
    public final TextView textView;

    public TextHolder(SearchResultAdapter searchResultAdapter, View view) {
        super(view);
        this.owner = searchResultAdapter;
        this.itemView = view;
        this.textView = (TextView) view.findViewById(R.id.tvTextview);
    }
}
