/*
 * Fetches the modules of one course and stores each for the current user in the activities_module
 * table. createRequestParams picks the course, defaulting to the user's course list from
 * CoursesEntity and overridden by a non-empty courseId in the entity map, and builds a page 1
 * request with timestamp 0 and the map's cmId. run skips the request when courseId is empty.
 * Otherwise it fetches, then handleResponse parses the modules and inserts or updates one row per
 * module. Every path through run fires one event, worker succeed or network failed.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.talbevel.app.bean.ActivityModuleDTO;
import com.talbevel.app.bean.ActivityModuleListDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.error.TalbevelAppException;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.parser.ResponseParser;

public class MapleActivitySyncService extends PageModuleBaseActivity implements
        Runnable {

	public HTTPResponseDTO response = null;
    private static ArrayList reqParam = new ArrayList();
    /**
     * Fixed at 1, so only the first page of modules is ever requested.
     */
    public final int page = 1;
	   /**
	    * Replaced with lgnDTO's user id in createRequestParams; it fills the user_id column and
	    * the where clause, so rows stay separate per user.
	    */
	   public String userId= ApplicationUtil.userId;
	 
	public MapleActivitySyncService(){
		entityClassName="MapleActivitySyncService";
		serviceName="local_talbevel_app_get_course_modules";
		isUIThread=true;
		initializeLogger();
	}

	@Override
	public final void createRequestParams() {
		try {
			 userId=lgnDTO.getUserid();
			 String accessToken=lgnDTO.getToken();
			
				CoursesEntity coursesEntity = new CoursesEntity(context);

				// Default course id string for the user, used when the entity map gives no course.
				String courseIdStr="";
				{
					courseIdStr = coursesEntity.getCoursesListId(
							context,userId);
				}

				// entityDTO must be a Map holding String values under courseId and cmId; any other
				// type throws ClassCastException and the catch below only logs it.
				Map courseArray = (Map) entityDTO;
				// A null or empty courseId keeps the default list, for example "" keeps the result
				// of getCoursesListId.
				if(courseArray.get("courseId")!=null && !((String) courseArray.get("courseId")).isEmpty()){
					courseIdStr=(String) courseArray.get("courseId");
				}
				// run reads this to decide whether to call the server, so an empty value skips the
				// request entirely.
				this.courseId=courseIdStr;
				String cmid=(String) courseArray.get("cmId");


				UserEntity objUserEntity = new UserEntity();
				objUserEntity.getConfigurationInfo("lasttimestamp");

				// The device token is the MD5 of the current unix time, the access token and a
				// fixed key, and the same unixTime is sent as ws_device_timestamp.
				final String unixTime=String.valueOf(ApplicationUtil.getCurrentUnixTime());
				final String pickMd5Val=ApplicationUtil.convertPassMd5(unixTime+accessToken+"YOUR_PRIVATE_KEY");
				final String ws_device_token=pickMd5Val;
				HashMap<String, String> requestParam = new HashMap<String, String>();
				requestParam.put("wstoken",  accessToken);
				requestParam.put("wsfunction", "local_talbevel_app_get_course_modules");
				requestParam.put("courseid", courseIdStr);
				requestParam.put("ws_device_token", ws_device_token);
				requestParam.put("ws_device_timestamp", unixTime);
				requestParam.put("timestamp", "0");
				requestParam.put("page", "" + page);
				requestParam.put("cmid", cmid);



				StringBuilder sBuilder = new StringBuilder();
				sBuilder.append(ApplicationConstantBase.SERVICE_URL)
						.append("/local/talbevel_app/service.php?wsfunction=")
						.append("local_talbevel_app_get_course_modules").append("&wstoken=")
						.append(accessToken).append("&courseid=")
						.append(courseIdStr).append("&ws_device_timestamp=")
						.append(unixTime).append("&ws_device_token=")
						.append(pickMd5Val).append("&page=")
						.append(page).append("&timestamp=0&cmid=").append(cmid);


				// The leading space is part of serviceURL as returned by getServiceURL and as
				// added to the log messages.
				serviceURL=" "+ sBuilder.toString();
				setInputParameters(requestParam);
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
	}

    
    /**
     * A status of 0 throws TalbevelAppException with the server's error text; run catches it and
     * reports network failed.
     */
    public final void handleResponse() throws Exception {
    		ActivityModuleListDTO moduleList = (ActivityModuleListDTO)ResponseParser.getInstance().parseResponse(response, ActivityModuleListDTO.class);
    		if (moduleList.getStatus()==0) {
    			throw new TalbevelAppException(moduleList.getError().toString());
    		}
    		else { 

                // An empty data list is replaced by a new list with totalcount 0 and status
                // datablank, so the loop stores nothing but onActivityModulesSaved still runs.
                if (moduleList.getData().isEmpty()) {
                    moduleList = new ActivityModuleListDTO();
                    moduleList.setTotalcount(0);
                    moduleList.setStatusString("datablank");
                    moduleList.setData(new ArrayList<ActivityModuleDTO>());
                }else if (!moduleList.getData().isEmpty()) {
                    moduleList.setStatusString("success");
                }
                
                DBAdapter ad = DBAdapter.getInstance(context);
                // Synchronizing on the DBAdapter singleton keeps other code that locks it out
                // while the whole batch is written.
                synchronized (ad) {
                    ApplicationUtil applicationUtil = ApplicationUtil.getInstance();
                    for (ActivityModuleDTO module : moduleList.getData()) {
                        ContentValues values = new ContentValues();
                        // Values built with "" + turn a null field into the text "null"; values
                        // put directly, such as time_modified or video_id, keep a null as null.
                        values.put("activity_id", "" + module.getActivityid());
                        values.put("section", "" + module.getSection());
                        values.put("sequence", "" + module.getSequence());
                        values.put("name", "" + module.getName());
                        values.put("type", "" + module.getType());
                        values.put("type_label", "" + module.getTypeLabel());
                        values.put("type_icon", "" + module.getTypeIcon());
                        values.put("actions", "" + module.getAction());
                        values.put("web_view_url", "" + module.getWebViewUrl());
                        values.put("idnumber", "" + module.getIdnumber());
                        values.put("visible", "" + module.getVisible());
                        values.put("completion", "" + module.getCompletion());
                        values.put("completion_view", "" + module.getCompletionView());
                        values.put("completion_msg", module.getCompletionMsg());
                        values.put("score", "" + module.getScore());
                        values.put("availability", "" + module.getAvailability());
                        values.put("completion_status", "" + module.getCompletionStatus());
                        values.put("start_date", "" + module.getStartDate());
                        values.put("end_date", "" + module.getEndDate());
                        values.put("course_id", "" + module.getCourseid());
                        values.put("cm_course_visibility", "" + module.isCmcourse_avail());
                        values.put("cm_availablity", "" + module.isCmavail());
                        values.put("cm_availablity_msg", "" + module.getCmavailmessage());
                        values.put("time_modified", module.getTimemodified());
                        values.put("video_id", module.getVideoId());
                        values.put("user_id", userId);
                        values.put("completion_percentage", module.getCompletionPercentage());
                        values.put("is_percent_completion", module.getIsCompletionPercentage());
                        values.put("orveride", module.getOverride());
                        values.put("overridedby", module.getOverridedby());
                        values.put("completion_msg", module.getCompletionMsg());
                        values.put("seek_disable", module.getSeekDisable());
                        // Rows are keyed by cmid, course_id and user_id, each quoted with
                        // sqlEscapeString, giving one row per module per course per user.
                        String where = "cmid=" + DatabaseUtils.sqlEscapeString("" + module.getCmid())
                                + " AND course_id =" + DatabaseUtils.sqlEscapeString("" + module.getCourseid())
                                + " AND user_id =" + DatabaseUtils.sqlEscapeString("" + userId);
                        ArrayList<ArrayList<String>> existing = applicationUtil.uploadListFromDB("activities_module",
                                new String[]{"cmid"}, where, context);
                        // Update the stored module if present, insert it otherwise
                        if (existing != null && !existing.isEmpty()) {
                            applicationUtil.updateDataInDB("activities_module", values, context, where, null);
                        } else {
                            // cmid is added only on insert, because an update already matches it
                            // through the where clause.
                            values.put("cmid", "" + module.getCmid());
                            applicationUtil.saveDataInDB("activities_module", null, values, context);
                        }
                        // Extra details are saved for every module, whether its row was inserted
                        // or updated.
                        DBAdapter.saveActivityModuleDetails(context, module, userId);
                    }
                    // Called once after the whole batch, including when the list was empty.
                    DBAdapter.onActivityModulesSaved(context);
                }
    			
    		}
    }



	@Override
	public final void run() {

        boolean isOperationOK = false;

		try {
			
			// An empty courseId counts as success without any request; a null courseId throws and
			// is reported as network failed.
			if(!courseId.isEmpty()){
			
				response = getResponseFromServer();
				
				// A null response leaves isOperationOK false, so the event below is network
				// failed.
				if (response == null)
					networkFailedMessage= "local_talbevel_app_get_course_modules" + serviceURL;
				else{
					handleResponse();
					
					networkSuccessMessage="local_talbevel_app_get_course_modules" + serviceURL;

                    isOperationOK = true;

				}
			}else{
                isOperationOK = true;
			}
		} catch (Exception e) {
			// Any exception from fetching or handleResponse, including a status 0 error, ends as
			// network failed.
			exceptionMessage = e;
        	e.printStackTrace();
		}
        // Always notify sync
        SyncEventManager syncEventManager = SyncEventManager.getInstance();

        if(isOperationOK) { // Success
            syncEventManager.fireEventWorkerSucceed(this);
        } else {// Fail
            syncEventManager.fireEventNetworkFailed(this);
        }
	}

	@Override
	public final String getServiceURL() {
		return serviceURL;
	}
}
