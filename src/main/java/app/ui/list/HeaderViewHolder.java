/*
 * Wraps a header row's view for a RecyclerView and adds no state.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder
{
    public HeaderViewHolder(View view)
    {
        super(view);
    }
}
