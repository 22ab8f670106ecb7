/*
 * Syncs survey questions in two phases that share the httpResponse field. On the first run, with
 * no response stored, it posts the string from getDataString to the list function, keeps the reply
 * and fires network succeed. On a later run with httpResponse set, startDetailSyncs parses the
 * reply into entityIdList and fires one SurveyQuestionDetailSyncService per survey through the
 * event manager. Each detail outcome comes back in internalNetworkSucceed or
 * internalNetworkFailed, which flag that survey's entry as received. A success saves the questions
 * and checksum when the checksums agree, and the worker reports success once every entry is
 * flagged.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;
import android.content.Context;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import app.parser.ResponseParser;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.SurveyQuestionListArrayDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SurveyQuestionSyncService extends SyncBaseActivity implements Runnable, ISyncInternalNetworkSubscriber {

    /**
     * Its value picks which branch run takes: null means the list request has not been made yet,
     * non-null means detail syncs should start.
     */
    public HTTPResponseDTO httpResponse = null;
    /**
     * Filled by startDetailSyncs with EntityIdArrDTO entries; their received flags are the only
     * record of which detail calls have returned.
     */
    public ArrayList entityIdList = null;

    public SurveyQuestionSyncService() {
        entityClassName = "SurveyQuestionSyncService";
        serviceName = "local_melimucourse_get_survey_questions_List";
        // The worker subscribes here so it hears detail results. It unsubscribes whenever it
        // finishes, succeeding or failing.
        SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
        initializeLogger();
    }

    /**
     * When getDataString yields null or an empty string nothing is set here, and run's last branch
     * then reports the worker as finished without any request.
     */
    @Override
    public void createRequestParams() {
        String data = getDataString();

        if (data != null && !data.isEmpty()) {
            printLog.log("Survey list detail", "data check Survey list is--> " + data);
            HashMap<String, String> params = new HashMap<>();
            params.put("wsfunction", "local_melimucourse_get_survey_questions_List");
            params.put("data", data);

            StringBuilder strB = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, params, "localdevicetoken");
            strB = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, strB, "", params, "timestamp");

            strB.append(ApplicationConstantBase.SERVICE_URL);
            strB.append("/webservice/rest/server.php?");
            strB.append("wstoken=");
            // Appends, in order, the access token, the quoted function name and data prefix, the
            // data itself, and the opening of the device token parameter.
            AppHelpers.appendFour(strB, ApplicationUtil.accessToken, "&moodlewsrestformat=json&wsfunction='local_melimucourse_get_survey_questions_List'&data='", data, "'&localdevicetoken='");
            AppHelpers.appendDeviceToken(lgnDTO, strB, "'&timestamp='");
            strB.append(lgnDTO.getTimeStamp()).append("'");

            // Unlike the detail services, this URL is stored without passing through
            // HashUtil.encodeUrl.
            serviceURL = strB.toString();

            setInputParameters(params);
        }
    }

    @Override
    public void run() {
        // Example: the first run has input parameters and no response, so it fetches the list and
        // fires network succeed; a run after that finds httpResponse set and starts the per-survey
        // detail syncs instead.
        try {
            if (httpResponse != null) {
                startDetailSyncs();
            } else if (getInputParameters() != null && !getInputParameters().equals("")) {
                httpResponse = getResponseFromServer();

                // A failed list request unsubscribes before firing, because no detail services
                // will start and no internal events are expected.
                if (httpResponse == null) {
                    SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    networkSuccessMessage = serviceName + "==" + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            } else {
                networkSuccessMessage = serviceName + "==" + serviceURL;
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            }
        } catch (final Exception e) {
            // Exceptions rethrown from startDetailSyncs also land here, so a failure while
            // starting detail services ends the worker as a network failure.
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }

    @Override
    public void internalNetworkSucceed(INetworkService service) {
        // Locking on the instance keeps the flag update, the database save and the completion
        // check for one detail result from interleaving with another callback's.
        synchronized (this) {
            try {
                // Internal events from other services are ignored; only the question detail
                // service name is handled.
                if (service.getServiceName() != null && service.getServiceName().equals("local_melimucourse_get_survey_question_detail")) {

                    SurveyQuestionListArrayDTO surveyQuestionListArrayDTO = (SurveyQuestionListArrayDTO) service.getServiceResponse();

                    if (entityIdList != null && entityIdList.size() > 0) {
                        // The entry is flagged before the checksum checks, so a rejected or
                        // mismatched payload still counts toward completion.
                        int indexDetailRecd = markDetailReceived(service);

                        // A result whose entity id is not in entityIdList returns -1, and nothing
                        // is saved or checked for completion.
                        if (indexDetailRecd > -1) {

                            String strCourseId = ((EntityIdArrDTO) entityIdList.get(indexDetailRecd)).getCourseId();
                            String strEntityLastModTime = ((EntityIdArrDTO) entityIdList.get(indexDetailRecd)).getEntityModifiedTime();
                            String strEntityId = ((EntityIdArrDTO) entityIdList.get(indexDetailRecd)).getEntityId();

                            // Saving needs status "success" and a local checksum equal to the
                            // server checksum; otherwise only the mismatch messages are logged.
                            if (surveyQuestionListArrayDTO != null && !surveyQuestionListArrayDTO.getStatus().trim().equals("") && surveyQuestionListArrayDTO.getStatus().trim().equals("success")
                                    && surveyQuestionListArrayDTO.getServerDataLocalChecksum() != null
                                    && surveyQuestionListArrayDTO.getServerDataLocalChecksum().trim().equals(surveyQuestionListArrayDTO.getServerChecksum())) {
                                printLog.log("Entity Id ", "Entity Id -----> " + strEntityId);
                                // The payload's survey id must also equal the listed entity id,
                                // which guards against saving questions under the wrong survey.
                                if (surveyQuestionListArrayDTO.getSurveyId().equals(strEntityId)) {
                                    boolean saveSurveyQuestionResult = DBAdapter.getInstance(context).saveSurveyQuestions(surveyQuestionListArrayDTO, strEntityId, strCourseId, context);

                                    if (saveSurveyQuestionResult) {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("survey_question_checksum", surveyQuestionListArrayDTO.getServerChecksum());
                                        printLog.log("course content sync ", "survey question updated checksum updated value is---->" + surveyQuestionListArrayDTO.getServerChecksum());
                                        // The survey row's checksum is updated only for a
                                        // non-blank checksum other than "0", and the worker
                                        // success message is set only on that path.
                                        if (surveyQuestionListArrayDTO.getServerChecksum() != null && !surveyQuestionListArrayDTO.getServerChecksum().trim().equals("") && !surveyQuestionListArrayDTO.getServerChecksum().trim().equals("0")) {
                                            ApplicationUtil.getInstance().updateDataInDB("survey", contentValues, context, "questionnaire_survey_id" + " = ?", new String[]{strEntityId});
                                            printLog.log("course content sync ", "survey question updated checksum is in update course---->" + surveyQuestionListArrayDTO.getServerChecksum());
                                            workerSuccessMessage = "local_melimucourse_get_survey_questions_List" + " " + strEntityLastModTime;
                                        } else {
                                            printLog.log("course content sync ", "survey question updated survey value is 0");
                                        }
                                    } else {
                                        networkFailedMessage = serviceName + service.getServiceURL();
                                    }
                                }
                            } else {
                                printLog.log("Survey checksum mismatch", "Survey checksum save topic is not  called log message");
                                printLog.log("survey list", "survey list values save course is not  called ");
                                workerSuccessMessage = "local_melimucourse_get_survey_questions_List" + " " + strEntityLastModTime + "Survey checksum save topic is not  called log message";
                            }

                            // Completion is checked after every handled result; the last
                            // outstanding detail triggers unsubscribe and worker success.
                            if (areAllDetailsReceived()) {
                                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                            } else {
                                printLog.log("course sync detail sync ", "else network succeed");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Instead of rethrowing, the error is recorded and the same detail service is
                // reported as failed through the event manager.
                networkFailedMessage = service.getServiceName() + service.getServiceURL();

                exceptionMessage = e;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(service);
            }
        }
    }

    @Override
    public void internalNetworkFailed(INetworkService service) {
        synchronized (this) {
            // A failed detail is still flagged as received, so one failure cannot keep the worker
            // waiting; the worker then finishes with a success event while networkFailedMessage
            // keeps the failure.
            if (service.getServiceName() != null && service.getServiceName().equals("local_melimucourse_get_survey_question_detail")) {

                networkFailedMessage = service.getServiceName() + service.getServiceURL();

                markDetailReceived(service);
                if (areAllDetailsReceived()) {
                    SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                }
            }
        }
    }


    @Override
    public void updateFileProgress(INetworkService service, boolean networkStatus) {
    }

    /**
     * Detail services are started here when the event manager passes them back, but only those
     * with the question detail service name.
     */
    @Override
    public void startInternalNetworkHit(INetworkService service) {
        if (service.getServiceName() != null && service.getServiceName().equals("local_melimucourse_get_survey_question_detail")) {
            AppHelpers.executeService(service);
        }
    }

    @Override
    public String getWorkerServiceURL() {
        return serviceURL;
    }

    @Override
    public String getWorkerServiceName() {
        return serviceName;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String getServiceURL() {
        return serviceURL;
    }

    @Override
    public String getNetworkSuccessLog() {
        return networkSuccessMessage;
    }

    @Override
    public String getNetworkFailedLog() {
        return networkFailedMessage;
    }

    @Override
    public String getEntityTime() {
        return entityTime;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Exception getException() {
        return exceptionMessage;
    }

    @Override
    public Context getWorkerContext() {
        return context;
    }

    /**
     * The list worker exposes no response object; its results go to the database instead.
     */
    @Override
    public Object getServiceResponse() {
        return null;
    }

    public void startDetailSyncs() {
        try {
            int i;
            INetworkService service;
            String strEntityId = null;

            // The list response is parsed with the course checksum parser into one EntityIdArrDTO
            // per survey.
            entityIdList = ResponseParser.getInstance().parseCourseChecksums(httpResponse);

            if (!entityIdList.isEmpty()) {
                if (entityIdList != null && !entityIdList.isEmpty()) {

                    // totalDataSize and currentDownloadIndex are shared progress values: the total
                    // entry count and the 1-based position being started.
                    ApplicationUtil.totalDataSize = entityIdList.size();

                    for (i = 0; i < entityIdList.size(); i++) {

                        // Increment then decrement stores i + 1 while leaving i unchanged; for i =
                        // 0, currentDownloadIndex becomes 1 and the loop still reads entry 0.
                        ApplicationUtil.currentDownloadIndex = ++i;
                        --i;

                        strEntityId = ((EntityIdArrDTO) entityIdList.get(i)).getEntityId();
                        printLog.log("survey list", "data check survey list value in response is--> " + strEntityId);
                        // An entity id of "-1" marks a survey that does not exist on the server;
                        // it is reported as worker success and no detail service is started for
                        // it.
                        if (strEntityId != null && strEntityId.equals("-1")) {
                            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                            printLog.log("survey list", "survey list not exist on server for entityId===> " + strEntityId);
                            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                        } else {
                            try {
                                // Each detail service is created, given the survey id and context,
                                // and prepared with setInput before its start event is fired.
                                service = SyncManager.getInstance().createService(SurveyQuestionDetailSyncService.class);
                                if (service != null) {
                                    service.setEntityID(strEntityId);
                                    service.setContext(context);
                                    service.setInput();
                                }
                                SyncEventManager.getInstance().fireEventStartInternalNetworkService(service);

                            } catch (Exception e) {
                                exceptionMessage = e;
                                networkFailedMessage = serviceName + serviceURL;
                                // The error is rethrown after recording it, so the outer catch and
                                // then run's catch handle the failure.
                                throw e;
                            }
                        }
                    }
                } else {
                    printLog.log("survey list", "data check survey list is blank this course does not have survey");
                }
            } else {
                // An empty parsed list means there is nothing to fetch, so the worker unsubscribes
                // and succeeds at once.
                printLog.log("survey list", "data check course list is blank for survey");
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            }
        } catch (Exception e) {
            networkFailedMessage = serviceName + serviceURL;
            throw e;
        }
    }

    /**
     * Returns the index of the first entry whose id matches the service's entity id, or -1 when
     * entityIdList is null or has no match. With duplicate ids only the first entry is ever
     * flagged.
     */
    public int markDetailReceived(INetworkService service) {
        int indexDetailReceived = -1;

        if (entityIdList != null) {
            for (int i = 0; i < entityIdList.size(); i++) {
                EntityIdArrDTO entityIdArrDTO = (EntityIdArrDTO) entityIdList.get(i);
                if (service.getEntityId().equals(entityIdArrDTO.getEntityId())) {
                    indexDetailReceived = i;
                    ((EntityIdArrDTO) entityIdList.get(i)).setDetailResponseReceived("true");
                    break;
                }
            }
        }
        return indexDetailReceived;
    }

    /**
     * Returns true only if the list is non-empty and every entry's flag is the string "true".
     * Example: flags true, true, null return false when the loop reaches the third entry; a null
     * or empty list also returns false.
     */
    public boolean areAllDetailsReceived() {
        boolean isAllRecd = false;
        if (entityIdList != null && !entityIdList.isEmpty()) {
            EntityIdArrDTO entityIdArrDTO = null;
            for (int i = 0; i < entityIdList.size(); i++) {
                entityIdArrDTO = (EntityIdArrDTO) entityIdList.get(i);
                if (entityIdArrDTO.getDetailResponseReceived() != null && entityIdArrDTO.getDetailResponseReceived().equals("true")) {
                    isAllRecd = true;
                    continue;
                }
                return false;
            }
        }
        return isAllRecd;
    }

}
