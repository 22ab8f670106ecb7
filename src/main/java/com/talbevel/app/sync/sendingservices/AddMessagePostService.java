/*
 * Sends one pending private message to the web service and marks the matching local inbox row as
 * synced. createRequestParams prepares both a parameter map and a full GET URL from the
 * MessageListDTO and the login data. run fetches the reply into response on its first pass and
 * parses it on a later pass through handleResponse. Each handled response also lowers the shared
 * pending-message counter, and local listeners get a broadcast for each saved item.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.MessageListArrayDTOSerialize;
import com.talbevel.app.bean.MessageListDTO;
import com.talbevel.app.bean.MessageListDTOSerialize;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.parser.ResponseParser;

public class AddMessagePostService extends SyncBaseActivity implements Runnable {
    /**
     * Holds the server reply. Null tells run to make the request, and non-null tells run to parse
     * the stored reply.
     */
    public HTTPResponseDTO response=null;
     /**
      * Here serviceName is the web service function name rather than a URL, and it appears that
      * way in failure messages.
      */
     public AddMessagePostService()
    {
        entityClassName = "AddMessagePostService";
        serviceName = ApplicationConstantBase.GET_USER_SEND_ALL_MESSAGES;   // send message
        setIsPrior(true);
        initializeLogger();
    }
    @Override
    public final void createRequestParams() {
        HashMap<String, String> inputParams = new HashMap<>();
        inputParams.put("wsfunction", ApplicationConstantBase.GET_USER_SEND_ALL_MESSAGES);
        // In the map, the device token is the wsfunction key plus the function name plus the local
        // device token, while the URL below carries only the bare local device token.
        String wsDeviceToken= "wsfunction"+ApplicationConstantBase.GET_USER_SEND_ALL_MESSAGES+lgnDTO.getLocalDeviceToken()+"";
        inputParams.put("ws_device_token", wsDeviceToken);
        inputParams.put("ws_device_timestamp", lgnDTO.getTimeStamp() + "");
        inputParams.put("useridto",((MessageListDTO)entityDTO).getUseridto());
        inputParams.put("text",((MessageListDTO)entityDTO).getFullmessage());
        inputParams.put("wstoken", lgnDTO.getToken());
        inputParams.put("textformat", "0");
        StringBuilder url = new StringBuilder();
        url.append(ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" +ApplicationConstantBase.GET_USER_SEND_ALL_MESSAGES);
        url.append("&wstoken=" + lgnDTO.getToken());
        url.append("&useridto=" +((MessageListDTO)entityDTO).getUseridto());
        // Only the message text is Uri-encoded, so spaces, & or = in a message cannot split the
        // query; for example a&b becomes a%26b.
        url.append("&text=" +Uri.encode(((MessageListDTO)entityDTO).getFullmessage()));
        url.append("&textformat=0");
        url.append("&ws_device_timestamp=" + lgnDTO.getTimeStamp());
        url.append("&ws_device_token=" + lgnDTO.getLocalDeviceToken());
        // Both the full URL and the parameter map are stored on the instance before run makes the
        // request.
        serviceURL = url.toString();
        MLog.warn("Wserver function " + serviceName);
        setInputParameters(inputParams);
    }
    public final void handleResponse() {
        try {
            if (response != null) {
                ResponseParser parser = ResponseParser.getInstance();
                MessageListArrayDTOSerialize messageListArrayDTOSerialize = (MessageListArrayDTOSerialize) parser.parseResponse(response, MessageListArrayDTOSerialize.class);
                // A null parse or any status other than 1 fires the worker failed event; the
                // pending count below changes as well.
                if (messageListArrayDTOSerialize != null && messageListArrayDTOSerialize.getStatus() == 1) {
                    // The body runs once per returned item. Each item rewrites the same local row
                    // and fires its own success event, and an empty list fires the failed event.
                    for (MessageListDTOSerialize messageObj : messageListArrayDTOSerialize.getData()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("server_id", messageObj.getMsgId());
                        contentValues.put("is_sync", "Y");   //put it is_sync yes in local database sent message
                        printLog.log("course finder high ", "new message is sent on server successfully now update it in localDB---> " + messageObj.getMsgId());
                        MLog.warn("When msg updating"+ messageObj.getMsgId());
                        // The entity's admin flag picks which inbox table receives the server id.
                        // The row is matched on local id alone, with no sync-state condition.
                        if (((MessageListDTO)getEntityDTO()).isAdminMessage())
                            applicationUtil.updateDataInDB("admin_message_inbox", contentValues, context, " id='" + getEntityId() + "'", null);
                        else
                            applicationUtil.updateDataInDB("message_inbox", contentValues, context, " id='" + getEntityId() + "'", null);

                        // Each saved item sends a local broadcast with type set to message.
                        Intent intentObj = new Intent("com.websmithing.broadcasttest.displayevent");
                        intentObj.setAction("com.websmithing.broadcasttest.displayevent");
                        intentObj.putExtra("type", "message");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intentObj);
                        // The device log always takes the first item's message id, so with several
                        // items every log entry carries that same id.
                        applicationUtil.updateDeviceLog(context, messageListArrayDTOSerialize.getData().get(0).getMsgId(), getEntityId(), "\\core\\event\\message_sent");
                        printLog.log("course finder high ", "message status as a read is saved in message inbox");
                        SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                    }
                    if (messageListArrayDTOSerialize.getData().isEmpty())
                        SyncEventManager.getInstance().fireEventWorkerFailed(this);
                } else {
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
                MLog.warn("When msg is msgPendingCount"+ApplicationConstantBase.msgPendingCount);
                // Every path through this method lowers the shared counter by at most one per
                // call, including null replies and exceptions, and never takes it below zero.
                if(ApplicationConstantBase.msgPendingCount>0)
                    ApplicationConstantBase.msgPendingCount--;
            }
            else
            {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
                if(ApplicationConstantBase.msgPendingCount>0)
                    ApplicationConstantBase.msgPendingCount--;
                MLog.warn("When msg is msgPendingCount"+ApplicationConstantBase.msgPendingCount);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
            if(ApplicationConstantBase.msgPendingCount>0)
                ApplicationConstantBase.msgPendingCount--;
            MLog.warn("When msg is msgPendingCount"+ApplicationConstantBase.msgPendingCount);
        }

    }
    @Override
    public final Object getServiceResponse() {
        return null;
    }
    @Override
    public final void run() {
        try {
            if (response != null) {
                // A stored reply means the request has already been made, so this pass only parses
                // it.
                Log.d("Message responseObj",response.toString());
                handleResponse();
            } else {
                // A null reply fires network failed and worker failed together. Unlike the upload
                // services, nothing checks the prepared parameters before the request.
                response = getResponseFromServer();
                if (response == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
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

    @Override
    public final void setEntityID(String entityId) {
        this.entityId=entityId;
    }
}
