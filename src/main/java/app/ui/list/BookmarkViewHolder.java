/*
 * Holds the views of one bookmark row, which BookmarkListAdapter looks up once per holder and
 * refills on every bind. As a context menu listener it only shows a short toast.
 */
package app.ui.list;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
    public CustomAnimatedImageViewLayout deleteIcon;
    public LinearLayout mainRow;
    public CustomAnimatedTextView summaryText;
    public CustomAnimatedTextView titleText;
    public ImageView arrowIcon;
    public RadioButton radioButton;

    public BookmarkViewHolder(View view) {
        super(view);
    }

    /**
     * No menu entries are added; the only effect is a clicked_string toast.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        Toast.makeText(view.getContext(), ResourceIds.string.clicked_string, Toast.LENGTH_SHORT).show();
    }

}
