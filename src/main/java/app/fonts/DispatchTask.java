/*
 * Packs one deferred action into a Runnable: kind picks what run does, target is the object it
 * acts on, and index carries its int argument, whether a list position, a dropped-frame count, a
 * load state or a notification id. run casts target by kind, so a target that does not match its
 * kind fails with a ClassCastException only when the task runs. The general constructor accepts
 * any kind, while the typed constructors fix kind at 3, 5 or 8.
 */
package app.fonts;

import com.google.android.exoplayer.framework.DemoPlayer;
import app.theme.IndexListener;
import horizontalcalendar.HorizontalCalendar;
import app.ui.list.CommunityListAdapter;
import app.ui.list.StickyNotesAdapter;

import cast.vdoplayer.MultiTypeHolder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.exoplayer.framework.EventLogger;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

import com.google.android.material.datepicker.MaterialCalendar;
import com.talbevel.app.background.DeleteFileFromTalbevel;
import com.talbevel.app.bean.CommunityDetailDTO;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.entities.CommunityEntity;
import com.talbevel.app.entities.NotesEntity;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

public final class DispatchTask implements Runnable {
  public final Object target;
  public final int index;
  public final int kind;
  /**
   * Error handed to onFailed in kind 8; only the callbacks constructor sets it, so it is null for
   * every other task.
   */
  private Throwable throwable;
  // 0 = index listener, 1 = CommunityListAdapter, 2 = StickyNotesAdapter, 3 = DemoPlayer, 4 = HorizontalCalendar, 5 = RecyclerView, 6 = MaterialCalendar, 8 = emoji init callbacks, other = SystemForegroundService
  public DispatchTask(Object target, int index, int kind) {
    this.kind = kind;
    this.target = target;
    this.index = index;
  }
  @Override public final void run(){
    int kind = this.kind;
    int index = this.index;
    Object target = this.target;
    switch (kind) {
      case 0: {
        IndexListener listener = (IndexListener) ((MultiTypeHolder) target).value;
        if (listener != null) {
          listener.onIndexChanged(index);
        }
        break;
      }
      case 1: {
        CommunityListAdapter adapter = (CommunityListAdapter) target;
        // Stores the community at index as joined, using a new entity on the adapter's context;
        // index must lie within adapter.communities.
        CommunityEntity entity = new CommunityEntity(adapter.context);
        entity.saveCommunityJoined((CommunityDetailDTO) adapter.communities.get(index));
        break;
      }
      case 2: {
        StickyNotesAdapter adapter = (StickyNotesAdapter) target;
        // Both lists are replaced before each deletion, so the file service only ever receives
        // this note's attachment, not ones gathered by earlier tasks.
        adapter.cachedItems = new ArrayList<>();
        adapter.pendingItems = new ArrayList<>();
        try {
          MessagesAdapaterEntity entry = adapter.items.get(index);
          String localId = entry.getMesageLocalId();
          // A type of zero or less has no attachment to remove, but its note record is still
          // deleted below.
          if (entry.getMessageType() > 0) {
            // Attachments of own messages were uploaded, those of others were downloaded
            NotesListDTO dto = new NotesListDTO();
            if (entry.getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
              dto.setUploadedFileName(entry.getUploadedFileName());
              adapter.pendingItems.add(dto);
            } else {
              dto.setDownloadedFileName(entry.getDownloadedFileName());
              adapter.cachedItems.add(dto);
            }
          }
          // If any step above throws, the error is logged and the note stays, yet the handler
          // below is still sent index.
          new NotesEntity(adapter.context).deleteNote(localId);
        } catch (Exception e) {
          e.printStackTrace();
          ApplicationUtil.loggerInfo(e);
        }
        ArrayList uploaded = adapter.pendingItems;
        ArrayList downloaded = adapter.cachedItems;
        // The service starts only when one of the lists holds an attachment, so a plain text note
        // skips it.
        if ((uploaded != null && uploaded.size() > 0) || (downloaded != null && downloaded.size() > 0)) {
          Intent intent = new Intent(adapter.context, DeleteFileFromTalbevel.class);
          intent.putExtra("UploadedFile", adapter.pendingItems);
          intent.putExtra("DownloadedFile", adapter.cachedItems);
          adapter.context.startService(intent);
        }
        // The handler receives the deleted position under the key deleteSeletcedID, so readers
        // must use that exact spelling.
        Bundle bundle = new Bundle();
        bundle.putInt("deleteSeletcedID", index);
        Message message = new Message();
        message.setData(bundle);
        adapter.handler.sendMessage(message);
        break;
      }
      case 3: {
        DemoPlayer player = (DemoPlayer) target;
        // Nothing is logged while there is no info logger.
        EventLogger e = player.infoLogger;
        if (e!= null) {
          // Session time in seconds, for example 12500 ms now minus a 2500 ms start gives 10.0,
          // logged beside the dropped-frame count in index.
          float sessionTime = (SystemClock.elapsedRealtime() - e.sessionStartTimeMs) / 1000f;
          Log.d("EventLogger", "droppedFrames [" + sessionTime + ", " + index + "]");
        }
        break;
      }
      case 4: {
        HorizontalCalendar controller = (HorizontalCalendar) target;
        // Both the centred day and the day at index are redrawn, so their selection shows anew.
        controller.adapter.notifyItemChanged(controller.calendarView.getPositionOfCenterItem());
        controller.adapter.notifyItemChanged(index);
        break;
      }
      case 5: {
        RecyclerView recyclerView = (RecyclerView) target;
        recyclerView.smoothScrollToPosition(index);
        break;
      }
      case 6: {
        MaterialCalendar calendar = (MaterialCalendar) target;
        // requireView throws if the calendar's view does not exist yet; otherwise the month list
        // is found by its Material id and scrolled to the month at index.
        RecyclerView months = calendar.requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_months);
        months.smoothScrollToPosition(index);
        break;
      }
      case 8: {
        // This is the private copy made by the kind-8 constructor, so later changes to the
        // caller's list do not change who is notified.
        ArrayList callbacks = (ArrayList) target;
        int size = callbacks.size();
        // State 1 (loaded) calls onInitialized on every callback; any other state calls onFailed.
        if (index != 1) {
          for (int i = 0; i < size; i++) {
            ((EmojiCompat.InitCallback) callbacks.get(i)).onFailed(this.throwable);
          }
        } else {
          for (int i = 0; i < size; i++) {
            ((EmojiCompat.InitCallback) callbacks.get(i)).onInitialized();
          }
        }
        break;
      }
      default: {
        // Every kind not handled above, 7 included, ends up here and uses index as the id of the
        // notification to cancel.
        SystemForegroundService service = (SystemForegroundService) target;
        service.cancelNotification(index);
        break;
      }
    }
  }
  /**
   * Kind-3 task whose index carries the dropped-frame count that run logs.
   */
  public DispatchTask(DemoPlayer player, int droppedFrameCount, long elapsedMs) {
    this.kind = 3;
    this.target = player;
    this.index = droppedFrameCount;
  }
  public DispatchTask(int position, RecyclerView recyclerView) {
    this.kind = 5;
    this.index = position;
    this.target = recyclerView;
  }
  /**
   * A null callbacks list fails here with the given message instead of later in run.
   */
  public DispatchTask(List callbacks, int state, Throwable throwable) {
    this.kind = 8;
    Preconditions.checkNotNull(callbacks, "initCallbacks cannot be null");
    this.target = new ArrayList(callbacks);
    this.index = state;
    this.throwable = throwable;
  }
}
