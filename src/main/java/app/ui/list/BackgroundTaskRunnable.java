package app.ui.list;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;

import androidx.media.MediaBrowserServiceCompat;
import androidx.work.WorkInfo$State;
import androidx.work.impl.WorkDatabase;

import com.talbevel.app.bean.FileImageDetailDTO;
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
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one of several jobs chosen by mode. The type and meaning of first through fourth depend on
 * mode, and each case casts them.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public Object fourth;
    /**
     * Arguments arrive as fourth, second, first, third, mode, which is not field order.
     */
    public BackgroundTaskRunnable(Object fourth, Object second, Object first, Object third, int mode) {
        this.mode = mode;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Mode 1 setup uses a main-looper handler and a Random for the re-post delay. fourth stays
     * null here, so the loop does nothing until it is assigned.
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
                Context context = (Context) this.first;
                ArrayList item = (ArrayList) this.second;
                ResourceAdapter adapter = (ResourceAdapter) this.fourth;
                ArrayList reultDocExist;
                try {
                    // server_id comes from item[4] and is quoted by sqlEscapeString. Result
                    // columns: 0 is server_id, 2 is the file name, 3 is the downloaded size.
                    reultDocExist = ApplicationUtil.getInstance().executeQuery("SELECT s.server_id,s.method,s.name,s.downloaded_file_size,s.module_name,c.name FROM sync_table s left join"
                            + " content c on s.server_id=c.server_id  WHERE s.is_upload='D' and  (s.status=0 or c.status=0) and s.server_id="
                            + DatabaseUtils.sqlEscapeString((String) item.get(4)), context);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    // Handler messages: 0 means no pending download row, 1 means a download was
                    // started, and 2 means the query or setup threw.
                    adapter.handler.sendEmptyMessage(2);
                    return;
                }
                ListRowViewHolder3 holder = (ListRowViewHolder3) this.third;
                try {
                    if (reultDocExist != null && reultDocExist.size() > 0) {
                        FileImageDetailDTO entityDTO = new FileImageDetailDTO();
                        // The token is appended with '&', so item[12] is expected to already carry
                        // a query string.
                        String url = (String) item.get(12) + "&token=" + ApplicationUtil.accessToken;
                        entityDTO.setDownloadURL(url);
                        entityDTO.setFilename((String) ((ArrayList) reultDocExist.get(0)).get(2));
                        entityDTO.setDownloadSize((String) ((ArrayList) reultDocExist.get(0)).get(3));
                        entityDTO.setEntityId((String) ((ArrayList) reultDocExist.get(0)).get(0));
                        // The saved name is a timestamp, keeping only the extension of the row's
                        // file name.
                        String path = DBAdapter.basePath
                                + File.separator
                                + ApplicationConstant.FOLDER_NAME
                                + File.separator
                                + "content" + File.separator + ApplicationUtil.getTimeStamp() + "." + ApplicationUtil.getFileExt((String)((ArrayList) reultDocExist.get(0)).get(2));
                        entityDTO.setDownloadLocalPath(path);
                        SyncManager.getInstance();
                        INetworkService networkService = SyncManager.createService(ResourceFileSyncService.class);
                        if (networkService != null) {
                            CopyOnWriteArrayList arrayList = networkService.getTotalServiceNameList();
                            arrayList.add(networkService.getServiceName());
                            networkService.setTotalServiceNameList(arrayList);
                            networkService.setEntityDTO(entityDTO);
                            networkService.setModuleType("instantDownload");
                            networkService.setContext(context);
                            networkService.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                        new TopicEntity().updateAttachmentToDB(item, 2, context);
                        ((ArrayList) adapter.items.get(holder.getAdapterPosition())).set(5, "2");
                        adapter.handler.sendEmptyMessage(1);
                        return;
                    }
                    ((ArrayList) adapter.items.get(holder.getAdapterPosition())).set(5, "1");
                    // Column 5 "1" and the position in positionBundle are set before message 0 is
                    // sent, so the handler can read them.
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
                // listener's k().
                if (Settings.Global.getInt(((Context) this.first).getContentResolver(), "adb_enabled", 0) != 0) {
                    g7.a_2 listener = (g7.a_2) this.fourth;
                    if (null != listener) {
                        listener.k();
                    }
                }
                // Re-posts itself every 3000–6000 ms while fourth is non-null: nextInt(4) gives
                // 0–3, times 1000, plus 3000. Clearing fourth ends the loop.
                if ((g7.a_2) this.fourth != null) {
                    ((Handler) this.second).postDelayed(this, ((Random) this.third).nextInt(4) * 1000 + 3000);
                }
                break;
            }
            case 2: {
                l.c_2 menu = (l.c_2) this.second;
                // X is true only for the duration of menu.b.c(false) and is reset right after.
                if (null != menu) {
                    com.google.android.play.core.appupdate.f_2 helper = (com.google.android.play.core.appupdate.f_2) this.fourth;
                    ((l.d_2) helper.a).X = true;
                    menu.b.c(false);
                    ((l.d_2) helper.a).X = false;
                }
                MenuItem menuItem = (MenuItem) this.first;
                // third.q is called only for an enabled item that has a submenu.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((l.j_2) this.third).q(menuItem, null, 4);
                }
                break;
            }
            case 3: {
                IBinder token = ((v0.q_2) ((v0.p_2) this.second)).a.getBinder();
                com.google.android.play.core.appupdate.f_2 helper = (com.google.android.play.core.appupdate.f_2) this.fourth;
                // The subscription is looked up by the binder token. When none is found, a warning
                // is logged and nothing else happens.
                v0.b_2 subscription = (v0.b_2) ((MediaBrowserServiceCompat) helper.a).e.getOrDefault(token, null);
                String id = (String) this.first;
                if (subscription == null) {
                    Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + id);
                } else {
                    HashMap callbacks = subscription.e;
                    IBinder targetCallback = (IBinder) this.third;
                    boolean removed = false;
                    // A null third drops every callback for id. Otherwise only entries whose
                    // binder is the same object are removed.
                    if (targetCallback == null) {
                        if (callbacks.remove(id) != null) {
                            removed = true;
                        }
                    } else {
                        List pairs = (List) callbacks.get(id);
                        if (null != pairs) {
                            Iterator iterator = pairs.iterator();
                            while (iterator.hasNext()) {
                                if (targetCallback == ((P.b_2) iterator.next()).a) {
                                    iterator.remove();
                                    removed = true;
                                }
                            }
                            // An id left with no callbacks is removed from the map.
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
                androidx.work.impl.utils.futures.b_2 future = (androidx.work.impl.utils.futures.b_2) this.third;
                UUID id = (UUID) this.second;
                String uuid = id.toString();
                androidx.work.p_2 logger = androidx.work.p_2.d();
                androidx.work.e_2 data = (androidx.work.e_2) this.first;
                logger.a(y2.q_2.c, "Updating progress for " + id + " (" + data + ")");
                WorkDatabase workDatabase = ((y2.q_2) this.fourth).a;
                workDatabase.c();
                try {
                    x2.p_2 work = workDatabase.u().i(uuid);
                    // A missing work spec throws, and the catch below fails the future with that
                    // exception.
                    if (work == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only while the spec is RUNNING. In any other state it is
                    // skipped with a log, and the future still completes with null.
                    if (work.b == WorkInfo$State.RUNNING) {
                        x2.m_2 workProgress = new x2.m_2(uuid, data);
                        x2.n_2 progressDao = workDatabase.t();
                        WorkDatabase progressDatabase = (WorkDatabase) progressDao.a;
                        progressDatabase.b();
                        progressDatabase.c();
                        try {
                            ((x2.b_2) progressDao.b).f(workProgress);
                            progressDatabase.p();
                        } finally {
                            // The inner k() runs even if the insert throws, before the outer catch
                            // sees the exception.
                            progressDatabase.k();
                        }
                    } else {
                        androidx.work.p_2.d().g(y2.q_2.c, "Ignoring setProgressAsync(...). WorkSpec ("
                                + uuid + ") is not in a RUNNING state.");
                    }
                    future.i(null);
                    workDatabase.p();
                } catch (Throwable throwable) {
                    androidx.work.p_2.d().c(y2.q_2.c, "Error updating Worker progress", throwable);
                    future.j(throwable);
                } finally {
                    workDatabase.k();
                }
                break;
            }
        }
    }
}
