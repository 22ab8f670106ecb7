/*
 * Downloads topic, block and activity records for the course ids from getDataString, page by page,
 * and saves each page through DBAdapter.saveTopicBlocks. createRequestParams reads this user's
 * stored checksum_value for the service as maxtimestamp. It builds the parameter map and
 * serviceURL, including the running clientReceived count. downloadTopicBlocks fetches and parses
 * each reply, sets pageLimit from the server's total count and adds each page's size to
 * clientReceived. It calls setInput and itself again until the received count reaches the total,
 * and run turns its boolean result into a worker-succeed or network-failed event.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.BlockActivityArrayDtoSerialized;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.parser.ResponseParser;

public class AssignGetTopicBlockActivitySyncService extends PageModuleBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;
    /**
     * Stays "0" when no checksum row exists for this user and service. Otherwise
     * createRequestParams overwrites it with the stored value.
     */
    public String lastMaxTimestamp = "0";
    public AssignGetTopicBlockActivitySyncService() {
        entityClassName = "AssignGetTopicBlockActivitySyncService";
        serviceName = "local_melimucourse_course_topic_block_activity";
        initializeLogger();
        setIsPrior(true);
    }

    @Override
    public final void createRequestParams() {
        //Course content sync
        String dataString = getDataString();

        // Returns before any input parameters are set. downloadTopicBlocks returns true at once
        // when the input parameters are null or empty.
        if (dataString==null || dataString.isEmpty())
        return;

        // To get the last maxtimestamp value from checksum_users table of that particular service name
        ArrayList<ArrayList<String>> serviceChecksumValue = ApplicationUtil.getInstance().uploadListFromDB("checksum_users", new String[]{"checksum_value"},
                "user_id=" + "'" + ApplicationUtil.userId + "'" + " and " +
                        "service_name=" + "'" + "local_melimucourse_course_topic_block_activity" + "'",context);
        if (serviceChecksumValue != null && !serviceChecksumValue.isEmpty()) {
            // If several checksum rows match, the loop leaves lastMaxTimestamp at the last row's
            // value.
            for (int i = 0; i < serviceChecksumValue.size(); i++) {
                lastMaxTimestamp = serviceChecksumValue.get(i).get(0);
                DebugLog.log("course content sync ", "my assignment comments details lastmaxtimestamp is---->" + lastMaxTimestamp);
            }
        }else{
            DebugLog.log("course content sync ", "my assignment comments lastmaxtimestamp value is in else---->");
        }

        // A stored value that is null or empty stops the request from being built.
        if ((null == lastMaxTimestamp || lastMaxTimestamp.isEmpty()))
        return;

        // Input Parameters
        Map<String, String> paramDetails = new HashMap<String, String>();
        paramDetails.put("wsfunction", "local_melimucourse_course_topic_block_activity");
        paramDetails.put("localdevicetoken", "" + lgnDTO.getLocalDeviceToken());
        paramDetails.put("maxtimestamp", lastMaxTimestamp);
        paramDetails.put("course_id", dataString);
        paramDetails.put("timestamp", lgnDTO.getTimeStamp() + "");
        // clientReceived is sent with every request, and downloadTopicBlocks raises it by each
        // page's size before the next one.
        paramDetails.put("client_received", clientReceived + "");

        // Network Connection Details
        StringBuilder sbServiceURL = new StringBuilder();
        sbServiceURL.append(ApplicationConstantBase.SERVICE_URL);
        sbServiceURL.append("/webservice/rest/server.php?wsfunction=");
        sbServiceURL.append("local_melimucourse_course_topic_block_activity");
        sbServiceURL.append("&localdevicetoken=");
        sbServiceURL.append(lgnDTO.getLocalDeviceToken());
        sbServiceURL.append("&maxtimestamp=");
        sbServiceURL.append(lastMaxTimestamp);
        sbServiceURL.append("&course_id=");
        sbServiceURL.append(dataString);
        sbServiceURL.append("&timestamp=");
        sbServiceURL.append(lgnDTO.getTimeStamp());
        sbServiceURL.append("&client_received=");
        sbServiceURL.append(clientReceived);
        sbServiceURL.append("&wstoken=");
        sbServiceURL.append(ApplicationUtil.accessToken);
        sbServiceURL.append("&moodlewsrestformat=json");

        serviceURL = " "+sbServiceURL.toString();
        setInputParameters(paramDetails);
    }

    @Override
    public final LoginDTO getServiceAuthParams() {
        return this.lgnDTO;
    }

    @Override
    public final String getServiceName() {
        return serviceName;
    }

    @Override
    public final String getServiceURL() {
        return serviceURL;
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    //method to download topic block data to sync and return true on success and false on failure.
    public final boolean downloadTopicBlocks() {

        // With no input parameters there is nothing to fetch, and the method reports success.
        if (getInputParameters() == null || getInputParameters().equals("")) {
            return true;
        }

        boolean isDownloadSuccess = false;
        try {

            while (true) {
                // Checked before each fetch. For example, with pageLimit 50 and clientReceived 50
                // it returns the last save result without another request.
                if (clientReceived >= pageLimit)
                return isDownloadSuccess;

                response = getResponseFromServer();

                // A null reply only sets the failure message here. The token and connectivity
                // check and the parse below decide the outcome.
                if (null == response) {
                    networkFailedMessage = "local_melimucourse_course_topic_block_activity" + serviceURL;
                }else {
                    networkSuccessMessage = "local_melimucourse_course_topic_block_activity" + serviceURL;
                }

                String tokenId = ApplicationUtil.accessToken;
                // With no access token or no connection, it returns false if records remain
                // (pageLimit differs from clientReceived), otherwise the last save result.
                if((tokenId == null || tokenId.equals(""))|| !ApplicationUtil.checkInternetConn(context))
                {
                    if(pageLimit != clientReceived){
                        return false;
                    }
                    return isDownloadSuccess;
                }

                BlockActivityArrayDtoSerialized[] assignmentDTOS = ResponseParser.getInstance().parseBlockDetails(
                        response);
                if (null == assignmentDTOS) {
                    return false;
                } else if (!assignmentDTOS[0].getStatus().trim().equals("success")) {
                    if (null != assignmentDTOS[0].getTotalcount() && assignmentDTOS[0].getTotalcount().equals("0"))
                    {
                        pageLimit = -1;
                        return true;
                    }
                    // Status is not success, so this download fails
                    return false;
                }

                    /*
                     * Get Total Count
                     */
                String strLimit = assignmentDTOS[0].getTotalcount();
                if (null != strLimit && !strLimit.isEmpty()) {
                    // A total that is not a number makes parseInt throw, and the catch below turns
                    // that into false.
                    pageLimit = Integer.parseInt(strLimit);
                }
                // Example: a total of 120 and a first page of 50 give clientReceived 50 and
                // pageLimit 120. Since 50 < 120, it fetches again; pages of 50 and 20 bring it to
                // 120 and it stops.
                clientReceived = clientReceived + assignmentDTOS[0].getListDto().size();
                    if (pageLimit>0) {
                        DBAdapter dbAdapterInstance = DBAdapter.getInstance(context);
                        // Each page is saved as soon as it arrives, before the check for further
                        // pages.
                        isDownloadSuccess = dbAdapterInstance.saveTopicBlocks(assignmentDTOS[0], context);
                        long limit = pageLimit;
                        long received = clientReceived;
                        if (limit == received || (limit == received) || received > limit) {
                            return isDownloadSuccess;
                        } else {
                            clientReceived = received;
                            pageLimit = limit;
                            setInput();
                            // Further pages are fetched by recursion, so the value returned is the
                            // save result of the last page only. Earlier pages' results are not
                            // combined with it.
                            return downloadTopicBlocks();
                        }
                    }
                    else{
                        // When pageLimit is not positive after the update, nothing is saved and
                        // the download still counts as success.
                        DebugLog.log("topic blocks content sync ", "topic blocks list  have Blank Value");
                        return true;
                    }

            }

        } catch (Exception e) {
            // Any exception records the error and failure message and then falls through to return
            // false.
            exceptionMessage = e;
            networkFailedMessage = "local_melimucourse_assign_get_comments" + serviceURL;
        }

        return false;
    }

    @Override
    public final void run() {

          // The whole paged download runs on this thread before a single event is fired.
          boolean status =  downloadTopicBlocks();
          if(status) {
              logger.info("topic blocks to download starts "+"process command called");
              SyncEventManager.getInstance().fireEventWorkerSucceed(this);
          }
          else {
              logger.info("topic blocks to download starts "+"process command failed called");
              SyncEventManager.getInstance().fireEventNetworkFailed(this);
          }
    }

    @Override
    public final void setEntityID(String entityID){
        this.entityId = entityID;
    }
}
