/*
 * Fetches the announcement list from the service endpoint and replaces the local announcements
 * table with it. createRequestParams must run first: it signs the request with an MD5 of the
 * current Unix time, the access token and a fixed suffix, then stores the parameter map and
 * serviceURL. run fetches the reply and parses its body into an AnnouncementDTO with Gson. It then
 * clears the announcements table, saves the parsed data and reports the outcome to
 * SyncEventManager.
 */
package com.talbevel.app.sync.syncmanager;

import com.google.gson.Gson;
import com.talbevel.app.bean.AnnouncementDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.parser.ResponseParser;

public class AnnouncementsSyncService extends PageModuleBaseActivity implements Runnable{

    public HTTPResponseDTO response = null;

    // Token taken from the util class when the service is created
    public final String accessToken = ApplicationUtil.accessToken;
    public AnnouncementsSyncService() {

        entityClassName = "AnnouncementsSyncService";
        serviceName = "local_announcement_get_announcement_details";
        isUIThread = true;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
         String token = accessToken;

        try {

            String time = String.valueOf(ApplicationUtil.getCurrentUnixTime());
            // The hash input is the time string, then the token, then the fixed suffix. The same
            // time string is also sent as ws_device_timestamp, so both must come from this one
            // value.
            String pass_new = time+token+"SALT_PLACEHOLDER";
            String stringToHash = ApplicationUtil.convertPassMd5(pass_new);

            // Input Parameters
            Map<String, String> paramDetails = new HashMap<String, String>();
            paramDetails.put("wsfunction", "local_announcement_get_announcement_details");
            paramDetails.put("ws_device_token", stringToHash);
            paramDetails.put("ws_device_timestamp", time);
            paramDetails.put("wstoken", token);
            paramDetails.put("timestamp", "0");

            // Network Connection Details
            StringBuilder sbServiceURL = new StringBuilder();
            sbServiceURL.append(ApplicationConstantBase.SERVICE_URL);
            sbServiceURL.append("/local/talbevel_app/service.php?");
            sbServiceURL.append("wsfunction=");
            sbServiceURL.append("local_announcement_get_announcement_details");
            sbServiceURL.append("&ws_device_token=");
            sbServiceURL.append(stringToHash);
            sbServiceURL.append("&ws_device_timestamp=");
            sbServiceURL.append(time);
            sbServiceURL.append("&wstoken=");
            sbServiceURL.append(token);
            sbServiceURL.append("&timestamp=0");

            // serviceURL holds a single leading space before the base URL, and run appends it to
            // both the success and the failure message.
            serviceURL = " "+sbServiceURL.toString();
            setInputParameters(paramDetails);
        }catch (Exception e){
            // An exception here is only logged, so neither serviceURL nor the input parameters are
            // set by this call.
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public final String getServiceURL() {
        return serviceURL;
    }

    @Override
    public final void run() {
        try {
            response = getResponseFromServer();
            // A null reply counts as a network failure and returns before any parsing or deleting,
            // so the stored announcements stay as they were.
            if (null == response){
                networkFailedMessage = "local_announcement_get_announcement_details" + serviceURL;
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
                return;
            }
            networkSuccessMessage = "local_announcement_get_announcement_details" + serviceURL;
        } catch (Exception e) {
            e.printStackTrace();
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
            return;
        }
        AnnouncementDTO dtoClass = null;
        try {
            ResponseParser.getInstance();
            dtoClass = new Gson().fromJson(response.getServiceResponse(), (Type) AnnouncementDTO.class);
            // Deletion comes only after Gson parsed the body, so a body that fails to parse throws
            // first and leaves the table untouched.
            applicationUtil.deleteAllInTable("announcements", context);
            DBAdapter.getInstance(context).saveAnnouncements(dtoClass, context);
        }catch (Exception e){
            e.printStackTrace();
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
            return;
        }
        // Reached only when the fetch, the parse, the delete and the save all completed without an
        // exception.
        SyncEventManager.getInstance().fireEventWorkerSucceed(this);
    }
}
