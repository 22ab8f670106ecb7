/*
 * Footer row holder for a recycler list; the constructor leaves label unset, so the adapter that
 * creates the holder assigns it.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AddChildViewHolder extends RecyclerView.ViewHolder {

    public TextView label;

    public AddChildViewHolder(View view) {
        super(view);
    }
}
