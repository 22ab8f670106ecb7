package com.talbevel.app.sync.sendingservices;

import com.talbevel.app.bean.AssignmentComment;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * Deletes one assignment comment (entity id = its server id) on the server. When the server
 * answers status "1", the local row that CommentsEntity flagged "delete" is removed.
 */
public class DeleteAssignmentCommentService extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;

    public DeleteAssignmentCommentService() {
        entityClassName = "DeleteAssignmentCommentService";
        serviceName = ApplicationConstantBase.ASSIGN_DELETE_COMMENT;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("wsfunction", serviceName);
        paramMap.put("wstoken", lgnDTO.getToken());
        paramMap.put("commentid", getEntityId());
        paramMap.put("timestamp", lgnDTO.getTimeStamp() + "");
        paramMap.put("ws_device_token", lgnDTO.getLocalDeviceToken());
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" + serviceName
                + "&moodlewsrestformat=json";
        setInputParameters(paramMap);
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                AssignmentComment result = ResponseParser.getInstance().parseAssignmentComment(response, "delete");
                if ("1".equals(result.getStatus())) {
                    DBAdapter.getDatabase().delete("assignment_comment", "server_id = ? AND flag = 'delete'",
                            new String[]{getEntityId()});
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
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
