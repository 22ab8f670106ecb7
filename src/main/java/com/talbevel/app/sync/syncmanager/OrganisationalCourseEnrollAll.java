/*
 * Sends an enrol-all request for either one course or one category and checks its status over two
 * runs. On the first run cachedResponse is null, so the server is called, the reply is stored and
 * network success or failure fires. A later run on the same object parses the cached reply as a
 * JSON array. It fires worker success when the first object's status is 1 and worker failure
 * otherwise, and an empty array fires no event. createRequestParams must come before the first
 * run, and the entity id and module type decide the shape of the request.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.sendingservices.AddQuizQuestionService;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrganisationalCourseEnrollAll extends SyncBaseActivity implements Runnable {

    /**
     * Holds the reply between runs and is what getServiceResponse returns.
     */
    public HTTPResponseDTO cachedResponse = null;
    public OrganisationalCourseEnrollAll() {
        entityClassName = AddQuizQuestionService.class.getName();
        serviceName = "talbevel_enrol_enrol_all";
        setIsPrior(true);
        initializeLogger();
    }

    @Override
    public final void setEntityID(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public final void createRequestParams() {
		/*
		All parameters to send with request
		 */
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("wsfunction", "talbevel_enrol_enrol_all");
        // A module type of "course" in any letter case targets a course, so entityId "15" gives
        // catid=0&courseid=15&type=2. Any other or null type targets a category, giving
        // catid=15&courseid=0&type=1.
        if(this.getModuleType() !=null && this.getModuleType().equalsIgnoreCase("course")){
            params.put("catid","0");
            params.put("courseid", entityId);
            params.put("type", "2");
            // The access token goes into the URL only, not into the parameter map.
            serviceURL = new StringBuilder().append(ApplicationConstantBase.SERVICE_URL)
                    .append("/webservice/rest/server.php?moodlewsrestformat=json&wsfunction=talbevel_enrol_enrol_all")
                    .append("&wstoken=").append(ApplicationUtil.accessToken)
                    .append("&catid=").append("0")
                    .append("&courseid=").append(entityId)
                    .append("&type=").append(2).toString();
        }else{
            params.put("catid",entityId);
            params.put("courseid", "0");
            params.put("type", "1");
            serviceURL = new StringBuilder().append(ApplicationConstantBase.SERVICE_URL)
                    .append("/webservice/rest/server.php?moodlewsrestformat=json&wsfunction=talbevel_enrol_enrol_all")
                    .append("&wstoken=").append(ApplicationUtil.accessToken)
                    .append("&catid=").append(entityId)
                    .append("&courseid=").append("0")
                    .append("&type=").append(1).toString();
        }

		/*
		Setting parameters
		 */
        setInputParameters(params);
    }

    @Override
    public final Object getServiceResponse() { return this.cachedResponse; }

    @Override
    public final void run() {
        try {
            if (this.cachedResponse != null)
            {
                JSONArray entityArray = new JSONArray(this.cachedResponse.getServiceResponse());
                if(entityArray.length()>0){
                    JSONObject responseObject = entityArray.getJSONObject(0);
                    // getInt throws when status is missing or is not a number, and the catch below
                    // then reports a network failure.
                    int status = responseObject.getInt("status");
                    if(status == 1){
                        SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                    }else{
                        this.networkFailedMessage = serviceName + this.serviceURL;
                        SyncEventManager.getInstance().fireEventWorkerFailed(this);
                    }
                }
            }
            else
            {
                this.cachedResponse = this.getResponseFromServer();
                if (this.cachedResponse == null)
                {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                }else{
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        } catch(Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }

}
