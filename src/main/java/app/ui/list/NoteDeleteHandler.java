/*
 * Runs as the adapter's uiHandler callback after a sticky note delete. It removes the note at the
 * index carried in the message's deleteSeletcedID extra and notifies the RecyclerView.
 * NoteDeleteListener installs it just before starting the background delete.
 */
package app.ui.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.uilib.ResourceIds;

public final class NoteDeleteHandler implements Handler.Callback
{
    public final StickyNotesAdapter adapter;

    public NoteDeleteHandler(StickyNotesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        int i;
        StickyNotesAdapter adapter1;
        // A null message leaves the list untouched.
        if(message != null) {
            i = message.getData().getInt("deleteSeletcedID");
            adapter1 = adapter;
            // When the last note is removed, its course and topic ids are read into a bundle
            // first, while the item is still in the list.
            if (adapter1.items.size() == 1) {
                final Bundle bundle = new Bundle();
                bundle.putString("courseIdString", ((NotesListDTO)adapter1.items.get(i)).getCourseid());
                bundle.putString("topicId", ((NotesListDTO)adapter1.items.get(i)).getTopicId());
                bundle.putString("courseNameString", "");
                bundle.putString("screenUIFor", "notes");
                bundle.putString(adapter1.context.getResources()
                        .getString(ResourceIds.string.previous_fragment), "TalbevelTopicContentActivity");
                adapter1.items.remove(i);
                adapter1.notifyItemRemoved(i);
                // Rebinds the rows from i onward so that they pick up their shifted positions.
                adapter1.notifyItemRangeChanged(i, adapter1.items.size());
            } else {
                adapter1.items.remove(i);
                adapter1.notifyItemRemoved(i);
                adapter1.notifyItemRangeChanged(i, adapter1.items.size());
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
