/*
 * RecyclerView row holder whose binding is not set by the constructor and must be assigned before
 * any listener reads it.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.TalbevelListRowBinding;

public final class TalbevelListViewHolder extends RecyclerView.ViewHolder {
    public TalbevelListRowBinding binding;

    public TalbevelListViewHolder(View view) {
        super(view);
    }
}
