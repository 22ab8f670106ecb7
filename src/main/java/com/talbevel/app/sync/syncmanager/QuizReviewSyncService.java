/*
 * Drives the quiz review sync for the logged-in user. run reads the visible quiz activities from
 * the local database into entityList, and startDetailSyncs fires one QuizReviewDetailSyncService
 * request per quiz through SyncEventManager. The constructor registers this object as an internal
 * network subscriber, so startInternalNetworkHit executes those requests and
 * internalNetworkSucceed or internalNetworkFailed receives their outcomes. Each outcome marks the
 * matching entityList entry as received, and a successful one also saves the review and updates
 * the quiz's answer modified time. When every entry is marked, finishSync unsubscribes and fires
 * the worker result.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.QuizReviewListArrayDTOSerialized;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

public class QuizReviewSyncService extends SyncBaseActivity
        implements ISyncInternalNetworkSubscriber, Runnable {
    /**
     * One EntityIdArrDTO per visible quiz, built in run. Its detailResponseReceived flags act as
     * the completion counter shared by the synchronized network callbacks.
     */
    public ArrayList entityList = null;
    public String userId = "";

    public QuizReviewSyncService() {
        super();
        new ArrayList<>();
        this.entityClassName = "QuizQuestionSyncService";
        this.serviceName = ApplicationConstant.GET_QUIZ_REVIEW_MODIFIED_TIME_LIST;
        SyncEventManager.getInstance().addInternalNetworkSubscriber(QuizReviewSyncService.this);
        initializeLogger();
    }




    @Override
    public void createRequestParams() {
        // Only the user id is recorded here, because each detail service builds its own request
        // parameters.
        userId = lgnDTO.getUserid();
        
    }

    @Override
    public void startInternalNetworkHit(INetworkService service) {
        if (service.getServiceName() != null &&
                service.getServiceName().equals(ApplicationConstant.GET_QUIZ_REVIEW_DETAIL_LIST)) {
            // Review-detail services with another module type are left alone; requestDetailSync
            // always sets "quizreview".
            if (service.getModuleType().equals("quizreview")) {
                AppHelpers.executeService(service);
            }
        }
    }

    /**
     * Request to sync quiz review detail
     *
     * @param quizId id of the quiz review
     */
    public final void requestDetailSync(String quizId) {
        try {
            INetworkService reviewDetailService =
                    SyncManager.getInstance().createService(QuizReviewDetailSyncService.class);
            if (reviewDetailService != null) {
                // Each detail service gets module type "quizreview", which startInternalNetworkHit
                // and both result callbacks check before acting.
                reviewDetailService.setSyncMode("member");
                reviewDetailService.setModuleType("quizreview");
                reviewDetailService.setEntityID(quizId);
                reviewDetailService.setContext(context);
                reviewDetailService.setInput();
            }
            // The start event leads to startInternalNetworkHit, which runs the actual request.
            SyncEventManager.getInstance().fireEventStartInternalNetworkService(reviewDetailService);
        } catch (Exception e) {
            // The failure is recorded and rethrown, so it reaches startDetailSyncs and then run.
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            throw e;
        }
    }

    @Override
    public Object getServiceResponse() {
        return null;
    }

    /**
     * Returns true only when the list is non-empty and every entry's flag is the string "true".
     * For example, flags "true", "true", null give false at the third entry, and an empty or null
     * list also gives false.
     */
    public final boolean allDetailsReceived() {
        boolean isDone = false;
        if (entityList != null && !entityList.isEmpty()) {
            for (int i = 0; i < entityList.size(); i++) {
                EntityIdArrDTO detailDTO = (EntityIdArrDTO) entityList.get(i);
                if (detailDTO.getDetailResponseReceived() != null && detailDTO.getDetailResponseReceived().equals("true")) {
                    isDone = true;
                } else {
                    isDone = false;
                    break;
                }
            }
        }
        return isDone;
    }

    /**
     * The subscriber is removed before the result is fired, so later detail events no longer reach
     * this worker.
     */
    public final void finishSync(boolean isSuccess) {
        SyncEventManager eventManager = SyncEventManager.getInstance();
        eventManager.removeInternalNetworkSubscriber(this);
        if (isSuccess) {
            eventManager.fireEventWorkerSucceed(this);
        } else {
            eventManager.fireEventWorkerFailed(this);
        }
    }

    public final void startDetailSyncs() {
        try {
            if (entityList != null && !entityList.isEmpty()) {
                // The entry count is published in ApplicationUtil.totalDataSize before any request
                // starts.
                ApplicationUtil.totalDataSize = entityList.size();
                for (int i = 0; i < entityList.size(); i++) {
                    EntityIdArrDTO data = (EntityIdArrDTO) entityList.get(i);
                    String quizId = data.getEntityId();
                    printLog.log("quiz list", "data check quiz list value in response is--> " + quizId);
                    // An id of "-1" is marked received without any request. If every entry is
                    // "-1", the last one finishes the sync here.
                    if (quizId != null && quizId.equals("-1")) {
                        printLog.log("quiz list", "quiz list not exist on server for entityId===> " + quizId);
                        // This locks on this object, the same monitor the synchronized callbacks
                        // use, so the mark-and-check cannot interleave with a detail result being
                        // handled.
                        synchronized (this) {
                            data.setDetailResponseReceived("true");
                            if (allDetailsReceived()) {
                                finishSync(true);
                            }
                        }
                    } else {
                        requestDetailSync(quizId);
                    }
                }
            } else {
                printLog.log("Quiz list", "data check course list is blank for Quiz");
                // With no entries there is nothing to request, so the worker reports success at
                // once.
                finishSync(true);
            }
        } catch (Exception e) {
            networkFailedMessage = serviceName + serviceURL;
            throw e;
        }
    }

    /**
     * Marks the first entry whose id equals the service's entity id and returns its index, or
     * returns -1 if none matches. For example, ids "12", "15" and a service for "15" give 1. A
     * later entry with the same id stays unmarked.
     */
    public final int markDetailReceived(INetworkService service) {
        int index;
        if (entityList != null) {
            for (index = 0; index < entityList.size(); index++) {
                EntityIdArrDTO detailDTO = (EntityIdArrDTO) entityList.get(index);
                if (service.getEntityId().equals(detailDTO.getEntityId())) {
                    EntityIdArrDTO source = (EntityIdArrDTO) entityList.get(index);
                    source.setDetailResponseReceived("true");
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public synchronized void internalNetworkSucceed(INetworkService service) {
        try {
            String serviceName = service.getServiceName();
            if (serviceName != null && serviceName.equals(ApplicationConstant.GET_QUIZ_REVIEW_DETAIL_LIST)) {
                if (service.getModuleType().equals("quizreview")) {
                    QuizReviewListArrayDTOSerialized reviewDetail = (QuizReviewListArrayDTOSerialized) service.getServiceResponse();
                    if (entityList != null && !entityList.isEmpty()) {
                        // The entry is marked before the response is checked, so a detail with a
                        // bad status still counts toward completion.
                        int index = markDetailReceived(service);
                        
                        if (index > -1) {
                            String modifiedTime = ((EntityIdArrDTO) entityList.get(index)).getEntityModifiedTime();
                            String quizServerId = ((EntityIdArrDTO) entityList.get(index)).getEntityId();
                            // Only a non-null response whose trimmed status is "success" is saved;
                            // otherwise only the worker message is set.
                            if (reviewDetail != null && reviewDetail.getDataStatus().trim().equals("success")) {
                                printLog.log("quiz reveiw content sync ", "quiz reveiw list values save course is called is---status is--->" + reviewDetail.getDataStatus());

                                if (DBAdapter.getInstance(context).saveQuizReview(reviewDetail, quizServerId, lgnDTO.getUserid(), context)) {
                                    if (!reviewDetail.getData().isEmpty()) {
                                        ContentValues value;
                                        value = new ContentValues();
                                        // The stored time is the attempt data's modified time from
                                        // the last element of the review data list.
                                        value.put("quiz_answer_modifiedTime", reviewDetail.getData().get(reviewDetail.getData().size() - 1).getAttemptedData().getTimemodified());
                                        // sqlEscapeString quotes the id, so an id of 42 gives the
                                        // clause quiz_server_id ='42'.
                                        String quizWhereClause = "quiz_server_id =" + DatabaseUtils.sqlEscapeString(String.valueOf(quizServerId));
                                        ArrayList<ArrayList<String>> quizReviewList = ApplicationUtil.getInstance().uploadListFromDB("quiz", new String[]{"quiz_answer_modifiedTime"}, quizWhereClause, context);
                                        // The time is only written to an existing quiz row; no row
                                        // is inserted when none matches.
                                        if (quizReviewList != null && !quizReviewList.isEmpty()) {
                                            ApplicationUtil.getInstance().updateDataInDB("quiz", value, context, quizWhereClause, null);
                                        } else
                                            printLog.log("quiz reveiw ", "quiz reveiw updated  value is 0");
                                    }
                                } else {
                                    workerFailedMessage = ApplicationConstant.GET_QUIZ_QUESTION_DETAIL_LIST + " == serviceURL" + modifiedTime +
                                            "Quiz Question checksum save topic is not  called log message";
                                }
                                workerSuccessMessage = ApplicationConstant.GET_QUIZ_QUESTION_DETAIL_LIST + " " + modifiedTime;
                            } else {
                                printLog.log("course content sync ", "topic list values save course is not  called");
                                workerSuccessMessage = ApplicationConstant.GET_QUIZ_QUESTION_DETAIL_LIST + " " + modifiedTime +
                                        "Quiz Question checksum save topic is not  called log message";
                            }
                        } else if (index == -1) {
                            // A response whose entity id is not in entityList makes the worker
                            // report failure.
                            MLog.warn("quiz review response detail received index is -1 so marking it failed");
                            finishSync(false);
                        }

                        // This check runs after every handled response, so the last outstanding
                        // detail finishes the sync.
                        if (allDetailsReceived()) {
                            finishSync(true);
                        } else {
                            printLog.log("course sync detail sync ", "else network succeed");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An error while saving re-reports the detail service as failed through the event
            // manager, so the failure path can still mark its entry.
            networkFailedMessage = service.getServiceName() + service.getServiceURL();
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(service);
        }
    }

    @Override
    public synchronized void internalNetworkFailed(INetworkService service) {
        try {
            if (service.getServiceName() != null && service.getServiceName().equals(ApplicationConstant.GET_QUIZ_REVIEW_DETAIL_LIST)) {
                if (service.getModuleType().equals("quizreview")) {
                    networkFailedMessage = service.getServiceName() + service.getServiceURL();
                    // A failed detail is also marked received, so a failure does not hold up
                    // completion and the worker still finishes with success.
                    markDetailReceived(service);
                    if (allDetailsReceived()) {
                        finishSync(true);
                    }
                }
            }
        } catch (Exception e) {
            networkFailedMessage = service.getServiceName() + service.getServiceURL();
            // Only an error inside this handler turns into a worker failure.
            finishSync(false);
        }
    }

    @Override
    public void run() {
        try {
            TopicEntity topicEntity = new TopicEntity();
            // Each row is a list of strings read by position: entity id, course id, topic id,
            // topic name, sequence and modified time, at indices 0 to 5.
            List visibleTopicRows = topicEntity.fetchVisibleActivitiesFromDb("quiz", lgnDTO.getUserid());
            // A fresh list is made on each run, so flags from an earlier run do not carry over.
            entityList = new ArrayList();

            for (int index = 0; index < visibleTopicRows.size(); index++) {
                EntityIdArrDTO dto = new EntityIdArrDTO();
                dto.setEntityId(((String) ((ArrayList) visibleTopicRows.get(index)).get(0)));
                dto.setCourseId(((String) ((ArrayList) visibleTopicRows.get(index)).get(1)));
                dto.setTopicId(((String) ((ArrayList) visibleTopicRows.get(index)).get(2)));
                dto.setTopicName(((String) ((ArrayList) visibleTopicRows.get(index)).get(3)));
                dto.setSequence(((String) ((ArrayList) visibleTopicRows.get(index)).get(4)));
                dto.setEntityModifiedTime(((String) ((ArrayList) visibleTopicRows.get(index)).get(5)));
                dto.setModuleType("quiz");
                // Module type and visibility are fixed values rather than read from the row.
                dto.setVisible("1");
                entityList.add(dto);
            }

            startDetailSyncs();
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            // Errors from building the list or starting requests, including those rethrown by
            // startDetailSyncs, end the worker with failure.
            finishSync(false);
        }
    }

    @Override
    public void updateFileProgress(INetworkService service, boolean isCompleted) {
        // do nothing here
    }
}
