package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of one row of the player's chapter and track list
 * (layout vdo_fragment_bottomsheet_list_item): the row, its icon and its title.
 */
public final class ChapterItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView textTitle;

    public ChapterItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TextView textTitle) {
        this.root = root;
        this.icon = icon;
        this.textTitle = textTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
