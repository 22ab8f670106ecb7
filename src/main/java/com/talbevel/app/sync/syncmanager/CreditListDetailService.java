/*
 * Fetches the user's credit list detail from the talbevel_app service endpoint and stores the
 * parsed credits through DBAdapter.insertCreditList. createRequestParams signs each request with
 * an MD5 device token built from the current Unix time, and sends that same time with it. run()
 * then calls the server, parses and stores the reply, and reports worker success or network
 * failure through SyncEventManager.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.util.Log;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.CreditListArrayDTOSerialized;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

import util.HashUtil;

import app.parser.ResponseParser;

public class CreditListDetailService extends PageModuleBaseActivity implements
        Runnable {
    public HTTPResponseDTO response = null;
    public String checksum = "0";

    public CreditListDetailService() {
        entityClassName = "CreditListDetailService";
        serviceName = ApplicationConstantBase.MAPLE_CREDIT_LIST_DETAIL;
        initializeLogger();
        isUIThread = true;
    }


    @Override
    public final void createRequestParams() {
        if (checksum == null) {
            checksum = "0";
        }
        String ws_device_timestamp = String.valueOf(ApplicationUtil.getCurrentUnixTime());
        // The token joins the current Unix time, the login token and a fixed suffix, so
        // ws_device_token changes every second and only matches the ws_device_timestamp sent with
        // it.
        String token = HashUtil.newBuilder(ws_device_timestamp).append(lgnDTO.getToken()).append("DEVICE_TOKEN_SALT_PLACEHOLDER").toString();
        String ws_device_token = ApplicationUtil.convertPassMd5(token);


        HashMap<String, String> param = new HashMap<>();
        param.put("wstoken", lgnDTO.getToken());
        param.put("wsfunction", ApplicationConstantBase.MAPLE_CREDIT_LIST_DETAIL);
        param.put("userid", lgnDTO.getUserid());
        param.put("ws_device_token", ws_device_token);

        // The URL is appended onto the builder returned by putTwoAndNewBuilder, which also
        // receives ws_device_timestamp and timestamp "0" for the parameter map, so both carry the
        // same values.
        String url = StringHelper.concat(AppHelpers.putTwoAndNewBuilder("ws_device_timestamp", ws_device_timestamp, "timestamp", "0", param)
                .append(ApplicationConstantBase.SERVICE_URL).append("/local/talbevel_app/service.php?wsfunction=")
                .append(ApplicationConstantBase.MAPLE_CREDIT_LIST_DETAIL).append("&wstoken=").append(lgnDTO.getToken())
                .append("&userid=").append(lgnDTO.getUserid()).append("&ws_device_token=").append(ws_device_token)
                .append("&ws_device_timestamp="), ws_device_timestamp, "&timestamp=0");


        String space = " ";
        serviceURL = HashUtil.combine(space, url);
        // the URL carries the access token, so only the service is logged
        Log.e("URL Award URL", ApplicationConstantBase.MAPLE_CREDIT_LIST_DETAIL);


        setInputParameters(param);

    }

    @Override
    public final String getServiceName() {
        return this.serviceName;
    }


    @Override
    public final void setEntityID(String entityID) {
        this.entityId = entityID;

    }

    @Override
    public final void run() {
        Map<String, String> inputParam = getInputParameters();
        // nothing to send counts as success
        boolean isSuccess = true;
        if (inputParam != null && !getInputParameters().isEmpty()) {
            try {
                response = getResponseFromServer();
                if (response != null) {
                    // Parse or insert errors are only logged: once the server has answered, the
                    // run still counts as a success and nothing new is stored.
                    try {
                        CreditListArrayDTOSerialized responseData =  ResponseParser.getInstance().parseCredits(response);
                        DBAdapter.getInstance(context).insertCreditList(responseData, context);
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                    networkSuccessMessage = ApplicationConstantBase.MAPLE_CREDIT_LIST_DETAIL + serviceURL;
                } else {
                    networkFailedMessage = ApplicationConstantBase.MAPLE_CREDIT_LIST_DETAIL + serviceURL;
                    // A null reply is handled like an exception: the failure message is set and
                    // the network-failed event follows.
                    isSuccess = false;
                }
            } catch (Exception e) {
                exceptionMessage = e;
                networkFailedMessage = ApplicationConstantBase.MAPLE_CREDIT_LIST_DETAIL + serviceURL;
                isSuccess = false;
            }
        }
        SyncEventManager eventManager = SyncEventManager.getInstance();
        if (isSuccess) {
            logger.info("award to download starts process command called");
            eventManager.fireEventWorkerSucceed(this);
        } else {
            logger.info("award download starts process command failed called");
            // Failures fire the network-failed event, not worker-failed, for both a null reply and
            // a thrown exception.
            eventManager.fireEventNetworkFailed(this);

        }
    }


    @Override
    public final
    LoginDTO getServiceAuthParams() {
        return lgnDTO;
    }

}
