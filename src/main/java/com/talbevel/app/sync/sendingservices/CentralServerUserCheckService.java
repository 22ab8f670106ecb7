package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * Asks the central server which APK this user's organisation should install (module type
 * "centralusercheck"). The reply's url and universityname go to the configuration rows
 * central_apk_url and university_name that the update screen reads.
 */
public class CentralServerUserCheckService extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO serverResponse = null;

    public CentralServerUserCheckService() {
        entityClassName = "CentralServerUserCheckService";
        serviceName = ApplicationConstantBase.CENTRAL_SERVER_USER_CHECK;
        initializeLogger();
        setIsPrior(true);
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userid", lgnDTO.getUserid());
        paramMap.put("university_shortname", ApplicationConstantBase.UNIVERSITY_SHORT_CODE);
        paramMap.put("server_url", ApplicationConstantBase.SERVICE_URL);
        paramMap.put("versionid", ApplicationConstantBase.APPLICATION_VERSION);
        serviceURL = ApplicationConstantBase.CENTRAL_SERVER_URL + "/check_central_user.php";
        setInputParameters(paramMap);
    }

    @Override
    public final void run() {
        try {
            if (serverResponse != null) {
                LoginDTO result = ResponseParser.getInstance().parseApkAuthCheck(serverResponse);
                saveConfiguration("central_apk_url", result.getApkURL());
                saveConfiguration("university_name", result.getUniversityName());
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            } else if ((serverResponse = getResponseFromServer()) == null) {
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            } else {
                SyncEventManager.getInstance().fireEventNetworkSucceed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            if (serverResponse != null) {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            } else {
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            }
        }
    }

    private void saveConfiguration(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        ApplicationUtil.getInstance().updateDataInDB("configuration", values, context, "key = ?", new String[]{key});
    }

    @Override
    public final Object getServiceResponse() {
        return serverResponse;
    }
}
