/*
 * Downloads the users of a course and stores them in the local database. Outcomes are reported as
 * worker success or network failure through SyncEventManager. createRequestParams resolves
 * courseId, builds the request map and serviceURL, and must run first: run skips the request when
 * courseId is still null or empty. run then parses the JSON response with Gson into
 * CourseParticipantDTO and saves it via DBAdapter.
 */
package com.talbevel.app.sync.syncmanager;

import com.google.gson.Gson;
import com.talbevel.app.bean.CourseParticipantDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

public class CourseParticipantSyncService extends PageModuleBaseActivity implements Runnable {

    /**
     * Kept after a successful request so the parse step below can read it.
     */
    public HTTPResponseDTO serverResponse = null;
    /**
     * Starts as ApplicationUtil.userId at construction. createRequestParams replaces it with the
     * trimmed login user id.
     */
    public String currentUserId = ApplicationUtil.userId;

    public CourseParticipantSyncService() {
        // Set the entity name and service name.
        entityClassName = CourseParticipantSyncService.class.getSimpleName();
        serviceName = "local_talbevel_app_get_course_users";
        isUIThread = true;
        initializeLogger();
    }

    @Override
    public void run() {
        try {
            // With no course id there are no course users to store: no request is made and the
            // worker succeeds.
            if (courseId == null || courseId.isEmpty()) {
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                return;
            } else {
                // A null response fires the failed event and returns, so parsing below never sees
                // null.
                serverResponse = getResponseFromServer();
                if (serverResponse != null) {
                    networkSuccessMessage = "local_talbevel_app_get_course_users" + serviceURL;
                } else {
                    networkFailedMessage = "local_talbevel_app_get_course_users" + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                    return;
                }
            }
        } catch (Exception e) {
            // Request exceptions end run here, without parsing or saving.
            e.printStackTrace();
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
            return;
        }

        // Errors while parsing or saving fire the failed event; the worker-succeeded event below
        // is fired only when the data was saved.
        try {
            Gson gson = new Gson();
            // Malformed JSON makes fromJson throw. The catch below then fires the failed event,
            // and nothing is saved.
            String responseObject = serverResponse.getServiceResponse();
            CourseParticipantDTO courseParticipantUser = gson.fromJson(responseObject, CourseParticipantDTO.class);
            //Save the data to Database
            DBAdapter.getInstance(context).saveCourseParticipants(courseParticipantUser, context);
        } catch (Exception e) {
            e.printStackTrace();
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
            return;
        }
        SyncEventManager.getInstance().fireEventWorkerSucceed(this);
    }


    @Override
    public void createRequestParams() {

        try {
            // If getUserid() returns null, trim() throws. The catch at the end only logs it, so
            // params are never set.
            currentUserId = lgnDTO.getUserid().trim();
            String token = lgnDTO.getToken();

            // Set course details here
            CoursesEntity coursesEntity = new CoursesEntity(context);
            // The stored course list id is the default. A non-empty entityId overrides it, so with
            // entityId "42", courseid "42" is sent whatever is stored.
            courseId = coursesEntity.getCoursesListId(context, currentUserId);
            if (entityId != null && !entityId.isEmpty()) {
                courseId = entityId;
            }

            String timeInNum = String.valueOf(ApplicationUtil.getCurrentUnixTime());
            // Same device-token scheme as the course detail request: MD5 of the time, the token
            // and a fixed key, with the time sent as ws_device_timestamp.
            String encodePassword = timeInNum + token + "WEBSERVICE_KEY_PLACEHOLDER";
            String ws_device_token = ApplicationUtil.convertPassMd5(encodePassword);

            final HashMap<String, String> params = new HashMap<>();
            params.put("wstoken", token);
            params.put("wsfunction", "local_talbevel_app_get_course_users");
            params.put("courseid", courseId);
            params.put("ws_device_token", ws_device_token);
            params.put("ws_device_timestamp", timeInNum);
            // timestamp, clientreceived and lastenroldate are sent as fixed "0" values in both the
            // map and the URL.
            params.put("timestamp", "0");
            params.put("clientreceived", "0");
            params.put("lastenroldate", "0");

            StringBuilder current = new StringBuilder();
            current.append(ApplicationConstantBase.SERVICE_URL)
                    .append("/local/talbevel_app/service.php")

                    .append("?wsfunction=")
                    .append("local_talbevel_app_get_course_users")
                    .append("&wstoken=")
                    .append(token)

                    .append("&courseid=")
                    .append(courseId)
                    .append("&ws_device_timestamp=")
                    .append(timeInNum)
                    .append("&ws_device_token=")
                    .append(ws_device_token)
                    .append("&clientreceived=" + "0")
                    .append("&timestamp=" + "0")
                    .append("&lastenroldate=" + "0");

            // Mirrors the map as a URL string. getServiceURL returns it, and run appends it to the
            // success and failure messages.
            serviceURL = " " + current.toString();

            super.setInputParameters(params);

        } catch (Exception e) {
            // Errors are only logged. Params and serviceURL may be left from an earlier call or
            // unset.
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public String getServiceURL() {
        return serviceURL;
    }
}
