/*
 * Downloads the user's broadcast messages page by page and stores each page, along with a checksum
 * row that records the newest modified date. createRequestParams builds the request map and
 * service URL from the inherited counters clientReceived and pageLimit and from the entity time.
 * syncBroadcastList requests, parses and saves pages, advancing those counters until the server's
 * total count is reached. run turns the boolean result into a worker-succeeded or network-failed
 * event.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.BroadcastListArraySerializedDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class BroadcastSyncService extends PageModuleBaseActivity implements Runnable {

    /**
     * Holds the latest raw server reply. It is also handed to ApplicationUtil on each pass so that
     * other code can read the last response.
     */
    public HTTPResponseDTO response = null;


    public BroadcastSyncService() {
        entityClassName = "BroadcastSyncService";
        this.serviceName = ApplicationConstantBase.GET_USER_BROADCAST_DETAIL;
        initializeLogger();
    }


    /**
     * This method used to create the request parameters and the service URL for the user broadcast
     * detail service.
     */
    @Override
    public void createRequestParams() {
        // The same values go into both this map and the query string built below: user id, last
        // message timestamp and client received count. The map is passed to setInputParameters at
        // the end.
        HashMap<String, String> inputParameters = new HashMap<>();
        inputParameters.put("wsfunction", ApplicationConstantBase.GET_USER_BROADCAST_DETAIL);
        inputParameters.put("userID", ApplicationUtil.userId);
        inputParameters.put("lastmsgtimestamp", getEntityTime());
        // The map is passed into each nested AppHelpers call as well, so it can receive more
        // entries while this device-token value is assembled.
        inputParameters.put("localdevicetoken",
                AppHelpers.putAndNewBuilder("client_received", StringHelper.appendLongString(AppHelpers.putAndNewBuilder("wsmelimuserviceversion", "v2", inputParameters), clientReceived, ""), inputParameters)
                        .append(lgnDTO.getLocalDeviceToken()).append("").toString());

        StringBuilder urlBuilder = new StringBuilder();
        // The query string begins with a timestamp prefix from putTimeStampAndNewBuilder and then
        // adds the fixed REST path, access token, user id and entity time.
        StringBuilder serviceURLBuilder = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, urlBuilder, "", inputParameters, "timestamp");
        serviceURLBuilder
                .append(ApplicationConstantBase.SERVICE_URL)
                .append("/webservice/rest/server.php?wsfunction=")
                .append(ApplicationConstantBase.GET_USER_BROADCAST_DETAIL)
                .append("&wstoken=")
                .append(ApplicationUtil.accessToken)
                .append("&userID=")
                .append(ApplicationUtil.userId)
                .append("&lastmsgtimestamp=")
                .append(getEntityTime())
                .append("&timestamp=");
        AppHelpers.appendTimeStamp(lgnDTO, serviceURLBuilder, "&localdevicetoken=");
        AppHelpers.appendDeviceToken(lgnDTO, serviceURLBuilder, "&client_received=");

        // clientReceived is placed into the URL here, so each page request tells the server how
        // many records the client already holds. The format and service-version parameters come
        // last.
        String serviceURLWithoutSpace = StringHelper.appendLongString(serviceURLBuilder, clientReceived, "&moodlewsrestformat=json&wsmelimuserviceversion=v2");
        serviceURL = HashUtil.concat(" ", serviceURLWithoutSpace);

        setInputParameters(inputParameters);
    }


    /**
     * Fetches the broadcast pages until all of them are received and stores them together with the
     * latest checksum.
     *
     * @return true when the broadcast list was processed
     */
    public boolean syncBroadcastList() {

        // The result is true only on the paths that reach return true or set this flag to true
        // before breaking. It starts as false, so a loop that never runs returns false.
        boolean hasError = false;
        try {
            // The loop runs only while fewer records have arrived than pageLimit. If
            // clientReceived is already at or above pageLimit on entry, nothing is requested and
            // false is returned.
            while (clientReceived < pageLimit) {
                response = getResponseFromServer();
                ApplicationUtil.getInstance().setHttpResponseDTO(response);

                if (response == null) {

                    networkFailedMessage = ApplicationConstantBase.GET_USER_BROADCAST_DETAIL + serviceURL;
                } else
                    networkSuccessMessage = ApplicationConstantBase.GET_USER_BROADCAST_DETAIL + serviceURL;
                // Parsing happens only with a non-empty access token and a live connection.
                // Otherwise the loop breaks and returns the current flag.
                if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                    logger.warn("parsing broadcast service data");
                    ResponseParser responseParser = ResponseParser.getInstance();

                    BroadcastListArraySerializedDTO[] broadcastListDTOArray = responseParser.parseBroadcasts(response);
                    if (broadcastListDTOArray != null && broadcastListDTOArray.length > 0) {
                        // A page is accepted only when its status is "success" and its local
                        // checksum is non-null and, after trimming, equals the server checksum.
                        if (broadcastListDTOArray[0].getStatus().trim().equals("success") && broadcastListDTOArray[0].getServerDataLocalChecksum() != null && broadcastListDTOArray[0].getServerDataLocalChecksum().trim().equals(broadcastListDTOArray[0].getServerChecksum())) {
                            // pageLimit becomes the server's total count, and clientReceived grows
                            // by the size of this page. For example, with a total of 50 and a
                            // first page of 20 rows, the counters become 50 and 20.
                            pageLimit = broadcastListDTOArray[0].getTotalcount();
                            clientReceived = clientReceived + broadcastListDTOArray[0].getData().size();
                            if (pageLimit > 0) {
                                // If saveBroadcastList returns false, the whole sync stops with
                                // false and no checksum row is written.
                                hasError = DBAdapter.getInstance(context).saveBroadcastList(broadcastListDTOArray[0], context);
                                if (hasError == false)
                                    return false;

                                String maxModifiedDate = broadcastListDTOArray[0].getMaxdate();
                                final ContentValues deleteValue = new ContentValues();
                                // The checksum row is keyed by service name. It stores the page's
                                // maximum modified date as the checksum value, with status "1".
                                deleteValue.put("service_name", ApplicationConstantBase.GET_USER_BROADCAST_DETAIL);
                                deleteValue.put("user_id", ApplicationUtil.userId);
                                deleteValue.put("checksum_value", maxModifiedDate);
                                deleteValue.put("status", "1");
                                ArrayList<ArrayList<String>> checkRecordInChcekSumTable = ApplicationUtil.getInstance().uploadListFromDB("checksum_users", new String[]{"checksum_value"}, "service_name = " + "'" + ApplicationConstantBase.GET_USER_BROADCAST_DETAIL + "'", this.context);
                                // If a row for this service name exists, it is updated in place.
                                // Otherwise a new row is inserted, so the table keeps at most one
                                // row per service name.
                                if (checkRecordInChcekSumTable != null && !checkRecordInChcekSumTable.isEmpty()) {
                                    //update
                                    ApplicationUtil.getInstance().updateDataInDB("checksum_users", deleteValue, this.context, "service_name = " + "'" + ApplicationConstantBase.GET_USER_BROADCAST_DETAIL + "'", null);
                                    DebugLog.debug("broadcast list", "broadcast response details  checksum is in update course---->" + maxModifiedDate);
                                } else {
                                    ApplicationUtil.getInstance().saveCourseInDB("checksum_users", null, deleteValue, this.context);
                                    DebugLog.debug("broadcast list", "broadcast response details  checksum is in save course---->" + maxModifiedDate);
                                }
                                // When more records remain, for example 20 of 50, setInput is
                                // called and this method recurses for the next page. A false from
                                // the recursion is passed straight up.
                                if (pageLimit != clientReceived) {
                                    if (pageLimit != clientReceived && clientReceived <= pageLimit) {
                                        clientReceived = clientReceived;
                                        pageLimit = pageLimit;
                                        setInput();

                                        if (!syncBroadcastList())
                                            return false;
                                        continue;
                                    }
                                } else {
                                    // All records have been received, so the result is set to true
                                    // and the loop ends.
                                    hasError = true;
                                    break;
                                }
                            } else {
                                DebugLog.debug("broadcast content sync ", "broadcast list  have Blank Value");
                            }
                        } else if (broadcastListDTOArray[0].getStatus().trim().equals("fail")) {

                            // A "fail" status ends the sync as failed.
                            return false;
                        } else if (broadcastListDTOArray[0] == null || broadcastListDTOArray[0].getTotalcount() != 0) {
                            return false;
                        } else {
                            // Any other status with a total count of 0 sets pageLimit to -1 and
                            // falls through to return true. A nonzero total count returns false
                            // instead.
                            pageLimit = -1;
                        }

                    } else {
                        DebugLog.debug("course content sync ", "broadcast response details list is empty--------");
                    }
                    // Every pass through the parsing branch that does not continue, break or
                    // return earlier ends here with success, including an empty parse result.
                    return true;
                } else if (pageLimit == clientReceived)
                    break;
                else {
                    hasError = false;
                    break;
                }
            }

        } catch (Exception e) {
            // An exception makes the method return false. The exception and failure message are
            // kept for the failed event fired by run.
            hasError = false;
            DebugLog.debug("broadcast sync ", " exception");
            this.exceptionMessage = e;
            networkFailedMessage = ApplicationConstantBase.GET_USER_BROADCAST_DETAIL + serviceURL;
        }
        return hasError;
    }


    @Override
    public void setEntityID(String entityId) {
        this.entityId = entityId;
    }


    @Override
    public void run() {

        // A true result fires worker succeeded. Anything else, including the no-request case when
        // clientReceived already meets pageLimit, fires network failed.
        if (syncBroadcastList()) {

            logger.info("broadcast list to download starts process command called");
            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
        } else {
            logger.info("broadcast list to download starts process command failed called");
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }

    }


    @Override
    public Object getServiceResponse() {
        return null;
    }


}
