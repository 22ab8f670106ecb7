/*
 * Fills the sticky note edit dialog's web view when a message reaches the adapter's mainHandler.
 * It uses the file URL that NoteDialogClickListener stored in filterName.
 */
package app.ui.list;

import android.os.Handler;
import android.os.Message;

import com.talbevel.app.uilib.databinding.StickyNotesDialogBinding;

public final class NoteLoadHandler implements Handler.Callback
{
    public final StickyNotesAdapter adapter;
    public final int position;
    public final StickyNotesDialogBinding binding;

    public NoteLoadHandler(StickyNotesAdapter stickyNotesAdapter, int i, StickyNotesDialogBinding binding) {
        adapter = stickyNotesAdapter;
        position = i;
        this.binding = binding;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        StickyNotesAdapter stickynotesadapter = adapter;
        String s = stickynotesadapter.items.get(position).getFullMessage();
        StickyNotesDialogBinding stickynotesdialogbinding = binding;
        // A note with a message loads its generated HTML file. A null message loads an empty page
        // instead of any earlier file.
        if(s != null)
            stickynotesdialogbinding.desciptionWeb.loadUrl(stickynotesadapter.filterName);
        else
            stickynotesdialogbinding.desciptionWeb.loadData("", "text/html", "UTF-8");
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}
