/*
 * Saves an edited sticky note on whatever thread runs it, then reports the edit to the adapter's
 * handler. The localId string is parsed as an index into the adapter's items, and that item's
 * message-local id selects the stored note to edit. The parsed index, new text and timestamp then
 * go into the message bundle.
 */
package app.ui.list;

import android.os.Bundle;
import android.os.Message;

import com.talbevel.app.entities.NotesEntity;
import com.talbevel.app.util.ApplicationUtil;

public final class NoteEditTask implements Runnable {
    public final long timestamp;
    public final StickyNotesAdapter owner;
    public final String localId;
    public final String description;
    public final String subject;

    public NoteEditTask(StickyNotesAdapter owner, String localId, String description, String subject, long timestamp) {
        this.owner = owner;
        this.localId = localId;
        this.description = description;
        this.subject = subject;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        String localId = this.localId;
        StickyNotesAdapter owner = this.owner;
        try {
            NotesEntity entity = new NotesEntity(owner.context);
            int parseInt = Integer.parseInt(owner.items.get(Integer.parseInt(localId)).getMesageLocalId());
            entity.editNote(description, subject, parseInt, owner.context, timestamp);
            // Both selection fields are reset before the message is posted, so the handler sees no
            // note selected.
            owner.selectedPosition = 0;
            owner.selectedId = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("local_server_id", Integer.parseInt(localId));
            bundle.putString("editedDescription", description);
            bundle.putString("editedSubject", subject);
            bundle.putString("editedTimeStampCreateddate", "" + timestamp);
            Message message = new Message();
            message.setData(bundle);
            owner.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }
}
