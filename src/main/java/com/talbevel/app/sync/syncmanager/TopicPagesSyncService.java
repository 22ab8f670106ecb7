package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.TopicPageArrayDTOSerialized;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import app.parser.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the page activities of the user's courses (or the cmids given as push data string) and
 * keeps them in page_list, one row per cmid and user. The reply must carry the "checksum" header
 * that matches its body.
 */
public class TopicPagesSyncService extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;

    public TopicPagesSyncService() {
        entityClassName = "TopicPagesSyncService";
        serviceName = ApplicationConstantBase.GET_PAGE_MODIFIEDTIME_LIST;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("wsfunction", serviceName);
        params.put("wstoken", lgnDTO.getToken());
        params.put("userid", lgnDTO.getUserid());
        params.put("cmid", getPushDataString() == null ? "" : getPushDataString());
        params.put("ws_device_token", lgnDTO.getLocalDeviceToken());
        params.put("ws_device_timestamp", lgnDTO.getTimeStamp() + "");
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" + serviceName
                + "&moodlewsrestformat=json";
        setInputParameters(params);
    }

    public final void savePages() throws Exception {
        TopicPageArrayDTOSerialized pages = ResponseParser.getInstance().parseTopicPage(response);
        if (!pages.getServerDataLocalChecksum().equals(pages.getServerChecksum())) {
            throw new IllegalStateException("page list checksum mismatch");
        }
        JSONArray rows = new JSONObject(response.getServiceResponse()).getJSONArray("data");
        String[] columns = {"page_id", "course_id", "topic_id", "topic_name", "cmid", "page_name", "modname",
                "description", "content", "sequence", "modified_time"};
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ContentValues values = new ContentValues();
            for (String column : columns) {
                values.put(column, row.optString(column));
            }
            values.put("user_id", lgnDTO.getUserid());
            // the page screens and the activity wall read a page only where it is visible
            values.put("Visible_status", row.optString("visible"));
            String[] key = {row.optString("cmid"), lgnDTO.getUserid()};
            if (applicationUtil.updateDataInDB("page_list", values, context, "cmid = ? AND user_id = ?", key) <= 0) {
                applicationUtil.saveDataInDB("page_list", null, values, context);
            }
        }
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                savePages();
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            } else if ((response = getResponseFromServer()) == null) {
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            } else {
                SyncEventManager.getInstance().fireEventNetworkSucceed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            if (response != null) {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            } else {
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            }
        }
    }

    @Override
    public final Object getServiceResponse() {
        return response;
    }
}
