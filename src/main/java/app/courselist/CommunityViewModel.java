package app.courselist;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableArrayList;

import com.talbevel.app.bean.CommunityArrayListSerialized;
import com.talbevel.app.bean.CommunityDetailDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.GetCommunityListService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

import tasks.CommunityLoadTask;

/**
 * The community list's model. Online it fetches the server's community list (loadNextPage, one
 * request per page); offline it loads the joined communities from the local database, filtered by
 * filterClause (CommunityLoadTask kind 3). communities (the binding's list) and items (the list the
 * screen observes) are one list.
 */
public final class CommunityViewModel implements ISyncWorkerSubscriber {
    public final ObservableArrayList<CommunityDetailDTO> communities = new ObservableArrayList<>();
    public final ObservableArrayList<CommunityDetailDTO> items = communities;
    /** Pages received so far and the pages the server reported; paging goes on while page < totalPages. */
    public int page = 0;
    public int totalPages = 0;
    /** The where clause of the local query; empty for all joined communities. */
    public String filterClause = "";
    public final boolean online;

    public CommunityViewModel(boolean online) {
        this.online = online;
        if (online) {
            new Thread(this::loadNextPage).start();
        } else {
            new CommunityLoadTask(this, 3).execute();
        }
    }

    /** Asks the server for the community list; the reply lands in workerSucceed. */
    public void loadNextPage() {
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        INetworkService service = SyncServiceCaller.createService(GetCommunityListService.class);
        if (service != null) {
            service.setContext(ApplicationUtil.getApplicatioContext());
            service.setModuleType("community");
            service.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(service);
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean start) {
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {
        if (service.getWorkerServiceName().equalsIgnoreCase("/stubs/talbevel_get_community.json")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        if (!service.getWorkerServiceName().equalsIgnoreCase("/stubs/talbevel_get_community.json")) {
            return;
        }
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        try {
            CommunityArrayListSerialized[] reply = (CommunityArrayListSerialized[]) service.getWorkerReponse();
            ArrayList<CommunityDetailDTO> list = reply == null || reply.length == 0 ? null : reply[0].getListDto();
            if (list == null) {
                return;
            }
            page++;
            // The list is bound to views, so it changes on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                communities.clear();
                communities.addAll(list);
            });
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }
}
