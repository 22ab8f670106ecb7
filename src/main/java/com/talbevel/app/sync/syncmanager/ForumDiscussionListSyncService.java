/*
 * Refreshes forum discussions for the forums returned by ForumEntity.getForumsFromDb by starting
 * one ForumDiscussionDetailSyncService per forum and collecting the results as an internal network
 * subscriber. run loads the forums, and fetchForumDiscussionDetails records a "false" flag per
 * forum and fires a start event for each child. startInternalNetworkHit executes children whose
 * name matches the discussions function. Results arrive through internalNetworkSucceed or
 * internalNetworkFailed, which mark the forum's flag "true" and, once every flag is "true",
 * unsubscribe and fire the worker's outcome. The callbacks share forumSyncStates and are
 * synchronized on this instance.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.Context;
import android.database.DatabaseUtils;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.DiscussionListArrayDTOSerialized;
import com.talbevel.app.bean.ValueDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumDiscussionListSyncService extends SyncBaseActivity
        implements Runnable, ISyncInternalNetworkSubscriber {

    /**
     * One entry per forum that got a child service, keyed by server forum id. The value is "false"
     * until that child reports back and "true" afterwards.
     */
    public ArrayList<ValueDTO> forumSyncStates;

    public ForumDiscussionListSyncService() {
        entityClassName = "ForumDiscussionListSyncService";
        serviceName = "local_melimucourse_get_forum_discussions_checksum";

        // From here on this instance receives internal events. The paths in run,
        // fetchForumDiscussionDetails and internalNetworkSucceed that fire a worker result remove
        // the subscription first.
        SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
        initializeLogger();
    }

    /**
     * Resets forumSyncStates, then for each forum map reads server_forum_id. Only when the
     * internet check passes does it record a "false" flag and prepare a child with entity time
     * "0". Start events fire only after the loop, so every flag exists before any start event is
     * fired.
     */
    public final synchronized void fetchForumDiscussionDetails(List forums) {

        forumSyncStates = new ArrayList<>();
        List<INetworkService> services = new ArrayList<>();

        for (Object obj : forums) {
            HashMap map = (HashMap) obj;
            String forumId = (String) map.get("server_forum_id");

            if(ApplicationUtil.checkInternetStatus(context,0)) {
                    ValueDTO fs = new ValueDTO();
                    fs.setKey(forumId);
                    fs.setValue("false");
                    forumSyncStates.add(fs);

                    INetworkService service =
                            SyncManager.getInstance().createService(
                                    ForumDiscussionDetailSyncService.class);

                    // A null service is still added to the list and later passed to the start
                    // event.
                    if (service != null) {
                        service.setEntityID(forumId);
                        service.setEntityTime("0");
                        service.setContext(context);
                        service.setInput();
                    }

                    services.add(service);
            }
        }

        for (INetworkService pending : services) {
            SyncEventManager.getInstance().fireEventStartInternalNetworkService(pending);
        }

        // No forum passed the internet check, so no child will report back and the worker fails at
        // once.
        if (forumSyncStates.isEmpty()) {
            SyncEventManager manager = SyncEventManager.getInstance();
            manager.removeInternalNetworkSubscriber(this);
            manager.fireEventWorkerFailed(this);
        }
    }

    /**
     * Returns true when no entry holds "false"; an empty list gives true.
     */
    public final boolean allForumsSynced() {
        boolean synced = true;

        for (ValueDTO fs : forumSyncStates) {
            if (fs.getValue().equals("false")) {
                synced = false;
                break;
            }
        }

        return synced;
    }

    /**
     * Sets every entry with a matching forum id to "true"; an id with no entry changes nothing.
     */
    public final void markForumSynced(String forumId) {
        for (int i = 0; i < forumSyncStates.size(); i++) {
            ValueDTO fs = forumSyncStates.get(i);
            if (fs.getKey().equals(forumId)) {
                fs.setValue("true");
            }
        }
    }

    @Override
    public final void createRequestParams() {
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    /**
     * Only services with this exact name are executed; other start events are ignored here.
     */
    @Override
    public final void startInternalNetworkHit(INetworkService service) {
        if (service.getServiceName() != null) {
            if (service.getServiceName()
                    .equals("local_talbevel_app_get_forum_discussions")) {
               AppHelpers.executeService(service);
            }
        }
    }

    @Override
    public final void updateFileProgress(INetworkService service, boolean status) {

    }

    /**
     * A failed child still marks its forum as done. The worker's outcome depends on which callback
     * sets the last flag: if it is this one, the worker fails even when other forums succeeded.
     */
    @Override
    public final synchronized void internalNetworkFailed(INetworkService service) {
        try {
            if (service.getServiceName() != null) {
                if (service.getServiceName().equals("local_talbevel_app_get_forum_discussions")){
                    networkFailedMessage = service.getServiceName() + service.getServiceURL();

                    markForumSynced(service.getEntityId());

                    if (allForumsSynced()) {
                        SyncEventManager manager = SyncEventManager.getInstance();
                        manager.removeInternalNetworkSubscriber(this);
                        manager.fireEventWorkerFailed(this);
                    }
                }
            }
        } catch (Exception ex) {
            networkFailedMessage = service.getServiceName() + service.getServiceURL();
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public final synchronized void internalNetworkSucceed(INetworkService service) {
        try {
            if (service.getServiceName() != null) {
                if (service.getServiceName().equals("local_talbevel_app_get_forum_discussions")) {
                    boolean keepSucceeded = false;
                    DiscussionListArrayDTOSerialized discusssion = (DiscussionListArrayDTOSerialized) service.getServiceResponse();

                    // A non-zero status replaces the forum's stored discussions: rows for this
                    // forum whose is_sync is not '0' are deleted, then the new discussions are
                    // inserted.
                    if (discusssion.getStatus() != 0) {
                        // sqlEscapeString quotes the id, so forum 12 becomes '12' in the where
                        // clause.
                        applicationUtil.deleteRowInTable("forum_discusstion","where is_sync!='0' and forum=" + DatabaseUtils.sqlEscapeString(String.valueOf(service.getEntityId())),context);
                        DBAdapter adapter = DBAdapter.getInstance(context);
                        String entityID = getEntityId();
                        Context context = this.context;
                        adapter.insertForumDiscussions(discusssion, context);
                        keepSucceeded = true;
                    }

                    if (keepSucceeded) {
                        markForumSynced(service.getEntityId());

                        if (allForumsSynced()) {
                            SyncEventManager manager = SyncEventManager.getInstance();
                            manager.removeInternalNetworkSubscriber(this);
                            manager.fireEventWorkerSucceed(this);
                        }
                    } else {
                        SyncEventManager manager = SyncEventManager.getInstance();
                        manager.removeInternalNetworkSubscriber(this);
                        manager.fireEventWorkerFailed(this);
                    }
                }
            }
        } catch (Exception ex) {
            networkFailedMessage = service.getServiceName() + service.getServiceURL();
            exceptionMessage = ex;
            SyncEventManager manager = SyncEventManager.getInstance();
            manager.removeInternalNetworkSubscriber(this);
            manager.fireEventWorkerFailed(this);
        }
    }

    /**
     * An empty forum list reports success without starting any child.
     */
    @Override
    public final void run() {
        try {

            ForumEntity entity = new ForumEntity(context);
            List forumList = entity.getForumsFromDb(null, null);

            if (forumList.isEmpty()) {
                SyncEventManager manager = SyncEventManager.getInstance();
                manager.removeInternalNetworkSubscriber(this);
                manager.fireEventWorkerSucceed(this);
            } else {
                fetchForumDiscussionDetails(forumList);
            }
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
            exceptionMessage = ex;
            SyncEventManager manager = SyncEventManager.getInstance();
            manager.removeInternalNetworkSubscriber(this);
            manager.fireEventWorkerFailed(this);
        }
    }
}
