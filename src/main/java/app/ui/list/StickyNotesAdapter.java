/*
 * Lists sticky notes by binding each note to a data-bound row. Each note's message is rendered
 * through the link parser with the primary text color laid over the whole text. The edit and
 * delete buttons are shown or hidden by app package and the note's teacher flag, and their clicks
 * go to NoteDialogClickListener with code 0 for delete and 1 for edit. The adapter implements the
 * sync worker and sync subscriber interfaces. Every callback is empty except workerSucceed, which
 * removes the adapter from both subscriber lists once the sticky-note worker succeeds.
 */
package app.ui.list;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.courselist.ContextObserver;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelParseLinkMessageActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.uilib.databinding.StickyNotesListItemBinding;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

public final class StickyNotesAdapter extends RecyclerView.Adapter implements ISyncWorkerSubscriber, ISyncSubscriber {
    public Context context;
    public ArrayList<MessagesAdapaterEntity> items;
    public TalbevelParseLinkMessageActivity linkParser;
    public Calendar calendar;
    public long timestamp;
    public Handler handler;
    public Handler syncHandler;
    public ArrayList cachedItems;
    public ArrayList pendingItems;
    public int selectedPosition;
    public int selectedId;
    public int mode;
    public String noteId;
    public Handler uiHandler;
    /** The edit dialog's note page (a file URL) and the handler that loads it (NoteLoadHandler). */
    public String filterName;
    public Handler mainHandler;

    @Override
    public int getItemCount() {
        // Returns 0 when items is null or empty, so no row is bound before data arrives.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickyNoteViewHolder stickyHolder = (StickyNoteViewHolder) holder;
        ArrayList<MessagesAdapaterEntity> items = this.items;
        Context context = this.context;
        new ContextObserver(context);
        // This is the same null-and-empty check as in getItemCount. When it fails, the row keeps
        // whatever it showed before.
        if (items != null && items.size() > 0) {
            stickyHolder.binding.setSticky(items.get(position));
            SpannableStringBuilder spannableBuilder;
            // A note without a message is parsed as an empty string, so the parser always receives
            // a non-null string.
            if (items.get(position).getFullMessage() != null) {
                spannableBuilder = linkParser.ParseReferenceLinkMessage(items.get(position).getFullMessage(), true, false);
            } else {
                spannableBuilder = linkParser.ParseReferenceLinkMessage("", true, false);
            }
            if (spannableBuilder != null) {
                // The color span covers the whole text, from 0 to its length with flags 0, on top
                // of any link spans the parser added.
                spannableBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResourceIds.color.primary_textcolor)), 0, spannableBuilder.length(), 0);
                StickyNotesListItemBinding itemBinding = stickyHolder.binding;
                // The parsed spannable is set directly so that its link and color spans are kept.
                itemBinding.descriptionId.setText(spannableBuilder);
            }
            // Visibility depends on the running package and the note's isTeacher flag. In the
            // package that checkApplicationPackage accepts, flag "0" hides edit and delete. In any
            // other package, flag "1" hides them. Every other flag value shows both buttons.
            boolean isApp = ApplicationUtil.checkApplicationPackage(context);
            if (isApp) {
                // Both buttons are set explicitly in every branch, so a recycled row never keeps
                // the previous note's button state.
                if (items.get(position).getIsTeacher().equals("0")) {
                    stickyHolder.binding.edit.setVisibility(View.GONE);
                    stickyHolder.binding.delete.setVisibility(View.GONE);
                } else {
                    stickyHolder.binding.edit.setVisibility(View.VISIBLE);
                    stickyHolder.binding.delete.setVisibility(View.VISIBLE);
                }
            } else {
                if (items.get(position).getIsTeacher().equals("1")) {
                    stickyHolder.binding.edit.setVisibility(View.GONE);
                    stickyHolder.binding.delete.setVisibility(View.GONE);
                } else {
                    stickyHolder.binding.edit.setVisibility(View.VISIBLE);
                    stickyHolder.binding.delete.setVisibility(View.VISIBLE);
                }
            }
            StickyNotesListItemBinding binding = stickyHolder.binding;
            // The listeners are recreated on each bind with the bound position, so they always
            // refer to this row's current note.
            binding.delete.setOnClickListener(new NoteDialogClickListener(this, position, 0));
            binding.edit.setOnClickListener(new NoteDialogClickListener(this, position, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StickyNotesListItemBinding binding = (StickyNotesListItemBinding) DataBindingUtil.inflate(inflater, ResourceIds.layout.sticky_notes_list_item, parent, false);
        StickyNoteViewHolder holder = new StickyNoteViewHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    // Synchronization observers

    @Override
    public void setSyncScheduleTime(long timestamp) {
    }

    @Override
    public void setSyncHighScheduleTime(Context context) {
    }

    @Override
    public void syncStarted(boolean forced, Context context) {
    }

    @Override
    public void syncSucceed(boolean forced, Context context, String activity) {
    }

    @Override
    public void syncInteruppted(boolean forced, Context context, String activity) {
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean success) {
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {
    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        // Only success of the worker named ADD_STICKY_NOTES_SERVER ends the subscription, and
        // success of any other worker is ignored.
        if (service.getWorkerServiceName().equals(ApplicationConstantBase.ADD_STICKY_NOTES_SERVER)) {
            service.getworkerEntityID();
            // Errors while unsubscribing are logged and not rethrown, so they do not propagate to
            // the caller of workerSucceed.
            try {
                SyncEventManager.getInstance().removeWorkerSubscriber(this);
                SyncEventManager.getInstance().removeSyncSubscriber(this);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }
    }
}
