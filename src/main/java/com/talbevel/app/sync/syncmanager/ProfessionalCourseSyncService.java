/*
 * Fetches the professional course list for one category from the course web service and reports
 * the outcome through SyncEventManager. createRequestParams must run first, because it builds both
 * the parameter map and the full serviceURL from the category, the client_received count and the
 * user id. run then makes the call, parses the JSON array and keeps its first element. A parse
 * that yields data fires worker-succeeded; every other outcome ends in network-failed, and the
 * error paths fire worker-failed before that.
 */
package com.talbevel.app.sync.syncmanager;

import text.HtmlBuilder;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.gson.Gson;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.ProCourseListDto;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import util.HashUtil;

public class ProfessionalCourseSyncService extends PageModuleBaseActivity
        implements Runnable {

    public ProfessionalCourseSyncService() {
        entityClassName = "ProfessionalCourseSyncService";
        serviceName = "talbevel_enrol_get_professional_courses_list";
    }

    @Override
    public final void setEntityID(String s) {
        entityId = s;
    }


    @Override
    public final Object getServiceResponse() {
        return null;
    }

    @Override
    public final void createRequestParams() {
        HashMap map = AppHelpers.newHashMap("wsfunction",
                "talbevel_enrol_get_professional_courses_list");
        map.put("client_received", clientReceived + "");
        // A null entity id means category "0"; the same fallback is repeated for the log and the
        // URL, so the map and the URL carry the same category.
        map.put("category", getEntityId() == null ? "0" : getEntityId());
        map.put("localdevicetoken", "0");
        String userid;
        // A user id of "" or "1" is sent as "0"; any other value, null included, is sent
        // unchanged, so "42" stays "42".
        if (ApplicationUtil.userId != null
                && (ApplicationUtil.userId.equalsIgnoreCase("")
                || ApplicationUtil.userId.equalsIgnoreCase("1"))) {
            userid = "0";
        } else {
            userid = ApplicationUtil.userId;
        }
        map.put("userid", userid);
        printLog.log("category", getEntityId() == null ? "0" : getEntityId());

        String categoryId = "0";
        categoryId = getEntityId() == null ? "0" : getEntityId();

        StringBuilder sb = new StringBuilder();
        sb.append(ApplicationConstantBase.SERVICE_URL);
        sb.append("/webservice/rest/server.php?moodlewsrestformat=json"
                + "&wsfunction=talbevel_enrol_get_professional_courses_list&client_received=");
        // The URL repeats the map's values in the order client_received, category,
        // localdevicetoken, userid.
        AppHelpers.appendThree(sb, clientReceived, "&category=", categoryId);
        serviceURL = HashUtil.appendTrimmed(" ",
                HtmlBuilder.appendToString(sb, "&localdevicetoken=0&userid=", userid));
        mLog.warn(getServiceURL());
        setInputParameters(map);
    }

    @Override
    public final void run() {
        boolean topicblocksToDownload = false;
        try {
            HTTPResponseDTO response = getResponseFromServer();
            if (response != null) {
                // A server error comes back as an object whose text begins with an exception key,
                // quoted or not; such a body is treated as a failure and is not parsed.
                if (response.getServiceResponse().startsWith("{\"exception:")
                        || (response.getServiceResponse().startsWith("{exception:"))) {
                    networkFailedMessage = "talbevel_enrol_get_professional_courses_list"
                            + serviceURL;
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                } else {
                    networkSuccessMessage = "talbevel_enrol_get_professional_courses_list"
                            + serviceURL;
                    ProCourseListDto[] serviceResponse = new Gson().fromJson(response.getServiceResponse(), ProCourseListDto[].class);

                    if (serviceResponse != null && serviceResponse.length > 0
                            && serviceResponse[0].getData() != null) {
                        topicblocksToDownload = true;
                        // clientReceived becomes the size of the first element's data list, and
                        // the next createRequestParams sends it as client_received; for example,
                        // 12 courses received gives client_received=12.
                        clientReceived = serviceResponse[0].getData().size();
                        this.serviceResponse = serviceResponse[0];
                        logger.warn("Service Url response status" + serviceResponse[0].getData());
                    } else {
                        // Without usable data, the raw response string is stored instead of a DTO,
                        // so the stored response has a different type in this case.
                        this.serviceResponse = response.getServiceResponse();
                        logger.warn("faq return value is null so do not download");

                    }
                }
            } else {
                networkFailedMessage = "talbevel_enrol_get_professional_courses_list"
                        + serviceURL;
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        } catch (Exception exception) {
            ApplicationUtil.loggerInfo(exception);
            exceptionMessage = exception;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
            networkFailedMessage = "talbevel_enrol_get_professional_courses_list"
                    + serviceURL;
        }
        // The final event depends only on this flag, so after a server exception, a null response
        // or a thrown exception, the worker-failed event is followed by network-failed.
        if (topicblocksToDownload) {
            logger.info("topic blocks to download starts process command called");
            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
        } else {
            logger.info("topic blocks to download starts process command failed called");
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
