/*
 * Downloads the menu JSON and then the label JSON from this university's path on the central
 * device server and saves both into the local user tables. After that it broadcasts
 * "com.refresh.menu" to local receivers. createRequestParams picks the parent or student menu file
 * and sets serviceURL. run fetches that file, then saveMenus points the same instance's serviceURL
 * at the student label file and fetches again. A null response or an exception is reported through
 * reportMenuFailure, and the subscriber callbacks here do nothing.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

public class GetCommonJsonService extends SyncBaseActivity implements Runnable, ISyncInternalNetworkSubscriber {

    /**
     * Central device URL plus the university short code; both JSON file paths are appended to it.
     */
    public final String baseUrl = ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL + ApplicationConstantBase.UNIVERSITY_SHORT_CODE;

    public GetCommonJsonService() {
        super();
        entityClassName = "GetCommonJsonService";
        serviceName = "json_parser";
        isUIThread=true;
        initializeLogger();
    }

    @Override
    public Object getServiceResponse() {
        return serviceResponse;
    }

    @Override
    public void createRequestParams() {
        String url = "";
        if (ApplicationUtil.isParentApp()) {
            url = "/local/mobile_files/json/parent_menu.json";
        } else {
            url = "/local/mobile_files/json/student_menu.json";
        }
        HashMap<String, String> composedQuery=new HashMap<String, String>();
        // The file path is also used as the wsfunction value.
        composedQuery.put("wsfunction", url);
        StringBuilder urlBuilder=new StringBuilder();
        urlBuilder.append(baseUrl);
        urlBuilder.append(url);
        serviceURL =urlBuilder.toString();
        setInputParameters(composedQuery);
    }

    @Override
    public void run() {
        try {
            HTTPResponseDTO response = getResponseFromServer();
            if (response != null) {
                // Exceptions from saveMenus, including database save errors, land in the catch
                // below.
                saveMenus(response);
            } else {
                reportMenuFailure();
            }
        } catch (Exception e) {
            exceptionMessage = e;
            reportMenuFailure();
        }
    }
    public void reportMenuFailure() {
        networkFailedMessage = "json_parser" + serviceURL;
        // Reports an internal network failure for this service rather than a worker failure.
        SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
    }
    public void saveMenus(HTTPResponseDTO data) throws Exception {
        UserEntity entity = new UserEntity(context);
        String customerObject = data.getServiceResponse();
        entity.saveMenuIntoDb(customerObject);
        ApplicationUtil.isParentApp();
        // The student label file is fetched whichever app type picked the menu.
        String url = "/local/mobile_files/json/student_label.json";
        StringBuilder urlBuilder=new StringBuilder();
        urlBuilder.append(baseUrl);
        urlBuilder.append(url);
        // Overwrites serviceURL, so any later failure message names the label URL.
        serviceURL =urlBuilder.toString();
        HTTPResponseDTO response = getResponseFromServer();
        if (response != null) {
        	entity = new UserEntity(context);
            customerObject = response.getServiceResponse();
            entity.saveMenuLabelIntoDb(customerObject) ;
            LocalBroadcastManager bcm = LocalBroadcastManager.getInstance(context);
            // The broadcast is sent only after both the menu and the labels have been saved.
            Intent intent = new Intent("com.refresh.menu");
            intent.setAction("com.refresh.menu");
            bcm.sendBroadcast(intent);
        } else {
            reportMenuFailure();
        }
    }

    @Override
    public void updateFileProgress(INetworkService downloadService,
                                   boolean isDownloading) {
    }

    @Override
    public void startInternalNetworkHit(INetworkService service) {
    }

    @Override
    public void internalNetworkFailed(INetworkService service) {
    }

    @Override
    public void internalNetworkSucceed(INetworkService service) {
    }

}
