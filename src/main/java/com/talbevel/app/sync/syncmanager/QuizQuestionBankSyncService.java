package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the questions of the question bank categories that the user's quizzes draw from and
 * keeps them in question as the quiz readers look for them: quiz_id 0 and their category_id.
 */
public class QuizQuestionBankSyncService extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;

    public QuizQuestionBankSyncService() {
        entityClassName = "QuizQuestionBankSyncService";
        serviceName = ApplicationConstantBase.GET_QUIZ_QUESTION_BANK_MODIFIED_TIME_LIST;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("wsfunction", serviceName);
        params.put("wstoken", lgnDTO.getToken());
        params.put("userid", lgnDTO.getUserid());
        params.put("ws_device_token", lgnDTO.getLocalDeviceToken());
        params.put("ws_device_timestamp", lgnDTO.getTimeStamp() + "");
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" + serviceName
                + "&moodlewsrestformat=json";
        setInputParameters(params);
    }

    public final void saveQuestions() throws Exception {
        JSONObject reply = new JSONObject(response.getServiceResponse());
        if (reply.optInt("status") != 1) {
            throw new IllegalStateException(reply.optString("message"));
        }
        JSONArray rows = reply.getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("q_server_id", row.getString("quesid"));
            values.put("description", row.getString("questext"));
            values.put("type", row.getString("questype"));
            values.put("category_id", row.getString("categoryid"));
            values.put("quiz_id", 0);
            if (applicationUtil.updateDataInDB("question", values, context, "q_server_id = ? AND quiz_id = 0",
                    new String[]{row.getString("quesid")}) <= 0) {
                applicationUtil.saveDataInDB("question", null, values, context);
            }
        }
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                saveQuestions();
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
