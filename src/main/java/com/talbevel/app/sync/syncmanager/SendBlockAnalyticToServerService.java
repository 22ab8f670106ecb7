/*
 * Reports one block analytic entry to the server, then records the outcome in the local
 * analytic_log table. createRequestParams must run before run(), because it fills serviceURL and
 * the input parameter map. run() is called twice on the same instance. The first call fills
 * serverResponse and fires a network event. A later call finds serverResponse set and hands over
 * to updateAnalyticLogSyncFlag, which fires a worker event. The entity id is sent as the request's
 * string parameter, and the value from getDataString picks the analytic_log row to flag.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import app.parser.ResponseParser;

public class SendBlockAnalyticToServerService extends SyncBaseActivity implements Runnable {

    /** The server response. */
    public HTTPResponseDTO serverResponse = null;

    /**
     * Instantiates a new send block analytic to server service.
     */
    public SendBlockAnalyticToServerService() {
        super();
        this.entityClassName = "SendBlockAnalyticToServerService";
        this.serviceName = ApplicationConstantBase.SEND_ANAYLTICS_TO_SERVER;
        initializeLogger();
    }

    @Override
    public void createRequestParams() {
        // Each value goes both into params and into the query string of serviceURL. The URL also
        // carries wstoken from ApplicationUtil.accessToken and moodlewsrestformat=json, which the
        // map does not hold.
        final StringBuilder buffer = new StringBuilder();
        final HashMap<String, String> params = new HashMap<String, String>();

        params.put("wsfunction",
                ApplicationConstantBase.SEND_ANAYLTICS_TO_SERVER);
        params.put("string", getEntityId());
        params.put("analytictype", "BLOCK");
        params.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
        // Appending an empty string turns the timestamp into its decimal text, the same text
        // buffer.append writes into the URL below.
        params.put("timestamp", lgnDTO.getTimeStamp() + "");

        buffer.append(ApplicationConstantBase.SERVICE_URL);
        buffer.append(
                "/webservice/rest/server.php?wsfunction=");
        buffer.append(ApplicationConstantBase.SEND_ANAYLTICS_TO_SERVER);
        buffer.append("&wstoken=");

        buffer.append(ApplicationUtil.accessToken);
        buffer.append("&");
        buffer.append("string");
        buffer.append("=");
        buffer.append(getEntityId());
        buffer.append("&");
        buffer.append("analytictype");
        buffer.append("=");
        buffer.append("BLOCK");
        buffer.append("&");
        buffer.append("timestamp");
        buffer.append("=");
        buffer.append(lgnDTO.getTimeStamp());
        buffer.append("&localdevicetoken=");
        buffer.append(lgnDTO.getLocalDeviceToken());
        buffer.append("&moodlewsrestformat=json");

        serviceURL = buffer.toString();
        setInputParameters(params);

    }

    /**
     * Turns the stored response into an is_sync flag. A parsed status of exactly "1" marks the row
     * Y and fires worker succeed. Any other status marks it N and fires worker failed. A null
     * serverResponse fires worker failed without touching the database. The row is matched on id
     * equal to getDataString() and user_id equal to ApplicationUtil.userId.
     */
    public void updateAnalyticLogSyncFlag() {
        try {
            if (serverResponse != null) {

                final String syncResult = ResponseParser.getInstance().parseAnalyticStatus(serverResponse);
                if (syncResult.equals("1")) {
                    final ContentValues values = new ContentValues();
                    values.put("is_sync", "Y");

                    ApplicationUtil.getInstance().updateDataInDB(
                            "analytic_log", values, context,
                            "id"
                                    + "= '" + getDataString() + "' AND "
                                    + "user_id" + "='" + ApplicationUtil.userId + "'", null);

                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    final ContentValues values = new ContentValues();
                    values.put("is_sync", "N");
                    ApplicationUtil.getInstance().updateDataInDB(
                            "analytic_log", values, context,
                            "id"
                                    + "= '" + getDataString() + "' AND "
                                    + "user_id" + "='" + ApplicationUtil.userId + "'", null);
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            } else {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        } catch (final Exception exception) {
            exceptionMessage = exception;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public Object getServiceResponse() {
        // Always null; the fetched response lives only in the public serverResponse field.
        return null;
    }

    @Override
    public void run() {

        try {

            // The first run fetches the response, a later run stores the sync result.
            if (serverResponse != null) {
                this.updateAnalyticLogSyncFlag();
            } else {
                serverResponse = getResponseFromServer();
                if (serverResponse == null) {
                    // A null response leaves serverResponse null, so the next run tries the fetch
                    // again instead of updating the log.
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        } catch (final Exception exception) {
            // An exception during the fetch also leaves serverResponse unassigned, so a retry
            // takes the fetch branch again if it was still null.
            exceptionMessage = exception;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);

        }
    }


    @Override
    public void setDataString(String dataString) {
        enteredDataString = dataString;
    }

    @Override
    public void setEntityID(final String entityID) {
        entityId = entityID;
    }

}
