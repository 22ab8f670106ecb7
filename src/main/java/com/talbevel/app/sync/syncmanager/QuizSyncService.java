/*
 * Syncs quiz details for the logged-in user into the local quiz and quiz_user tables. run reads
 * the visible quiz activities into entityList, and startDetailSyncs fires one
 * QuizDetailSyncService per entry through SyncEventManager. The constructor's subscription is what
 * makes startInternalNetworkHit execute those services. Each result arrives in
 * internalNetworkSucceed or internalNetworkFailed, which marks the matching entry received and,
 * for a successful one, saves the quiz through saveQuiz. Worker success is fired once every entry
 * is marked. The callbacks are synchronized on this object because they share entityList and its
 * flags.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.QuizListDTO;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationUtil;

import java.net.URLDecoder;
import java.util.ArrayList;

public class QuizSyncService extends SyncBaseActivity
        implements Runnable, ISyncInternalNetworkSubscriber {
    /**
     * One EntityIdArrDTO per row of visibleTopicRows, in the same order. Its
     * detailResponseReceived flags track which quiz details have come back.
     */
    public ArrayList entityList = null;
    /**
     * Raw rows from the database. startDetailSyncs tests this list, not entityList, to decide
     * whether there is anything to request.
     */
    public ArrayList visibleTopicRows = null;

    public QuizSyncService() {
        super();
        new ArrayList<>();
        this.entityClassName = QuizSyncService.class.getSimpleName();
        // The result callbacks do not compare against this name; they match on the detail
        // service's name.
        this.serviceName = "local_melimucourse_get_quizzes_List";
        SyncEventManager.getInstance().addInternalNetworkSubscriber(QuizSyncService.this);
        initializeLogger();
    }

    /**
     * No parameters are needed here, because each detail service builds its own request.
     */
    @Override
    public void createRequestParams() {
        
    }

    @Override
    public void startInternalNetworkHit(INetworkService service) {
        if (service.getServiceName() != null) {
            // Quiz detail services are executed whatever their module type, while
            // locking-condition services run only for module type "quiz".
            if (service.getServiceName().equals("local_talbevel_app_get_quiz_detail")) {
                AppHelpers.executeService(service);
            } else if (service.getServiceName().equals("local_melimucourse_get_module_locking_conditions")) {
                if (service.getModuleType().equals("quiz")) {
                    AppHelpers.executeService(service);
                }
            }
        }
    }

    /**
     * True only for a non-empty list in which every flag is the string "true". For example, three
     * entries with one flag still null give false, and an empty list gives false.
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

    public final void startDetailSyncs() {
        try {
            // After run, visibleTopicRows and entityList have the same size, so testing either one
            // decides the same case.
            if (visibleTopicRows != null && visibleTopicRows.size() > 0) {
                for (EntityIdArrDTO dto : (ArrayList<EntityIdArrDTO>) entityList) {
                    INetworkService detailService =
                            SyncManager.getInstance().createService(QuizDetailSyncService.class);
                    if (detailService != null) {
                        // Only the entity id, context and input are set. No module type is set,
                        // and startInternalNetworkHit does not require one for quiz detail
                        // services.
                        detailService.setEntityID(dto.getEntityId());
                        detailService.setContext(context);
                        detailService.setInput();
                        // The start event is fired only when the service was created.
                        SyncEventManager.getInstance().fireEventStartInternalNetworkService(detailService);
                    }
                }
            } else {
                printLog.log(serviceName, "Quiz data does not exist...");
                // Unsubscribing before firing success keeps later events from reaching a worker
                // that has already finished.
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            // Rethrown so that run's catch reports the network failure.
            throw e;
        }
    }

    /**
     * Writes one quiz row. It updates the row matching the where clause if one exists; otherwise
     * it inserts a new row, adding calender_uri "n" and the quiz server id, which are set only on
     * insert.
     */
    public final void saveQuizToDb(QuizListDTO quizListDTO, String sequence, String visibleStatus) throws Exception {
        ContentValues value;
        String whereClause;

        value = new ContentValues();
        whereClause = null;

        value.put("total_attempt", quizListDTO.getAttempts());
        value.put("topic_id", quizListDTO.getTopicID());
        value.put("course_id", quizListDTO.getCourseID());
        value.put("duration", quizListDTO.getDuration());
        // The intro is URL-decoded as UTF-8, so "a%20b" becomes "a b"; a malformed escape throws
        // and stops the save.
        value.put("description", URLDecoder.decode(quizListDTO.getIntro(), "UTF-8"));
        value.put("name", ApplicationUtil.updateHtmltxt(quizListDTO.getName()));
        value.put("available_till", quizListDTO.getTimeclose());
        value.put("available_from", quizListDTO.getTimeopen());
        value.put("type", quizListDTO.getQuizType());
        value.put("display_feedback", quizListDTO.getDisplayfeedback());
        value.put("search_index", quizListDTO.getSearchKeywordInfo());
        value.put("cmid", quizListDTO.getQuizCmid());
        value.put("mod_url", quizListDTO.getQuizModUrl());
        value.put("topic_name", quizListDTO.getTopicName());
        value.put("mod_name", "quiz");
        // Sequence and visibility come from the entity list entry, not from the server response.
        value.put("sequence", sequence);
        value.put("visible", visibleStatus);
        value.put("modified_time", quizListDTO.getModifiedTime());
        value.put("user_id", lgnDTO.getUserid());

        // When the difference key is 3, the match also includes user_id, so rows are kept per
        // user; otherwise there is one row per quiz and topic.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) != 3) {
            // Each value is quoted by sqlEscapeString, so quiz 7 in topic 3 gives
            // quiz_server_id='7' and topic_id='3'.
            whereClause = "quiz_server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(quizListDTO.getQuizServerID())) + " and topic_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(quizListDTO.getTopicID()));
        } else {
            whereClause = "quiz_server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(quizListDTO.getQuizServerID())) + " AND user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(lgnDTO.getUserid())) + " and topic_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(quizListDTO.getTopicID()));
        }
        // The lookup only tests whether a matching row exists; its contents are not read.
        ArrayList<ArrayList<String>> quizList = applicationUtil.uploadListFromDB("quiz", null, whereClause, context);
        if (quizList != null && !quizList.isEmpty()) {
            applicationUtil.updateDataInDB("quiz", value, context, whereClause, null);
        } else {
            value.put("calender_uri", "n");
            value.put("quiz_server_id", quizListDTO.getQuizServerID());
            applicationUtil.saveDataInDB("quiz", null, value, context);
        }
    }

    /**
     * Applies the same update-or-insert rule, and the same difference-key choice of where clause,
     * to the quiz_user row. quiz_server_id is set only on insert.
     */
    public final void saveQuizUserToDb(QuizListDTO quizListDTO) throws Exception {
        ContentValues value;
        String whereClause;

        value = new ContentValues();
        whereClause = null;

        value.put("user_id", lgnDTO.getUserid());
        value.put("topic_id",quizListDTO.getTopicID() );
        if (ApplicationUtil.checkApplicationDifferenceKey(context) != 3) {
            whereClause = "quiz_server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(quizListDTO.getQuizServerID())) + " and topic_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(quizListDTO.getTopicID()));
        }else{
            whereClause = "quiz_server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(quizListDTO.getQuizServerID())) + " AND user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(lgnDTO.getUserid())) + " and topic_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(quizListDTO.getTopicID()));
        }
        ArrayList<ArrayList<String>> quizList = ApplicationUtil.getInstance().uploadListFromDB("quiz_user", null, whereClause, context);
        if (quizList != null && !quizList.isEmpty()) {
            ApplicationUtil.getInstance().updateDataInDB("quiz_user", value, context, whereClause, null);
        } else {
            value.put("quiz_server_id", quizListDTO.getQuizServerID());
            ApplicationUtil.getInstance().saveDataInDB("quiz_user", null, value, context);
        }

    }

    /**
     * Saves the quiz row first and then the quiz_user row. It is synchronized on this object, like
     * the result callbacks, so another save from this object cannot interleave with the two
     * writes.
     */
    public final synchronized void saveQuiz(QuizListDTO quizListDTO, String visibleStatus, String sequence) throws Exception {
        printLog.log(serviceName, "Save Quiz into DB Quiz Id ==> " + quizListDTO.getQuizServerID());
        saveQuizToDb(quizListDTO, sequence, visibleStatus);
        saveQuizUserToDb(quizListDTO);
        quizListDTO.getQuizImageString();
        quizListDTO.getQuizImgSizeArr();

    }

    /**
     * Marks the first entry whose id equals the service's entity id and returns its index, or
     * returns -1 if none matches. For example, ids "4", "9", "4" with service id "4" give 0 and
     * leave the third entry unmarked.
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
            if (service.getServiceName() != null
                    && service.getServiceName().equals("local_talbevel_app_get_quiz_detail")) {
                QuizListDTO quizListDTO = (QuizListDTO) service.getServiceResponse();
                if (entityList != null && !entityList.isEmpty()) {
                    // The entry is marked before the status check, so an unsuccessful detail still
                    // counts toward completion.
                    int index = markDetailReceived(service);
                    if (index > -1) {
                        String modifiedTime = ((EntityIdArrDTO) entityList.get(index)).getEntityModifiedTime();
                        String topicId = ((EntityIdArrDTO) entityList.get(index)).getTopicId();
                        String topicName = ((EntityIdArrDTO) entityList.get(index)).getTopicName();
                        String visibleStatus = ((EntityIdArrDTO) entityList.get(index)).getVisible();
                        String sequence = ((EntityIdArrDTO) entityList.get(index)).getSequence();
                        // Only a non-null response with trimmed status "success" is saved. Before
                        // saving, the entry's topic id, topic name and modified time replace the
                        // response's values.
                        if (quizListDTO != null && quizListDTO.getStatus().trim().equals("success")) {
                            quizListDTO.setTopicID(topicId);
                            quizListDTO.setTopicName(topicName);
                            quizListDTO.setModifiedTime(modifiedTime);
                            saveQuiz(quizListDTO, visibleStatus, sequence);
                            workerSuccessMessage = "local_melimucourse_get_quizzes_List " + modifiedTime;
                        } else {
                            printLog.log(serviceName, " Quiz Service did not succeed due to empty data.");
                            workerSuccessMessage = "local_melimucourse_get_quizzes_List " + modifiedTime +
                                    "Survey checksum save topic is not  called log message";
                        }

                        // This check runs after every result, so the last outstanding detail fires
                        // worker success.
                        if (allDetailsReceived()) {
                            SyncEventManager eventManager = SyncEventManager.getInstance();
                            eventManager.removeInternalNetworkSubscriber(this);
                            eventManager.fireEventWorkerSucceed(this);
                        } else {
                            printLog.log(serviceName, "Quiz Sync is not completed");
                        }
                    } else if (index == -1) {
                        // A response whose entity id is not in entityList ends the worker with
                        // failure.
                        MLog.warn("quiz detail response detail received index is -1 so marking it failed");
                        SyncEventManager eventManager = SyncEventManager.getInstance();
                        eventManager.removeInternalNetworkSubscriber(this);
                        eventManager.fireEventWorkerFailed(this);
                    }
                }
            }
        } catch (Exception e) {
            // A save error re-reports the detail service as failed through the event manager, so
            // the failure path can still mark its entry.
            networkFailedMessage = service.getServiceName() + service.getServiceURL();
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(service);
        }
    }

    @Override
    public synchronized void internalNetworkFailed(INetworkService service) {
        try {
            if (service.getServiceName() != null && service.getServiceName().equals("local_talbevel_app_get_quiz_detail")) {
                networkFailedMessage = service.getServiceName() + service.getServiceURL();
                // Failures are counted as received, so the worker finishes with success even when
                // some details failed.
                markDetailReceived(service);
                if (allDetailsReceived()) {
                    SyncEventManager eventManager = SyncEventManager.getInstance();
                    eventManager.removeInternalNetworkSubscriber(this);
                    eventManager.fireEventWorkerSucceed(this);
                }
            }
        } catch (Exception e) {
            networkFailedMessage = service.getServiceName() + service.getServiceURL();
            // Only an error inside this handler turns into a worker failure.
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public void run() {
        try {
            TopicEntity topicEnity = new TopicEntity();
            // Rows are lists of strings read by position: entity id, course id, topic id, topic
            // name, sequence and modified time, at indices 0 to 5.
            visibleTopicRows = topicEnity.fetchVisibleActivitiesFromDb("quiz", lgnDTO.getUserid());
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
                // Module type and visibility are fixed, so every saved quiz gets visible "1".
                dto.setVisible("1");
                entityList.add(dto);
            }
            startDetailSyncs();
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            // On error the worker unsubscribes and fires a network failure, not a worker failure.
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }

    /**
     * File progress is ignored, because this worker only tracks detail responses.
     */
    @Override
    public void updateFileProgress(INetworkService service, boolean isCompleted) {
        // do nothing here
    }

    /**
     * Returns null, since the results go to the database rather than to the caller.
     */
    @Override
    public Object getServiceResponse() {
        return null;
    }
}
