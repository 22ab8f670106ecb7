/*
 * Fetches the detail of one course from the server and parses it into courseDetail, which
 * getServiceResponse returns. setEntityID supplies the course id. createRequestParams puts that id
 * into both the parameter map and serviceURL, so setEntityID has to be called before it. run then
 * requests and parses the response, and reports the outcome through SyncEventManager's internal
 * network succeed or failed events.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.CourseListDetatil;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import app.parser.ResponseParser;

public class CourseDetailSyncService extends SyncNetworkBaseActivity implements Runnable, INetworkService {
    /**
     * Set only when parsing completes. A failed request or a parse exception leaves the earlier
     * value, which is null if no run has succeeded.
     */
    public CourseListDetatil courseDetail;

    public CourseDetailSyncService() {
        serviceName = "local_talbevel_app_get_course_detail";
    }

    @Override
    public void run() {
        try {
            HTTPResponseDTO webServiceResponseDTO = getResponseFromServer();
            // A null response counts as a network failure, and nothing is parsed.
            if (webServiceResponseDTO != null) {
                networkSuccessMessage = "local_talbevel_app_get_course_detail" + serviceURL;
                courseDetail = ResponseParser.getInstance().parseCourseDetail(webServiceResponseDTO);
                SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
            } else {
                networkFailedMessage = "local_talbevel_app_get_course_detail" + serviceURL;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            }
        } catch (Exception e) {
            // Exceptions from the request or from parsing land here. They keep the exception and
            // fire the failed event instead of the succeed event.
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            networkFailedMessage = "local_talbevel_app_get_course_detail" + serviceURL;
        }
    }

    @Override
    public void createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // ws_device_token is the MD5 of the Unix time, the login token and a fixed key joined
        // together. The same timeInNum goes out as ws_device_timestamp.
        String timeInNum = String.valueOf(ApplicationUtil.getCurrentUnixTime());
        String token = lgnDTO.getToken();
        String encodePassword = timeInNum + token + "WEBSERVICE_KEY_PLACEHOLDER";
        String ws_device_token = ApplicationUtil.convertPassMd5(encodePassword);
        // A difference key of 2 selects the REST server endpoint, which takes courseid and userid.
        // Any other value selects service.php, which takes the device token and timestamp.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 2) {
            params.put("wsfunction", ApplicationConstantBase.GET_SESSION_ENROLLED_DETAIL);
            params.put("courseid", entityId);
            params.put("userid", ApplicationUtil.userId);
            serviceURL = " " + new StringBuilder().append(ApplicationConstantBase.SERVICE_URL)
                    .append("/webservice/rest/server.php?wsfunction=")
                    .append(ApplicationConstantBase.GET_SESSION_ENROLLED_DETAIL)
                    .append("&wstoken=")
                    .append(ApplicationUtil.accessToken)
                    .append("&courseid=")
                    .append(entityId)
                    .append("&userid=")
                    .append(ApplicationUtil.userId)
                    .append("&moodlewsrestformat=json");

        } else {
            params.put("wstoken", token);
            params.put("wsfunction", "local_talbevel_app_get_course_detail");
            params.put("ws_device_token", ws_device_token);
            params.put("ws_device_timestamp", timeInNum);

            // Add param
            params.put("courseid", entityId);
            params.put("timestamp", timeInNum);

            // In this URL the timestamp comes from lgnDTO.getTimeStamp(), while the map's
            // timestamp is timeInNum.
            serviceURL = " " + new StringBuilder().append(ApplicationConstantBase.SERVICE_URL)
                    .append("/local/talbevel_app/service.php?wstoken=")
                    .append(token)
                    .append("&wsfunction=local_talbevel_app_get_course_detail")
                    .append("&ws_device_token=")
                    .append(ws_device_token)
                    .append("&ws_device_timestamp=")
                    .append(timeInNum)
                    .append("&courseid=")
                    .append(entityId
                            + "&timestamp=" + lgnDTO.getTimeStamp()).toString();
        }
        // Hands the map to the base class, whichever branch built it.
        super.setInputParameters(params);
    }

    @Override
    public Object getServiceResponse() {
        return courseDetail;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityId = entityID;
    }
}
