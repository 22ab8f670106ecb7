/*
 * Fetches the posts of one forum discussion and reports the outcome as an internal network event,
 * which subscribers to internal events receive. createRequestParams builds the parameter map and
 * the GET URL from the login DTO, the discussion id and entityTime. run sends the request, parses
 * the reply into postList and passes the outcome to notifyPostDetailResult. getServiceResponse
 * returns postList to whoever handles those events.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.Context;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.DiscussionPostListArrayDTOSerialized;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.error.TalbevelAppException;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class ForumDiscussionPostDetailSyncService extends SyncBaseActivity implements Runnable {

    /**
     * Parsed reply of the last run, also returned by getServiceResponse. It stays null until a
     * reply is parsed.
     */
    public DiscussionPostListArrayDTOSerialized postList;

    public ForumDiscussionPostDetailSyncService() {
        serviceName = "local_talbevel_app_get_discussions_post";
    }

    @Override
    public final void setEntityID(String discussionPostID) {
        this.entityId = discussionPostID;
    }

    @Override
    public final void createRequestParams() {
        HashMap map = AppHelpers.newHashMap("wsfunction", "local_talbevel_app_get_discussions_post");
        map.put("wstoken", lgnDTO.getToken());
        map.put("discussionid", entityId);
        map.put("lasttimemodified", entityTime);

        // The helper is handed the login DTO, the map and the ws_device_token key. timestamp gets
        // that builder's text followed by the login timestamp.
        map.put("timestamp", AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, map, "ws_device_token").append(lgnDTO.getTimeStamp()).append("").toString());

        setInputParameters(map);

        // The URL carries wstoken and discussionid inline and ends with entityTime as
        // lasttimemodified, and spaces are removed afterwards.
        StringBuilder urlBuilder = new StringBuilder(ApplicationConstantBase.SERVICE_URL
                + "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_get_discussions_post"
                + "&wstoken=" + lgnDTO.getToken()
                + "&discussionid="
                + this.entityId
                + "&timestamp=");
        AppHelpers.appendTimeStamp(lgnDTO, urlBuilder, "&ws_device_token=");
        AppHelpers.appendDeviceToken(lgnDTO, urlBuilder, "&moodlewsrestformat=json&lasttimemodified=");

        this.serviceURL = HashUtil.removeAll(" ", urlBuilder.append(entityTime).toString());
    }

    @Override
    public final Object getServiceResponse() {
        return postList;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }
    @Override
    public final String getEntityId() {
        return this.entityId;
    }


    @Override
    public final String getNetworkFailedLog() {
        return this.networkFailedMessage;
    }

    @Override
    public final String getEntityTime() {

        return this.entityTime;
    }

    /**
     * Always returns null, even after run has stored an exception in exceptionMessage.
     */
    @Override
    public final Exception getException() {
        return null;
    }

    @Override
    public final LoginDTO getServiceAuthParams() {
        return this.lgnDTO;
    }

    @Override
    public final String getServiceName() {
        return this.serviceName;
    }

    @Override
    public final String getNetworkSuccessLog() {
        return this.networkSuccessMessage;
    }

    @Override
    public final String getServiceURL() {
        return this.serviceURL;
    }

    @Override
    public final void run() {
        try {
            boolean keepSucceeded = false;
            HTTPResponseDTO networkResp = getResponseFromServer();
            if (networkResp != null) {
                ResponseParser parser = ResponseParser.getInstance();
                postList = (DiscussionPostListArrayDTOSerialized) parser.parseResponse(networkResp, DiscussionPostListArrayDTOSerialized.class);

                // A status of 0 is turned into an exception carrying the server error, so the
                // catch block keeps it and reports failure.
                if (postList.getStatus() == 0) {
                    throw new TalbevelAppException(postList.getError().toString());
                }
                keepSucceeded = true;

                // Reached only after a non-zero status, so this always reports success.
                notifyPostDetailResult(keepSucceeded);
            } else {
                notifyPostDetailResult(false);
            }

        } catch (Exception e) {
            exceptionMessage = e;
            notifyPostDetailResult(false);
        }

    }

    public final void notifyPostDetailResult(boolean keepSucceeded) {
        // true fires fireEventInternalNetworkSucceed and false fires
        // fireEventInternalNetworkFailed. Exceptions thrown while firing are logged and not
        // rethrown.
        try {
            if (keepSucceeded) {
                MLog.info("forum discussion post detail list to download starts process command called");
                SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
            } else {
                MLog.info("forum discussion post detail list to download starts process command failed called");
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            }

        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }
    }
}
