/*
 * Syncs the current user's surveys with a Moodle-style REST service and stores them in local
 * database tables. createRequestParams describes every survey held locally per course in one
 * request string. run makes the call once, and when called again with a stored response,
 * processEntities starts a module-locking request plus one detail request per returned survey.
 * Detail and locking results come back through the subscriber callbacks. Each result is flagged in
 * entityIdList, and once every entry is flagged the worker reports success and unsubscribes from
 * SyncEventManager.
 */
package com.talbevel.app.sync.syncmanager;

import app.action.ActivityRequest;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.activitywallactivity.SiteSurveyActivity;
import com.talbevel.app.activitywallactivity.SurveyActivity;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LockingListArrayDTOSerialized;
import com.talbevel.app.bean.SurveyListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.interfaces.IModuleLockNetworkService;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.IPageNetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;

import app.parser.ResponseParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs as a Runnable worker and also subscribes to the internal network services it starts. The
 * synchronized callbacks below handle their results one at a time per instance, so the per-entity
 * flags and the completion check are not interleaved.
 */
public class SurveySyncService extends SyncBaseActivity implements Runnable, ISyncInternalNetworkSubscriber {
    /**
     * Server reply to the survey list call. Whether it is null also decides which phase run()
     * performs.
     */
    public HTTPResponseDTO response = null;
    /**
     * EntityIdArrDTO entries parsed from the response, one per survey to fetch. Each carries its
     * course id, modified time, visible flag and a detail-received flag.
     */
    public ArrayList entityIdList = null;

    /**
     * Registers this instance for internal network events at construction, so every terminal path
     * later has to remove the subscription again.
     */
    public SurveySyncService() {
        new ArrayList<>();
        this.entityIdList = null;
        this.entityClassName = "SurveySyncService";
        this.serviceName = "local_melimucourse_get_survey_List";
        SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
        initializeLogger();
    }

    /**
     * Builds the "data" parameter that tells the server which surveys, with which modified times,
     * the device already holds. It stores both the form parameters and the full GET-style
     * serviceURL.
     */
    @Override
    public final void createRequestParams() {
        String condition;
        // With this package check and build config 1, only courses whose is_sync is not '0' are
        // included. Otherwise every course linked to the user is included.
        if (ApplicationUtil.checkApplicationPackage(this.context) && ApplicationConstantBase.BUILD_CONFIG == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select c.course_server_id from course c JOIN course_user cu ON c.course_server_id = cu.course_server_id  where cu.user_id = '");
            sb.append(ApplicationUtil.userId);
            sb.append("' and c.is_sync != '0'");
            condition = sb.toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Select c.course_server_id from course c JOIN course_user cu ON c.course_server_id = cu.course_server_id  where cu.user_id = '");
            sb2.append(ApplicationUtil.userId);
            sb2.append("'");
            condition = sb2.toString();
        }
        printLog.debug("survey list", "get survey courses query for course id is---->" + condition);
        // Only the first column of each row (course_server_id) is used below.
        ArrayList<ArrayList<String>> selectPageYouListFromCourse = ApplicationUtil.getInstance().selectListFromQuery(condition, this.context);
        ArrayList<String> data_survey = new ArrayList<>();
        ArrayList<String> dataWbench = new ArrayList<>();
        String checkStrchlast = "";
        if (!(selectPageYouListFromCourse == null || selectPageYouListFromCourse.isEmpty())) {
            for (int moduleCounter = 0; moduleCounter < selectPageYouListFromCourse.size(); moduleCounter++) {
                data_survey.add(selectPageYouListFromCourse.get(moduleCounter).get(0));
            }
        }
        // Course id "1" is always appended after the user's courses, so the loop below always runs
        // at least once and the request string is never empty. If the query also returned "1",
        // that course's entries are sent twice.
        data_survey.add("1");
        printLog.debug("survey list", "data check survey list values-----> " + data_survey);
        // Request data: "courseId,surveyId,modifiedTime" entries joined by "|||"
        if (!data_survey.isEmpty()) {
            for (int moduleCounter2 = 0; moduleCounter2 < data_survey.size(); moduleCounter2++) {
                String entityModuleIdRequestParams = data_survey.get(moduleCounter2);
                printLog.debug("survey list", "data check survey list courseID is--->  " + entityModuleIdRequestParams);
                // The course id is quoted by doubling single quotes before being put into the
                // WHERE clause.
                ArrayList<ArrayList<String>> surveyIdArrayList = ApplicationUtil.getInstance().uploadListFromDB("survey", new String[]{"questionnaire_survey_id, modified_time"}, "course_server_id ='" + String.valueOf(entityModuleIdRequestParams).replace("'", "''") + "'", this.context);
                // A course with no local surveys is still sent, with 0 as both survey id and time.
                // For example, course 12 with no surveys gives "12,0,0|||".
                if (surveyIdArrayList == null || surveyIdArrayList.isEmpty()) {
                    printLog.debug("survey list", "data check survey list for survey there are no survey in this course");
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(checkStrchlast);
                    sb3.append(entityModuleIdRequestParams);
                    sb3.append(",");
                    sb3.append(0);
                    sb3.append(",");
                    sb3.append(0);
                    sb3.append("|||");
                    checkStrchlast = sb3.toString();
                } else {
                    printLog.debug("survey list", "data check survey list is not blank");
                    // One entry per stored survey. For example, course 1 holding survey 5 with
                    // modified time 300, after course 12 above, makes the string
                    // "12,0,0|||1,5,300|||".
                    for (int surveyCounter = 0; surveyCounter < surveyIdArrayList.size(); surveyCounter++) {
                        ArrayList<String> surveyData = surveyIdArrayList.get(surveyCounter);
                        String surveyEntityModuleId = surveyData.get(0);
                        String surveyEntityModuleTime = surveyData.get(1);
                        dataWbench.add(surveyEntityModuleId);
                        printLog.debug("survey list", "data check survey list for survey entityModuleId is--> " + surveyEntityModuleId + " entityModuleTime---> " + surveyEntityModuleTime);
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(checkStrchlast);
                        sb4.append(entityModuleIdRequestParams);
                        sb4.append(",");
                        sb4.append(surveyEntityModuleId);
                        sb4.append(",");
                        sb4.append(surveyEntityModuleTime);
                        sb4.append("|||");
                        checkStrchlast = sb4.toString();
                    }
                }
            }
            // Every entry ends in "|||", so the last three characters are cut. The example becomes
            // "12,0,0|||1,5,300".
            if (!(checkStrchlast == null || checkStrchlast.length() <= 3 || checkStrchlast == null)) {
                checkStrchlast = checkStrchlast.substring(0, checkStrchlast.length() - 3);
            }
        }
        // Input parameters are set only when the string is non-empty. Because course "1" is always
        // added, that holds on every call.
        if (checkStrchlast != null && !checkStrchlast.isEmpty()) {
            printLog.debug("Survey list detail", "data check Survey list is--> " + checkStrchlast);
            HashMap<String, String> rawParams = new HashMap<>();
            rawParams.put("wsfunction", "local_melimucourse_get_survey_List");
            rawParams.put("data", checkStrchlast);
            StringBuilder sb5 = new StringBuilder();
            sb5.append(this.lgnDTO.getLocaldevicetoken());
            sb5.append("");
            rawParams.put("localdevicetoken", sb5.toString());
            rawParams.put("timestamp", this.lgnDTO.getTimeStamp() + "");
            // The URL repeats the form parameters, plus the access token and JSON format, as a
            // query string. The data value is appended without URL encoding.
            StringBuilder sbQuery = new StringBuilder();
            sbQuery.append(ApplicationConstantBase.SERVICE_URL);
            sbQuery.append("/webservice/rest/server.php");
            sbQuery.append("?wstoken=");
            sbQuery.append(ApplicationUtil.accessToken);
            sbQuery.append("&moodlewsrestformat=json");
            sbQuery.append("&wsfunction=local_melimucourse_get_survey_List");
            sbQuery.append("&data=");
            sbQuery.append(checkStrchlast);
            sbQuery.append("&localdevicetoken=");
            sbQuery.append(this.lgnDTO.getLocaldevicetoken());
            sbQuery.append("");
            sbQuery.append("&timestamp=");
            sbQuery.append(this.lgnDTO.getTimeStamp());
            sbQuery.append("");
            this.serviceURL = sbQuery.toString();
            setInputParameters(rawParams);
        }
    }

    // True once every entity in the list has received its detail response
    public final boolean allDetailsReceived() {
        // Starts false, so a null or empty list reports false. The first entry whose flag is not
        // exactly "true" returns false at once. For entries ["true","true"] the result is true;
        // for ["true",null] it is false.
        boolean isResponeRecived = false;
        ArrayList arrayList = this.entityIdList;
        if (arrayList != null && !arrayList.isEmpty()) {
            for (int i = 0; i < this.entityIdList.size(); i++) {
                EntityIdArrDTO entityIdArrDTO = (EntityIdArrDTO) this.entityIdList.get(i);
                if (entityIdArrDTO.getDetailResponseReceived() == null || !entityIdArrDTO.getDetailResponseReceived().equals("true")) {
                    return false;
                }
                isResponeRecived = true;
            }
        }
        return isResponeRecived;
    }

    /**
     * Second phase of run(): turns the stored response into entityIdList and starts the follow-up
     * requests. Every failure sets networkFailedMessage and is rethrown to run().
     */
    public final void processEntities() throws Exception {
        String survry_list_values;
        try {
            // Replaces any earlier list, so flags from a previous pass are lost.
            this.entityIdList = ResponseParser.getInstance().parseSurveyTimestamps(this.response);
            if (!this.entityIdList.isEmpty()) {
                if (this.entityIdList != null && !this.entityIdList.isEmpty()) {
                    // Shares the number of entities through a static field on ApplicationUtil.
                    ApplicationUtil.totalDataSize = this.entityIdList.size();
                    int i = 0;
                    try {
                        ((EntityIdArrDTO) this.entityIdList.get(0)).getEntityId();
                        // The module-locking request is built and started before any detail
                        // request, using the whole entity list. The calls run in order: context,
                        // type, init, list, prepare, build params, input. Its type "questionnaire"
                        // is what startInternalNetworkHit accepts for execution.
                        IModuleLockNetworkService moduleLockingService = (IModuleLockNetworkService) SyncManager.getInstance().createService(ModuleLockSyncService.class);
                        if (moduleLockingService != null) {
                            moduleLockingService.setContext(this.context);
                            moduleLockingService.setModuleType("questionnaire");
                            moduleLockingService.initModuleLock();
                            moduleLockingService.setEntityIdList(this.entityIdList);
                            moduleLockingService.prepareLockRequest();
                            moduleLockingService.buildLockParams();
                            moduleLockingService.setInput();
                        }
                        // The start event is fired even if createService returned null.
                        SyncEventManager.getInstance().fireEventStartInternalNetworkService(moduleLockingService);
                    } catch (Exception e3) {
                        this.exceptionMessage = e3;
                        this.networkFailedMessage = this.serviceName + this.serviceURL;
                        throw e3;
                    }
                    // Every entity is handled in list order. An id of "-1" means the server has no
                    // survey list, and the worker is reported as succeeded right away.
                    while (i < this.entityIdList.size()) {
                        survry_list_values = ((EntityIdArrDTO) this.entityIdList.get(i)).getEntityId();
                        printLog.debug("survey list", "data check survey list value in response is--> " + survry_list_values);
                        if (survry_list_values != null && survry_list_values.equals("-1")) {
                            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                            printLog.debug("survey list", "survey list not exist on server for entityId===> " + survry_list_values);
                            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                        } else {
                            try {
                                // Each other entity gets its own SurveyDetailSyncService, keyed by
                                // its entity id. Its reply arrives in internalNetworkSucceed or
                                // internalNetworkFailed and is matched back by that id.
                                INetworkService networkService = SyncManager.getInstance().createService(SurveyDetailSyncService.class);
                                if (networkService != null) {
                                    networkService.setEntityID(survry_list_values);
                                    networkService.setContext(this.context);
                                    networkService.setInput();
                                }
                                SyncEventManager.getInstance().fireEventStartInternalNetworkService(networkService);
                            } catch (Exception e) {
                                this.exceptionMessage = e;
                                this.networkFailedMessage = this.serviceName + this.serviceURL;
                                throw e;
                            }
                        }
                        i++;
                    }
                } else {
                    printLog.debug("survey list", "data check survey list is blank this course does not have survey");
                }
            } else {
                printLog.debug("survey list", "data check course list is blank for survey");
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            }
        } catch (Exception e4) {
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            throw e4;
        }
    }

    /**
     * Inserts or updates one survey row, then the user's survey_user link, then a sync_image row
     * for each question image. Synchronized, so two detail callbacks cannot insert the same survey
     * twice at once.
     */
    public final synchronized void saveSurvey(SurveyListDTO surveyListDTO, String entityModuleTime, String courseId, String visible) throws UnsupportedEncodingException {
        printLog.debug("course content sync ", "survey saved called courseId is---> " + courseId);
        ContentValues surveyList = new ContentValues();
        surveyList.put("course_server_id", courseId);
        surveyList.put("survey_name", surveyListDTO.getName());
        surveyList.put("survey_intro", surveyListDTO.getIntro());
        surveyList.put("start_time", surveyListDTO.getOpendate());
        surveyList.put("closed_time", surveyListDTO.getClosedate());
        surveyList.put("response_type", surveyListDTO.getResponsetype());
        surveyList.put("course_module_id", surveyListDTO.getCmid());
        surveyList.put("survey_update_time", surveyListDTO.getTimemodified());
        surveyList.put("survey_type", surveyListDTO.getSurveyType());
        surveyList.put("search_index", surveyListDTO.getSearchKeywordInfo());
        // modified_time and visible come from the list entry, not from the detail DTO, so the next
        // createRequestParams reports the list's time for this survey.
        surveyList.put("modified_time", entityModuleTime);
        surveyList.put("visible", visible);
        surveyList.put("questionnaire_survey_id", surveyListDTO.getQuestionnaireServerID());
        surveyList.put("user_id", ApplicationUtil.userId);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("questionnaire_survey_id='");
        sb2.append(String.valueOf(surveyListDTO.getQuestionnaireServerID()).replace("'", "''"));
        sb2.append("'");
        // An existing row is found by questionnaire_survey_id alone, not by course.
        ArrayList surveyIdArrayList = ApplicationUtil.getInstance().uploadListFromDB("survey", new String[]{"questionnaire_survey_id"}, sb2.toString(), this.context);
        if (surveyIdArrayList == null || surveyIdArrayList.isEmpty()) {
            printLog.debug("course content sync ", "survey finder befor saveing");
            ApplicationUtil.getInstance().saveCourseInDB("survey", null, surveyList, this.context);
            surveyListDTO.setCourseId(courseId);
            surveyListDTO.setTimemodified(entityModuleTime);
            ActionDispatcher RManager = ActionDispatcher.getInstance();
            ActivityRequest activityRequest;
            // A null course or course "1" is treated as site-level and gets the site survey
            // activity. Any other course gets the course survey activity. The activity is shown in
            // the summary, not as a notification.
            if (courseId == null || courseId.equalsIgnoreCase("1")) {
                activityRequest = RManager.createAction(SiteSurveyActivity.class);
                activityRequest.setType("SiteSurveyAddedActivity");
            } else {
                activityRequest = RManager.createAction(SurveyActivity.class);
                activityRequest.setType("SurveyAddedActivity");
            }
            activityRequest.inputData(surveyListDTO, this.context);
            activityRequest.setShowAsNotification(0);
            activityRequest.setShowAsSummary(1);
            ActivityDispatcher.getInstance().dispatch(activityRequest);
        } else {
            printLog.debug("course content sync ", "survey list in database is called--->" + surveyIdArrayList.size());
            surveyListDTO.setCourseId(courseId);
            surveyListDTO.setTimemodified(entityModuleTime);
            ActionDispatcher RManager2 = ActionDispatcher.getInstance();
            ActivityRequest activityRequest;
            if (courseId == null || courseId.equalsIgnoreCase("1")) {
                activityRequest = RManager2.createAction(SiteSurveyActivity.class);
                activityRequest.setShowAsSummary(1);
                activityRequest.setShowAsNotification(0);
                activityRequest.setType("SiteSurveyUpdationActivity");
            } else {
                activityRequest = RManager2.createAction(SurveyActivity.class);
                activityRequest.setShowAsSummary(1);
                activityRequest.setShowAsNotification(0);
                activityRequest.setType("SurveyUpdationActivity");
            }
            activityRequest.inputData(surveyListDTO, this.context);
            ActivityDispatcher.getInstance().dispatch(activityRequest);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("questionnaire_survey_id='");
            sb3.append(String.valueOf(surveyListDTO.getQuestionnaireServerID()).replace("'", "''"));
            sb3.append("'");
            // In this branch the activity is dispatched before the row is updated. In the insert
            // branch the row is written first.
            ApplicationUtil.getInstance().updateDataInDB("survey", surveyList, this.context, sb3.toString(), null);
        }
        // The user link is looked up with user_id as a bound argument. It is inserted when missing
        // and otherwise rewritten with the same two values.
        ContentValues userSurvey = new ContentValues();
        userSurvey.put("user_id", ApplicationUtil.userId);
        userSurvey.put("questionnaire_survey_id", surveyListDTO.getQuestionnaireServerID());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("questionnaire_survey_id='");
        sb4.append(String.valueOf(surveyListDTO.getQuestionnaireServerID()).replace("'", "''"));
        sb4.append("'");
        sb4.append(" AND user_id=?");
        ArrayList<ArrayList<String>> surveyIdArrayList3 = ApplicationUtil.getInstance().selectListFromQuery(this.context, "SELECT questionnaire_survey_id FROM survey_user WHERE " + sb4, new String[]{ApplicationUtil.userId});
        if (surveyIdArrayList3 == null || surveyIdArrayList3.isEmpty()) {
            printLog.debug("course content sync ", "survey finder befor saveing");
            ApplicationUtil.getInstance().saveCourseInDB("survey_user", null, userSurvey, this.context);
        } else {
            printLog.debug("course content sync ", "survey list in database is called--->" + surveyIdArrayList.size());
            StringBuilder sb5 = new StringBuilder();
            sb5.append("questionnaire_survey_id='");
            sb5.append(String.valueOf(surveyListDTO.getQuestionnaireServerID()).replace("'", "''"));
            sb5.append("' AND user_id='");
            sb5.append(ApplicationUtil.userId);
            sb5.append("'");
            ApplicationUtil.getInstance().updateDataInDB("survey_user", userSurvey, this.context, sb5.toString(), null);
        }
        String questionImageArr2 = surveyListDTO.getQuestionImageArr();
        String surveySizeArray = surveyListDTO.getSurveySizeArray();
        // Image handling is skipped when the image string is null or empty, or when the size
        // string is empty. Images and sizes are two parallel "|||"-separated lists.
        if (questionImageArr2 == null || questionImageArr2.equals("") || surveySizeArray.equals("") || surveySizeArray.equals("")) {
            printLog.debug("course content sync ", "survey list image is null----->");
        } else {
            String[] imageSizeArray = new String[1];
            String[] imageArray = new String[1];
            // A string with no "|||" is one image. Sizes are matched to images by position. For
            // images "a.png|||b.png" with sizes "200", the second image gets an empty size.
            if (questionImageArr2.contains("|||")) {
                imageArray = new String[questionImageArr2.split("\\|\\|\\|").length];
                printLog.debug("course content sync ", "survey list image contain pipe is in if---->" + questionImageArr2);
                imageArray = questionImageArr2.split("\\|\\|\\|");
                if (!surveySizeArray.equals("")) {
                    imageSizeArray = new String[surveySizeArray.split("\\|\\|\\|").length];
                    imageSizeArray = surveySizeArray.split("\\|\\|\\|");
                }
            } else {
                printLog.debug("course content sync ", "survey list  image not contain pipe is in else---->" + questionImageArr2);
                imageArray[0] = questionImageArr2;
                if (!surveySizeArray.equals("")) {
                    imageSizeArray[0] = surveySizeArray;
                }
            }
            printLog.debug("course content sync ", "survey Image array size " + imageArray.length);
            int imageCount = 0;
            while (imageCount < imageArray.length) {
                // The file name is everything after the last '/'. For "files/q/pic%20one.png" it
                // is "pic%20one.png", which is then URL-decoded for the local path.
                String imageName = imageArray[imageCount].substring(imageArray[imageCount].lastIndexOf('/') + 1, imageArray[imageCount].length());
                StringBuilder localUrl = new StringBuilder();
                localUrl.append(File.separator);
                localUrl.append(ApplicationConstant.FOLDER_NAME);
                localUrl.append(File.separator);
                localUrl.append("content");
                localUrl.append(File.separator);
                localUrl.append("image");
                localUrl.append(File.separator);
                // Gives a path of the form separator, FOLDER_NAME, "content", "image" and the
                // decoded name, relative to DBAdapter.rootPath. For the example name the last part
                // is "pic one.png".
                localUrl.append(URLDecoder.decode(imageName, "UTF-8"));
                String localUrl2 = localUrl.toString();
                printLog.debug("course content sync ", "first image is----> " + imageArray[imageCount]);
                // Entries of one character or less after trimming are skipped.
                if (imageArray[imageCount].trim().length() > 1) {
                    StringBuilder sbM = new StringBuilder();
                    sbM.append(imageArray[imageCount]);
                    sbM.append("?forcedownload=1");
                    String topicImageName = sbM.toString();
                    String imageSize = "";
                    // The index check prevents an out-of-bounds read when there are fewer sizes
                    // than images.
                    if (imageCount < imageSizeArray.length) {
                        imageSize = imageSizeArray[imageCount];
                    }
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append("method = '");
                    sb6.append(topicImageName.replace("'", "''"));
                    sb6.append("'");
                    // Download records are keyed by the remote URL plus "?forcedownload=1", stored
                    // in the method column.
                    ArrayList<ArrayList<String>> imageChecksumArrayList = ApplicationUtil.getInstance().uploadListFromDB1("sync_image", null, sb6.toString(), this.context);
                    if (imageChecksumArrayList == null || imageChecksumArrayList.isEmpty()) {
                        printLog.debug("course content sync ", "record not exist save in lcoal database");
                        ContentValues imageContentValue = new ContentValues();
                        imageContentValue.put("method", topicImageName);
                        imageContentValue.put("local_url", localUrl2);
                        // New records start with status "0" and is_upload "D". Status is raised to
                        // 1 right away if the file already exists at the rootPath-based local
                        // path.
                        imageContentValue.put("is_upload", "D");
                        imageContentValue.put("status", "0");
                        imageContentValue.put("file_type", "image");
                        imageContentValue.put("time_stamp", Long.valueOf(ApplicationUtil.getCurrentUnixTime()));
                        imageContentValue.put("file_name", URLDecoder.decode(imageName, "UTF-8"));
                        imageContentValue.put("course_id", courseId);
                        imageContentValue.put("topic_id", 0);
                        imageContentValue.put("image_type", "survey");
                        imageContentValue.put("survey_question_id", surveyListDTO.getQuestionnaireServerID());
                        imageContentValue.put("total_size", imageSize);
                        ApplicationUtil.getInstance().saveCourseInDB("sync_image", null, imageContentValue, this.context);
                        File file = new File(DBAdapter.rootPath + localUrl2);
                        printLog.debug("course content sync ", "checksum local image url exist--->" + file.exists());
                        if (file.exists()) {
                            printLog.debug("course content sync ", "checksum assignment images are not changed checksum matched---> method is--> " + topicImageName);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("status", (Integer) 1);
                            contentValues.put("image_type", "survey");
                            StringBuilder sb8 = new StringBuilder();
                            sb8.append("method='");
                            sb8.append(topicImageName.replace("'", "''"));
                            sb8.append("'");
                            ApplicationUtil.getInstance().updateDataInDB("sync_image", contentValues, this.context, sb8.toString(), null);
                        } else {
                            printLog.debug("course content sync ", "checksum image is not downloaded yet");
                        }
                    } else {
                        // For existing records nothing is inserted. Each matching row whose stored
                        // path exists on disk is marked status 1 by its id.
                        int countCheckSum = 0;
                        while (countCheckSum < imageChecksumArrayList.size()) {
                            ArrayList<String> chacksumArray = imageChecksumArrayList.get(countCheckSum);
                            // Column 2 of the sync_image row is used as the local file path and
                            // column 0 as the row id.
                            String imageChecksum = chacksumArray.get(2);
                            String imageId = chacksumArray.get(0);
                            printLog.debug("course content sync ", "checksum local image url is--->  " + imageChecksum);
                            File localImage = new File(imageChecksum);
                            printLog.debug("course content sync ", "checksum local image url exist--->" + localImage.exists());
                            if (localImage.exists()) {
                                printLog.debug("course content sync ", "checksum topic images are not changed checksum matched---> id is--> " + imageId);
                                ContentValues topicImage = new ContentValues();
                                topicImage.put("status", (Integer) 1);
                                topicImage.put("image_type", "survey");
                                StringBuilder sb9 = new StringBuilder();
                                sb9.append("id='");
                                sb9.append(imageId);
                                sb9.append("'");
                                ApplicationUtil.getInstance().updateDataInDB("sync_image", topicImage, this.context, sb9.toString(), null);
                            } else {
                                printLog.debug("course content sync ", "checksum image is not downloaded yet");
                            }
                            countCheckSum++;
                        }
                        printLog.debug("course content sync ", "record exist no action");
                    }
                }
                imageCount++;
            }
        }
    }

    /**
     * Flags the first entity whose id equals the service's entity id as received and returns its
     * index. Returns -1 when the list is null or nothing matches. Only the first of any duplicate
     * ids is flagged.
     */
    public final int markDetailReceived(INetworkService internalService) {
        int savedIndex = -1;
        ArrayList arrayList = this.entityIdList;
        if (arrayList != null) {
            int i = 0;
            while (true) {
                if (i >= this.entityIdList.size()) {
                    break;
                } else if (internalService.getEntityId().equals(((EntityIdArrDTO) this.entityIdList.get(i)).getEntityId())) {
                    ((EntityIdArrDTO) this.entityIdList.get(i)).setDetailResponseReceived("true");
                    savedIndex = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        return savedIndex;
    }

    /**
     * A failed detail request still flags its entity as received, so one failure does not stop
     * completion. The worker then reports success once all entities are flagged.
     */
    @Override
    public final synchronized void internalNetworkFailed(INetworkService internalService) {
        try {
            if (internalService.getServiceName() != null && internalService.getServiceName().equals(ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL)) {
                this.networkFailedMessage = internalService.getServiceName() + internalService.getServiceURL();
                markDetailReceived(internalService);
                if (allDetailsReceived()) {
                    SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                }
            }
            // A locking failure only records the message and does not affect completion.
            if (internalService.getServiceName() != null && internalService.getServiceName().equals("local_melimucourse_get_module_locking_conditions") && internalService.getModuleType().equals("survey")) {
                this.networkFailedMessage = internalService.getServiceName() + internalService.getServiceURL();
            }
        } catch (Exception e) {
            // Any exception in this handler reports the whole worker as failed, without removing
            // the subscription.
            this.networkFailedMessage = internalService.getServiceName() + internalService.getServiceURL();
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    /**
     * Handles detail replies, saving a survey only when it checks out. Also handles locking
     * replies, where the worker finishes immediately if the server reported no surveys.
     */
    @Override
    public final synchronized void internalNetworkSucceed(INetworkService internalService) {
        try {
            if (internalService.getServiceName() != null && internalService.getServiceName().equals(ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL)) {
                // The cast happens before the list check, so a reply of another type fails here
                // and goes to the catch block.
                SurveyListDTO var_surveyData = (SurveyListDTO) internalService.getServiceResponse();
                if (this.entityIdList != null && this.entityIdList.size() > 0) {
                    int savedIndex = markDetailReceived(internalService);
                    // An index of -1 means the reply matches no requested entity, and the whole
                    // worker is failed.
                    if (savedIndex > -1) {
                        String var_courseID = ((EntityIdArrDTO) this.entityIdList.get(savedIndex)).getCourseId();
                        String var_entityModuleTime = ((EntityIdArrDTO) this.entityIdList.get(savedIndex)).getEntityModifiedTime();
                        String var_visible = ((EntityIdArrDTO) this.entityIdList.get(savedIndex)).getVisible();
                        ((EntityIdArrDTO) this.entityIdList.get(savedIndex)).getSequence();
                        String var_entityValue = ((EntityIdArrDTO) this.entityIdList.get(savedIndex)).getEntityId();
                        // A survey is not saved if the reply is missing, its status is not
                        // "success", or its local checksum is missing or differs from the server
                        // checksum. Such a reply still counts as received.
                        if (var_surveyData == null || !var_surveyData.getStatus().trim().equals("success") || var_surveyData.getServerDataLocalChecksum() == null || !var_surveyData.getServerDataLocalChecksum().trim().equals(var_surveyData.getServerChecksum())) {
                            printLog.debug("Survey checksum mismatch", "Survey checksum save topic is not  called log message");
                            printLog.debug("survey list", "survey list values save course is not  called ");
                            this.workerSuccessMessage = "local_melimucourse_get_survey_List " + var_entityModuleTime + "Survey checksum save topic is not  called log message";
                        } else {
                            printLog.debug("Entity Id ", "Entity Id -----> " + var_entityValue);
                            // On top of the checks above, the reply's questionnaire id must equal
                            // the requested entity id before the survey is saved.
                            if (var_surveyData.getStatus().trim().equals("success") && var_surveyData.getServerDataLocalChecksum() != null && var_surveyData.getServerDataLocalChecksum().trim().equals(var_surveyData.getServerChecksum()) && var_surveyData.getQuestionnaireServerID().equals(var_entityValue)) {
                                saveSurvey(var_surveyData, var_entityModuleTime, var_courseID, var_visible);
                                this.workerSuccessMessage = "local_melimucourse_get_survey_List " + var_entityModuleTime;
                            }
                        }
                        // Completion is checked after every reply, so the last outstanding entity,
                        // saved or not, triggers the success event and the unsubscribe.
                        if (allDetailsReceived()) {
                            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                        } else {
                            printLog.debug("course sync detail sync ", "else network succeed");
                        }
                    } else if (savedIndex == -1) {
                        // MLog is used here while the rest of the class logs through printLog.
                        MLog.warn("survey response detail received index is -1 so marking it failed");
                        SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                        SyncEventManager.getInstance().fireEventWorkerFailed(this);
                    }
                }
            }
            // Locking replies are handled here only when their module type is "survey". The
            // checksum result only changes workerSuccessMessage.
            if (internalService.getServiceName() != null && internalService.getServiceName().equals("local_melimucourse_get_module_locking_conditions") && internalService.getModuleType().equals("survey")) {
                LockingListArrayDTOSerialized moduleLockingDTO = (LockingListArrayDTOSerialized) ((IPageNetworkService) internalService).getServiceResponse();
                if (moduleLockingDTO != null) {
                    if (moduleLockingDTO.getStatus().trim().equals("success") && moduleLockingDTO.getServerDataLocalChecksum() != null && moduleLockingDTO.getServerDataLocalChecksum().trim().equals(moduleLockingDTO.getServerChecksum())) {
                        printLog.debug("Entity Id ", "Entity Id -----> " + this.entityId);
                        this.workerSuccessMessage = "local_melimucourse_get_module_locking_conditions " + moduleLockingDTO;
                    } else {
                        printLog.debug("survey list", "survey list values save course is not  called ");
                        this.workerSuccessMessage = "local_melimucourse_get_survey_List ==== " + moduleLockingDTO + " Survey checksum called log message";
                    }
                }
                // When the list holds the "-1" marker, no detail requests were started, so this
                // reply ends the worker with success.
                String entityIdSave = ((EntityIdArrDTO) this.entityIdList.get(0)).getEntityId();
                if (entityIdSave != null && entityIdSave.equals("-1")) {
                    SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                }
            }
        } catch (Exception e) {
            // Exceptions while handling a reply are sent back through the event manager as an
            // internal failure of that service, not as a failure of this worker.
            this.networkFailedMessage = internalService.getServiceName() + internalService.getServiceURL();
            this.exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(internalService);
        }
    }

    /**
     * Executes only the internal services this worker starts: survey detail requests, and locking
     * requests of type "questionnaire". Any other service is ignored here.
     */
    @Override
    public final void startInternalNetworkHit(INetworkService internalService) {
        boolean isQuestionnaire = false;
        boolean isCourseDetail = internalService.getServiceName() != null && internalService.getServiceName().equals(ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL);
        if (internalService.getServiceName() != null && internalService.getServiceName().equals("local_melimucourse_get_module_locking_conditions") && internalService.getModuleType().equals("questionnaire")) {
            isQuestionnaire = true;
        }
        if (isCourseDetail || isQuestionnaire) {
            AppHelpers.executeService(internalService);
        }
    }

    /**
     * No-op, because this worker starts no file transfers.
     */
    @Override
    public final void updateFileProgress(INetworkService fileService, boolean isDownload) {
    }

    /**
     * Runs in two phases, chosen by whether response is already set. The first call fetches the
     * list and reports network success. A later call with the stored response runs
     * processEntities.
     */
    @Override
    public final void run() {
        try {
            // Second phase. Exceptions thrown by processEntities reach the catch below and are
            // reported as a network failure.
            if (this.response != null) {
                processEntities();
                return;
            }
            // With no input parameters there is nothing to request, so the worker succeeds without
            // a network call.
            if (getInputParameters() == null || getInputParameters().equals("")) {
                this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                return;
            }
            // A null reply is reported as a network failure and ends the subscription.
            this.response = getResponseFromServer();
            if (this.response == null) {
                SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
                return;
            }
            this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
            // The subscription stays active here, because the detail and locking callbacks are
            // still expected.
            SyncEventManager.getInstance().fireEventNetworkSucceed(this);
        } catch (Exception e) {
            // Any exception records its cause and message, unsubscribes and reports a network
            // failure.
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }

    /**
     * Always returns null. Results are written to the database instead of being returned to a
     * caller.
     */
    @Override
    public final Object getServiceResponse() {
        return null;
    }
}
