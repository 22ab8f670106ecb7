/*
 * Wraps a plain item view for a RecyclerView and adds no fields or behavior.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder
{
    public SimpleViewHolder(View view)
    {
        super(view);
    }
}
