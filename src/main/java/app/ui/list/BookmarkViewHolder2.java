/*
 * Holds one recycler row view; the binding field is never set here, so it must be assigned before
 * use.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.BookMarksItemBinding;

public final class BookmarkViewHolder2 extends RecyclerView.ViewHolder {
    public BookMarksItemBinding bookmarkBinding;

    public BookmarkViewHolder2(View view) {
        super(view);
    }

}
