/*
 * Tells the server which forums the device already holds for each enrolled course, fetches the
 * forum list web function, and saves the returned forum activities. run acts in two stages. With
 * response null it fetches, then fires network succeeded or network failed. Run again once
 * response is set, it parses and saves, then fires worker succeeded. createRequestParams must run
 * before the first run, because it fills serviceURL and the input parameters that run checks.
 */
package com.talbevel.app.sync.syncmanager;

import android.database.DatabaseUtils;

import com.talbevel.app.bean.ActivityListDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.parser.ResponseParser;

public class ForumListSyncService extends SyncBaseActivity implements Runnable {

	/**
	 * Stays null until a fetch returns; once set, it switches run from fetching to saving.
	 */
	public HTTPResponseDTO response=null;
	
	public ForumListSyncService() {
		super();
		entityClassName="ForumListSyncService";
		serviceName="local_talbevel_app_get_forums_List";
		initializeLogger();
	}
	
	@Override
	public void createRequestParams() {
		CoursesEntity course=new CoursesEntity(context);
		// The first column of each enrolment row is taken as the course id.
		ArrayList<ArrayList<String>> courseList=course.getCourseAsPerEnrollment();
		StringBuilder dataStringAll=new StringBuilder();
		for(ArrayList<String> courseIdList:courseList) {
			String courseId=courseIdList.get(0);
			StringBuilder dataString=new StringBuilder();
			String columns[]=new String[2];
			columns[0]="server_forum_id";
			columns[1]="modified_time";
			String conditions="course="+DatabaseUtils.sqlEscapeString(courseId);
			// Loads the server id and modified time of each forum already stored for this course,
			// with the course id escaped for SQL.
			ArrayList<ArrayList<String>> existingForumIdList=applicationUtil.uploadListFromDB("forum", columns, conditions, context);
			if (existingForumIdList!=null && !existingForumIdList.isEmpty()) {
				for (int i = 0; i < existingForumIdList.size(); i++) {
					ArrayList<String> rowList=existingForumIdList.get(i);
					String forumServerId=rowList.get(0);
					String lastModified=rowList.get(1);
					// Each known forum adds "course,forum,modified|||", for example
					// "7,31,1650|||".
					dataString.append(courseId);
					dataString.append(",");
					dataString.append(forumServerId);
					dataString.append(",");
					dataString.append(lastModified);
					dataString.append("|||");
				}
			}
			else {
				// A course with no local forums is still sent, as "course,0,0|||".
				printLog.debug("course content sync ", "topic forum list no in database");
				dataString.append(courseId);
				dataString.append(",");
				dataString.append("0");
				dataString.append(",");
				dataString.append("0");
				dataString.append("|||");
			}
			
			dataStringAll.append(dataString.toString());
		}
		// Drops the trailing "|||", so "7,31,1650|||8,0,0|||" becomes "7,31,1650|||8,0,0".
		if (dataStringAll.length()>3) {
			dataStringAll = new StringBuilder( dataStringAll.substring(0, dataStringAll.length()-3) );
		}
		String data=dataStringAll.toString();
		
		// With no enrolled courses, data is empty and no input parameters are set, so run reports
		// success without a network call.
		if(data!=null &&! data.isEmpty()) {
			printLog.debug("forum list detail", "data check forum list is--> "+data);

			HashMap<String, String> composedQuery=new HashMap<String, String>();
			composedQuery.put("wsfunction", "local_talbevel_app_get_forums_List");
			composedQuery.put("wstoken", lgnDTO.getToken());
			// Appending "" turns the values into strings; a null becomes the text "null".
			composedQuery.put("ws_device_token", lgnDTO.getLocalDeviceToken()+"");
			composedQuery.put("timestamp", lgnDTO.getTimeStamp()+"");
			composedQuery.put("data", data);
			StringBuilder urlBuilder=new StringBuilder();
			urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
			urlBuilder.append("/local/talbevel_app/service.php?wstoken=");
			urlBuilder.append(lgnDTO.getToken());
			urlBuilder.append("&wsfunction=local_talbevel_app_get_forums_List&ws_device_token=");
			urlBuilder.append(lgnDTO.getLocalDeviceToken());
			urlBuilder.append("&timestamp=");
			urlBuilder.append(lgnDTO.getTimeStamp());
			urlBuilder.append("&data=");
			urlBuilder.append(data);
			urlBuilder.append("&moodlewsrestformat=json");
			serviceURL=urlBuilder.toString();
			setInputParameters(composedQuery);
		}
	}

	@Override
	public void run() {
		try {
			if(response!=null)
				saveForumsToDb();
			else {
				SyncEventManager eventManager=SyncEventManager.getInstance();
				// Without input parameters there is nothing to ask for, so the worker succeeds
				// immediately.
				if(getInputParameters()==null || getInputParameters().equals("")) {
					this.networkSuccessMessage = serviceName+"=="+serviceURL;
					eventManager.fireEventWorkerSucceed(this);
				}
				else {
					response=getResponseFromServer();
					if(response==null) {
						eventManager.fireEventNetworkFailed(this);
					}
					else {
						this.networkSuccessMessage = serviceName + "==" + serviceURL;
						eventManager.fireEventNetworkSucceed(this);
					}					
				}
			}
		}
		catch(Exception e) {
			exceptionMessage=e;
			networkFailedMessage=serviceName+serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}
	
	public void saveForumsToDb() {		
		try {
			ResponseParser responseParser=ResponseParser.getInstance();
			// Entries whose server id is "-1" are skipped; every other entry is saved one at a
			// time.
			ArrayList<ActivityListDTO> forumList=responseParser.parseForumActivities(response);
			Iterator<ActivityListDTO> activityDTO = forumList.iterator();
			while (activityDTO.hasNext()) {
				ActivityListDTO activityListDTO = activityDTO.next();
				if(!activityListDTO.getServerId().equals("-1")) {
					DBAdapter.getInstance(context).saveForumActivity(activityListDTO, context);
				}
			}
			printLog.debug("forum list", "saved fourm data into db successfully");
			SyncEventManager.getInstance().fireEventWorkerSucceed(this);
		}
		catch(Exception e) {
			networkFailedMessage = serviceName + serviceURL;
			// Rethrown into run, whose catch reports it as a network failure.
			throw e;
		}
	}

	@Override
	public Object getServiceResponse() {
		return null;
	}
}
