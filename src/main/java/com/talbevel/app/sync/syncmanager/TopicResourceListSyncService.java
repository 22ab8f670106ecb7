package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.MapleResourceDTO;
import com.talbevel.app.bean.MapleResourceListDTO;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * Fetches the resources (files, links, attachments) of the user's courses, or of the course given
 * as course id, and keeps them in maple_resource and content, one row per cmid, and a file's
 * download row in sync_table. The module type ("resource",
 * "resource_attach", ...) and the push data string (cmid list) are sent as given.
 */
public class TopicResourceListSyncService extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;

    public TopicResourceListSyncService() {
        entityClassName = "TopicResourceListSyncService";
        serviceName = ApplicationConstantBase.GET_TOPIC_RESOURCES_MODIFIEDTIME_DETAIL;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("wsfunction", serviceName);
        params.put("wstoken", lgnDTO.getToken());
        params.put("userid", lgnDTO.getUserid());
        params.put("courseid", getCourseID() == null ? "" : getCourseID());
        params.put("cmid", getPushDataString() == null ? "" : getPushDataString());
        params.put("moduletype", getModuleType() == null ? "" : getModuleType());
        params.put("ws_device_token", lgnDTO.getLocalDeviceToken());
        params.put("ws_device_timestamp", lgnDTO.getTimeStamp() + "");
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" + serviceName
                + "&moodlewsrestformat=json";
        setInputParameters(params);
    }

    public final void saveResources() throws Exception {
        MapleResourceListDTO resources = ResponseParser.parseMapleResources(response);
        for (MapleResourceDTO resource : resources.getData()) {
            ContentValues values = new ContentValues();
            values.put("cmid", resource.getCmid());
            values.put("name", resource.getName());
            values.put("modname", resource.getModname());
            values.put("url", resource.getUrl());
            values.put("type", resource.getType());
            values.put("serverid", resource.getServerid());
            values.put("description", resource.getDescription());
            values.put("filename", resource.getFilename());
            values.put("filesize", resource.getFilesize());
            values.put("fileurl", resource.getFileurl());
            values.put("timemodified", resource.getTimemodified());
            long updated = applicationUtil.updateDataInDB("maple_resource", values, context, "cmid = ?",
                    new String[]{resource.getCmid()});
            if (updated <= 0) {
                applicationUtil.saveDataInDB("maple_resource", null, values, context);
            }
            // the older topic content's row (content), which lists it in its topic (the module's section) and where
            // the wall's file or link (AttachmentActivity) finds that topic by the cmid
            ArrayList<ArrayList<String>> section = applicationUtil.selectListFromQuery(context,
                    "SELECT section FROM activities_module WHERE cmid = ?", new String[]{resource.getCmid()});
            ContentValues older = new ContentValues();
            older.put("cmid", resource.getCmid());
            older.put("topic_id", section.isEmpty() ? null : section.get(0).get(0));
            older.put("name", resource.getName());
            older.put("mod_name", resource.getModname());
            older.put("server_id", resource.getServerid());
            older.put("content_id", resource.getServerid()); // as in its download row, which the download arrow joins on it
            older.put("file_name", resource.getFilename());
            older.put("file_size", resource.getFilesize());
            older.put("file_url", resource.getFileurl());
            if (applicationUtil.updateDataInDB("content", older, context, "cmid = ?", new String[]{resource.getCmid()}) <= 0) {
                applicationUtil.saveDataInDB("content", null, older, context);
            }
            // a file's download row (one per url), which the topic content's download arrow and menu look up by the content id
            if ("resource".equals(resource.getModname())) {
                ContentValues download = new ContentValues();
                download.put("server_id", resource.getServerid());
                download.put("content_id", resource.getServerid());
                download.put("method", resource.getFileurl());
                download.put("name", resource.getFilename());
                download.put("is_upload", "D");
                download.put("total_file_size", resource.getFilesize());
                if (applicationUtil.updateDataInDB("sync_table", download, context, "method = ?", new String[]{resource.getFileurl()}) <= 0) {
                    applicationUtil.saveDataInDB("sync_table", null, download, context);
                }
            }
        }
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                saveResources();
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            } else if ((response = getResponseFromServer()) == null) {
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            } else {
                networkSuccessMessage = serviceName + "==" + serviceURL;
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
