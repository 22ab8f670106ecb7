/*
 * Reports the user's final device-prepared status to the server in a single request.
 * createRequestParams fills a parameter map from the login entity and also builds a query-string
 * text that HashUtil.buildHash turns into serviceURL. run sends the request once, stores the
 * parsed reply for getServiceResponse and reports the outcome through the internal network events
 * of SyncEventManager rather than the worker events used by the two-phase services.
 */
package com.talbevel.app.sync.sendingservices;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncNetworkBaseActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class SendDevicePreparedStatusService extends SyncNetworkBaseActivity implements Runnable, INetworkService {
    
    public String preparedStatusResponse;
    
    public SendDevicePreparedStatusService() {
        entityClassName = "SendDevicePreparedStatusService";
        serviceName = ApplicationConstantBase.SEND_DEVICE_PREPARED_STATUS;
        setIsPrior(true);
    }
    
    @Override
    public final void createRequestParams() {
        
        // The login data comes from the entity DTO given to this service; any other DTO type makes
        // this cast throw a ClassCastException, which this method does not catch.
        LoginDTO lgnDTO = (LoginDTO) getEntityDTO();
        StringBuilder paramString;
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("wsfunction", ApplicationConstantBase.SEND_DEVICE_PREPARED_STATUS);
        param.put("userid", lgnDTO.getUserid());
        param.put("modifiedtime", getEntityTime());
        param.put("device_prepared_final_status", lgnDTO.getDevicePreaparedStatus());
        
        // paramString is reassigned from each helper, so the appends below go to the builder the
        // second helper returns.
        paramString = AppHelpers.putAndNewBuilder("localdevicetoken", lgnDTO.getLocalDeviceToken(), param);
        paramString = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, paramString, "", param, "timestamp");
        
        // The URL text is appended to the builder returned by AppHelpers.putTimeStampAndNewBuilder, after whatever that builder
        // already holds.
        paramString.append(ApplicationConstantBase.SERVICE_URL).append("/webservice/rest/server.php?wstoken=");
        paramString.append(ApplicationUtil.accessToken).append("&moodlewsrestformat=json&wsfunction=");
        paramString.append(ApplicationConstantBase.SEND_DEVICE_PREPARED_STATUS).append("&userid=");
        paramString.append(lgnDTO.getUserid()).append("&device_prepared_final_status=");
        paramString.append(lgnDTO.getDevicePreaparedStatus()).append("&timemodified=");
        paramString.append(getEntityTime()).append("&localdevicetoken=");
        paramString.append(lgnDTO.getLocalDeviceToken()).append("&timestamp=");
        paramString.append(lgnDTO.getTimeStamp()).append("");
        // serviceURL holds whatever HashUtil.buildHash returns for the assembled text, and that
        // value is what the success and failure messages in run include.
        serviceURL = HashUtil.buildHash(" ", paramString.toString());
    
        setInputParameters(param);
    }
    
    /**
     * The method returns the required service response depending upon implementation of inheriting
     * classes.
     * @return Object
     */
    @Override
    public final Object getServiceResponse() {
        // Null until run has parsed a reply.
        return preparedStatusResponse;
    }
    
    @Override
    public final void run() {
        
        try {
            HTTPResponseDTO responseDTO = getResponseFromServer();
            if (responseDTO != null) {
                networkSuccessMessage = ApplicationConstantBase.SEND_DEVICE_PREPARED_STATUS + serviceURL;
                // The parsed string is stored before the event fires, so a listener that calls
                // getServiceResponse during the event already sees it.
                preparedStatusResponse = ResponseParser.getInstance().parseChangePasswordResult(responseDTO);
                SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
            } else {
                networkFailedMessage = ApplicationConstantBase.SEND_DEVICE_PREPARED_STATUS + serviceURL;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            networkFailedMessage = ApplicationConstantBase.SEND_DEVICE_PREPARED_STATUS + serviceURL;
        }
    }
    
    @Override
    public final void setEntityID(String entityId) {
        this.entityId = entityId;
        
    }
    
}
