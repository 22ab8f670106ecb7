/*
 * One Runnable whose run() dispatches on mode to unrelated jobs, with the generic first to fourth
 * slots holding different objects for each. Mode 0 looks for a pending download of a row's
 * attachment and either starts a file download service or flags the row, reporting a result code
 * through the adapter's handler. Mode 1 checks a system setting and reposts itself on the main
 * thread, mode 2 swaps open submenus, mode 3 removes a media browser subscription, and any other
 * mode stores work progress. The static helpers reach private library fields by reflection.
 */
package app.ui.list;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;

import android.os.Messenger;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.util.Pair;
import androidx.media.MediaBrowserServiceCompat;
import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

import com.talbevel.app.bean.FileImageDetailDTO;
import events.InternalPlayer;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.ResourceFileSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackgroundTaskRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Not final and left null by the Context constructor, so it can be assigned later; mode 1
     * keeps reposting only while it is non-null.
     */
    public Object fourth;
    /**
     * Arguments arrive as fourth, second, first, third, then mode, an order that differs from the
     * field order, so callers must follow this signature.
     */
    public BackgroundTaskRunnable(Object fourth, Object second, Object first, Object third, int mode) {
        this.mode = mode;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Sets up mode 1 only: the handler is bound to the main looper so each check and repost runs
     * on the main thread, and the Random varies the delay between checks.
     */
    public BackgroundTaskRunnable(Context context) {
        mode = 1;
        first = context;
        second = new Handler(Looper.getMainLooper());
        third = new Random();
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Mode 0 slots: first is the Context, second the row's field list, third its
                // ListRowViewHolder3 and fourth the ResourceAdapter whose handler receives the
                // result code.
                Context context = (Context) this.first;
                ArrayList item = (ArrayList) this.second;
                ResourceAdapter adapter = (ResourceAdapter) this.fourth;
                ArrayList reultDocExist;
                try {
                    // Index 4 of the row is the server id, escaped as an SQL literal. The query
                    // matches download entries (is_upload 'D') whose sync or content status is
                    // still 0. A query failure posts message 2 and leaves the row unchanged.
                    reultDocExist = ApplicationUtil.getInstance().executeQuery("SELECT s.server_id,s.method,s.name,s.downloaded_file_size,s.module_name,c.name FROM sync_table s left join"
                            + " content c on s.server_id=c.server_id  WHERE s.is_upload='D' and  (s.status=0 or c.status=0) and s.server_id="
                            + DatabaseUtils.sqlEscapeString((String) item.get(4)), context);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    adapter.handler.sendEmptyMessage(2);
                    return;
                }
                ListRowViewHolder3 holder = (ListRowViewHolder3) this.third;
                try {
                    // A match means the file is still to be fetched; the first result row supplies
                    // the file name (index 2), size (index 3) and server id (index 0) for the
                    // download descriptor.
                    if (reultDocExist != null && reultDocExist.size() > 0) {
                        FileImageDetailDTO entityDTO = new FileImageDetailDTO();
                        // Index 12 of the row holds the download URL, to which the access token is
                        // appended as a further "&token=" parameter.
                        String url = (String) item.get(12) + "&token=" + ApplicationUtil.accessToken;
                        entityDTO.setDownloadURL(url);
                        entityDTO.setFilename((String) ((ArrayList) reultDocExist.get(0)).get(2));
                        entityDTO.setDownloadSize((String) ((ArrayList) reultDocExist.get(0)).get(3));
                        entityDTO.setEntityId((String) ((ArrayList) reultDocExist.get(0)).get(0));
                        // The local name is a timestamp plus the server file's extension, so a
                        // server file notes.pdf is saved as
                        // basePath/<FOLDER_NAME>/content/<timestamp>.pdf.
                        String path = DBAdapter.basePath
                                + File.separator
                                + ApplicationConstant.FOLDER_NAME
                                + File.separator
                                + "content" + File.separator + ApplicationUtil.getTimeStamp() + "." + ApplicationUtil.getFileExt((String)((ArrayList) reultDocExist.get(0)).get(2));
                        entityDTO.setDownloadLocalPath(path);
                        SyncManager.getInstance();
                        INetworkService networkService = SyncManager.createService(ResourceFileSyncService.class);
                        if (networkService != null) {
                            // The service's own name is appended to its list of service names
                            // before the descriptor, the "instantDownload" module type and the
                            // context are set and setInput() is called.
                            CopyOnWriteArrayList arrayList = networkService.getTotalServiceNameList();
                            arrayList.add(networkService.getServiceName());
                            networkService.setTotalServiceNameList(arrayList);
                            networkService.setEntityDTO(entityDTO);
                            networkService.setModuleType("instantDownload");
                            networkService.setContext(context);
                            networkService.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                        // Download state 2 is written to the database and to index 5 of the row at
                        // the holder's current adapter position before message 1 asks the handler
                        // to refresh.
                        new TopicEntity().updateAttachmentToDB(item, 2, context);
                        ((ArrayList) adapter.items.get(holder.getAdapterPosition())).set(5, "2");
                        adapter.handler.sendEmptyMessage(1);
                        return;
                    }
                    ((ArrayList) adapter.items.get(holder.getAdapterPosition())).set(5, "1");
                    adapter.positionBundle.putInt("position", holder.getAdapterPosition());
                    adapter.handler.sendEmptyMessage(0);
                    return;
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    adapter.handler.sendEmptyMessage(2);
                }
                break;
            }
            case 1: {
                // "adb_enabled" falls back to 0 when unset. Any non-zero value calls the
                // listener's onDebuggerDetected().
                if (Settings.Global.getInt(((Context) this.first).getContentResolver(), "adb_enabled", 0) != 0) {
                    InternalPlayer listener = (InternalPlayer) this.fourth;
                    if (null != listener) {
                        listener.onDebuggerDetected();
                    }
                }
                // The check repeats every 3 to 6 seconds: nextInt(4) gives 0 to 3, so the delay is
                // 3000, 4000, 5000 or 6000 ms. Setting fourth to null ends the loop after the
                // current run.
                if ((InternalPlayer) this.fourth != null) {
                    ((Handler) this.second).postDelayed(this, ((Random) this.third).nextInt(4) * 1000 + 3000);
                }
                break;
            }
            case 2: {
                // second is the open sub-menu entry of appcompat's cascading popup and fourth's a
                // the popup; both are package-private there, so their fields are reached by name.
                Object menu = this.second;
                // The popup's close-immediately flag is true only for the duration of
                // menu.close(false) and is reset right after.
                if (null != menu) {
                    Object popup = libraryField(this.fourth, "a");
                    setLibraryField(popup, "mShouldCloseImmediately", true);
                    ((MenuBuilder) libraryField(menu, "menu")).close(false);
                    setLibraryField(popup, "mShouldCloseImmediately", false);
                }
                // The previous submenu is closed before this item's action runs; third is the
                // MenuBuilder that performs it, with 4 passed as the flags argument.
                MenuItem menuItem = (MenuItem) this.first;
                // third's performItemAction is called only for an enabled item that has a submenu.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuBuilder) this.third).performItemAction(menuItem, null, 4);
                }
                break;
            }
            case 3: {
                // Mode 3 slots: second holds the callbacks Messenger whose binder keys the
                // service's connection map, first the subscription id, and third the callback
                // token to remove, or null to drop every callback for that id.
                IBinder token = ((Messenger) libraryField(this.second, "mCallbacks")).getBinder();
                MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) libraryField(this.fourth, "a");
                // mConnections is looked up on MediaBrowserServiceCompat itself rather than on the
                // runtime class, which may be a subclass that does not declare it.
                Object subscription = ((Map) declaredField(MediaBrowserServiceCompat.class, service, "mConnections")).get(token);
                String id = (String) this.first;
                if (subscription == null) {
                    Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + id);
                } else {
                    HashMap callbacks = (HashMap) libraryField(subscription, "subscriptions");
                    IBinder targetCallback = (IBinder) this.third;
                    boolean removed = false;
                    // A null token removes the whole entry for id. Otherwise every pair whose
                    // first element is that same token object, compared by identity, is removed
                    // through the iterator.
                    if (targetCallback == null) {
                        if (callbacks.remove(id) != null) {
                            removed = true;
                        }
                    } else {
                        List pairs = (List) callbacks.get(id);
                        if (null != pairs) {
                            Iterator iterator = pairs.iterator();
                            while (iterator.hasNext()) {
                                if (targetCallback == ((Pair) iterator.next()).first) {
                                    iterator.remove();
                                    removed = true;
                                }
                            }
                            // An id left with no pairs is dropped from the map, so it no longer
                            // counts as subscribed.
                            if (0 == pairs.size()) {
                                callbacks.remove(id);
                            }
                        }
                    }
                    if (!removed) {
                        Log.w("MBServiceCompat", "removeSubscription called for " + id
                                + " which is not subscribed");
                    }

                }
                break;
            }
            default: {
                // Default slots: first is the progress Data, second the work's UUID, third the
                // future to complete and fourth the object holding the WorkDatabase.
                SettableFuture<Void> future = (SettableFuture<Void>) this.third;
                UUID id = (UUID) this.second;
                String uuid = id.toString();
                String tag = Logger.tagWithPrefix("WorkProgressUpdater");
                Logger logger = Logger.get();
                Data data = (Data) this.first;
                logger.debug(tag, "Updating progress for " + id + " (" + data + ")");
                WorkDatabase workDatabase = (WorkDatabase) libraryField(this.fourth, "mWorkDatabase");
                workDatabase.beginTransaction();
                try {
                    WorkSpec work = workDatabase.workSpecDao().getWorkSpec(uuid);
                    // A missing WorkSpec throws inside the transaction; the catch passes it to the
                    // future, and the transaction ends without being marked successful.
                    if (work == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only while the work is RUNNING. In any other state the
                    // update is dropped with a warning, but the future still completes with null.
                    if (work.state == WorkInfo.State.RUNNING) {
                        WorkProgress workProgress = new WorkProgress(uuid, data);
                        // The progress row is inserted in its own transaction, as the DAO does.
                        workDatabase.workProgressDao().insert(workProgress);
                    } else {
                        Logger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec ("
                                + uuid + ") is not in a RUNNING state.");
                    }
                    // endTransaction in finally runs on every path and commits only when
                    // setTransactionSuccessful was reached.
                    future.set(null);
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    Logger.get().error(tag, "Error updating Worker progress", throwable);
                    future.setException(throwable);
                } finally {
                    workDatabase.endTransaction();
                }
                break;
            }
        }
    }

    /** A field of a library object that the library keeps private, read by its own name. */
    public static Object libraryField(Object target, String name) {
        // getDeclaredField searches only target's runtime class, so a field declared on a
        // superclass is not found; every reflective failure is rethrown as IllegalStateException.
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A private field declared by owner, read from target, which may be a subclass of owner. */
    private static Object declaredField(Class<?> owner, Object target, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a field of target's runtime class by reflection, with the same lookup rule and
     * failure handling as libraryField; a Boolean value is unboxed into a boolean field by
     * Field.set.
     */
    public static void setLibraryField(Object target, String name, Object value) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
