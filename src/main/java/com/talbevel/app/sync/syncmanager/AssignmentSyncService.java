/*
 * Syncs assignment details for every visible assign activity by fanning out one detail request per
 * activity and collecting the replies through the sync event bus. run reads the activities from
 * the local database, mirrors each row into an AssignListArrDTO, and startDetailSyncs starts a
 * detail service for each row. Each reply, success or failure, arrives in internalNetworkSucceed
 * or internalNetworkFailed, and markDetailReceived flags the matching entry. Once
 * allDetailsReceived reports every entry flagged, finishSync unregisters this subscriber and fires
 * the worker result. The visibleActivities and assignments fields are the state shared across
 * these calls, and run must fill them before any reply can be matched.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.AssignListArrDTO;
import com.talbevel.app.bean.AssignModuleListDetailDTO;
import com.talbevel.app.bean.AssignModuleListResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssignmentSyncService extends SyncBaseActivity implements Runnable, ISyncInternalNetworkSubscriber {

    /**
     * Rows returned by fetchVisibleActivitiesFromDb, each an ArrayList read by position: 0 entity
     * id, 1 course id, 2 topic id, 3 topic name, 4 sequence, 5 time modified.
     */
    public ArrayList visibleActivities = null;
    /**
     * Built in run with one entry per visibleActivities row, in the same order. Its
     * detail-received flags are how completion of the fan-out is tracked.
     */
    public AssignListArrDTO[] assignments = null;
    /**
     * Set on every successful detail reply from ApplicationUtil.checkApplicationPackage. It
     * chooses between the shared save and the per-user save in DBAdapter.
     */
    public boolean applicationPackage;


    public AssignmentSyncService() {
        entityClassName = "AssignmentSyncService";
        serviceName = "local_melimucourse_get_assignment_List";
        // Registering here lets this object receive the start, success and failure callbacks for
        // the detail services it launches. finishSync and the failure paths in run and
        // startDetailSyncs undo the registration.
        SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
        initializeLogger();
    }


    /**
     * Launches one detail service per visible activity, taking the entity id and course id from
     * positions 0 and 1 of each row. When there are no activities, it finishes at once with
     * success, because allDetailsReceived returns false for an empty array and no reply would ever
     * arrive to end the sync.
     */
    public void startDetailSyncs() {
        try {
            if (visibleActivities != null && visibleActivities.size() > 0) {
                for (Object obj : visibleActivities) {
                    ArrayList activity = (ArrayList) obj;
                    // A new service instance is created for each activity, so every request
                    // carries its own entity and course ids.
                    INetworkService assignModuleDetailSyncService = SyncManager.getInstance().createService(AssignModuleDetailSyncService.class);

                    if (assignModuleDetailSyncService != null) {
                        // The mode "member" and the type "assign" are set on every request.
                        // markDetailReceived later matches replies by entity id and by this module
                        // type.
                        assignModuleDetailSyncService.setSyncMode("member");
                        assignModuleDetailSyncService.setModuleType("assign");
                        assignModuleDetailSyncService.setEntityID((String) activity.get(0));
                        assignModuleDetailSyncService.setCourseID((String) activity.get(1));
                        assignModuleDetailSyncService.setContext(context);
                        assignModuleDetailSyncService.setInput();
                    }
                    // The start event reaches startInternalNetworkHit on registered subscribers,
                    // including this one, and that method executes the request.
                    SyncEventManager.getInstance().fireEventStartInternalNetworkService(assignModuleDetailSyncService);
                }
            } else {
                printLog.debug("assignment list", "data check course list is blank for survey");
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            }

        } catch (Exception e) {
            // The failure message is recorded before rethrowing so that the catch block in run can
            // report it with fireEventNetworkFailed.
            networkFailedMessage = serviceName + serviceURL;
            throw e;
        }
    }


    /**
     * Utility method to check whether the detail response of every assignment has been received
     */
    public boolean allDetailsReceived() {
        // Returns true only when the array is non-empty and every entry's flag equals the string
        // "true". A single null or other value makes the result false.
        if (assignments != null && assignments.length > 0) {
            for (AssignListArrDTO assigns : assignments) {

                if (assigns.getDetailResponseReceived() != null && assigns.getDetailResponseReceived().equals("true")) {
                    continue;
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Utility method to disable subscriber and fire event either success/failed based on flag parameter
     *
     * @param isSuccess
     */
    public void finishSync(boolean isSuccess) {
        // The subscriber is removed before the result event is fired, so no further detail
        // callbacks reach this instance after the sync has ended.
        SyncEventManager
                .getInstance()
                .removeInternalNetworkSubscriber(this);

        if (isSuccess)
            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
        else
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
    }


    /**
     * Finds the first assignment whose entity id and module type both equal those of the service,
     * flags it as received and returns its index. For example, with entity ids ["12", "15"] both
     * of type assign, a reply for 15 returns 1. It returns -1 when nothing matches or when
     * assignments is null.
     */
    public int markDetailReceived(INetworkService iNetworkService) {
        if (assignments != null)
            for (int i = 0; i < assignments.length; i++) {

                if (iNetworkService.getEntityId().equals(assignments[i].getEntityid()) && iNetworkService.getModuleType().equals(assignments[i].getAssignmentmoduletype())) {
                    assignments[i].setDetailResponseReceived("true");
                    return i;
                }
            }
        return -1;
    }


    @Override
    public void createRequestParams() {

    }


    @Override
    public Object getServiceResponse() {
        return null;
    }


    @Override
    public void updateFileProgress(INetworkService service, boolean isFinished) {

    }

    @Override
    public void startInternalNetworkHit(INetworkService iNetworkService) {
        // Only services with the assignment-detail service name are executed. Start events for
        // other services pass through untouched.
        if (iNetworkService.getServiceName() != null && iNetworkService.getServiceName().equals("local_talbevel_app_get_assign_detail")) {
            AppHelpers.executeService(iNetworkService);
        }
    }


    @Override
    public synchronized void internalNetworkFailed(INetworkService iNetworkService) {
        // A failed detail request still marks its assignment as received. Failures therefore count
        // toward completion, and the sync can end in success once every request has answered.
        String nodeName = iNetworkService.getServiceName();
        try {

            if (nodeName != null && nodeName.equals("local_talbevel_app_get_assign_detail")) {
                networkFailedMessage = nodeName + iNetworkService.getServiceURL();
                markDetailReceived(iNetworkService);

                if (allDetailsReceived())
                    finishSync(true);
            }

        } catch (Exception exception) {
            // Any exception raised while handling the failure ends the whole sync as failed.
            networkFailedMessage = nodeName + iNetworkService.getServiceURL();
            finishSync(false);
        }
    }

    @Override
    public synchronized void internalNetworkSucceed(INetworkService iNetworkService) {
        // Synchronized, as is internalNetworkFailed, so that flag updates and the completion check
        // for concurrent replies run one at a time.
        try {
            String nodeName = iNetworkService.getServiceName();
            int index = -1;
            if (nodeName != null && nodeName.equals("local_talbevel_app_get_assign_detail")) {
                // The response is cast to AssignModuleListResponseDTO. A response of another type
                // raises an exception, and the catch block then fails the sync.
                AssignModuleListResponseDTO AssignModuleListResponseDTO = (AssignModuleListResponseDTO) iNetworkService.getServiceResponse();
                List<AssignModuleListDetailDTO> elementArray = AssignModuleListResponseDTO.getData();
                if (assignments != null && assignments.length > 0) {
                    index = markDetailReceived(iNetworkService);
                    if (index > -1) {
                        // The stored row's values are read back through the matched index so they
                        // can be saved next to the detail record.
                        String timemodified = assignments[index].getTimemodified();
                        String courseid = assignments[index].getCourseid();
                        String entityid = assignments[index].getEntityid();
                        String topicid = assignments[index].getTopicid();
                        String topicname = assignments[index].getTopicname();
                        String sequence = assignments[index].getSequence();
                        String visible = assignments[index].getVisible();
                        String assignmentmoduletype = assignments[index].getAssignmentmoduletype();
                        applicationPackage = ApplicationUtil.checkApplicationPackage(context);
                        if (elementArray != null) {
                            // Only the first element of the data list is used. It is saved only
                            // when its id is not "-1" and equals this assignment's entity id.
                            String id = elementArray.get(0).getId();
                            if (!id.equalsIgnoreCase("-1") && id.equals(entityid)) {

                                if (applicationPackage) {
                                    DBAdapter.getInstance(context).saveAssignDetail(elementArray.get(0), topicid, topicname, sequence, visible, context);
                                } else {
                                    // In this branch the detail is saved against the logged-in
                                    // user id from lgnDTO.
                                    DBAdapter.getInstance(context).saveAssignDetailForUser(elementArray.get(0), topicid, topicname, sequence, visible, lgnDTO.getUserid(), context);
                                }
                                // The success message carries the time modified of the last
                                // assignment that was saved.
                                workerSuccessMessage = ApplicationConstantBase.ASSIGN_LIST + " " + timemodified;
                            }

                        }
                    } else if (index == -1) {
                        // A reply that matches no assignment fails the sync. The completion check
                        // below still runs afterward.
                        MLog.warn("assignment list response detail received index is -1 so marking it failed");
                        finishSync(false);
                    }
                    // Each matched reply triggers this check, and only the reply that completes
                    // the set calls finishSync(true).
                    if (allDetailsReceived())
                        finishSync(true);
                    else
                        printLog.debug("Assignment Sync ", "incomplete assignment sync status");
                }

            }
        } catch (Exception exception) {
            networkFailedMessage = iNetworkService.getServiceName() + iNetworkService.getServiceURL();
            this.exceptionMessage = exception;
            finishSync(false);
        }

    }


    @Override
    public void run() {
        try {
            TopicEntity topicEntity = new TopicEntity();
            // entityDTO must be a HashMap of strings. A cmId or courseId narrows the query to that
            // module or course, and otherwise all assign activities for the logged-in user are
            // fetched.
            HashMap<String, String> inputMap = (HashMap<String, String>) entityDTO;
            String courseId = inputMap.get("courseId");
            String cmID = inputMap.get("cmId");
            if ((cmID != null && !cmID.isEmpty()) || (courseId != null && !courseId.isEmpty())) {
                visibleActivities = topicEntity.fetchVisibleActivitiesFromDb("assign", cmID, courseId);
            } else {
                visibleActivities = topicEntity.fetchVisibleActivitiesFromDb("assign", lgnDTO.getUserid());
            }
            // The array is sized from the fetched rows. A null result throws here and is reported
            // through the catch block.
            assignments = new AssignListArrDTO[visibleActivities.size()];
            for (int i = 0; i < visibleActivities.size(); i++) {
                assignments[i] = new AssignListArrDTO();
                assignments[i].setEntityid((String) ((ArrayList) visibleActivities.get(i)).get(0));
                assignments[i].setCourseid((String) ((ArrayList) visibleActivities.get(i)).get(1));
                assignments[i].setTopicid((String) ((ArrayList) visibleActivities.get(i)).get(2));
                assignments[i].setTopicname((String) ((ArrayList) visibleActivities.get(i)).get(3));
                assignments[i].setSequence((String) ((ArrayList) visibleActivities.get(i)).get(4));
                assignments[i].setTimemodified((String) ((ArrayList) visibleActivities.get(i)).get(5));
                // Every entry is given type "assign" and visible "1". The type must match what
                // startDetailSyncs sets on each request, or markDetailReceived finds no match.
                assignments[i].setAssignmentmoduletype("assign");
                assignments[i].setVisible("1");
            }
            startDetailSyncs();

        } catch (Exception e) {
            this.exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            // On failure, the subscriber is removed before the network-failed event fires, so that
            // late detail callbacks are ignored.
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
