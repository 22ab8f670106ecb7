/*
 * Syncs the signed-in user's course list from the server into local SQLite tables and raises
 * activity-feed requests for updated and removed courses. run starts either a targeted detail sync
 * for entityId or the list flow in handleCourseListResponse. The list flow first fetches the id
 * list, and on a later call parses it, prunes stale course_user rows and starts a course-detail
 * worker through SyncEventManager. This object subscribes to that worker's events, and
 * internalNetworkSucceed saves every returned course, its course_user row and its completion
 * criteria, then runs deleteRemovedCourses and reports success. courseListResponse acts as the
 * phase switch, and remainingCourseNames is shared between saveCourse, which removes each saved
 * id, and deleteRemovedCourses, which acts on whatever ids are left.
 */
package com.talbevel.app.sync.syncmanager;

import app.sync.FileDownloadTask2;

import app.parser.ResponseParser;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.util.Log;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.gson.Gson;
import com.talbevel.app.activitywallactivity.CourseEnrollActivity;
import com.talbevel.app.bean.Category;
import com.talbevel.app.bean.CourseCompletionCriteriaDTO;
import com.talbevel.app.bean.CourseFormatDTO;
import com.talbevel.app.bean.CourseListDTOSerialized;
import com.talbevel.app.bean.CourseListDetatil;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.MapleCourseEnrolledDTO;
import com.talbevel.app.bean.MapleEnrolledCoursesDTO;
import com.talbevel.app.bean.StandardResponseDTO;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.sync2.ActionDispatcher;

import app.sync2.ActivityDispatcher;

import app.action.ActivityRequest;

import util.HashUtil;

public class CourseSyncService extends SyncBaseActivity implements Runnable, ISyncInternalNetworkSubscriber {
    /**
     * Starts from the static ApplicationUtil.userId and is overwritten with lgnDTO's user id in
     * createRequestParams, so later saves use the logged-in user's id.
     */
    public String currentUserId;
    /**
     * Ids that have not yet been saved in this run; saveCourse removes each id it saves, and
     * deleteRemovedCourses treats whatever is left as courses removed for this user.
     */
    public final ArrayList<String> remainingCourseNames;
    /**
     * Parsed form of courseListResponse; its data items supply the ids joined into the detail
     * request.
     */
    public StandardResponseDTO idListResponse;

    /**
     * Null until the list request has been made; handleCourseListResponse uses that null as the
     * sign that it must fetch rather than parse.
     */
    public HTTPResponseDTO courseListResponse;
    /**
     * Last detail payload received from the course-detail worker, set in internalNetworkSucceed
     * before the courses are saved.
     */
    public CourseListDetatil courseDetailResponse;

    public CourseSyncService() {
        super();
        this.courseListResponse = null;
        this.remainingCourseNames = new ArrayList<>();
        this.idListResponse = null;
        // The base class fields set here (entityClassName, serviceName) are assigned before
        // initializeLogger is called at the end of the constructor.
        this.currentUserId = ApplicationUtil.userId;
        this .entityClassName  = CourseSyncService.class.getSimpleName();
        serviceName = "local_talbevel_app_get_users_courses_list";
        this.initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        // The request and all later saves in this run use the user id taken from lgnDTO at this
        // point.
        currentUserId = lgnDTO.getUserid();
        HashMap<String, String> params = new HashMap<>();
        String tsp = String.valueOf(ApplicationUtil.getCurrentUnixTime());
        // The checksum input joins the current Unix time, the token and a fixed string; the same
        // tsp value is sent as ws_device_timestamp so both sides work from one timestamp.
        String hash = HashUtil.newBuilder(tsp).append(lgnDTO.getToken()).append("SALT_PLACEHOLDER").toString();
        String checkSum = ApplicationUtil.convertPassMd5(hash);
        params.put("wstoken", lgnDTO.getToken());
        params.put("wsfunction", "local_talbevel_app_get_users_courses_list");
        params.put("ws_device_token", checkSum);
        params.put("ws_device_timestamp", tsp);
        params.put("userid", currentUserId);
        // The timestamp parameter is always "0" here, both in the map and in the URL.
        params.put("timestamp", "0");
        // The URL carries the same six values as the params map, in query-string form and in the
        // same order as they were added to the map.
        StringBuilder url = new StringBuilder();
        url.append(ApplicationConstantBase.SERVICE_URL);
        url.append("/local/talbevel_app");
        url.append("/service.php?");
        url.append("wstoken");
        url.append("=");
        url.append(lgnDTO.getToken());
        url.append("&");
        url.append("wsfunction");
        url.append("=");
        url.append("local_talbevel_app_get_users_courses_list");
        url.append("&");
        url.append("userid");
        url.append("=");
        url.append(currentUserId);
        url.append("&");
        url.append("ws_device_token");
        url.append("=");
        url.append(checkSum);
        url.append("&");
        url.append("ws_device_timestamp");
        url.append("=");
        url.append(tsp);
        url.append("&");
        url.append("timestamp");
        url.append("=0");
        serviceURL = url.toString();
        setInputParameters(params);
    }

    /**
     * Creates a CourseDetailSyncService worker for a comma-separated id string, for example "4,9",
     * and hands it to SyncEventManager; the reply comes back through startInternalNetworkHit and
     * internalNetworkSucceed.
     */
    public final void syncCourseDetails(String courseIds) {
        try {
            INetworkService service = null;
            SyncManager syncManager = SyncManager.getInstance();
            service = syncManager.createService(CourseDetailSyncService.class);

            // When createService returns null, no mode, ids or context are set, but the subscribe
            // and start calls below still run.
            if (null != service) {
                service.setSyncMode("member");
                service.setEntityID(courseIds);
                service.setContext(context);
                service.setInput();

            }

            SyncEventManager eventManager = SyncEventManager.getInstance();
            // Subscribing before the start event is fired lets this object receive the worker's
            // start, success and failure callbacks.
            eventManager.addInternalNetworkSubscriber(this);
            eventManager.fireEventStartInternalNetworkService(service);
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            // The failure details are recorded on this object first; the rethrown exception is
            // then handled by the caller, either the catch in run or the catch in
            // handleCourseListResponse.
            throw e;
        }
    }

    /**
     * Works in two phases keyed on courseListResponse: with no response it only fetches and
     * reports the network result; once the field is set, a later call parses the ids and starts
     * the detail sync.
     */
    public final void handleCourseListResponse()
            throws Exception {

        if (null != courseListResponse) {
            try {
                idListResponse = ResponseParser.getInstance().parseCourseResponse(courseListResponse);
                if (!idListResponse.getData().isEmpty()) {
                    String courseIds = "";
                    // Builds "id," for each item, so ids 4 and 9 give "4,9," before the trailing
                    // comma is cut.
                    for (int i = 0; i < idListResponse.getData().size(); i++) {
                        courseIds += idListResponse.getData().get(i).getId()
                                + ",";
                    }

                    // The data list is non-empty here, so the string holds at least one id and a
                    // comma; "7," (length 2) becomes "7" and "4,9," becomes "4,9".
                    if (courseIds.length() > 1) {
                        courseIds = courseIds.substring(0, courseIds.length() - 1);
                    }
                    // Stale course_user rows are pruned before the detail request goes out, using
                    // the new id list as the reference.
                    deleteUnlistedCourses(courseIds);
                    syncCourseDetails(courseIds);
                } else {
                    final SyncEventManager eventManager = SyncEventManager.getInstance();
                    eventManager.removeInternalNetworkSubscriber(this);
                    eventManager.fireEventWorkerSucceed(this);
                }
            } catch (Exception exception) {

                // Parse errors and errors rethrown by syncCourseDetails both end here, where the
                // subscription is dropped and the worker is reported as failed.
                exceptionMessage = exception;

                final SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.removeInternalNetworkSubscriber(this);
                eventManager.fireEventWorkerFailed(this);
            }

        } else {

            // The response stays in the field, so the next call to this method takes the parsing
            // branch above.
            courseListResponse =  getResponseFromServer();
            final SyncEventManager eventManager = SyncEventManager.getInstance();
            if (null == courseListResponse) {
                eventManager.fireEventNetworkFailed(this);
            } else {
                networkSuccessMessage = serviceName + "==" + serviceURL;
                eventManager.fireEventNetworkSucceed(this);
            }
        }
    }

    /**
     * Compares the stored course id list for the user with the new one and deletes the course_user
     * row of each stored id that is missing from the new list; for example, stored "3,5,8" and new
     * "3,8" delete only the row for 5.
     */
    public final void deleteUnlistedCourses(String courseIds) throws Exception {
        String oldIds = new CoursesEntity(context).getCoursesListId(context, lgnDTO.getUserid());
        if (null != oldIds && !oldIds.isEmpty()) {
            String[] oldCourseIds = oldIds.split(",");
            // An empty new list deletes nothing, so an empty server reply never clears stored rows
            // here.
            if (null != courseIds && !courseIds.isEmpty()) {
                List<String> newCourseIds = Arrays.asList(courseIds.split(","));
                for (String oldCourseId : oldCourseIds) {
                    // Matching is exact string equality on the split parts, so ids must be written
                    // the same way in both lists.
                    if (!newCourseIds.contains(oldCourseId)) {
                        String whereClause = "where user_id=" + sqlLiteral(lgnDTO.getUserid()) + " AND course_server_id=" + sqlLiteral(oldCourseId);
                        applicationUtil.deleteRowInTable("course_user", whereClause, context);
                    }
                }
            }
        }
    }

    /**
     * Writes one server course into the course table, either updating the existing row or
     * inserting a new one, and then removes its id from courseIds; it is synchronized because it
     * reads and changes the shared id list.
     */
    public final synchronized void saveCourse(CourseListDTOSerialized course, long calendarData, ArrayList<String> courseIds) {

        ContentValues vals = new ContentValues();
        ContentValues values = new ContentValues();

        vals.put("full_name", ApplicationUtil.updateHtmltxt(course
                .getFullname()));

        vals.put("short_name", course.getShortname());
        vals.put("teacher", course.getTeacher());

        vals.put("image_url", course.getFileimage());
            vals.put("update_time", course.getStartdate());
        vals.put("course_summary", course.getDescription());

        // calendarData is the modified time passed in by the caller; internalNetworkSucceed passes
        // the course's own getModifiedTime value.
        vals.put("modified_time", calendarData);

        vals.put("progress", course.getCompletion().getProgress());

        vals.put("enrol_start", course.getEnrol().getStartDate());

        vals.put("enrol_method", course.getEnrol().getEnrolMethod());

        vals.put("user_id", currentUserId);

        vals.put("completion_criteria_requirement", course.getCompletionCriteriaRequirement());

        List<CourseCompletionCriteriaDTO> completionCriteraList = course.getCompletionCriteria();
        /* Completion criteria section data saved*/
        saveCompletionCriteria(course.getId(), completionCriteraList );

        final CourseFormatDTO courseFormat = course.getCourseFormat();


        // getCourseFormat is dereferenced without a null check, so the detail payload is expected
        // to always include a format object; the format columns are written only when it has a
        // name.
        if ((null != courseFormat.getName())) {

            vals.put("course_format_type", courseFormat.getName());
            vals.put("course_activity_type", courseFormat.getType());
            vals.put("display_section", courseFormat.getDisplaySections());
            StringBuilder builder = new StringBuilder();
            if ((null != courseFormat.getSettings()) && !courseFormat.getSettings().isEmpty()) {
                for (final Category categoryObj : courseFormat.getSettings()) {
                    // Setting ids are joined with a leading dash each, so ids 2, 5 and 9 give
                    // "-2-5-9", and replaceFirst below strips the first dash to give "2-5-9".
                    builder.append("-").append(categoryObj.getId());
                }
                StringBuilder builderString = new StringBuilder(builder.toString().replaceFirst("-",""));
                vals.put("course_format_metadata", builderString.toString());
            }
        }
        if ((null != course.getCategory()) && !course.getCategory().isEmpty()) {
            // The bean keeps the list untyped (Gson gives a map per item), so the item is read
            // through its JSON form: {"id": 3, "name": "Project Management"}.
            com.google.gson.JsonObject category = new com.google.gson.Gson()
                    .toJsonTree(course.getCategory().get(0)).getAsJsonObject();
            if (category.has("id") && !category.get("id").isJsonNull()) {
                com.google.gson.JsonPrimitive id = category.getAsJsonPrimitive("id");
                // Gson reads untyped JSON numbers as doubles, so an id of 3 arrives as 3.0;
                // getAsLong turns it back into "3", while a string id is kept as it is.
                vals.put("event_category", id.isNumber() ? String.valueOf(id.getAsLong()) : id.getAsString());
            }
            if (category.has("name") && !category.get("name").isJsonNull()) {
                vals.put("event_category_name", category.get("name").getAsString());
            }
        }

        // Ids still in the pending list take the update path, which matches on course_server_id
        // only and also queues a "CourseUpdatedActivity" feed entry for the course.
        if (courseIds.contains(course.getId().toString())) {
            values.put("course_server_id", course.getId());
            applicationUtil.updateDataInDB("course", vals, context, "course_server_id = " + sqlLiteral(course.getId()), null);
            course.setModifiedTime(calendarData);
            final ActivityRequest newRequest = ActionDispatcher.getInstance()
                    .createAction(
                            CourseEnrollActivity.class);
            final ActivityRequest request = newRequest;
            if (request != null) {
                request.setType("CourseUpdatedActivity");
                request.inputData(course, context);
                request.setEventType("courseenrolled");
                request.setShowAsSummary(1);
                request.setShowAsNotification(0);
                request.isSeen(false);

                // setShowAsNotification is called twice, so the value sent with the request is 1.
                request.setShowAsNotification(1);
            }
            final ActivityDispatcher dispatcher = ActivityDispatcher.getInstance();
            dispatcher.dispatch(request);
        } else {
            // Ids not in the pending list are looked up first, so an existing row is updated and a
            // missing one is inserted with its course_server_id.
            String whereClause = "course_server_id = " + sqlLiteral(course.getId());
            ArrayList<ArrayList<String>> result = applicationUtil.uploadListFromDB("course", new String[]{"course_server_id"}, whereClause, context);
            if (result != null && !result.isEmpty()) {
                applicationUtil.updateDataInDB("course", vals, context, whereClause, null);
            } else {
                vals.put("course_server_id", String.valueOf(course.getId()));
                applicationUtil.saveCourseInDB("course", null, vals, context);
                course.setModifiedTime(calendarData);
            }
        }
        // The image is fetched on both paths, after the database write.
        downloadCourseImage(course.getFileimage());
        // Removing the id marks the course as handled; deleteRemovedCourses later acts only on ids
        // that no saveCourse call removed.
        courseIds.remove(course.getId().toString());
    }

    /**
     * Turns the course image link into a tokenised download URL and starts a FileDownloadTask2 for
     * it; empty, null or literal "null" links are skipped.
     */
    public final void downloadCourseImage(String link) {
        if (link != null && !link.isEmpty() && !link.equalsIgnoreCase("null")) {
            String actualUrl;
            // Links that already go through the webservice path, or that are not pluginfile links,
            // are used as they are; other pluginfile links get "/webservice" inserted straight
            // after the domain.
            if (link.contains("webservice") || !link.contains("pluginfile")) {
                actualUrl = link;
            } else {
                String domain = ApplicationUtil.getDomainFromUrl(link);
                String replaceWith = domain + "/webservice";
                actualUrl = link.replaceFirst(domain, replaceWith);
            }
            // The login token is appended as a query parameter so the download is made as the
            // signed-in user.
            String downloadURL = actualUrl + "?token=" + lgnDTO.getToken();
            String downloadLocation = ApplicationUtil.getCourseImagesFolderPath();
            java.io.File downloadFolder = new java.io.File(downloadLocation);
            if (!downloadFolder.exists()) {
                // mkdir creates only the last folder level, so the parent folders of the image
                // path must already exist.
                downloadFolder.mkdir();
            }
            String fileName = ApplicationUtil.getFileNameWithExt(link);
            java.io.File file = new java.io.File(downloadFolder, fileName);
            // An older copy with the same file name is deleted first, so the download produces a
            // fresh file.
            if (file.exists()) {
                file.delete();
            }
            String fileNameWithExt = ApplicationUtil.getFileNameWithExt(link);
            FileDownloadTask2 downloadTask = new FileDownloadTask2(1);
            downloadTask.downloadPath = "";
            downloadTask.success = false;
            downloadTask.folderPath = "";
            downloadTask.responseOk = true;
            downloadTask.url = downloadURL;
            downloadTask.fileName = fileNameWithExt;
            downloadTask.listener = null;
            downloadTask.execute(new String[]{null, null, null});

        }
    }
    @Override
    public final void run() {
        try {
            // A non-empty entityId skips the course list step and syncs details only for those
            // ids.
            Log.d("PUSH_NOTI", "CourseSyncService_courseid = " + entityId);
            if (entityId != null && !entityId.isEmpty()) {
                syncCourseDetails(entityId);
            } else {
                handleCourseListResponse();
            }
        } catch (Exception e) {
            // Any exception from either path is reported as a network failure, with the service
            // name and URL kept for the message.
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            final SyncEventManager mgr = SyncEventManager.getInstance();
            mgr.fireEventNetworkFailed(this);
        }
    }

    @Override
    public final void updateFileProgress(INetworkService worker, boolean isFileDownload) {

    }

    @Override
    public final void startInternalNetworkHit(INetworkService worker) {
        // Only the course-detail worker is executed here; start events for other service names are
        // ignored.
        if (worker.getServiceName() != null && worker.getServiceName().equals("local_talbevel_app_get_course_detail")) {
            AppHelpers.executeService(worker);
        }
    }

    @Override
    public final synchronized void internalNetworkFailed(INetworkService worker) {
        String serviceName = worker.getServiceName();
        if (serviceName != null && serviceName.equals("local_talbevel_app_get_course_detail")) {
            networkFailedMessage = serviceName + worker.getServiceURL();
            final SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.removeInternalNetworkSubscriber(this);
            eventManager.fireEventWorkerFailed(this);
        }
    }

    @Override
    public final synchronized void internalNetworkSucceed(INetworkService worker) {
        try {
            String serviceName = worker.getServiceName();
            if (serviceName != null) {
                if (serviceName.equals("local_talbevel_app_get_course_detail")) {
                    courseDetailResponse = (CourseListDetatil) worker.getServiceResponse();
                    // Only a "success" data status, after trimming spaces, leads to any saving;
                    // other statuses and a null payload end as a worker failure.
                    if (null != courseDetailResponse && courseDetailResponse.getDataStatus().trim().equals("success")) {
                        final List<CourseListDTOSerialized> courseList = courseDetailResponse.getData();
                        for (int i = 0; i < courseList.size(); i++) {
                            final CourseListDTOSerialized course = courseList.get(i);
                            saveCourse(course, course.getModifiedTime(), remainingCourseNames );
                            // Runs after saveCourse for the same course; its result is only logged
                            // and does not change the flow.
                            boolean isSaved = saveCourseUser(course, currentUserId);
                            if (isSaved) {
                                printLog.log("", "course User Detail Successfully Saved..----");
                            }
                            // deleteRemovedCourses runs only once, after the last course is saved,
                            // so it sees only the ids that no saveCourse call removed. Success is
                            // fired here; an empty data list fires success after the loop.
                            if (i == courseList.size() - 1) {
                                deleteRemovedCourses(course);
                                final SyncEventManager eventManager  = SyncEventManager.getInstance();
                                eventManager.removeInternalNetworkSubscriber(this);
                                eventManager.fireEventWorkerSucceed(this);
                            }
                        }
                        if (courseList.isEmpty()) {
                            final SyncEventManager eventManager  = SyncEventManager.getInstance();
                            eventManager.removeInternalNetworkSubscriber(this);
                            eventManager.fireEventWorkerSucceed(this);
                        }
                    } else {

                        // A non-success status drops the subscription before the failure is
                        // reported, so no further callbacks reach this object.
                        final SyncEventManager eventManager  = SyncEventManager.getInstance();
                        eventManager.removeInternalNetworkSubscriber(this);
                        eventManager.fireEventWorkerFailed(this);
                    }
                }
            }
        } catch (final Exception exception){
            // An exception during saving is reported as an internal network failure of the worker,
            // without removing the subscription here.
            networkFailedMessage = worker.getServiceName() + worker.getServiceURL();
            exceptionMessage = exception;
            final SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventInternalNetworkFailed(worker);
        }
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles any quote inside it, so O'Brien
     * becomes 'O''Brien'; a null value becomes the quoted text 'null'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Upserts the course_user row for one course and user, with the user's role taken from the
     * course's role list, and reports whether the write changed anything.
     */
    public final synchronized boolean saveCourseUser(CourseListDTOSerialized course, String currentUserId) throws Exception {
        long insert = 0;
        String userRole = "";
        CoursesEntity courseentity = new CoursesEntity(context);
        List<MapleEnrolledCoursesDTO> eachUserRole = course.getUserRoles();
        if (eachUserRole != null && !eachUserRole.isEmpty()) {
            // "editingteacher" anywhere in the list wins and stops the scan; otherwise the role is
            // "student", so the roles [student, editingteacher] give "editingteacher".
            for (int k = 0; k < eachUserRole.size(); k++) {
                if (eachUserRole.get(k).getRole().equals("editingteacher")) {
                    userRole = "editingteacher";
                    break;
                } else {
                    userRole = "student";
                }
            }
        } else {
            userRole = "student";
        }

        /* Making content value for course_user table in sqlite */
        ContentValues values = new ContentValues();
        values.put("course_server_id", course.getId());
        values.put("user_id", currentUserId);
        values.put("visible_status", String.valueOf(course.getVisible()));
        values.put("user_role", userRole);
        values.put("last_access", course.getLastAccess());
        // Course progress and enrol dates come from the completion and enrol sub-objects, which
        // are dereferenced without null checks.
        values.put("course_progress", course.getCompletion().getProgress());
        values.put("course_suspended", course.getEnrol().getCourseSuspended());
        values.put("user_course_enroll_startdate", course.getEnrol().getStartDate());
        values.put("user_course_enroll_enddate", course.getEnrol().getEndDate());
        values.put("view_on_mycourse", course.getViewOnMyCourse());
        String whereClause = "course_server_id=" + sqlLiteral(course.getId())
                + " AND user_id=" + sqlLiteral(currentUserId);
        ArrayList<ArrayList<String>> courseList = applicationUtil
                .uploadListFromDB("course_user",
                        new String[]{"course_server_id"},
                        whereClause, context);
        // Rows are matched on course id and user id, so one course can hold a separate row for
        // each user.
        if (courseList == null || courseList.isEmpty()) {
            insert = applicationUtil.saveDataInDB("course_user", null,
                    values, context);
        } else {
            insert = applicationUtil.updateDataInDB("course_user", values,
                    context, whereClause, null);

        }
        // Counts as saved only when the returned value is neither 0 nor -1.
        if (insert != -1 && insert != 0) {
            return true;
        }
        return false;

    }

    /**
     * Replaces the stored completion criteria of one course, group by group: for each group the
     * existing rows are deleted, then one row is inserted for each criteria value.
     */
    public final void saveCompletionCriteria(int courseId, List<CourseCompletionCriteriaDTO> completionCriteriaList ) {

        // One ContentValues is reused for every row, so each inserted row also carries the
        // criteriagroup and aggregation of the current group, while name, modname, id, type and
        // course_id are overwritten for each value.
        ContentValues values = new ContentValues();
        String whereClauseCriteria = "";

        if (null != completionCriteriaList ) {
            for(CourseCompletionCriteriaDTO courseCompletionCriteria: completionCriteriaList ) {
                String criteriaGroupId = courseCompletionCriteria.getCriteriagroup();
                values.put("criteriagroup", criteriaGroupId);
                values.put("aggregation", courseCompletionCriteria.getAggregation());

                whereClauseCriteria = "WHERE course_id=" + sqlLiteral(courseId)
                        + " AND criteriagroup=" + sqlLiteral(criteriaGroupId);

                // The delete covers only the groups present in the new list; stored groups that
                // the server no longer sends are left in place.
                applicationUtil.deleteRowInTable("completion_criteria", whereClauseCriteria, context);
                ArrayList<CourseCompletionCriteriaDTO.CompletionCriteriaValueModel> criteriaValueList = courseCompletionCriteria.getValue();
                // A group with no values is deleted and nothing is inserted for it.
                if (null != criteriaValueList ) {
                    for (CourseCompletionCriteriaDTO.CompletionCriteriaValueModel completionCriteriaModel : criteriaValueList ) {
                        values.put("name", completionCriteriaModel.getName());
                        values.put("modname", completionCriteriaModel.getModname());
                        values.put("completion_criteria_id", completionCriteriaModel.getCompletionCriteriaId());
                        values.put("type", completionCriteriaModel.getType());
                        values.put("course_id", courseId);
                        applicationUtil.saveCourseInDB("completion_criteria", null, values, context);
                    }
                }
            }
        }
    }

    /**
     * For each id left in remainingCourseNames, checks whether any other local user is enrolled in
     * that course, clears this user's data for it when so, and queues a "CourseUnEnrollActivity"
     * request; every request carries the course passed in, which internalNetworkSucceed takes from
     * the last saved course.
     */
    public final void deleteRemovedCourses(CourseListDTOSerialized course) {
        if (null != remainingCourseNames) {
            // to delete course which are removed for a user.
            this.printLog.log("","course list remaming part is---> " + remainingCourseNames);
            for (int counter = 0; counter < remainingCourseNames.size(); counter++) {
                boolean isCourseExistForOtherUser = false;
                String coulmn[] = {"enrolled_courses"};
                // enrolled courses of the other users
                String whereClause = "user_id !="
                        + sqlLiteral(ApplicationUtil.userId);
                ArrayList<ArrayList<String>> courseList = ApplicationUtil
                        .getInstance().uploadListFromDB("user_setting",
                                coulmn, whereClause, context);
                for (int i = 0; i < courseList.size(); i++) {

                    String courseListObjectString = courseList.get(i).get(0);
                    Gson gson = new Gson();
                    final MapleCourseEnrolledDTO[] objects = gson
                            .fromJson(
                                    courseListObjectString,
                                    MapleCourseEnrolledDTO[].class);
                    // Only the first object of each stored JSON array is checked for enrolled
                    // courses.
                    MapleCourseEnrolledDTO obj = objects[0];
                    List<MapleEnrolledCoursesDTO> courseListOfUser = obj
                            .getCourses();
                    if (null != courseListOfUser && courseListOfUser.size() > 0) {
                        for (int j = 0; j < courseListOfUser.size(); j++) {
                            // Matching is case-insensitive on the toString value of each enrolled
                            // course against the remaining id.
                            if (courseListOfUser.get(j).toString()
                                    .equalsIgnoreCase(remainingCourseNames.get(counter))) {
                                isCourseExistForOtherUser = true;
                            }
                        }
                    }
                }
                this.printLog.log("","course to delete is---> " + remainingCourseNames.get(counter));
                if (!isCourseExistForOtherUser) {
                    // When no other user holds the course, only the unenroll request is queued and
                    // no local rows are deleted here.
                    final ActivityRequest newRequest = ActionDispatcher
                            .getInstance().createAction(
                                    CourseEnrollActivity.class);
                    final ActivityRequest request = newRequest;
                    if (request != null) {
                        request.setType("CourseUnEnrollActivity");
                        request.inputData(course, context);
                        request.setEventType("course_unenrolled");
                        request.setShowAsNotification(0);
                        request.isSeen(false);
                        request.setShowAsSummary(1);
                    }
                    final ActivityDispatcher dispatcher = ActivityDispatcher
                            .getInstance();
                    dispatcher.dispatch(request);
                } else {
                    // application variant 3 keeps the local course data
                    if (ApplicationUtil.checkApplicationDifferenceKey(context) != 3) {
                        String courseId = remainingCourseNames.get(counter);
                        System.out.println(" deleteUserSpecificCourse called");
                        ApplicationUtil.getInstance().deleteRowInTable("notes",
                                " where course_id=" + sqlLiteral(courseId) + " AND user_id= " + sqlLiteral(ApplicationUtil.userId),
                                context);
                        // Content ids are found through the course's topics before the
                        // content_user rows are deleted, because content rows link to topics
                        // rather than to courses.
                        ArrayList<ArrayList<String>> topicList = ApplicationUtil.getInstance()
                                .uploadListFromDB("topic", new String[]{"topic_server_id"},
                                        "course_server_id=" + sqlLiteral(courseId), context);
                        if (topicList != null && topicList.size() > 0) {
                            for (int i = 0; i < topicList.size(); i++) {
                                String topicId = topicList.get(i).get(0);
                                System.out.println("topic Id for deletion is---> " + topicId + "courseId---->  " + courseId);
                                ArrayList<ArrayList<String>> contentList = ApplicationUtil.getInstance()
                                        .uploadListFromDB("content", new String[]{"server_id"},
                                                "topic_id=" + sqlLiteral(topicId), context);
                                for (int j = 0; j < contentList.size(); j++) {
                                    ApplicationUtil.getInstance().deleteRowInTable("content_user",
                                            " where server_id=" + sqlLiteral(contentList.get(j).get(0))
                                                    + "  AND user_id =" + sqlLiteral(ApplicationUtil.userId),
                                            context);
                                }
                            }
                        }
                        // The topic list is read again for the topic_user deletes; topic rows
                        // themselves are kept, and only this user's rows are removed.
                        ArrayList<ArrayList<String>> topicUserList = ApplicationUtil.getInstance()
                                .uploadListFromDB("topic", new String[]{"topic_server_id"},
                                        "course_server_id=" + sqlLiteral(courseId), context);
                        for (int i = 0; i < topicUserList.size(); i++) {
                            ApplicationUtil.getInstance().deleteRowInTable("topic_user",
                                    " where topic_server_id=" + sqlLiteral(topicUserList.get(i).get(0))
                                            + " AND user_id =" + sqlLiteral(ApplicationUtil.userId),
                                    context);
                        }
                        ApplicationUtil.getInstance().deleteRowInTable("checksum_users",
                                " where course_id=" + sqlLiteral(courseId) + " AND user_id =" + sqlLiteral(ApplicationUtil.userId),
                                context);
                        // Discussion ids are read before the discussion rows are deleted, because
                        // they are needed afterwards to find the posts; the discussion rows are
                        // deleted for the course without a user filter.
                        ArrayList<ArrayList<String>> discussionList = ApplicationUtil.getInstance()
                                .uploadListFromDB("forum_discusstion", new String[]{"server_discussion_id"},
                                        "course=" + sqlLiteral(courseId), context);
                        ApplicationUtil.getInstance().deleteRowInTable("forum_discusstion",
                                " where course=" + sqlLiteral(courseId), context);
                        for (int i = 0; i < discussionList.size(); i++) {
                            ApplicationUtil.getInstance().deleteRowInTable("forum_post",
                                    " where discussion=" + sqlLiteral(discussionList.get(i).get(0)), context);
                            ApplicationUtil.getInstance().deleteRowInTable("forum_post_Virtual",
                                    " where discussion=" + sqlLiteral(discussionList.get(i).get(0)), context);
                        }
                        ArrayList<ArrayList<String>> surveyList = ApplicationUtil.getInstance()
                                .uploadListFromDB("survey", new String[]{"questionnaire_survey_id"},
                                        "course_server_id=" + sqlLiteral(courseId), context);
                        for (int i = 0; i < surveyList.size(); i++) {
                            ApplicationUtil.getInstance().deleteRowInTable("survey_user",
                                    " where questionnaire_survey_id=" + sqlLiteral(surveyList.get(i).get(0))
                                            + " AND user_id= " + sqlLiteral(ApplicationUtil.userId),
                                    context);
                            // Each survey leads to its questions, whose answers from this user are
                            // deleted.
                            ArrayList<ArrayList<String>> questionList = ApplicationUtil.getInstance()
                                    .uploadListFromDB("survey_question", new String[]{"questionnaire_id"},
                                            "questionnaire_survey_id=" + sqlLiteral(surveyList.get(i).get(0)), context);
                            for (int j = 0; j < questionList.size(); j++) {
                                ApplicationUtil.getInstance().deleteRowInTable("survey_answer",
                                        " where questionnaire_id=" + sqlLiteral(questionList.get(j).get(0))
                                                + " AND user_id= " + sqlLiteral(ApplicationUtil.userId),
                                        context);
                            }
                        }
                        ApplicationUtil.getInstance().deleteRowInTable("book_mark",
                                " where course_id=" + sqlLiteral(courseId) + " AND user_id = " + sqlLiteral(ApplicationUtil.userId),
                                context);
                        ApplicationUtil.getInstance().deleteRowInTable("course_user",
                                " where course_server_id=" + sqlLiteral(courseId) + " AND user_id =" + sqlLiteral(ApplicationUtil.userId),
                                context);
                        // The stored calender_uri values of "n" are skipped; for other values, the
                        // last path segment of the URI is read as the event id and appended to the
                        // system calendar's events URI.
                        Uri eventsUri = Uri.parse("content://com.android.calendar/events");
                        String calendarUri = ApplicationUtil.getInstance().getColumnFormTable(context, "event",
                                new String[]{"calender_uri"}, " courseid=" + sqlLiteral(courseId) + " and calender_uri != 'n'");
                        if (calendarUri != null && !calendarUri.isEmpty()) {
                            try {
                                Uri eventUri = ContentUris.withAppendedId(eventsUri,
                                        Long.parseLong(Uri.parse(calendarUri).getLastPathSegment()));
                                context.getContentResolver().delete(eventUri, null, null);
                                MLog.warn("delete calendar event");
                            } catch (Exception e) {
                                MLog.warn("delete calendar event exception");
                                ApplicationUtil.loggerInfo(e);
                            }
                        }
                        ApplicationUtil.getInstance().deleteRowInTable("event",
                                " where courseid=" + sqlLiteral(courseId) + " AND user_id =" + sqlLiteral(ApplicationUtil.userId),
                                context);
                    }
                    // The same unenroll request as in the branch above is queued after the
                    // cleanup, so both branches end with one request for each remaining id.
                    final ActivityRequest newRequest = ActionDispatcher
                            .getInstance().createAction(
                                    CourseEnrollActivity.class);
                    final ActivityRequest request = newRequest;
                    if (request != null) {
                        request.setType("CourseUnEnrollActivity");
                        request.inputData(course, context);
                        request.setEventType("course_unenrolled");
                        request.setShowAsNotification(0);
                        request.isSeen(false);
                        request.setShowAsSummary(1);
                    }
                    final ActivityDispatcher dispatcher = ActivityDispatcher
                            .getInstance();
                    dispatcher.dispatch(request);
                }
            }
        }
    }
}
