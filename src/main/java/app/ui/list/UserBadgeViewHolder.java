/*
 * Holds one user badge row: the data binding, whose root becomes the item view, and the
 * BadgeListAdapter that owns it.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.BadgeListAdapter;
import com.talbevel.app.ui.databinding.UserBadgeListBinding;

public final class UserBadgeViewHolder
        extends RecyclerView.ViewHolder {
    public final UserBadgeListBinding binding;
    public final BadgeListAdapter adapter;

    public UserBadgeViewHolder(BadgeListAdapter badgeListAdapter, UserBadgeListBinding userBadgeListBinding) {
        super(userBadgeListBinding.getRoot());
        this.adapter = badgeListAdapter;
        this.binding = userBadgeListBinding;
    }
}
