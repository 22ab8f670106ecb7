package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.DeleteContentArrayDTO;
import com.talbevel.app.bean.DeleteContentDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * Fetches the participants removed from a course (entity id) and deletes their participant rows.
 */
public class DeleteParticipantChecksumService extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;

    public DeleteParticipantChecksumService() {
        entityClassName = "DeleteParticipantChecksumService";
        serviceName = ApplicationConstantBase.GET_DELETED_PARTICIPANT_CHECKSUM;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("wsfunction", serviceName);
        params.put("wstoken", lgnDTO.getToken());
        params.put("courseid", getEntityId());
        params.put("ws_device_token", lgnDTO.getLocalDeviceToken());
        params.put("ws_device_timestamp", lgnDTO.getTimeStamp() + "");
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" + serviceName
                + "&moodlewsrestformat=json";
        setInputParameters(params);
    }

    public final void deleteParticipants() throws Exception {
        DeleteContentArrayDTO deleted = ResponseParser.getInstance().parseDeletedParticipant(response);
        for (DeleteContentDTO participant : deleted.getDeleteContent()) {
            DBAdapter.getDatabase().delete("participant", "participant_server_id = ? AND course_server_id = ?",
                    new String[]{participant.getParticipantId(), participant.getCourseId()});
        }
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                deleteParticipants();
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
