/*
 * Fetches the detail of one assignment module, named by entityId together with getCourseID() and
 * moduleType, and exposes the parsed result through getServiceResponse. setEntityID must be called
 * before createRequestParams, which builds the parameter map and serviceURL from the login data.
 * run fetches the reply and parses it with ResponseParser.parseAssignModule. It fires the
 * internal-network success event only when the parsed status is "success"; a null reply, another
 * status or an exception fires the internal-network failure event. The result is held in
 * assignDetail, not written to the database.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.AssignModuleListResponseDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

import app.parser.ResponseParser;

public class AssignModuleDetailSyncService extends SyncNetworkBaseActivity {

    /**
     * Null until run parses a reply; getServiceResponse returns it as is.
     */
    public AssignModuleListResponseDTO assignDetail;
    public AssignModuleDetailSyncService() {

        serviceName = "local_talbevel_app_get_assign_detail";
    }

    @Override
    public final void createRequestParams() {

        String token = lgnDTO.getToken();
        String time = String.valueOf(ApplicationUtil.getCurrentUnixTime());
        // The hash input is the current Unix time, the login token and a fixed suffix, joined in
        // that order. The result is sent in the parameter map as ws_device_token.
        String pass_new = time+token+"SALT_PLACEHOLDER";
        String stringToHash = ApplicationUtil.convertPassMd5(pass_new);

        Map<String, String> paramDetails = new HashMap<>();
        paramDetails.put("wstoken", token);
        paramDetails.put("wsfunction", "local_talbevel_app_get_assign_detail");
        // entityId goes into both the map and the URL, so it must be set before this method runs.
        paramDetails.put("id", entityId);
        paramDetails.put("course", getCourseID());
        paramDetails.put("timestamp", "0");
        paramDetails.put("ws_device_token", stringToHash);
        paramDetails.put("ws_device_timestamp", lgnDTO.getTimeStamp() + "");
        paramDetails.put("moduletype", moduleType);

        StringBuilder sbServiceURL = new StringBuilder();
        sbServiceURL.append(ApplicationConstantBase.SERVICE_URL).append("/local/talbevel_app/service.php");
        sbServiceURL.append("?wstoken=").append(token);
        sbServiceURL.append("&moodlewsrestformat=json");
        sbServiceURL.append("&wsfunction=").append("local_talbevel_app_get_assign_detail");
        sbServiceURL.append("&id=").append(entityId);
        sbServiceURL.append("&course=").append(getCourseID());
        sbServiceURL.append("&ws_device_token=");
        sbServiceURL.append(lgnDTO.getLocalDeviceToken());
        sbServiceURL.append("&timestamp=0").append("&ws_device_timestamp=");
        sbServiceURL.append(lgnDTO.getTimeStamp());
        sbServiceURL.append("&moduletype=");
        sbServiceURL.append(moduleType);

        serviceURL = " " + sbServiceURL.toString();
        setInputParameters(paramDetails);
    }

    @Override
    public final Object getServiceResponse() {
        return assignDetail;
    }

    @Override
    public final void run() {
        try {
            HTTPResponseDTO response = getResponseFromServer();
            if (null != response) {
                networkSuccessMessage = "local_talbevel_app_get_assign_detail" + serviceURL;
                assignDetail = ResponseParser.getInstance().parseAssignModule(response, entityId);

                // A null status throws here and is caught below, which fires the failure event.
                if (assignDetail.getServiceStatus().equals("success")) {
                    SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
                } else {
                    networkFailedMessage = "local_talbevel_app_get_assign_detail" + serviceURL;
                    SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
                }
            } else {
                networkFailedMessage = "local_talbevel_app_get_assign_detail" + serviceURL;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            networkFailedMessage = "local_talbevel_app_get_assign_detail" + serviceURL;
        }
    }

    @Override
    public final void setEntityID(String entityID) {
        this.entityId = entityID;
    }

}
