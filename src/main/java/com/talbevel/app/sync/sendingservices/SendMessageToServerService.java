/*
 * Sends one locally composed message to the server and, once accepted, writes the server id back
 * onto the local row and notifies the app. createRequestParams first checks the shared
 * SendingSyncStatusListDto, and when the entity id is already listed under addmessages it builds
 * nothing; run reports worker success without a request whenever no input parameters are set.
 * Otherwise run works in two phases keyed on httpResponse: the first call fetches the reply and
 * reports a network event, and a later call hands it to processSendResponse. That method updates
 * the inbox table chosen by messageDto, broadcasts a local event, records a device-log entry and
 * reports a worker event.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;
import android.content.Intent;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.MessageListDTO;
import com.talbevel.app.bean.SendingSyncStatusListDto;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.parser.ResponseParser;

public class SendMessageToServerService extends SyncBaseActivity implements Runnable {

    /**
     * Different entries  used by sending sync service
     */
    public HTTPResponseDTO httpResponse = null;
    public MessageListDTO messageDto;

    public SendMessageToServerService() {
        entityClassName = "SendMessageToServerService";
        serviceName = ApplicationConstantBase.USER_MESSAGE_ADD;
        initializeLogger();
        setIsPrior(true);
    }

    @Override
    public final void createRequestParams() {
        SendingSyncStatusListDto syncList =
                SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance();

        // A null list counts as not listed, so the message is sent.
        boolean isElementNotInList = (syncList.getSendingSyncStatusList() == null)
                || !syncList.getSendingElementInList("addmessages", getEntityId());

        if (isElementNotInList) {

            HashMap<String, String> param = new HashMap<String, String>();

            StringBuilder paramString;

            // messageDto is set only on this path; processSendResponse uses it to pick the inbox
            // table.
            messageDto = (MessageListDTO) getEntityDTO();
            String askTeacherQuery;
            String courseId;
            String askTeacherId = messageDto.getAskTeacher();
            // askTeacher is either 0 or a comma-separated pair: "0" gives flag 0 and course 0,
            // "12,34" gives flag 12 and course 34, and "12" gives flag 12 and course 0. Only the
            // zero check trims, so "12, 34" yields the course text " 34". A null askTeacher throws
            // here, and nothing in this method catches it.
            if (askTeacherId.trim().equals("0")) {
                askTeacherQuery = "0";
                courseId = "0";
            } else {
                String strTemp[] = askTeacherId.split(",");
                askTeacherQuery = strTemp[0];
                if (strTemp.length > 1) {
                    courseId = strTemp[1];
                } else {
                    courseId = "0";
                }
            }
            param.put("wsfunction", ApplicationConstantBase.USER_MESSAGE_ADD);
            // The map gets trimmed user ids while the URL text below uses them untrimmed.
            param.put("useridfrom", messageDto.getUseridfrom().trim());
            param.put("useridto", messageDto.getUseridto().trim());
            param.put("subject", messageDto.getSubject());
            param.put("fullmessage", messageDto.getFullmessage());
            param.put("askquestionflag", askTeacherQuery);
            param.put("courseid", courseId);

            // paramString is reassigned from each helper, so the URL text below goes to the
            // builder the second helper returns.
            paramString = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, param, "localdevicetoken");
            paramString = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, paramString, "", param, "timestamp");

            paramString.append(ApplicationConstantBase.SERVICE_URL)
                    .append("/webservice/rest/server.php?wsfunction=")
                    .append(ApplicationConstantBase.USER_MESSAGE_ADD);
            paramString.append("&wstoken=")
                    .append(ApplicationUtil.accessToken);
            paramString.append("&useridfrom=")
                    .append(messageDto.getUseridfrom());
            paramString.append("&useridto=")
                    .append(messageDto.getUseridto());
            paramString.append("&subject=")
                    .append(messageDto.getSubject());
            paramString.append("&fullmessage=")
                    .append(messageDto.getFullmessage());
            paramString.append("&askquestionflag=")
                    .append(askTeacherQuery);
            paramString.append("&courseid=")
                    .append(courseId);
            paramString.append("&timestamp=");
            // Whatever this helper writes sits between the timestamp key and the device token
            // value appended next.
            AppHelpers.appendTimeStamp(lgnDTO, paramString, "&localdevicetoken=");
            paramString.append(lgnDTO.getLocalDeviceToken())
                    .append("&moodlewsrestformat=json");
            serviceURL = paramString.toString();
            setInputParameters(param);
        }

    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    @Override
    public final void run() {

        try {
            if (httpResponse != null) {
                processSendResponse();
            } else if ((getInputParameters() != null && !getInputParameters().equals(""))) {
                httpResponse = getResponseFromServer();
                if (httpResponse == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    networkSuccessMessage = serviceName + "==" + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            } else {
                networkSuccessMessage = serviceName + "==" + serviceURL;
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);

        }
    }

    public final void processSendResponse() {
        try {
            if (httpResponse != null) {
                MessageListDTO responseDto = ResponseParser.getInstance().parseMessageAdd(httpResponse);
                // A null server status makes equals throw, which the catch below reports as a
                // worker failure; only the string 1 counts as accepted.
                String resultMsg = responseDto.getServerStatus();

                if (resultMsg.equals("1")) {
                    String messageId = responseDto.getServerId();
                    // The local row keyed by the entity id receives the server's message id and is
                    // marked synced.
                    ContentValues val = new ContentValues();
                    val.put("server_id", messageId);
                    val.put("is_sync", "Y");

                    printLog.log("course finder high ",
                            "new message is sent on server successfully now update it in localDB---> "
                                    + messageId);
                    // messageDto is null when createRequestParams skipped building, and that case
                    // falls back to message_inbox like a non-admin message.
                    if (messageDto != null) {
                        if (messageDto.isAdminMessage()) {
                            ApplicationUtil.getInstance().updateDataInDB(
                                    "admin_message_inbox", val, context, " id='"
                                            + getEntityId() + "'", null);
                        } else {
                            ApplicationUtil.getInstance()
                                    .updateDataInDB("message_inbox", val, context,
                                            " id='" + getEntityId() + "'", null);
                        }
                    } else {
                        ApplicationUtil.getInstance()
                                .updateDataInDB("message_inbox", val, context,
                                        " id='" + getEntityId() + "'", null);
                    }


                    // The broadcast stays inside the app and carries type message so receivers
                    // registered for this action can tell what changed.
                    Intent intent = new Intent("com.websmithing.broadcasttest.displayevent");
                    intent.setAction("com.websmithing.broadcasttest.displayevent");
                    intent.putExtra("type", "message");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    // The device log links the server id with the local entity id under the
                    // message-sent event name.
                    ApplicationUtil.getInstance().updateDeviceLog(context, responseDto.getServerId(),
                            getEntityId(), "\\core\\event\\message_sent");

                    printLog.log("course finder high ", "message status as a read is saved in message inbox");
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    // Any status other than 1 leaves the local row unsynced and fails the worker.
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            } else {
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
