/*
 * Tells the server which inbox messages the user has deleted locally, then removes those rows from
 * message_inbox once the server confirms. createRequestParams queries the user's messages twice:
 * once for all of them, and once for only those flagged is_deleted 'd' with mod_name 'message'.
 * From these it builds a comma-separated id list and chooses the deletion type. The ids sent are
 * kept in sentIds so that handleResponse deletes exactly those rows. run follows the same
 * fetch-then-handle phases as the other sync services, chosen by whether response is set.
 */
package com.talbevel.app.sync.sendingservices;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import logging.ErrorLogger;

import app.parser.ResponseParser;

public class DeleteSelectedContentSynService
extends SyncBaseActivity
implements Runnable {
    public HTTPResponseDTO response = null;
    /**
     * Either "all" or "selected", decided in createRequestParams and sent to the server as
     * deletiontype.
     */
    public String deletionType = "";
    /**
     * The exact id list that was sent. handleResponse deletes by this list instead of querying
     * again, so rows flagged after the request left are not removed without confirmation.
     */
    private String sentIds = "";

    public DeleteSelectedContentSynService() {
        this.entityClassName = "DeleteSelectedContentSynService";
        this.serviceName = ApplicationConstantBase.GET_SELECTED_DELETE_LIST;
        this.initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        String dataString = "";
        HashMap<String, String> inputParam = new HashMap<String, String>();
        String[] fields = new String[]{"server_id"};
        String whereClause3 = "useridfrom= '" + ApplicationUtil.userId + "'";
        String whereClause2 = " OR " + "useridto" + "= '" + ApplicationUtil.userId + "'";
        // The += inside the call joins the clauses into "useridfrom= 'u' OR useridto= 'u'", which
        // selects every message the user sent or received.
        ArrayList<ArrayList<String>> alldatalist = ApplicationUtil.getInstance().uploadListFromDB("message_inbox", fields, whereClause3 += whereClause2, this.context);
        whereClause2 = " (is_deleted = 'd' AND mod_name='message')";
        whereClause3 = " AND (useridfrom= '" + ApplicationUtil.userId + "'";
        String whereClause4 = " OR " + "useridto" + "= '" + ApplicationUtil.userId + "')";
        // The clause becomes " (is_deleted = 'd' AND mod_name='message') AND (useridfrom= 'u' OR
        // useridto= 'u')". The parentheses keep the OR inside the user filter.
        ArrayList<ArrayList<String>> onlyDatalist = ApplicationUtil.getInstance().uploadListFromDB("message_inbox", fields, whereClause2 += whereClause3 + whereClause4, this.context);
        this.printLog.log("course finder high ", "selcted delete content service response for list size " + onlyDatalist.size() + "total list size is--->" + alldatalist.size());
        this.printLog.log("course finder high ", "selcted delete content service response  " + onlyDatalist);
        // Compares the counts: 5 deleted out of 5 gives "all", and 2 out of 5 gives "selected".
        // With no messages both counts are 0 and the type is "all", but dataString stays empty and
        // no request is built.
        this.deletionType = onlyDatalist.size() == alldatalist.size() ? "all" : "selected";
        if (onlyDatalist.size() > 0) {
            for (int k = 0; k < onlyDatalist.size(); ++k) {
                String messageid = onlyDatalist.get(k).get(0);
                this.printLog.log("course finder high ", "selcted delete content message id is---> " + messageid);
                // Rows with a null server id are left out, so the list never holds a "null" entry.
                if (messageid == null) continue;
                dataString = dataString + messageid + ",";
                this.printLog.log("course finder high ", "selcted delete content message status as a read in loop datastring is---" + dataString);
            }
            // Drop the trailing comma
            if (dataString != null && dataString.length() > 1) {
                // For example, "12,15," becomes "12,15".
                dataString = dataString.substring(0, dataString.length() - 1);
            }
            ErrorLogger errorLogger = this.printLog;
            StringBuilder stringBuilder = new StringBuilder().append("selcted delete content message status as a read end dataString is===> ").append(dataString).append("deletion type is--->");
            String string = this.deletionType;
            stringBuilder.append(string);
            errorLogger.log("course finder high ", stringBuilder.toString());
        }
        // A request is prepared only when at least one id was collected; otherwise no parameters
        // are set, and run reports worker success without calling the server.
        if (!(dataString == null || dataString.isEmpty())) {
            inputParam.put("wsfunction", ApplicationConstantBase.GET_SELECTED_DELETE_LIST);
            inputParam.put("data", dataString);
            this.sentIds = dataString;
            inputParam.put("deletiontype", this.deletionType);
            inputParam.put("userid", ApplicationUtil.userId);
            StringBuilder tokenBuilder = AppHelpers.putDeviceTokenAndNewBuilder(this.lgnDTO, inputParam, "localdevicetoken");
            StringBuilder urlBuilder = AppHelpers.putTimeStampAndNewBuilder(this.lgnDTO, tokenBuilder, "", inputParam, "timestamp");
            urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
            urlBuilder.append("/webservice/rest/server.php?wsfunction=");
            urlBuilder.append(ApplicationConstantBase.GET_SELECTED_DELETE_LIST);
            urlBuilder.append("&data=");
            urlBuilder.append(dataString);
            urlBuilder.append("&deletiontype=");
            urlBuilder.append(this.deletionType);
            urlBuilder.append("&userid=");
            urlBuilder.append(ApplicationUtil.userId);
            urlBuilder.append("&timestamp=");
            AppHelpers.appendTimeStamp(this.lgnDTO, urlBuilder, "&localdevicetoken=");
            urlBuilder.append(this.lgnDTO.getLocalDeviceToken());
            this.serviceURL = urlBuilder.toString();
            this.setInputParameters(inputParam);
        }
    }

    /**
     * Left empty, so any entity id passed in is dropped; the service works from the user's whole
     * inbox instead.
     */
    @Override
    public final void setEntityID(String entityId) {
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    public final void handleResponse() {
        String status;
        try {
            // Success needs a stored response and a parsed status of exactly "1"; a null status
            // counts as failure.
            if (this.response != null && (status = ResponseParser.getInstance().parseSelectedDeleteStatus(this.response)) != null && status.equals("1")) {
                this.printLog.log("course finder high ", "selcted delete content success to server now to delete from local database" + status);
                // The replace turns "12,15" into "12','15", so the clause reads server_id in
                // ('12','15'). The deleted-flag and user filters are repeated so only this user's
                // flagged rows can match.
                String whereClause2 = " where is_deleted='d' and mod_name='message' and (useridfrom= '" + ApplicationUtil.userId + "' OR useridto= '" + ApplicationUtil.userId + "') and server_id in ('" + this.sentIds.replace(",", "','") + "')";
                ApplicationUtil.getInstance().deleteRowInTable("message_inbox", whereClause2, this.context);
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            } else {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        }
        catch (Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public final void run() {
        try {
            if (this.response != null) {
                this.handleResponse();
            } else if (this.getInputParameters() == null || this.getInputParameters().equals("")) {
                this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            } else {
                this.response = this.getResponseFromServer();
                if (this.response == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        }
        catch (Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
