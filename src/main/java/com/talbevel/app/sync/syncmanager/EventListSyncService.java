/*
 * Fetches one page of event details from the web service for the current user and reports the
 * outcome to the sync event manager as a worker success or a network failure. The constructor sets
 * the service name, and createRequestParams builds both a parameter map and a full GET URL from
 * the login DTO, the entity time and the inherited clientReceived count. run sends the request,
 * parses the reply and judges it against the inherited clientReceived and pageLimit counters,
 * which gate its loop. The log messages in run carry the serviceURL that createRequestParams set.
 */
package com.talbevel.app.sync.syncmanager;

import text.HtmlBuilder;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EventListArraySerializedDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class EventListSyncService extends PageModuleBaseActivity implements Runnable {
    /**
     * Last reply from getResponseFromServer, which the parser reads; it is null when the server
     * gave no reply.
     */
    public HTTPResponseDTO response = null;

    public EventListSyncService() {
        this.entityClassName = "EventListSyncService";
        this.serviceName = ApplicationConstantBase.GET_EVENT_DETAIL;
        initializeLogger();
    }

    @Override
    public final void setEntityID(String str) {
        this.entityId = str;
    }

    @Override
    public final void createRequestParams() {
        String str;
        HashMap hashMap = new HashMap();
        hashMap.put("wsfunction", ApplicationConstantBase.GET_EVENT_DETAIL);
        // memberUserId replaces userId only when the key check returns 3 and memberUserId is
        // neither empty nor "1". Because of short-circuiting, str is assigned only once the first
        // two tests have passed, so the else branch always sees memberUserId in str.
        if (ApplicationUtil.checkApplicationDifferenceKey(this.context) != 3 || ApplicationUtil.memberUserId.isEmpty() || "1".equals(str = ApplicationUtil.memberUserId)) {
            hashMap.put("userid", ApplicationUtil.userId);
        } else {
            hashMap.put("userid", str);
        }
        hashMap.put("lasttimemodified", getEntityTime());
        hashMap.put("wsmelimuserviceversion", "v2");
        // The nested helper is handed the map along with the client_received key and the
        // clientReceived value as text. The value stored under localdevicetoken is that builder's
        // text followed by the login DTO's local device token.
        hashMap.put("localdevicetoken", AppHelpers.putAndNewBuilder("client_received", HtmlBuilder.appendLong(new StringBuilder(), this.clientReceived, ""), hashMap).append(this.lgnDTO.getLocalDeviceToken()).append("").toString());
        hashMap.put("timestamp", this.lgnDTO.getTimeStamp() + "");
        // Same test as above with the same values, so the userid in the URL always matches the
        // userid put in the map.
        if (ApplicationUtil.checkApplicationDifferenceKey(this.context) != 3 || ApplicationUtil.memberUserId.isEmpty() || "1".equals(ApplicationUtil.memberUserId)) {
            StringBuilder urlBuilder = new StringBuilder(ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wsfunction=" + ApplicationConstantBase.GET_EVENT_DETAIL + "&wstoken=" + ApplicationUtil.accessToken + "&userid=" + ApplicationUtil.userId + "&lasttimemodified=" + getEntityTime() + "&timestamp=");
            AppHelpers.appendTimeStamp(this.lgnDTO, urlBuilder, "&localdevicetoken=");
            AppHelpers.appendDeviceToken(this.lgnDTO, urlBuilder, "&client_received=");
            // The finished builder text goes through HashUtil.removeAll with a single space, and
            // the result becomes serviceURL.
            this.serviceURL = HashUtil.removeAll(" ", HtmlBuilder.appendLong(urlBuilder, this.clientReceived, "&moodlewsrestformat=json&wsmelimuserviceversion=v2"));
        } else {
            StringBuilder urlBuilder = new StringBuilder(ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wsfunction=" + ApplicationConstantBase.GET_EVENT_DETAIL + "&wstoken=" + ApplicationUtil.accessToken + "&userid=" + ApplicationUtil.memberUserId + "&lasttimemodified=" + getEntityTime() + "&timestamp=");
            AppHelpers.appendTimeStamp(this.lgnDTO, urlBuilder, "&localdevicetoken=");
            AppHelpers.appendDeviceToken(this.lgnDTO, urlBuilder, "&client_received=");
            this.serviceURL = HashUtil.removeAll(" ", HtmlBuilder.appendLong(urlBuilder, this.clientReceived, "&moodlewsrestformat=json&wsmelimuserviceversion=v2"));
        }
        setInputParameters(hashMap);
    }

    /**
     * Always returns null, so the parsed event data is not exposed through this method.
     */
    @Override
    public final Object getServiceResponse() {
        return null;
    }
    
    @Override
    public final void run() {
        boolean z = false;
        try {
            // If clientReceived already equals or exceeds pageLimit, the body never runs, z stays
            // false and a network failure is reported.
            while (this.clientReceived < this.pageLimit) {
                HTTPResponseDTO responseFromServer = getResponseFromServer();
                this.response = responseFromServer;
                // Either message is made of the service name followed by the URL. The checks below
                // run whether or not a reply arrived.
                if (responseFromServer == null) {
                    this.networkFailedMessage = ApplicationConstantBase.GET_EVENT_DETAIL + this.serviceURL;
                } else {
                    this.networkSuccessMessage = ApplicationConstantBase.GET_EVENT_DETAIL + this.serviceURL;
                }
                // With no access token or no internet connection, the loop ends with z false. All
                // three branches of the pageLimit comparison break in the same way, so failure is
                // reported in every case.
                if (ApplicationUtil.accessToken == null || ApplicationUtil.accessToken.equals("") || !ApplicationUtil.checkInternetConn(this.context)) {
                    z = false;
                    if (this.pageLimit < this.clientReceived) {
                        break;
                    } else if (this.pageLimit == this.clientReceived) {
                        break;
                    } else {
                        break;
                    }
                }
                // A null or empty parsed list ends the sync as a success.
                EventListArraySerializedDTO[] parseEventList = ResponseParser.getInstance().parseEventList(this.response);
                if (parseEventList == null || parseEventList.length <= 0) {
                    DebugLog.debug("course content sync ", "event response details list is empty--------");
                    z = true;
                    break;
                }
                // A page is accepted only when its status is success and the trimmed local
                // checksum equals the server checksum.
                if (parseEventList[0].getStatus().trim().equals("success") && parseEventList[0].getServerDataLocalChecksum() != null && parseEventList[0].getServerDataLocalChecksum().trim().equals(parseEventList[0].getServerChecksum())) {
                    // The server's total becomes the new limit and clientReceived grows by this
                    // page's size. For example, starting from 0, a total of 50 with a page of 20
                    // items gives pageLimit 50 and clientReceived 20.
                    this.pageLimit = parseEventList[0].getTotalcount();
                    this.clientReceived += parseEventList[0].getData().size();
                    // A positive total takes the adapter's lock and leaves the loop with z false,
                    // so failure is reported. A total of zero or less ends the sync as a success.
                    if (this.pageLimit > 0) {
                        DBAdapter adapter = DBAdapter.getInstance(this.context);
                        synchronized (adapter) {
                            z = false;
                            break;
                        }
                    } else {
                        DebugLog.debug("event content sync ", "event list  have Blank Value");
                        z = true;
                        break;
                    }
                }
                // A page rejected above but reporting a total count of 0 ends the sync as success.
                // Otherwise the sync ends and a network failure is reported.
                if (parseEventList[0] != null && parseEventList[0].getTotalcount() == 0) {
                    this.pageLimit = -1L;
                    z = true;
                    break;
                }
                z = false;
                break;
            }
        } catch (Exception e) {
            // Any exception, including one from parsing, is kept in exceptionMessage and reported
            // as a network failure.
            this.exceptionMessage = e;
            this.networkFailedMessage = ApplicationConstantBase.GET_EVENT_DETAIL + this.serviceURL;
            z = false;
        }
        // z alone decides the outcome: true fires fireEventWorkerSucceed and false fires
        // fireEventNetworkFailed. Exactly one of the two fires per run.
        if (z) {
            logger.info("event list to download starts process command called");
            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            return;
        }
        logger.info("event list to download starts process command failed called");
        SyncEventManager.getInstance().fireEventNetworkFailed(this);
    }

}
