package com.talbevel.app.sync.sendingservices;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * Sends the old and new password (EntityIdArrDTO) to PASSWORD_CHANGE. Status "1" in the reply is
 * reported as worker success, anything else as worker failure.
 */
public class ChangePasswordServerService extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO serverResponse = null;

    public ChangePasswordServerService() {
        entityClassName = "ChangePasswordServerService";
        serviceName = ApplicationConstantBase.PASSWORD_CHANGE;
        initializeLogger();
        setIsPrior(true);
    }

    @Override
    public final void createRequestParams() {
        EntityIdArrDTO passwords = (EntityIdArrDTO) getEntityDTO();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("wsfunction", ApplicationConstantBase.PASSWORD_CHANGE);
        paramMap.put("wstoken", lgnDTO.getToken());
        paramMap.put("userid", lgnDTO.getUserid());
        paramMap.put("oldpassword", passwords.getOldPassword());
        paramMap.put("newpassword", passwords.getNewPassword());
        paramMap.put("timestamp", lgnDTO.getTimeStamp() + "");
        paramMap.put("ws_device_token", lgnDTO.getLocalDeviceToken());
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction="
                + ApplicationConstantBase.PASSWORD_CHANGE + "&moodlewsrestformat=json";
        setInputParameters(paramMap);
    }

    @Override
    public final void run() {
        try {
            if (serverResponse != null) {
                String status = ResponseParser.getInstance().parseChangePasswordStatus(serverResponse);
                if ("1".equals(status)) {
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            } else if ((serverResponse = getResponseFromServer()) == null) {
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            } else {
                SyncEventManager.getInstance().fireEventNetworkSucceed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            if (serverResponse != null) {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            } else {
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            }
        }
    }

    @Override
    public final Object getServiceResponse() {
        return serverResponse;
    }
}
