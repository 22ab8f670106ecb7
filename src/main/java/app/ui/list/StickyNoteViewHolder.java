/*
 * RecyclerView holder for a sticky note item. Its binding is null until the code that creates it
 * assigns the field.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.StickyNotesListItemBinding;

public final class StickyNoteViewHolder extends RecyclerView.ViewHolder {

    public StickyNotesListItemBinding binding;

    public StickyNoteViewHolder(View v) {
        super(v);
    }
}
