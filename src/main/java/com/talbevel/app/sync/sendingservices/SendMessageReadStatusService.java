/*
 * Tells the server that messages were read and, if it confirms, marks pending read rows in both
 * local inboxes as synced. createRequestParams sends the entity id as the data value, so the
 * entity id has to be set before it runs. run works in two phases keyed on httpResponse: the first
 * call fetches the reply and reports a network event, and a later call hands the stored reply to
 * processReadStatusResponse, which updates the database and reports a worker event.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

public class SendMessageReadStatusService extends SyncBaseActivity implements Runnable {
    
    public HTTPResponseDTO httpResponse = null;
    
    public SendMessageReadStatusService() {
        new ArrayList<>();
        entityClassName = "SendMessageReadStatusService";
        serviceName = ApplicationConstantBase.READ_MESSAGE_STATUS;
        initializeLogger();
        setIsPrior(true);
    }
    
    @Override
    public final void createRequestParams() {
        
        StringBuilder paramString;
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("wsfunction", ApplicationConstantBase.READ_MESSAGE_STATUS);
        param.put("data", getEntityId());
        paramString = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, param, "localdevicetoken");
        paramString = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, paramString, "", param, "timestamp");
        
        paramString.append(ApplicationConstantBase.SERVICE_URL).append("/webservice/rest/server.php?wsfunction=")
                .append(ApplicationConstantBase.READ_MESSAGE_STATUS);
        paramString.append("&wstoken=").append(ApplicationUtil.accessToken);
        // The entity id is sent both as the data entry of param and in the URL text.
        paramString.append("&data=").append(getEntityId());
        paramString.append("&timestamp=");
        // Whatever this helper writes sits between the timestamp key and the device token value
        // appended next.
        AppHelpers.appendTimeStamp(lgnDTO, paramString, "&localdevicetoken=");
        paramString.append(lgnDTO.getLocalDeviceToken()).append("&moodlewsrestformat=json");
        serviceURL = paramString.toString();
        
        setInputParameters(param);
    }
    
    @Override
    public final Object getServiceResponse() {
        return null;
    }
    
    @Override
    public final void run() {
        
        try {
            if (httpResponse != null) {
                processReadStatusResponse();
            } else {
                httpResponse = getResponseFromServer();
                // A null reply is the network-failure signal and leaves httpResponse null, so a
                // further run would send the request again.
                if (httpResponse == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
            
        }
    }
    
    public final void processReadStatusResponse() {
        try {
            if (httpResponse != null) {
                String result = ResponseParser.getInstance().parseMessageStatus(httpResponse);
                
                // trim lets a reply such as "1" followed by whitespace or a newline count as
                // success; a null parse result or any other text fails the worker.
                if (result != null && result.trim().equals("1")) {
                    ContentValues values = new ContentValues();
                    values.put("type", "read");
                    values.put("is_sync", "Y");
                    
                    // The condition matches every read row still marked is_sync N, not only the
                    // message named by the entity id, so one confirmed call flags all pending
                    // reads.
                    String condition = "type='read' and is_sync='N'";
                    ApplicationUtil.getInstance().updateDataInDB("message_inbox", values, context, condition, null);
                    
                    // The admin inbox gets the same values and condition, so both tables are
                    // flagged from one reply.
                    ApplicationUtil.getInstance().updateDataInDB("admin_message_inbox", values, context, condition, null);
                    
                    printLog.log("course finder high ", "message status as a read is saved in message inbox");
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    printLog.log("course finder high ", "message status as a unread is saved in message inbox");
                    printLog.log("course finder high ", "user send message details  checksum is in update course");
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
                
            } else {
                // Reaching here without a stored reply is reported as a worker failure.
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
            
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
            
        }
    }
    
    @Override
    public final void setEntityID(String entityId) {
        this.entityId = entityId;
        
    }
    
    
}
