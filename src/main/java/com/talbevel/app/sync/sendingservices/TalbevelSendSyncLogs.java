/*
 * Reports how long a sync run took by sending its start time, end time and their difference as one
 * JSON string to the SEND_SYNC_LOGS web function. createRequestParams reads the two times from a
 * string map supplied as the entity DTO and builds both the input map and a query URL. run follows
 * a two-phase pattern. While serverResponse is null it fetches and reports the network result.
 * Once a response is stored, a later run parses its status and reports worker success or failure.
 */
package com.talbevel.app.sync.sendingservices;

import app.ui.list.StringHelper;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.BaseResponse;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import app.parser.ResponseParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TalbevelSendSyncLogs extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO serverResponse = null;
    public String userId;

    public TalbevelSendSyncLogs() {
        super();
        // Only a starting value; createRequestParams replaces it with the logged-in user's id from
        // lgnDTO.
        this.userId = ApplicationUtil.userId;
        entityClassName = "TalbevelSendSyncLogs";
        serviceName = ApplicationConstantBase.SEND_SYNC_LOGS;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {

        String token = lgnDTO.getToken();
        String timestamp = String.valueOf(ApplicationUtil.getCurrentUnixTime());
        // Device token: MD5 of timestamp, session token and salt
        String rawToken = timestamp + token + "<DEVICE_TOKEN_SALT>";
        String deviceToken = ApplicationUtil.convertPassMd5(rawToken);

        userId = lgnDTO.getUserid();
        // The entity DTO must be a map with numeric strings under sync_start_time and
        // sync_end_time; a missing or non-numeric value makes parseLong throw, and this method
        // does not catch it.
        Map<String, String> eventDTO = (Map<String, String>) getEntityDTO();
        String syncStartTime = eventDTO.get("sync_start_time");
        String syncEndTime = eventDTO.get("sync_end_time");

        // The duration is in the same unit as the two inputs, e.g. start "1000" and end "1250"
        // give total "250".
        long total = Long.parseLong(syncEndTime) - Long.parseLong(syncStartTime);

        Map<String, String> map = new HashMap<>();
        map.put("total_time_taken_sync_completed", String.valueOf(total));
        map.put("sync_started_time", syncStartTime);
        map.put("sync_finished_time", syncEndTime);

        // The three values travel together as one JSON object string in the data parameter, not as
        // separate parameters.
        JSONObject jsonObject = new JSONObject(map);

        HashMap<String, String> inputs = new HashMap<>();
        inputs.put("wstoken", lgnDTO.getToken());
        inputs.put("wsfunction", ApplicationConstantBase.SEND_SYNC_LOGS);
        inputs.put("ws_device_token", deviceToken);
        inputs.put("ws_device_timestamp", timestamp);
        inputs.put("userid", userId);
        inputs.put("data", jsonObject.toString());

        StringBuilder res = new StringBuilder();

        AppHelpers.appendFour(res, ApplicationConstantBase.SERVICE_URL, "/local/talbevel_app/service.php?wstoken=", token, "&wsfunction=");
        res.append(ApplicationConstantBase.SEND_SYNC_LOGS);
        res.append("&ws_device_token=");
        AppHelpers.appendDeviceToken(lgnDTO, res, "&ws_device_timestamp=");
        AppHelpers.appendTimeStamp(lgnDTO, res, "&userid=");
        serviceURL = StringHelper.appendThreeToBuilder(res, userId, "&data=", jsonObject.toString());

        setInputParameters(inputs);
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    @Override
    public final void run() {
        try {
            SyncEventManager eventManager = SyncEventManager.getInstance();
            if (serverResponse != null) {

                ResponseParser responseParser = ResponseParser.getInstance();
                // Only the status field decides the outcome: 1 is success, any other value a
                // worker failure.
                BaseResponse baseResponse = (BaseResponse) responseParser.parseResponse(serverResponse, BaseResponse.class);

                if (baseResponse.getStatus() == 1) {
                    eventManager.fireEventWorkerSucceed(this);
                } else {
                    eventManager.fireEventWorkerFailed(this);
                }
            } else {

                serverResponse = getResponseFromServer();

                if (serverResponse == null) {
                    eventManager.fireEventNetworkFailed(this);
                } else {
                    eventManager.fireEventNetworkSucceed(this);
                }
            }
        } catch (Exception e) {

            // Any exception, including one thrown during the fetch, is reported as a worker
            // failure rather than a network failure, and no failure message is set.
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }
}
