/*
 * RecyclerView holder whose binding field stays null until the adapter assigns the row binding.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.TalbevelListRowBinding;

public final class ListRowViewHolder3 extends RecyclerView.ViewHolder {
    public TalbevelListRowBinding binding;

    public ListRowViewHolder3(View view) {
        super(view);
    }
}
