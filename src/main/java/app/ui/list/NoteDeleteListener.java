/*
 * Runs when the delete dialog's positive button is pressed. It installs a NoteDeleteHandler as the
 * adapter's uiHandler, then starts a DispatchTask with action 2 for the note's position on a new
 * thread.
 */
package app.ui.list;

import android.content.DialogInterface;
import android.os.Handler;

import app.fonts.DispatchTask;

public final class NoteDeleteListener implements DialogInterface.OnClickListener
{
    public final StickyNotesAdapter adapter;
    public final int position;

    public NoteDeleteListener(StickyNotesAdapter stickyNotesAdapter, int position) {
        this.adapter = stickyNotesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        StickyNotesAdapter stickyNotesAdapter = this.adapter;
        stickyNotesAdapter.getClass();
        // Handler(Callback) binds to the looper of the thread handling the click, and it is set
        // before the thread starts.
        stickyNotesAdapter.uiHandler = new Handler(new NoteDeleteHandler(stickyNotesAdapter));
        new Thread(new DispatchTask(stickyNotesAdapter, this.position, 2)).start();
    }
}
