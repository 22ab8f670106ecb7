/*
 * A row holder for member items. The constructor leaves binding unset, and MemberListAdapter
 * assigns it after inflation.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.MemberItemBinding;

public final class MemberViewHolder extends RecyclerView.ViewHolder {
    public MemberItemBinding binding;
    public MemberViewHolder(View itemView) {
        super(itemView);
    }
}
