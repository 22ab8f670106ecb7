/*
 * Serves as the Handler.Callback for several unrelated objects, and the kind number fixed at
 * construction decides how target is cast and what a message does to it. Row adapters get their
 * views or data updated, and a snackbar coordinator is told to act on a timeout. A queue processor
 * runs or stores items, and observable holders notify observers about whether their items loaded.
 * target must be the type its kind expects, or the cast throws ClassCastException. Only kinds 4
 * and 5 can return true, which consumes the message so the Handler's own handleMessage is skipped.
 */
package app.ui.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.core.AppCoordinator;
import app.courselist.ContextObserver;
import app.courselist.ObservableContextHolder;
import app.courselist.ObservableHandlerHolder;
import app.ui.snackbar.SnackbarTimeout;

import queue.QueueItem;
import queue.QueueProcessor;

public final class MessageHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    /**
     * location is stored as kind, and any value above 7 selects the ContextObserver branch.
     */
    public MessageHandlerCallback(Object target, int location) {
        this.kind = location;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int i = message.what;
                ResourceAdapter resourceAdapter = (ResourceAdapter) target;
                // what 1 hides the row arrow and shows the download status, 0 refreshes the row
                // stored under "position" in positionBundle, and 2 shows a short error toast.
                // Other values do nothing.
                if (i == 1) {
                    resourceAdapter.holder.binding.activtynxtarrow.setVisibility(View.GONE);
                    resourceAdapter.holder.binding.downloadingfilestatus.setVisibility(View.VISIBLE);
                } else if (i == 0) {
                    resourceAdapter.notifyItemChanged(resourceAdapter.positionBundle.getInt("position"));
                } else if (i == 2) {
                    Toast.makeText(resourceAdapter.context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                return false;
            case 1:
                // The text comes from the "courseType" key of the message's data bundle, and a
                // missing key gives null from getString.
                String string =  message.getData().getString("courseType");
                ((ItemViewHolder) target).typeView.setText(string);
                return false;
            case 2:
                OrganisationDetailPagerAdapter organisationDetailPagerAdapter = (OrganisationDetailPagerAdapter) target;
                // Copies both serialized lists from the message into the adapter's bundle. Each
                // key must match, character for character, the one the sender and the readers use.
                organisationDetailPagerAdapter.bundle.putSerializable("organisationList", message.getData().getSerializable("organisationList"));
                organisationDetailPagerAdapter.bundle.putSerializable(" organistaionCategoryList", message.getData().getSerializable(" organistaionCategoryList"));
                return false;
            case 3:
                if (message != null) {
                    Bundle bundle = new Bundle();
                    bundle = message.getData();
                    if (bundle != null) {
                        // The value under local_server_id is used as a list index. A value of 0 or
                        // more updates that item's message, subject and created timestamp and
                        // redraws its row, while a negative value skips the update. A missing key
                        // reads as 0, so item 0 would be updated.
                        int affectedPositon = bundle.getInt("local_server_id");
                        if (affectedPositon >= 0) {
                            StickyNotesAdapter stickyNotesAdapter = (StickyNotesAdapter) target;
                            stickyNotesAdapter.items.get(bundle.getInt("local_server_id")).setFullMessage(bundle.getString("editedDescription"));
                            stickyNotesAdapter.items.get(bundle.getInt("local_server_id")).setNoteSubject(bundle.getString("editedSubject"));
                            stickyNotesAdapter.items.get(bundle.getInt("local_server_id")).setTimeCreatedInTimeStamp(bundle.getString("editedTimeStampCreateddate"));
                            stickyNotesAdapter.notifyItemChanged(bundle.getInt("local_server_id"));
                        }
                    }
                }
                return false;
            case 4: {
                boolean z;
                // Only what 0 is handled and consumed; other values return false.
                if (message.what != 0) {
                    z = false;
                } else {
                    AppCoordinator appCoordinator = (AppCoordinator) target;
                    SnackbarTimeout snackbarRecord = (SnackbarTimeout) message.obj;
                    // The check and postMessage run under the lock on the coordinator's handler,
                    // so they happen as one step for any code that also locks that handler.
                    synchronized (appCoordinator.handler) {
                        // Action 2 is posted only when the timed-out record is still one of the
                        // two records the coordinator holds. A record that is no longer held is
                        // ignored, but the message is still consumed.
                        if (appCoordinator.auxiliary == snackbarRecord || appCoordinator.lock == snackbarRecord) {
                            appCoordinator.postMessage(snackbarRecord, 2);
                        }
                        z = true;
                    }
                }
                return z;
            }
            case 5: {
                int i3 = message.what;
                QueueProcessor qProcessor = (QueueProcessor) target;
                boolean z2 = false;
                // what 1 processes the item now and consumes the message, and what 2 appends it to
                // the queue and returns false. Other values are ignored.
                if (i3 == 1) {
                    qProcessor.process((QueueItem) message.obj);
                    z2 = true;
                } else if (i3 == 2) {
                    qProcessor.queue.add((QueueItem) message.obj);
                }
                return z2;
            }
            case 6: {
                ObservableContextHolder observableHolder = (ObservableContextHolder) target;
                // Null or empty items send the not-loaded key, and anything else sends the loaded
                // key. In both cases a static signal method runs before notifyObservers, and
                // observers tell the result from which key the bundle holds.
                if (observableHolder.items == null || observableHolder.items.size() <= 0) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("attachmentNotLoaded", "courseAttachment");
                    ObservableContextHolder.signalChangeAlt(observableHolder);
                    observableHolder.notifyObservers(bundle3);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("attachmentLoaded", "courseAttachment");
                    ObservableContextHolder.signalChange(observableHolder);
                    observableHolder.notifyObservers(bundle2);
                }
                return false;
            }
            case 7:
                // Only what 0 notifies, and it passes no argument.
                if (message.what == 0) {
                    ObservableHandlerHolder observablePlayerHolder = (ObservableHandlerHolder) target;
                    ObservableHandlerHolder.signalChange(observablePlayerHolder);
                    observablePlayerHolder.notifyObservers();
                }
                return false;
            default: {
                // Uses the same loaded-or-not pattern as kind 6, here for sticky notes.
                ContextObserver contextObserver = (ContextObserver) target;
                if (contextObserver.items == null || contextObserver.items.size() <= 0) {
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("StickNotesNotLoaded", "stickNotes");
                    ContextObserver.signalChangeAlt(contextObserver);
                    contextObserver.notifyObservers(bundle5);
                } else {
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("stickyNotesLoaded", "stickNotes");
                    ContextObserver.signalChange(contextObserver);
                    contextObserver.notifyObservers(bundle4);
                }
                return false;
            }
        }
    }
}
